/*
 * A square floating icon: the constructor picks a drawable whose name ends with the SDK init
 * template type, and measuring forces the view to a fixed 47 dp size.
 */
package app.floatball;

import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.utils.ResourceIds;
import com.pelmevo.gamesdk.utils.Util;

public class FloatBallView extends ImageView {

    private Context context;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private boolean expanded = false;
    private FloatingPrefs listener = null;
    private int iconRes;

    public FloatBallView(Context context) {
        super(context);
        this.context = context;
        // The drawable name is a fixed prefix followed by the template type from the SDK's init
        // data.
        iconRes = ResourceIds.getDrawableResId(context,
                "ic_float_no_transparent_trl_" + GameSdkImpl.getInstance().getInitBean().getTplType());

        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setImageResource(iconRes);
    }

    @Override
    public void onMeasure(int widthMesureSpec, int heightMesureSpec) {
        super.onMeasure(widthMesureSpec, heightMesureSpec);
        // Overrides whatever size the parent's specs produced, so the icon is always 47 dp square,
        // converted to pixels for the screen density.
        setMeasuredDimension(Util.dp2px(context, 47), Util.dp2px(context, 47));
    }

}
