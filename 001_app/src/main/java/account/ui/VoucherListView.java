/*
 * Shows one tab of vouchers, chosen by type, in a list that loads more on pull. The constructor
 * builds the adapter and a loading popup, then asks CanUseChecker for the first page; onLoadMore
 * asks for the next. Results come back through onVouchersLoaded. It updates the owning
 * CouponLayout's tab text, replaces or appends items, turns load-more off when a page is empty,
 * and shows either the list or an empty state.
 */
package account.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import account.CanUseChecker;
import com.pelmevo.gamesdk.bean.CanuseCommonBean;
import com.pelmevo.gamesdk.ui.widget.xlistview.XListView;
import com.pelmevo.gamesdk.utils.ResourceIds;
import ui.voucher.BaseListAdapter;
import app.menu.PopupBuilder;
import app.menu.PopupWrapper;
import popupitem.BaseItem;
import app.loadsir.LoadSirStates;
import app.ui.BaseTemplateView;

import java.util.ArrayList;
import java.util.List;

public class VoucherListView extends BaseTemplateView implements View.OnClickListener, XListView.RefreshListener {
    public XListView listView;
    public List<CanuseCommonBean.VoucherItem> vouchers = new ArrayList<>();
    public CouponLayout callback;
    public CanUseChecker presenter;
    public CanuseCommonBean canuseBean;
    public VoucherAdapter adapter;
    public PopupWrapper loader;
    /**
     * Selects the list. The adapter maps 0, 1 and 2 to three item backgrounds and leaves the
     * background unchanged for other values. The same value is passed to every load.
     */
    public int type;

    public class VoucherAdapter extends BaseListAdapter<CanuseCommonBean.VoucherItem> {
        @Override
        public void bindView(BaseListAdapter<CanuseCommonBean.VoucherItem>.ViewHolder holder, CanuseCommonBean.VoucherItem item) {
            LinearLayout bgView = (LinearLayout) holder.itemView.findViewById(ResourceIds.getIdResId(VoucherListView.this.context, "trl_root_view"));
            if (VoucherListView.this.type == 0) {
                bgView.setBackgroundResource(ResourceIds.getDrawableResId(VoucherListView.this.context, "ic_weishiyong_trl"));
            } else if (VoucherListView.this.type == 1) {
                bgView.setBackgroundResource(ResourceIds.getDrawableResId(VoucherListView.this.context, "ic_yishiyong_trl"));
            } else if (VoucherListView.this.type == 2) {
                bgView.setBackgroundResource(ResourceIds.getDrawableResId(VoucherListView.this.context, "ic_yiguoqi_trl"));
            }
            holder.setText(ResourceIds.getIdResId(VoucherListView.this.context, "tv_price_trl"), item.getMoney());
            holder.setText(ResourceIds.getIdResId(VoucherListView.this.context, "tv_name_trl"), item.getName());
            holder.setText(ResourceIds.getIdResId(VoucherListView.this.context, "tv_des_trl"), item.getDesc());
            holder.setText(ResourceIds.getIdResId(VoucherListView.this.context, "tv_time_trl"), item.getEtime());
        }

        public VoucherAdapter(Context context, List<CanuseCommonBean.VoucherItem> mdatas) {
            super(context, ResourceIds.getLayoutResId(VoucherListView.this.context, "trl_item_canuse_common_layout"), mdatas);
        }
    }

    public VoucherListView(Context context, int type, CouponLayout callback) {
        super(context);
        this.type = type;
        this.callback = callback;
        listView = (XListView) findView("lv_canuse_trl");
        // Only load-more is enabled, since pulling to refresh is off and onRefresh is empty.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        presenter = new CanUseChecker(this);
        adapter = new VoucherAdapter(this.context, vouchers);
        listView.setAdapter(adapter);
        loader = PopupBuilder.getInstance().create(listView, new BaseItem.ClickCallback() {
            @Override
            public void onClick(View v) {
                v.getId();
            }
        });
        // The first request passes true; onLoadMore passes false.
        presenter.loadCanUse(this.type, true);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    @Override
    public String getLayoutName(Context context) {
        return "trl_fragment_canuse_common_suceessview_layout";
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        presenter.loadCanUse(this.type, false);
    }

    @Override
    public void initView(Context context) {
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * A refresh call replaces the list, and other calls append to it. For example, with 10 items
     * held, a non-refresh page of 0 keeps the 10, turns load-more off and shows the list. A
     * refresh page of 0 clears everything and shows the empty state.
     */
    public void onVouchersLoaded(boolean refresh, CanuseCommonBean bean) {
        canuseBean = bean;
        // The tab text is updated from every response, including empty pages.
        this.callback.updateTabText(this.type, bean);
        ArrayList<CanuseCommonBean.VoucherItem> vs = bean.getVoucher();
        if (refresh) {
            vouchers.clear();
        }
        if (vs == null || vs.size() <= 0) {
            listView.setPullLoadEnable(false);
        } else {
            listView.setPullLoadEnable(true);
            vouchers.addAll(vs);
        }
        adapter.notifyDataSetChanged();
        // The choice depends on the total held, not on this page, so an empty later page still
        // shows the list.
        if (vouchers.size() > 0) {
            loader.showDefault();
        } else {
            loader.showCallback(LoadSirStates.EmptyState.class);
        }
    }
}
