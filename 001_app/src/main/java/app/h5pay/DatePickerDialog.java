/*
 * Shows an AlertDialog wrapping a DatePicker, inflated from a named layout, with the day field
 * hidden so only year and month are picked. The constructor wires both buttons and the picker's
 * change events back to this object. onClick sends the positive button to confirmDate, which
 * reports the date to the DatePickerListener, and sends the negative button to the listener's
 * onCancel. The close view only dismisses and does not notify the listener. The picked date is
 * kept across recreation through onSaveInstanceState and onRestoreInstanceState under the three
 * KEY_START keys.
 */
package app.h5pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.pelmevo.gamesdk.utils.ResourceIds;

/**
 * 不显示天数的划页DatePicker
 */
public class DatePickerDialog extends AlertDialog implements
        DialogInterface.OnClickListener, DatePicker.OnDateChangedListener {

    public final DatePicker datePicker;
    public final DatePickerDialog.DatePickerListener owner;

    /**
     * Receives the outcome; the monthOfYear passed to onDateSet is 1-based because confirmDate
     * adds one to the picker's month.
     */
    public interface DatePickerListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);

        void onCancel();
    }

    public DatePickerDialog(Context context, DatePickerListener owner,
                            int year, int monthOfYear, int dayOfMonth) {
        // Theme 0 lets AlertDialog resolve the default dialog theme from the context.
        this(context, 0, owner, year, monthOfYear, dayOfMonth);
    }

    public DatePickerDialog(Context context, int theme,
                            DatePickerListener owner, int year, int monthOfYear, int dayOfMonth) {
        super(context, theme);
        this.owner = owner;
        Context dialogContext = getContext();
        setButton(BUTTON_POSITIVE, "确 定", this);
        setButton(BUTTON_NEGATIVE, "查看全部", this);
        setIcon(0);

        LayoutInflater inflater;
        inflater = (LayoutInflater) dialogContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(ResourceIds.getLayoutResId(context, "trl_dialog_date_picker"), null);
        setView(view);
        datePicker = (DatePicker) view.findViewById(ResourceIds.getIdResId(context, "datePickerStart"));
        // init takes a 0-based month and registers this dialog as the listener that onDateChanged
        // relies on.
        datePicker.init(year, monthOfYear, dayOfMonth, this);

        view.findViewById(ResourceIds.getIdResId(context, "iv_quit"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePicker.clearFocus();
                        dismiss();
                    }
                });

        // Runs after init so the picker's own child views exist when the day field is looked up.
        hideDayField(datePicker);
    }

    public static final String KEY_START_YEAR = "start_year";
    public static final String KEY_START_MONTH = "start_month";
    public static final String KEY_START_DAY = "start_day";

    /**
     * Nothing happens without an owner. clearFocus first commits any value still being edited in a
     * spinner before the fields are read, and the month is shifted to 1-based, so March (picker
     * month 2) arrives as 3.
     */
    public final void confirmDate() {
        if (owner != null) {
            datePicker.clearFocus();
            owner.onDateSet(datePicker, datePicker.getYear(),
                    datePicker.getMonth() + 1, datePicker.getDayOfMonth());
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        if (button == BUTTON_POSITIVE) {
            confirmDate();
        } else if (button == BUTTON_NEGATIVE) {
            // The negative button, labelled as view-all, reports onCancel to the listener instead
            // of a date.
            if (owner != null) {
                datePicker.clearFocus();
                owner.onCancel();
            }
        }
    }

    public void onDateChanged(DatePicker view, int year, int month, int day) {
        // Only events from the picker with the datePickerStart id re-init it, keeping this dialog
        // as its listener.
        if (view.getId() == ResourceIds.getIdResId(view.getContext(), "datePickerStart")) {
            datePicker.init(year, month, day, this);
        }

    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The stored month is the picker's 0-based value, so it goes straight back into init
        // without the +1 used in confirmDate; a missing key reads as 0.
        int startYear = savedInstanceState.getInt(KEY_START_YEAR);
        int startMonth = savedInstanceState.getInt(KEY_START_MONTH);
        int startDay = savedInstanceState.getInt(KEY_START_DAY);
        datePicker.init(startYear, startMonth, startDay, this);
    }

    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        state.putInt(KEY_START_YEAR, datePicker.getYear());
        state.putInt(KEY_START_MONTH, datePicker.getMonth());
        state.putInt(KEY_START_DAY, datePicker.getDayOfMonth());
        return state;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public DatePicker getDatePicker() {
        return datePicker;
    }

    /**
     * monthOfYear is 0-based here, as DatePicker.updateDate expects.
     */
    public void updateDate(int year, int monthOfYear, int dayOfMonth) {
        datePicker.updateDate(year, monthOfYear, dayOfMonth);
    }

    /**
     * 隐藏日期选择器中的日。
     */
    public final void hideDayField(DatePicker day) {
        try {
            // Looks up the platform's own "day" view id; a 0 id or a picker style without that
            // view leaves the picker unchanged, and any exception is only printed.
            int identifier = Resources.getSystem().getIdentifier("day", "id", "android");
            if (identifier != 0) {
                View dayView = day.findViewById(identifier);
                if (dayView != null) {
                    dayView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
