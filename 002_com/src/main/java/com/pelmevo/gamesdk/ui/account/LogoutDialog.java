/*
 * Builds a logout dialog on the shared Builder base by applying the trl_dialog_style theme and
 * inflating trl_logout_layout as its content, and it adds no behaviour of its own.
 */
package com.pelmevo.gamesdk.ui.account;

import android.content.Context;
import android.view.LayoutInflater;

import com.pelmevo.gamesdk.ui.base.Builder;
import com.pelmevo.gamesdk.utils.ResourceUtil;

public class LogoutDialog extends Builder {
  private Context dialogContext;

  public LogoutDialog(Context context) {
    super(context, ResourceUtil.getStyleId(context, "trl_dialog_style"));
    this.dialogContext = context;
    this.setContentLayout(LayoutInflater.from(context).inflate(
        ResourceUtil.getLayoutId(this.dialogContext, "trl_logout_layout"), null));
  }
}
