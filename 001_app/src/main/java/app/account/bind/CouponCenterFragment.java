/*
 * Voucher screen with three tabs (unused, used and expired) above a ViewPager whose three
 * VoucherListFragment pages have indices 0, 1 and 2. The tab counts come from a PersonCentre
 * passed in the arguments. Tab clicks and page swipes both write selectedTab and then call
 * updateTabSelection, which keeps the highlighted tab and the current page in step.
 */
package app.account.bind;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import ui.voucher.VoucherPagerAdapter;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class CouponCenterFragment
        extends BaseFragment
        implements View.OnClickListener {

    public ViewPager viewPager;
    public List<Fragment> fragments;
    /**
     * Holds 0, 1 or 2, matching both the page index and the tab order; any other value leaves
     * every tab unselected.
     */
    public int selectedTab;
    public TextView tabUnused;
    public TextView tabUsed;
    public TextView tabExpired;
    public PersonCentre personCentre;

    @Override
    public void initView() {
        setupTitleBar("我的代金券");

        TextView accountText = (TextView) rootView.findViewById(ResourceIds.getIdResId(context, "tv_account"));
        tabUnused = (TextView) rootView.findViewById(ResourceIds.getIdResId(context, "tv_cannum"));
        tabUsed = (TextView) rootView.findViewById(ResourceIds.getIdResId(context, "tv_hadnum"));
        tabExpired = (TextView) rootView.findViewById(ResourceIds.getIdResId(context, "tv_overnum"));
        viewPager = (ViewPager) rootView.findViewById(ResourceIds.getIdResId(context, "trl_personcoupon_layout_pager"));

        Bundle extras = getArguments();
        // Arguments must be present; if the PersonCentre is missing, the method returns before
        // setting the tab texts, the listeners or the pager adapter.
        personCentre = (PersonCentre) extras.getSerializable("PersonCentre");
        if (personCentre == null) {return;}


        User user = GameSdkImpl.getInstance().getUser();
        accountText.setText(user.getUsername());

        // For example, a voucher_unused value of 3 gives the label "可使用(3)".
        tabUnused.setText("可使用(" + personCentre.getVoucher_unused() + ")");
        tabUsed.setText("已使用(" + personCentre.getVoucher_used() + ")");
        tabExpired.setText("已过期(" + personCentre.getVoucher_expire() + ")");

        tabUnused.setOnClickListener(this);
        tabUsed.setOnClickListener(this);

        tabExpired.setOnClickListener(this);

        fragments = new ArrayList<>();

        // Each index is passed to VoucherListFragment, which uses it to choose which vouchers to
        // load.
        fragments.add(VoucherListFragment.newInstance(0));
        fragments.add(VoucherListFragment.newInstance(1));
        fragments.add(VoucherListFragment.newInstance(2));
        // The pages are added to this fragment's child fragment manager.
        VoucherPagerAdapter adapter = new VoucherPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps every page alive, so switching tabs does not destroy a page and
        // reload its list.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedTab = position;
                updateTabSelection();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Highlights the first tab to match the pager's initial page 0, without going through
        // updateTabSelection.
        tabUnused.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == tabUnused.getId()) {
            selectedTab = 0;
        } else if (id == tabUsed.getId()) {
            selectedTab = 1;
        } else if (id == tabExpired.getId()) {
            selectedTab = 2;
        }

        // A click from any other view leaves selectedTab unchanged, so the current tab is simply
        // applied again.
        updateTabSelection();
    }

    public final void updateTabSelection() {
        // All tabs are cleared first, so exactly one ends up selected for values 0 to 2.
        tabUnused.setSelected(false);
        tabUsed.setSelected(false);
        tabExpired.setSelected(false);


        if (selectedTab == 0) {
            tabUnused.setSelected(true);
            viewPager.setCurrentItem(0);
        } else if (selectedTab == 1) {
            tabUsed.setSelected(true);
            viewPager.setCurrentItem(1);
        } else if (selectedTab == 2) {
            tabExpired.setSelected(true);
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public String getLayoutName() {
        return "trl_personcoupon_layout";
    }
}
