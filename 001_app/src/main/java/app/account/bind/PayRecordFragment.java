/*
 * Lists the user's recharge records in a load-more list, which can be filtered by a year and month
 * picked in a dialog. records is shared with PayRecordAdapter, so every change to it is followed
 * by notifyDataSetChanged. PayRecordLoader is asked for a first page (true) when the screen opens
 * or the filter changes, and for the next page (false) on load more. Each result comes back
 * through onRecordLoaded, which appends it and decides whether more can be loaded.
 */
package app.account.bind;

import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.PayRecord;
import com.pelmevo.gamesdk.ui.widget.xlistview.XListView;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.ResourceIds;
import com.pelmevo.gamesdk.utils.Util;

import account.PayRecordLoader;
import ui.voucher.PayRecordAdapter;
import app.callback.PayRecordCallback;
import app.h5pay.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

public class PayRecordFragment extends BaseFragment implements View.OnClickListener,
        XListView.RefreshListener, PayRecordCallback {
    public TextView tvNone;
    public TextView tvChoose;
    public XListView listView;

    /**
     * The list is owned by this fragment and handed to the adapter by reference. Because
     * onRecordLoaded only appends, each filter change clears the list before asking for a first
     * page.
     */
    public ArrayList<PayRecord.OrderItem> records = new ArrayList<PayRecord.OrderItem>();
    public PayRecordAdapter adapter;
    public PayRecordLoader presenter;
    public DatePickerDialog datePickerDialog;
    /**
     * These hold the current filter. Both are empty on the first load and after the picker is
     * cancelled, which means no filter is applied.
     */
    public String year = "", month = "";

    @Override
    public String getLayoutName() {
        return "trl_record_layout";
    }

    @Override
    public void initView() {
        setupTitleBar("充值记录");

        tvNone = rootView.findViewById(ResourceIds.getIdResId(hostActivity, "tv_none"));
        tvChoose = rootView.findViewById(ResourceIds.getIdResId(hostActivity, "tv_chose"));
        listView = rootView.findViewById(ResourceIds.getIdResId(hostActivity, "lv_record"));

        tvChoose.setOnClickListener(this);

        // Pull-to-refresh is off, which is why onRefresh does nothing; paging is driven only by
        // load more.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);

        adapter = new PayRecordAdapter(hostActivity, records);
        listView.setAdapter(adapter);
        presenter = new PayRecordLoader(this);
        presenter.loadPayRecords(true, year, month);
    }

    @Override
    public void onRefresh() {}

    @Override
    public void onLoadMore() {
        Logger.logInfo("onLoadMore");
        presenter.loadPayRecords(false, year, month);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == tvChoose.getId()) {
            showDatePicker();
        }
    }

    public final void showDatePicker() {
        final Calendar calendar = Calendar.getInstance();
        // The dialog is built once and reused, so its starting date is the date when it was first
        // opened; later openings do not reset it to today.
        if (datePickerDialog == null)
            datePickerDialog = new DatePickerDialog(
                    hostActivity, 3,
                    new DatePickerDialog.DatePickerListener() {
                        @Override
                        public void onCancel() {
                            // Cancelling does more than close the dialog: it clears the filter,
                            // resets the label and reloads from the first page.
                            tvChoose.setText("筛选");
                            year = "";
                            month = "";
                            records.clear();
                            adapter.notifyDataSetChanged();
                            presenter.loadPayRecords(true, year, month);
                        }

                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // The parameters shadow the year and month fields, so the fields are
                            // set through PayRecordFragment.this. The month is stored and shown as
                            // given and is not padded, so a month of 3 appears as 3, not 03.
                            PayRecordFragment.this.year = String.valueOf(year);
                            PayRecordFragment.this.month = String.valueOf(month);
                            tvChoose.setText(String.format("%d-%d", year, month));
                            records.clear();
                            adapter.notifyDataSetChanged();
                            presenter.loadPayRecords(true, PayRecordFragment.this.year, PayRecordFragment.this.month);
                        }
                    },
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
        // After show, the width is forced to 330 dp and the dialog keeps its current height.
        WindowManager.LayoutParams params = datePickerDialog.getWindow().getAttributes();
        datePickerDialog.getWindow().setLayout(Util.dp2px(hostActivity, 330), params.height);
    }

    @Override
    public void onRecordLoaded(PayRecord record) {
        // Results that arrive while the host is finishing are dropped, and so is a failed load.
        if(hostActivity.isFinishing() || record == null)
            return;
        records.addAll(record.getOrder());
        adapter.notifyDataSetChanged();
        // The empty-state text follows the whole accumulated list, so an empty later page does not
        // hide records already shown.
        if (records.size() > 0) {
            tvNone.setVisibility(View.GONE);
        } else {
            tvNone.setVisibility(View.VISIBLE);
        }
        Logger.logInfo(records.size());
        Logger.logInfo(record.getTotal());
        // Load-more is on only while the count is below the server total. With a total of 25, it
        // stops after 25 items have been appended, and a new filter's first page turns it back on.
        listView.setPullLoadEnable(records.size() < record.getTotal());
    }
}
