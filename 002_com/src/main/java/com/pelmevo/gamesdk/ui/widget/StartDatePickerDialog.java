/*
 * Shows an AlertDialog holding a DatePicker with its day column hidden, so the user picks a year
 * and month. The positive button reports the date with a 1-based month, and the negative button
 * asks the listener to show all entries. The picker's value is saved to and restored from instance
 * state under three keys, using the picker's 0-based month. A close icon in the layout dismisses
 * the dialog without telling the listener.
 */
package com.pelmevo.gamesdk.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.lang.reflect.Field;

public class StartDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener,
        DatePicker.OnDateChangedListener {

    public interface DatePickerListener {

        /**
         * @param month starts form 1
         */
        void onDateSet(DatePicker view, int year, int month, int day);

        /**
         * 点击查看全部
         */
        void onViewAll();
    }

    private static final String KEY_START_YEAR = "start_year";
    private static final String KEY_START_MONTH = "start_month";
    private static final String KEY_START_DAY = "start_day";

    private final DatePicker datePicker;
    private final DatePickerListener listener;

    /**
     * monthOfYear is 0-based, as DatePicker.init expects. The layout and ids are looked up by
     * name. hideDayField runs last, after the picker is found and initialised.
     */
    public StartDatePickerDialog(Context context, int theme,
                                 DatePickerListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, theme);
        this.listener = listener;
        final Context themeContext = getContext();
        setButton(BUTTON_POSITIVE, "确 定", this);
        setButton(BUTTON_NEGATIVE, "查看全部", this);
        setIcon(0);

        LayoutInflater inflater =
                (LayoutInflater) themeContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View view = inflater.inflate(ResourceUtil.getLayoutId(context, "trl_dialog_date_picker"), null);
        setView(view);
        datePicker = (DatePicker) view.findViewById(ResourceUtil.getViewId(context, "datePickerStart"));

        // Registers this dialog as the change listener, so onDateChanged fires on each edit.
        datePicker.init(year, monthOfYear, dayOfMonth, this);

        view.findViewById(ResourceUtil.getViewId(context, "iv_quit")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.clearFocus();
                dismiss();
            }
        });
        hideDayField(datePicker);
    }

    /**
     * A theme of 0 lets AlertDialog use its default theme.
     */
    public StartDatePickerDialog(Context context, DatePickerListener listener, int year,
                                 int monthOfYear, int dayOfMonth) {
        this(context, 0, listener, year, monthOfYear, dayOfMonth);
    }

    /**
     * Adds 1 to the picker's 0-based month, so picking March (getMonth 2) reports 3. Focus is
     * cleared before the values are read, and nothing is reported when the listener is null.
     */
    private void notifyDateSet() {
        if (listener != null) {
            datePicker.clearFocus();
            listener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth() + 1,
                    datePicker.getDayOfMonth());
        }
    }

    /**
     * On API 21 and above, finds the system "day" id and hides that view, doing nothing if the id
     * or view is missing. Older versions scan declared fields named mDaySpinner or mDayPicker. Any
     * exception is caught and printed, which leaves the day field visible.
     */
    private void hideDayField(DatePicker datePicker) {

        try {
            if (Build.VERSION.SDK_INT >= 21) {
                int id = Resources.getSystem().getIdentifier("day", "id", "android");
                if (id != 0) {
                    View dayPicker = datePicker.findViewById(id);
                    if (dayPicker != null) {
                        dayPicker.setVisibility(View.GONE);
                    }
                }
            } else {
                Field[] datePickerfFields = datePicker.getClass().getDeclaredFields();
                for (Field datePickerField : datePickerfFields) {
                    if ("mDaySpinner".equals(datePickerField.getName())
                            || "mDayPicker".equals(datePickerField.getName())) {
                        datePickerField.setAccessible(true);
                        Object dayPicker = new Object();
                        try {
                            dayPicker = datePickerField.get(datePicker);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        ((View) dayPicker).setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_POSITIVE:
                notifyDateSet();
                break;
            case BUTTON_NEGATIVE:
                if (listener != null) {
                    datePicker.clearFocus();
                    listener.onViewAll();
                }
                break;
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
        // Acts only on events from the view with id datePickerStart, re-initialising it with the
        // new values and this listener.
        if (view.getId() == ResourceUtil.getViewId(view.getContext(), "datePickerStart")) {
            datePicker.init(year, month, dayOfMonth, this);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Bundle.getInt returns 0 for a missing key, so absent entries restore as year 0, January,
        // day 0.
        int year = savedInstanceState.getInt(KEY_START_YEAR);
        int month = savedInstanceState.getInt(KEY_START_MONTH);
        int day = savedInstanceState.getInt(KEY_START_DAY);
        datePicker.init(year, month, day, this);
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        state.putInt(KEY_START_YEAR, datePicker.getYear());
        state.putInt(KEY_START_MONTH, datePicker.getMonth());
        state.putInt(KEY_START_DAY, datePicker.getDayOfMonth());
        return state;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public DatePicker getDatePicker() {
        return datePicker;
    }

    /**
     * month is 0-based here, unlike the value passed to onDateSet.
     */
    public void updateDate(int year, int month, int day) {
        datePicker.updateDate(year, month, day);
    }
}
