/*
 * Shows a paged list of recharge orders with an optional year/month filter, and uses a popup
 * wrapper around the list to show loading, error and empty states. The constructor wires the list
 * and adapter to the shared orderItems list, then asks PayRecordLoader for the first page. Results
 * come back through onRecordsLoaded, which appends each batch and turns load-more on or off. Both
 * the date filter and the error-page retry clear orderItems and reload from the first page with
 * the current year and month, while onLoadMore asks for the next page with the same filter.
 */
package account.ui;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.TextView;

import account.PayRecordLoader;
import app.h5pay.DatePickerDialog;
import app.loadsir.LoadSirStates;
import app.menu.PopupBuilder;
import app.menu.PopupWrapper;
import app.ui.BaseTemplateView;
import popupitem.BaseItem;
import ui.voucher.BaseListAdapter;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.PayRecord;
import com.pelmevo.gamesdk.ui.widget.xlistview.XListView;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.MoneyMath;
import com.pelmevo.gamesdk.utils.ResourceIds;
import com.pelmevo.gamesdk.utils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RechargeRecordPage extends BaseTemplateView implements View.OnClickListener,
        XListView.RefreshListener {
    public XListView listView;
    public ArrayList<PayRecord.OrderItem> orderItems = new ArrayList<>();
    public RecordAdapter adapter;
    public PayRecordLoader presenter;
    /**
     * An empty year and month mean no date filter; cancelling the picker resets both to empty.
     */
    public String year = "";
    public String month = "";
    public DatePickerDialog datePicker;
    public View backButton;
    public TextView filterText;
    public PopupWrapper loadService;

    public RechargeRecordPage(final Context context) {
        super(context);
        listView = (XListView) contentView.findViewById(ResourceIds.getIdResId(this.context, "lv_record"));
        // Pull-to-refresh is turned off here, so only load-more drives paging and onRefresh stays
        // empty.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        backButton = findView("rl_back_jjyx");
        filterText = (TextView) findView("tv_chose");
        backButton.setOnClickListener(this);
        filterText.setOnClickListener(this);
        // The adapter holds the same orderItems list, so adding to or clearing orderItems followed
        // by notifyDataSetChanged is how rows are updated.
        adapter = new RecordAdapter(this.context, orderItems);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });
        loadService = PopupBuilder.getInstance().create(listView, new BaseItem.ClickCallback() {
            @Override
            public void onClick(View targetView) {
                int id = targetView.getId();
                // The retry id is looked up through the SDK activity's resources, so only a tap on
                // the error layout's root triggers a reload.
                if (id == ResourceIds.getIdResIdFromActivity(GameSdkImpl.getInstance().getActivity(), "trl_loadsir_err_root")) {
                    // 重新加载充值记录
                    getLoadService(RechargeRecordPage.this).showCallback(LoadSirStates.LoadingState.class);
                    // The old rows are cleared before loading, because onRecordsLoaded appends
                    // each batch instead of replacing the list.
                    getOrderItems(RechargeRecordPage.this).clear();
                    getAdapter(RechargeRecordPage.this).notifyDataSetChanged();
                    getPresenter(RechargeRecordPage.this).loadPayRecords(true, year, month);

                }
            }
        });
        // The loader is created last so that the adapter, list and loadService already exist when
        // a result reaches onRecordsLoaded; true asks for the first page.
        presenter = new PayRecordLoader(this);
        presenter.loadPayRecords(true, year, month);
    }

    public void showLoadError() {
        loadService.showCallback(LoadSirStates.LoadErrorState.class);
    }

    @Override
    public String getLayoutName(Context context) {
        return "trl_record_layout";
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == backButton.getId()) {
            //关闭页面
            if (baseViewListener != null) {
                baseViewListener.close();
            }
        } else if (viewId == filterText.getId()) {
            // 显示datepicker
            showDatePicker();
        }
    }

    @Override
    public void initView(Context context) {
        setTitle("充值记录");
    }

    /**
     * 显示datepicker
     */
    private void showDatePicker() {
        final Calendar c = Calendar.getInstance();
        // The dialog is built once and reused, so its starting date is the date of the first
        // opening.
        if (datePicker == null) {
            datePicker = new DatePickerDialog(context,
                    2,
                    new DatePickerDialog.DatePickerListener() {
                        @Override
                        public void onCancel() {
                            getFilterText(RechargeRecordPage.this).setText("筛选");
                            year = "";
                            month = "";
                            getOrderItems(RechargeRecordPage.this).clear();
                            getAdapter(RechargeRecordPage.this).notifyDataSetChanged();
                            getPresenter((RechargeRecordPage.this)).loadPayRecords(true, year, month);
                        }

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            RechargeRecordPage.this.year = String.valueOf(year);
                            RechargeRecordPage.this.month = String.valueOf(monthOfYear);
                            // The label shows the raw picker values, for example year 2023 and
                            // monthOfYear 4 give "2023-4"; the same monthOfYear is stored
                            // unchanged in month.
                            getFilterText(RechargeRecordPage.this).setText(String.format("%d-%d", year, monthOfYear));
                            getOrderItems(RechargeRecordPage.this).clear();
                            getAdapter(RechargeRecordPage.this).notifyDataSetChanged();
                            getPresenter(RechargeRecordPage.this).loadPayRecords(true, RechargeRecordPage.this.year, RechargeRecordPage.this.month);
                        }
                    }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH));
        }
        datePicker.show();
        // The width is set after show(), keeping the window's current height, and 330 dp is
        // converted to pixels for the device.
        WindowManager.LayoutParams p = datePicker.getWindow().getAttributes();
        datePicker.getWindow().setLayout(Util.dp2px(context, 330), p.height);
    }

    public class RecordAdapter extends BaseListAdapter<PayRecord.OrderItem> {

        public RecordAdapter(Context context,
                             List<PayRecord.OrderItem> orderItems) {
            super(context, ResourceIds.getLayoutResId(RechargeRecordPage.this.context, "trl_item_record_layout"), orderItems);
        }

        @Override
        public void bindView(ViewHolder holder, PayRecord.OrderItem orderItem) {
            // A zero amount shows "0"; any other amount is multiplied by 100 and given two
            // decimals, so 0.5 shows "50.00".
            String sheckMoneyPart;
            if (orderItem.getMoney() == 0) {
                sheckMoneyPart = "0";
            } else {
                sheckMoneyPart = MoneyMath.formatTwoDecimals(MoneyMath.multiply(orderItem.getMoney(), 100.0));
            }
            // Html.fromHtml turns this markup into spanned text that shows the amount in orange
            // followed by a white 元.
            String total = String.format("<font color=\"#E87109\">%s</font><font color=\"white\">元</font>", sheckMoneyPart);
            holder.setSpannedText(ResourceIds.getIdResId(RechargeRecordPage.this.context, "tv_order_amount_trl"), Html.fromHtml(total));
            holder.setText(ResourceIds.getIdResId(RechargeRecordPage.this.context, "tv_order_time_trl"), orderItem.getCtime());
            holder.setText(ResourceIds.getIdResId(RechargeRecordPage.this.context, "tv_order_num_trl"), orderItem.getOrderid());
            // Both amounts must be integer strings, because Integer.parseInt throws
            // NumberFormatException otherwise and row binding fails.
            int amountNum = Integer.parseInt(orderItem.getNomal().getAmount());
            int voucherNum = Integer.parseInt(orderItem.getVoucher().getAmount());
            String amountPayId = orderItem.getNomal().getPayid();
            String voucherPayId = orderItem.getVoucher().getPayid();
            // The pay-type label depends on which part is positive: amounts 10 and 5 give
            // "A支付+B支付", 10 and 0 give "A支付", 0 and 5 give "B支付", and neither positive gives an
            // empty label.
            if (amountNum > 0 && voucherNum > 0) {
                holder.setText(ResourceIds.getIdResId(RechargeRecordPage.this.context, "tv_order_paytye_trl"), amountPayId + "支付+" + voucherPayId + "支付");
            } else if (amountNum > 0 && voucherNum <= 0) {
                holder.setText(ResourceIds.getIdResId(RechargeRecordPage.this.context, "tv_order_paytye_trl"), amountPayId + "支付");
            } else if (amountNum <= 0 && voucherNum > 0) {
                holder.setText(ResourceIds.getIdResId(RechargeRecordPage.this.context, "tv_order_paytye_trl"), voucherPayId + "支付");
            } else {
                holder.setText(ResourceIds.getIdResId(RechargeRecordPage.this.context, "tv_order_paytye_trl"), "");
            }
        }

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        Logger.logInfo("onLoadMore");
        // false asks the loader for the next page, with the filter that is currently active.
        presenter.loadPayRecords(false, year, month);
    }

    public void onRecordsLoaded(PayRecord records) {
        // A failed load (null) shows the error page, whose tap loads the first page again.
        if (records == null) {
            showLoadError();
            return;
        }
        // Any non-null result first clears the loading or error overlay.
        loadService.showDefault();
        ArrayList<PayRecord.OrderItem> loadOrderItems = records.getOrder();
        if (loadOrderItems != null && loadOrderItems.size() > 0) {
            orderItems.addAll(loadOrderItems);
            adapter.notifyDataSetChanged();
            // A non-empty batch leaves load-more on, and an empty batch is treated as the end of
            // the data and turns it off.
            listView.setPullLoadEnable(true);
        } else {
            listView.setPullLoadEnable(false);
        }
        // The empty state appears only when no rows are held after this batch, for example when
        // the first page for a chosen month comes back empty.
        if (orderItems.size() <= 0) {
            loadService.showCallback(LoadSirStates.EmptyState.class);
        }
    }

    /**
     * These static accessors give the anonymous listeners above access to the page's fields;
     * getOrderItems returns the list as a raw ArrayList.
     */
    public static RecordAdapter getAdapter(RechargeRecordPage rechargeRecordPage) {
        return rechargeRecordPage.adapter;
    }

    public static PayRecordLoader getPresenter(RechargeRecordPage rechargeRecordPage) {
        return rechargeRecordPage.presenter;
    }

    public static ArrayList getOrderItems(RechargeRecordPage rechargeRecordPage) {
        return rechargeRecordPage.orderItems;
    }

    public static PopupWrapper getLoadService(RechargeRecordPage rechargeRecordPage) {
        return rechargeRecordPage.loadService;
    }

    public static TextView getFilterText(RechargeRecordPage rechargeRecordPage) {
        return rechargeRecordPage.filterText;
    }
}
