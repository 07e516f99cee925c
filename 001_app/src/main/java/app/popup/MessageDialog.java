/*
 * Modal dialog with a title, a message and one button that closes it, inflated from a layout
 * looked up by name. The setters change only the text they are given and ignore null.
 */
package app.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.gamesdk.utils.ResourceIds;

public class MessageDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public TextView titleView;
    public TextView infoView;
    public TextView okView;

    public MessageDialog(Context context) {
        // The theme is found by style name at runtime through ResourceIds rather than through a
        // compiled R constant.
        this(context, ResourceIds.getStyleResId(context, "trl_style_LoadingprogressDialog"));
    }

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        View contentView = View.inflate(context, ResourceIds.getLayoutResId(context, "trl_message_popupwindow_layout"), null);
        setContentView(contentView);
        this.context = context;

        // The three views are looked up by name, and the dialog's clicks are handled by itself as
        // the listener of the ok view.
        titleView = (TextView) findViewById(ResourceIds.getIdResId(context, "tv_message_popupwindow_title"));
        infoView=(TextView) findViewById(ResourceIds.getIdResId(context, "tv_message_popupwindow_info"));
        okView=(TextView) findViewById(ResourceIds.getIdResId(context, "tv_message_popupwindow_ok"));
        okView.setOnClickListener(this);
    }


    /**
     * A null message keeps the text that the layout already shows.
     */
    public void setInfo(String msg) {
        if (msg == null) return;
        infoView.setText(msg);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public void setOkText(String msg) {
        if (msg == null) return;
        okView.setText(msg);
    }

    public void setTitle(String msg) {
        if (msg == null) return;
        titleView.setText(msg);
    }
}
