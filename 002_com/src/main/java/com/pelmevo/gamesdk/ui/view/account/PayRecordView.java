/*
 * Shows a recharge-record list that loads page by page and can be filtered by year and month. The
 * constructor wires the list, the back and filter clicks and a loading-state holder, then asks
 * PayRecordLoader for the first page. Each query passes true for a fresh start or false for the
 * next page, along with the current year and month. setRecords appends a returned page to the
 * shared orderItems list, and isKeyboardShown switches to the error state. A filter change or
 * reload clears orderItems before querying, so a fresh result never mixes with old rows.
 */
package com.pelmevo.gamesdk.ui.view.account;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.TextView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.bean.PayRecord;
import com.pelmevo.gamesdk.d.login.PayRecordLoader;
import com.pelmevo.gamesdk.ui.adapter.HolderListAdapter;
import com.pelmevo.gamesdk.ui.base.BaseView;
import com.pelmevo.gamesdk.ui.widget.StartDatePickerDialog;
import com.pelmevo.gamesdk.ui.widget.loading.StateCallbacks;
import com.pelmevo.gamesdk.ui.widget.loading.callback.LoadCallback;
import com.pelmevo.gamesdk.ui.widget.loading.core.LoadingViewHolder;
import com.pelmevo.gamesdk.ui.widget.loading.core.LoadingViewManager;
import com.pelmevo.gamesdk.ui.widget.xlistview.XListView;
import com.pelmevo.gamesdk.utils.DecimalUtils;
import com.pelmevo.gamesdk.utils.LogUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PayRecordView extends BaseView implements View.OnClickListener, XListView.IXListViewListener {
    private View backView;
    private XListView recordList;
    private RecordAdapter adapter;
    /**
     * Backing list shared with the adapter and changed in place, so each change only needs
     * notifyDataSetChanged.
     */
    private ArrayList<PayRecord.OrderItem> orderItems = new ArrayList<>();
    /**
     * Empty year and month mean no filter; both are sent with every query.
     */
    String year = "";
    String month = "";
    private PayRecordLoader presenter;
    private TextView choseView;// 筛选view
    private LoadingViewHolder loadService;// 缺省页管理

    public PayRecordView(Context context) {
        super(context);
        backView = findViewByName("rl_back_jjyx");

        choseView = (TextView) findViewByName("tv_chose");

        recordList = contentView.findViewById(ResourceUtil.getViewId(this.context, "lv_record"));
        // Pull-to-refresh stays off while load-more starts on; setRecords turns load-more off once
        // a page comes back empty.
        recordList.setPullRefreshEnable(false);
        recordList.setPullLoadEnable(true);
        recordList.setXListViewListener(this);
        backView.setOnClickListener(this);
        choseView.setOnClickListener(this);
        adapter = new RecordAdapter(this.context, orderItems);
        recordList.setAdapter(adapter);
        recordList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        loadService = LoadingViewManager.getInstance().register(recordList, new LoadCallback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Only a tap on the error root restarts loading: it shows the spinner, empties the
                // list and queries the first page with the current filter.
                if (v.getId() == ResourceUtil.getId(SdkCore.getInstance().getActivity(), "trl_loadsir_err_root")) {
                    loadService.showCallback(StateCallbacks.LoadingCallback.class);
                    orderItems.clear();
                    adapter.notifyDataSetChanged();
                    presenter.queryPayRecord(true, year, month);
                }
            }
        });
        // The first query comes last, so loadService, the adapter and the list already exist when
        // setRecords or isKeyboardShown runs.
        presenter = new PayRecordLoader(this);
        presenter.queryPayRecord(true, year, month);
    }

    private StartDatePickerDialog dateDialog;

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // The dialog is built once, starting on today's date from Calendar; later taps reuse the
        // same instance and listener.
        if (dateDialog == null) {
            dateDialog = new StartDatePickerDialog(context, 2, new StartDatePickerDialog.DatePickerListener() {
                @Override
                public void onViewAll() {
                    choseView.setText("筛选");
                    // Clearing both fields drops the filter, and the label returns to its default
                    // text.
                    year = "";
                    month = "";
                    orderItems.clear();
                    adapter.notifyDataSetChanged();
                    presenter.queryPayRecord(true, year, month);
                }

                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dateOfMonth) {
                    // The parameters hide the outer fields, so PayRecordView.this is needed to
                    // store the chosen values.
                    PayRecordView.this.year = String.valueOf(year);
                    PayRecordView.this.month = String.valueOf(month);
                    // The format adds no zero padding, so month 5 shows as "-5".
                    choseView.setText(String.format("%d-%d", year, month));
                    orderItems.clear();
                    adapter.notifyDataSetChanged();
                    presenter.queryPayRecord(true, PayRecordView.this.year, PayRecordView.this.month);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        dateDialog.show();

        // The width is set after show(), once the window exists: 330dp is converted to pixels and
        // the current height is kept.
        WindowManager.LayoutParams params = dateDialog.getWindow().getAttributes();

        dateDialog.getWindow().setLayout(Util.dp2px(context,330), params.height);

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        LogUtils.logInfoIfDebug("onLoadMore");
        // false requests the next page, using the same filter as the last fresh query.
        presenter.queryPayRecord(false, year, month);
    }

    @Override
    public void initView(Context context) {
        setTitle("充值记录");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == backView.getId()) {
            if (baseViewListener != null) {
                baseViewListener.onBack();
            }
        } else if (id == choseView.getId()) {
            showDatePicker();
        }
    }

    @Override
    public String getLayoutId(Context context) {
        return "trl_record_layout";
    }

    /**
     * Shows the content state first, then appends a non-empty page. Load-more stays on only if
     * this page had rows. The empty state appears only when the whole list is empty, so an empty
     * later page keeps the rows already shown.
     */
    public void setRecords(PayRecord payRecord) {
        loadService.showSuccess();
        ArrayList<PayRecord.OrderItem> order = payRecord.getOrder();
        boolean loadable = false;
        if (order != null && order.size() > 0) {
            orderItems.addAll(order);
            adapter.notifyDataSetChanged();
            loadable = true;
        }
        recordList.setPullLoadEnable(loadable);

        if (orderItems.size() <= 0) {
            loadService.showCallback(StateCallbacks.EmptyCallback.class);
        }
    }

    public void isKeyboardShown() {
        loadService.showCallback(StateCallbacks.ErrorCallback.class);
    }

    public class RecordAdapter extends HolderListAdapter<PayRecord.OrderItem> {

        public RecordAdapter(Context context, List<PayRecord.OrderItem> dataSource) {
            super(context, ResourceUtil.getLayoutId(PayRecordView.this.context, "trl_item_record_layout"), dataSource);
        }

        @Override
        public void convert(ViewHolder holder, PayRecord.OrderItem item) {

            String money;
            // Zero is shown as "0" without the decimal helpers. Any other amount is divided by
            // 100, so 1234 becomes 12.34, then passed to toTwoDecimalString.
            if (item.getMoney() == 0) {
                money = "0";
            } else {
                money = DecimalUtils.toTwoDecimalString(DecimalUtils.divide2(item.getMoney(), 100.0));
            }
            holder.setText(ResourceUtil.getViewId(PayRecordView.this.context, "tv_order_amount_trl"),
                    Html.fromHtml(String.format("<font color=\"#E87109\">%s</font><font color=\"white\">元</font>", money)));
            holder.setText(ResourceUtil.getViewId(PayRecordView.this.context, "tv_order_time_trl"), item.getCtime());
            holder.setText(ResourceUtil.getViewId(PayRecordView.this.context, "tv_order_num_trl"), item.getOrderid());

            // Integer.parseInt throws NumberFormatException if either amount string is not a whole
            // number.
            int chongdaqty = Integer.parseInt(item.getNomal().getAmount());
            int youhuiqty = Integer.parseInt(item.getVoucher().getAmount());
            String chongdazuobi = item.getNomal().getPayid();
            String youhuishuobi = item.getVoucher().getPayid();
            // One or both payids are shown, based on which amounts are above zero, with 支付 after
            // each; if neither is positive the text is cleared. A recycled row view therefore
            // never keeps an old label.
            if (chongdaqty > 0 && youhuiqty > 0) {
                holder.setText(ResourceUtil.getViewId(PayRecordView.this.context, "tv_order_paytye_trl"), chongdazuobi + "支付+" + youhuishuobi + "支付");
            } else if (chongdaqty > 0 && youhuiqty <= 0) {
                holder.setText(ResourceUtil.getViewId(PayRecordView.this.context, "tv_order_paytye_trl"), chongdazuobi + "支付");
            } else if (youhuiqty > 0 && chongdaqty <= 0) {
                holder.setText(ResourceUtil.getViewId(PayRecordView.this.context, "tv_order_paytye_trl"), youhuishuobi + "支付");
            } else {
                holder.setText(ResourceUtil.getViewId(PayRecordView.this.context, "tv_order_paytye_trl"), "");
            }

        }
    }
}
