/*
 * A single voucher tab whose type selects the item background: 0, 1 and 2 map to three drawables,
 * and any other value sets none. The constructor sets up an XListView with pull-refresh off and
 * load-more on, builds a CanUseLoader with this view, and requests the first page with the refresh
 * flag true; each load-more requests the next page with false. Results come back through
 * showVouchers. It reports the bean to the CouponPage callback for the tab count, merges the items
 * into the list handed to the adapter, and switches the loading holder between content and Empty.
 */
package com.pelmevo.gamesdk.ui.view.account;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.pelmevo.gamesdk.bean.CanuseCommonBean;
import com.pelmevo.gamesdk.d.login.CanUseLoader;
import com.pelmevo.gamesdk.ui.adapter.HolderListAdapter;
import com.pelmevo.gamesdk.ui.base.BaseView;
import com.pelmevo.gamesdk.ui.widget.loading.LoadStatus;
import com.pelmevo.gamesdk.ui.widget.loading.callback.StateCallback;
import com.pelmevo.gamesdk.ui.widget.loading.core.LoadingViewHolder;
import com.pelmevo.gamesdk.ui.widget.loading.core.LoadingViewManager;
import com.pelmevo.gamesdk.ui.widget.xlistview.XListView;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class CanuseCommonView extends BaseView implements View.OnClickListener, XListView.XListViewListener {
    private CanuseCommonBean bean;
    /**
     * Told of every result through updateTabCount, together with this tab's type.
     */
    private CouponPage callback;
    private CanUseLoader presenter;
    private int type;
    private XListView listView;
    private VoucherAdapter adapter;
    private LoadingViewHolder loadService;
    /**
     * Backing list handed to the adapter. showVouchers changes it in place and then notifies the
     * adapter.
     */
    private List<CanuseCommonBean.VoucherItem> vouchers = new ArrayList<>();

    public CanuseCommonView(Context context, int type, CouponPage callback) {
        super(context);
        this.type = type;
        this.callback = callback;
        this.listView = (XListView) findViewByName("lv_canuse_trl");
        this.listView.setPullRefreshEnable(false);
        this.listView.setPullLoadEnable(true);
        this.listView.setXListViewListener(this);
        this.presenter = new CanUseLoader(this);
        this.adapter = new VoucherAdapter(this.context, this.vouchers);
        this.listView.setAdapter(this.adapter);
        this.loadService = LoadingViewManager.getInstance().attach(this.listView, new StateCallback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                v.getId();
            }
        });
        // The first load passes true, so its result replaces the list instead of appending to it.
        this.presenter.loadCanUse(this.type, true);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Pages after the first pass false, so their results are appended to the existing
        // vouchers.
        this.presenter.loadCanUse(this.type, false);
    }

    @Override
    public void initView(Context context) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public String getLayoutId(Context context) {
        return "trl_fragment_canuse_common_suceessview_layout";
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    /**
     * A page with null or no vouchers turns load-more off and adds nothing, while a non-empty page
     * turns it back on and appends. For example, a refresh with 0 items leaves an empty list and
     * the Empty state. A load-more with 0 items keeps the earlier items and the content view.
     */
    public void showVouchers(boolean isRefresh, CanuseCommonBean bean) {
        this.bean = bean;
        // The tab count is reported before the list is touched, even for empty pages.
        this.callback.updateTabCount(this.type, bean);
        List<CanuseCommonBean.VoucherItem> beans = this.bean.getVoucher();
        if (isRefresh) {
            this.vouchers.clear();
        }
        if (beans == null || beans.size() <= 0) {
            this.listView.setPullLoadEnable(false);
        } else {
            this.listView.setPullLoadEnable(true);
            this.vouchers.addAll(beans);
        }
        this.adapter.notifyDataSetChanged();
        // The state follows the whole merged list, not just the latest page.
        if (this.vouchers.size() > 0) {
            this.loadService.showContent();
        } else {
            this.loadService.showState(LoadStatus.Empty.class);
        }
    }

    public class VoucherAdapter extends HolderListAdapter<CanuseCommonBean.VoucherItem> {
        public VoucherAdapter(Context context, List<CanuseCommonBean.VoucherItem> gifts) {
            super(context, ResourceUtil.getLayoutId(CanuseCommonView.this.context, "trl_item_canuse_common_layout"), gifts);
        }

        @Override
        public void convert(HolderListAdapter<CanuseCommonBean.VoucherItem>.ViewHolder helper, CanuseCommonBean.VoucherItem item) {
            LinearLayout rootView = (LinearLayout) helper.itemView.findViewById(ResourceUtil.getViewId(CanuseCommonView.this.context, "trl_root_view"));
            // Types outside 0 to 2 set no background on the item.
            if (CanuseCommonView.this.type == 0) {
                rootView.setBackgroundResource(ResourceUtil.getDrawableId(CanuseCommonView.this.context, "ic_weishiyong_trl"));
            } else if (CanuseCommonView.this.type == 1) {
                rootView.setBackgroundResource(ResourceUtil.getDrawableId(CanuseCommonView.this.context, "ic_yishiyong_trl"));
            } else if (CanuseCommonView.this.type == 2) {
                rootView.setBackgroundResource(ResourceUtil.getDrawableId(CanuseCommonView.this.context, "ic_yiguoqi_trl"));
            }
            // Money, name, description and end time fill the four text views.
            helper.setText(ResourceUtil.getViewId(CanuseCommonView.this.context, "tv_price_trl"), item.getMoney());
            helper.setText(ResourceUtil.getViewId(CanuseCommonView.this.context, "tv_name_trl"), item.getName());
            helper.setText(ResourceUtil.getViewId(CanuseCommonView.this.context, "tv_des_trl"), item.getDesc());
            helper.setText(ResourceUtil.getViewId(CanuseCommonView.this.context, "tv_time_trl"), item.getEtime());
        }
    }
}
