/*
 * Wraps a view passed to the constructor and switches it between VISIBLE and INVISIBLE, so while
 * hidden it still takes its layout space; getLayoutId is 0, so a view must be supplied.
 */
package popupitem;

import android.content.Context;
import android.view.View;

public class VisibilityItem extends BaseItem {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public VisibilityItem(View v, Context context, ClickCallback clickCallback) {
        super(v, context, clickCallback);
    }

    public void show(){
        getOrCreateView().setVisibility(View.VISIBLE);
    }

    public void setVisible(boolean visible){
        getOrCreateView().setVisibility(visible?View.VISIBLE:View.INVISIBLE);
    }
    public void hide(){
        getOrCreateView().setVisibility(View.INVISIBLE);
    }
}
