/*
 * Shows a non-cancelable identity dialog with a tips label, a card button and a close control, all
 * looked up by resource name. Card and close taps go to an AutonymListener, which decides what
 * happens next. The dialog shows itself as soon as it is constructed, so setTips and setCardText
 * change text that is already on screen.
 */
package dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.ResourceIds;

import app.ui.BaseDialog2;

public class AutonymDialog extends BaseDialog2 implements View.OnClickListener {

    public View phoneView;
    public TextView tipsView;
    public TextView cardView;
    public View closeView;

    public User user;
    public AutonymListener listener;

    public AutonymDialog(Context context, User user, AutonymListener listener) {
        super(context);
        // With cancelling turned off, closing the dialog is left to the listener's onCloseClick.
        setCancelable(false);
        this.user = user;
        this.listener = listener;
        rootView = inflater.inflate(ResourceIds.getLayoutResId(context, "trl_autonym_layout"), null);
        setContentView(rootView);
        phoneView = rootView.findViewById(ResourceIds.getIdResId(mContext, "tv_autonym_phone"));
        tipsView = (TextView) rootView.findViewById(ResourceIds.getIdResId(mContext, "trl_autonym_layout_tv_tips"));
        cardView = (TextView) rootView.findViewById(ResourceIds.getIdResId(mContext, "tv_autonym_card"));
        closeView = rootView.findViewById(ResourceIds.getIdResId(mContext, "image_updatesucceedhint_close_jjyx"));
        phoneView.setOnClickListener(this);
        cardView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        show();
    }

    public void setTips(String tips) {
        tipsView.setText(tips);
    }

    public void setCardText(String cardText) {
        cardView.setText(cardText);
    }

    @Override
    public void onClick(View v) {
        // Without a listener every tap is ignored. Views are matched by comparing the tapped
        // view's ID with the IDs of the looked-up views.
        if (listener == null) return;
        if (v.getId() == cardView.getId()) {
            listener.onCardClick(this);
        } else if (v.getId() == closeView.getId()) {
            listener.onCloseClick(this);
        }
    }

    public interface AutonymListener {
        void onCardClick(AutonymDialog dialog);

        void onCloseClick(AutonymDialog dialog);
    }
}
