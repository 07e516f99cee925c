/*
 * ListView for use inside a scrolling parent. It measures tall enough to show every row, and it
 * claims touch events only while it can scroll itself.
 */
package app.h5pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class NestedListView extends ListView {
    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //能上下滚动时不让父布局拦截触摸事件
        boolean can =  canScrollVertically(-1) || canScrollVertically(1);
        getParent().requestDisallowInterceptTouchEvent(can);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //以最大高度测量，展开全部条目
        int height = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, height);
    }
}
