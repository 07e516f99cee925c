package com.pelmevo.gamesdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 可滚动的listview：当子条目超过屏幕时，可以滚动控制
 */
public class ScrollableListView extends ListView {

    public ScrollableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 当listview可滚时，父层的scrollview后禁止拦截点击事件
        boolean canScrollVertically = canScrollVertically(-1) || canScrollVertically(1);
        getParent().requestDisallowInterceptTouchEvent(canScrollVertically);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 按全部内容高度测量
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
