/*
 * Title bar that inflates the trl_include_title layout into itself and exposes the title text and
 * the back area. All constructors lead to the three-argument one, which does the inflation.
 * Callers then set the text with setTitle and the back action with setbackOnClickListener.
 */
package app.h5pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pelmevo.gamesdk.ui.view.JJTextView;
import com.pelmevo.gamesdk.utils.ResourceIds;

public class TitleBarView extends LinearLayout {
    public Context context;
    //标题
    public JJTextView titleView;
    public View backView;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        int layoutId = ResourceIds.getLayoutResId(context, "trl_include_title");
        // Inflating with this view as root attaches the children, so the lookups below find them.
        View.inflate(context, layoutId, this);
        titleView = (JJTextView) findViewById(ResourceIds.getIdResId(context, "tv_title_trl"));
        backView = findViewById(ResourceIds.getIdResId(context, "rl_back_jjyx"));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }


    public void setbackOnClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }


}
