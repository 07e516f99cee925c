/*
 * One page of the voucher pager. The "FRAGMENT_INDEX" argument (0, 1 or 2 from
 * CouponCenterFragment) is passed to CanUseChecker to choose which vouchers to load and to the
 * adapter for display. initView makes the first load with true, and each pull-up load-more calls
 * loadCanUse with false. Results arrive in onCanuseLoaded, which appends them to the list that
 * backs the adapter. Pull-to-refresh is turned off, so onRefresh has no work to do.
 */
package app.account.bind;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import account.CanUseChecker;
import app.callback.CanuseCallback;
import ui.voucher.CanuseVoucherAdapter;

import com.pelmevo.gamesdk.bean.CanuseCommonBean;
import com.pelmevo.gamesdk.ui.widget.xlistview.XListView;
import com.pelmevo.gamesdk.utils.ResourceIds;

import java.util.ArrayList;

public class VoucherListFragment
        extends BaseFragment
        implements XListView.RefreshListener, CanuseCallback {
    public CanUseChecker presenter;
    public int index;
    public ArrayList<CanuseCommonBean.VoucherItem> vouchers;
    public XListView listView;
    public TextView emptyView;
    public CanuseVoucherAdapter adapter;


    /**
     * The index travels in the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static VoucherListFragment newInstance(int index) {
        VoucherListFragment fragment = new VoucherListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("FRAGMENT_INDEX", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRefresh() {


    }

    @Override
    public void onLoadMore() {

        presenter.loadCanUse(index, false);

    }

    @Override
    public void initView() {
        index = getArguments().getInt("FRAGMENT_INDEX");
        listView = (XListView) rootView.findViewById(ResourceIds.getIdResId(context,"lv_canuse_trl"));
        emptyView = (TextView) rootView.findViewById(ResourceIds.getIdResId(context,"trl_fragment_canuse_common_suceessview_layout_tv_no_data"));
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        vouchers = new ArrayList<>();
        // The adapter shares the vouchers list, so addAll followed by notifyDataSetChanged is
        // enough to show new items.
        adapter = new CanuseVoucherAdapter(context, index, vouchers);
        listView.setAdapter(adapter);

        presenter = new CanUseChecker(this);
        presenter.loadCanUse(index, true);

    }


    @Override
    public String getLayoutName() {
        return "trl_fragment_canuse_common_suceessview_layout";
    }

    @Override
    public void onCanuseLoaded(CanuseCommonBean response) {
        // The load-more indicator is stopped first, whatever the response holds.
        listView.stopLoadMore();

        ArrayList<CanuseCommonBean.VoucherItem> voucher = response.getVoucher();

        // A null or empty page is taken as the end of the data and turns off further load-more.
        if (voucher == null || voucher.size() == 0) {
            listView.setPullLoadEnable(false);
            Log.d("getTotal", "" + response.getTotal());
        }else {
            vouchers.addAll(voucher);
        }
        adapter.notifyDataSetChanged();

        // The empty view appears only when nothing at all has been loaded, not when a later page
        // comes back empty.
        if(vouchers.size()==0) {

            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
