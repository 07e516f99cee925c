/*
 * Builds a simple title-and-message dialog on BaseDialog.Builder, using a style and layout found
 * by resource name, and gives setters for the two text views.
 */
package com.pelmevo.gamesdk.ui.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pelmevo.gamesdk.ui.base.BaseDialog;
import com.pelmevo.gamesdk.utils.ResourceUtil;

public class MessageDialog extends BaseDialog.Builder {
    /**
     * Kept for resolving the layout and view ids by name after the super call.
     */
    private Context context4;
    private TextView titleView;
    private TextView messageView;

    public MessageDialog(Context context) {
        super(context, ResourceUtil.getStyleId(context, "trl_dialog_style"));
        this.context4 = context;
        setContentView(LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context4, "trl_message_dialog"), null));
        titleView = (TextView) findView(ResourceUtil.getViewId(context4, "trl_title"));
        messageView = (TextView) findView(ResourceUtil.getViewId(context4, "tv_msg"));
    }


    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

}
