/*
 * Modal loading dialog whose style, layout and view ids are looked up by resource name at runtime.
 * The constructor inflates the layout and blocks cancelling by back press or outside touch. It
 * also starts the frame animation held by the image's background. showWithMessage and setMessage
 * update the text line, and a null message keeps the text already shown.
 */
package app.h5pay;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.utils.ResourceIds;

/**
 * 加载动画
 */
public class LoadingDialog extends Dialog {
    public TextView messageView;
    public LinearLayout rootLayout;
    public Object tag;
    public DialogInterface.OnDismissListener dismissListener;


    public LoadingDialog(final Context context) {
        super(context, ResourceIds.getStyleResId(context,"trl_style_LoadingprogressDialog"));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.getLayoutResId(context,"trl_loadingprogressdialog"));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        rootLayout = (LinearLayout) findViewById(ResourceIds.getIdResId(context,"view_root"));
        messageView = (TextView) findViewById(ResourceIds.getIdResId(context,"tv_loadingImageView_message_trl"));
        ImageView image = (ImageView) findViewById(ResourceIds.getIdResId(context,"image_loadingImageView_trl"));
        // The image's background in the layout must be an AnimationDrawable, or this cast fails
        // while the dialog is being built.
        AnimationDrawable drawable = (AnimationDrawable) image.getBackground();
        drawable.start();
    }

    public void showWithMessage(String message) {
        if (message != null) {
            messageView.setText(message);
        }
        this.show();
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }


    public void setMessage(String message) {
        if (message != null) {
            messageView.setText(message);
        }
    }
}
