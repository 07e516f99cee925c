/*
 * Shows a modal loading dialog with an animated image and an optional message, using the SDK's own
 * style and layout. It cannot be cancelled by the user, so the code that shows it must also
 * dismiss it. The message can be set before or while it shows.
 */
package com.pelmevo.gamesdk.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.utils.ResourceUtil;

public class LoadingDialog extends Dialog {
   private LinearLayout rootLayout;
   private TextView messageView;
   private Object tag;
   private DialogInterface.OnDismissListener dismissListener;

   public LoadingDialog(Context context) {
      // The style and layout are looked up by name through ResourceUtil, so both resources must
      // exist in the host app's package.
      super(context, ResourceUtil.getStyleId(context,"trl_style_LoadingprogressDialog"));
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.setContentView(ResourceUtil.getLayoutId(context,"trl_loadingprogressdialog"));
      this.setCanceledOnTouchOutside(false);
      // Back and outside taps are both turned off, so only a call to dismiss can close the dialog.
      this.setCancelable(false);
      this.rootLayout = this.findViewById(ResourceUtil.getViewId(context,"view_root"));
      this.messageView = this.findViewById(ResourceUtil.getViewId(context,"tv_loadingImageView_message_trl"));
      ImageView imageView = this.findViewById(ResourceUtil.getViewId(context,"image_loadingImageView_trl"));
      // The cast needs the image's background to be an AnimationDrawable. The animation starts
      // once here and keeps running across shows.
      AnimationDrawable animationDrawable = (AnimationDrawable)imageView.getBackground();
      animationDrawable.start();
   }
   public void showWithMessage(String message) {
      // A null message keeps the text already shown, which may be the text from an earlier show.
      if (message != null) {
         this.messageView.setText(message);
      }

      this.show();
   }

   /**
    * Stores a value for the caller and has no effect on how the dialog behaves.
    */
   public void setTag(Object tag) {
      this.tag = tag;
   }

   public void setMessage(String message) {
      if (message != null) {
         this.messageView.setText(message);
      }

   }
}
