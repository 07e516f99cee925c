package com.pelmevo.gamesdk.ui.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView that asks its listener for the next page. With load-more on, a footer row closes the
 * list; when the user scrolls it into view or taps it, onLoadMore runs once until stopLoadMore or
 * setPullLoadEnable is called. With refresh on, scrolling back to the very top calls onRefresh.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public RefreshListener listener;
    public OnScrollListener scrollListener;
    public boolean pullRefreshEnabled;
    public boolean pullLoadEnabled;
    public boolean loading;
    public TextView footerHint;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
        // The hint sits in a wrapping row, so hiding it leaves a footer of no height.
        LinearLayout footer = new LinearLayout(context);
        footerHint = new TextView(context);
        footerHint.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footerHint.setPadding(0, padding, 0, padding);
        footerHint.setVisibility(View.GONE);
        footerHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(footerHint, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
    }

    public void setXListViewListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
    }

    /**
     * Also ends a running load, since callers turn it on or off when a page has arrived.
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        footerHint.setVisibility(enable ? View.VISIBLE : View.GONE);
        stopLoadMore();
    }

    public void stopLoadMore() {
        loading = false;
        footerHint.setText("点击加载更多");
    }

    public void startLoadMore() {
        if (!pullLoadEnabled || loading || listener == null) {
            return;
        }
        loading = true;
        footerHint.setText("正在加载...");
        listener.onLoadMore();
    }

    /**
     * Keeps the caller's listener next to this list's own.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (getLastVisiblePosition() == getCount() - 1) {
                startLoadMore();
            } else if (pullRefreshEnabled && listener != null && getFirstVisiblePosition() == 0
                    && getChildCount() > 0 && getChildAt(0).getTop() >= 0) {
                listener.onRefresh();
            }
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }
}
