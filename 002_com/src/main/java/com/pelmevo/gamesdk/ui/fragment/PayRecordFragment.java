/*
 * Lists the user's payment orders page by page, optionally filtered by year and month. initView
 * disables pull-refresh, enables load-more and asks PayRecordLoader for the first page with empty
 * filters. Each load-more asks for the following page with the current filter. Results come back
 * in onPayRecord, which appends them to the list backing the adapter and shows or hides the empty
 * view. It also turns off load-more once the list holds the reported total. Choosing a date or
 * "view all" in the picker clears the list and starts a fresh query with the new filter.
 */
package com.pelmevo.gamesdk.ui.fragment;

import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.PayRecord;
import com.pelmevo.gamesdk.callback.PayRecordCallback;
import com.pelmevo.gamesdk.d.login.PayRecordLoader;
import com.pelmevo.gamesdk.ui.adapter.RecordAdapter;
import com.pelmevo.gamesdk.ui.widget.StartDatePickerDialog;
import com.pelmevo.gamesdk.ui.widget.xlistview.XListView;
import com.pelmevo.gamesdk.utils.LogUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.Util;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Description: 充值记录
 */

public class PayRecordFragment extends BaseFragment implements View.OnClickListener , PayRecordCallback, XListView.XListViewListener {

    private XListView listView;
    private TextView emptyView;
    private TextView filterButton;
    private RecordAdapter adapter;

    /**
     * The same list instance is handed to RecordAdapter, so it is changed in place with clear or
     * addAll followed by notifyDataSetChanged, never replaced.
     */
    private ArrayList<PayRecord.OrderItem> orders = new ArrayList<>();


    /**
     * Empty strings stand for no filter and are passed unchanged to queryPayRecord.
     */
    String year = "";
    String month = "";

    private StartDatePickerDialog dateDialog;

    private PayRecordLoader presenter;

    @Override
    public String getLayoutName() {
        return "trl_record_layout";
    }


    /**
     * Left empty because pull-refresh is turned off in initView.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        LogUtils.logInfoIfDebug("onLoadMore");
        // Passes false here, whereas initView and both filter changes pass true when starting a
        // new list.
        presenter.queryPayRecord(false, year, month);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == filterButton.getId()) {
            showDatePicker();
        }
    }

    @Override
    public void initView() {

        setTitle("充值记录");

        emptyView = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_none"));
        filterButton = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_chose"));

        filterButton.setOnClickListener(this);

        listView = (XListView) rootView.findViewById(ResourceUtil.getViewId(context, "lv_record"));
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        adapter = new RecordAdapter(context, orders);
        listView.setAdapter(adapter);

        presenter = new PayRecordLoader(this);
        presenter.queryPayRecord(true, year, month);
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // The dialog is built once and reused, so its initial date is the date captured on the
        // first opening.
        if (dateDialog == null) {
            dateDialog = new StartDatePickerDialog(this.context, 3, new StartDatePickerDialog.DatePickerListener() {
                @Override
                public void onViewAll() {//全部
                    filterButton.setText("筛选");
                    year = "";
                    month = "";
                    // Clears old rows before the unfiltered query, so its results are not appended
                    // to a previous filter's list.
                    orders.clear();
                    adapter.notifyDataSetChanged();
                    // Load-more may have been turned off when the previous filter reached its
                    // total, so it is switched back on for the new query.
                    listView.setPullLoadEnable(true);
                    presenter.queryPayRecord(true, year, month);
                }

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    PayRecordFragment.this.year = String.valueOf(year);
                    // Month is stored and shown exactly as the picker reports it, without
                    // adjustment.
                    PayRecordFragment.this.month = String.valueOf(monthOfYear);
                    filterButton.setText(String.format("%d-%d", year, monthOfYear));
                    orders.clear();
                    adapter.notifyDataSetChanged();
                    listView.setPullLoadEnable(true);
                    presenter.queryPayRecord(true, PayRecordFragment.this.year, PayRecordFragment.this.month);
                }
            }, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        }
        dateDialog.show();
        WindowManager.LayoutParams layoutParams = dateDialog.getWindow().getAttributes();
        // Runs after show() so the window exists; width becomes 330dp in pixels while the current
        // height is kept.
        dateDialog.getWindow().setLayout(Util.dp2px(context, 330), layoutParams.height);
    }

    @Override
    public void onPayRecord(PayRecord payRecord) {
        // Results that arrive while the activity is finishing are dropped, and so is a failed load.
        if (activity.isFinishing() || payRecord == null) {
            return;
        }
        // Each page is appended, so the list grows across load-more calls until a filter change
        // clears it.
        orders.addAll(payRecord.getOrder());
        adapter.notifyDataSetChanged();

        if (orders.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        LogUtils.logInfoIfDebug(orders.size());

        LogUtils.logInfoIfDebug(payRecord.getTotal());

        // For example, with a total of 25 and pages of 10, 10 and 5, the size reaches 25 after the
        // third page and load-more is disabled.
        if (orders.size() >= payRecord.getTotal()) {
            listView.setPullLoadEnable(false);
        }
    }
}
