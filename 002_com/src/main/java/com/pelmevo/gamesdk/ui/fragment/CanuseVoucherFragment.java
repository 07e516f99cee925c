/*
 * Lists one category of vouchers in an XListView that supports load-more. newInstance stores the
 * category index in the arguments, and initView reads it, builds the adapter over the vouchers
 * list and asks CanUseLoader for the first page. Each onCanUse result appends to that list. An
 * empty page turns off further loading and, if nothing was ever loaded, shows the no-data label.
 * Pull-to-refresh is disabled, which is why onRefresh is empty.
 */
package com.pelmevo.gamesdk.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.CanuseCommonBean;
import com.pelmevo.gamesdk.callback.CanUseCallback;
import com.pelmevo.gamesdk.d.login.CanUseLoader;
import com.pelmevo.gamesdk.ui.adapter.CanuseAdapter;
import com.pelmevo.gamesdk.ui.widget.xlistview.XListView;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.ArrayList;

public class CanuseVoucherFragment extends BaseFragment implements CanUseCallback, XListView.XListViewListener {

    private XListView listView;

    private CanuseAdapter adapter;
    /**
     * Backing list created here and handed to CanuseAdapter; new rows appear by appending to it
     * and calling notifyDataSetChanged.
     */
    private ArrayList<CanuseCommonBean.VoucherItem> vouchers;

    private TextView noDataView;

    private int index;
    private CanUseLoader presenter;

    /**
     * PersonCouponFragment creates one instance for each of its tabs, with indices 0, 1 and 2.
     */
    public static CanuseVoucherFragment newInstance(int index) {

        CanuseVoucherFragment fragment = new CanuseVoucherFragment();
        Bundle args = new Bundle();
        args.putInt("FRAGMENT_INDEX", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getLayoutName() {
        return "trl_fragment_canuse_common_suceessview_layout";
    }

    @Override
    public void onLoadMore() {
        // Passes false as the second argument, while the first load in initView passes true.
        presenter.loadCanUse(index, false);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initView() {
        index = getArguments().getInt("FRAGMENT_INDEX");

        listView = (XListView) rootView.findViewById(ResourceUtil.getViewId(context, "lv_canuse_trl"));
        noDataView = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "trl_fragment_canuse_common_suceessview_layout_tv_no_data"));
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);

        vouchers = new ArrayList<>();

        adapter = new CanuseAdapter(context, index, vouchers);
        listView.setAdapter(adapter);

        presenter = new CanUseLoader(this);
        presenter.loadCanUse(index, true);
    }

    @Override
    public void onCanUse(CanuseCommonBean bean) {
        // Resets the load-more footer on every result, whether or not the page had items.
        listView.resetFooterHeight();

        final ArrayList<CanuseCommonBean.VoucherItem> voucher = bean.getVoucher();
        // A null or empty page marks the end: load-more is switched off and the reported total is
        // only logged.
        if (null == voucher || voucher.size() == 0) {
            //已加载完毕
            listView.setPullLoadEnable(false);
            Log.d("getTotal", "" + bean.getTotal());
        } else {
            vouchers.addAll(voucher);
        }

        adapter.notifyDataSetChanged();

        //如果没有数据需要给出提示
        if (vouchers.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        }
    }
}
