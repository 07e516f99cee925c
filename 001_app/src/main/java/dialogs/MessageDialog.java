/*
 * Builds a simple title-and-message dialog through BaseDialog.DialogBuilder with a style looked up
 * by name. It inflates a custom layout and keeps its title and message TextViews, so callers can
 * set their text before building.
 */
package dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.gamesdk.utils.ResourceIds;

import app.ui.BaseDialog;

public class MessageDialog extends BaseDialog.DialogBuilder {

    public Context context5;
    public TextView titleView;
    public TextView messageView;
    public MessageDialog(Context context) {
        // The dialog style is looked up by resource name at runtime.
        super(context, ResourceIds.getStyleResId(context, "trl_dialog_style"));

        this.context5 = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(ResourceIds.getLayoutResId(context5, "trl_message_dialog"), null);
        setCustomView(rootView);

        // The casts require the views with these ids in the custom layout to be TextViews.
        titleView = (TextView) findView(ResourceIds.getIdResId(context5,"trl_title"));
        messageView = (TextView) findView(ResourceIds.getIdResId(context5, "tv_msg"));
    }

    public void setTitle(String title){

        titleView.setText(title);
    }

    public void setMessage(String msg){

        messageView.setText(msg);
    }
}
