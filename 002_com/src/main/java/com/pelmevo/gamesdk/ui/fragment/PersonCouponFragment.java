/*
 * Shows the user's voucher counts as three tabs over a ViewPager that holds three
 * CanuseVoucherFragment pages with indices 0, 1 and 2. Tab clicks and page swipes both set
 * selectedTab and call updateTabs, which marks the matching tab and moves the pager, so tabs and
 * pages stay in step. Everything depends on the PersonCentre argument. Without it, initView
 * returns after finding the views, leaving the tabs unlabeled and unclickable and the pager
 * without an adapter.
 */
package com.pelmevo.gamesdk.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.ui.adapter.FragmentListPagerAdapter;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonCouponFragment extends BaseFragment implements View.OnClickListener {

    private TextView unusedText;
    private TextView usedText;
    private TextView overdueText;
    public ViewPager viewPager;

    private PersonCentre personCentre;
    /**
     * Holds 0, 1 or 2; any other value makes updateTabs clear every tab without moving the pager.
     */
    private int selectedTab;

    List<Fragment> fragments;


    /**
     * Clears all three selections first, so only the tab matching selectedTab ends up highlighted.
     */
    private void updateTabs() {
        unusedText.setSelected(false);
        usedText.setSelected(false);
        overdueText.setSelected(false);

        if (selectedTab == 0) {
            unusedText.setSelected(true);
            viewPager.setCurrentItem(0);
        } else if (selectedTab == 1) {
            usedText.setSelected(true);
            viewPager.setCurrentItem(1);
        } else if (selectedTab == 2) {
            overdueText.setSelected(true);
            viewPager.setCurrentItem(2);
        }

    }

    @Override
    public String getLayoutName() {
        return "trl_personcoupon_layout";
    }

    @Override
    public void onClick(View v) {
        // Starts from the current tab, so a click on any other view leaves the selection
        // unchanged.
        int selectedTab = this.selectedTab;
        if (v.getId() == unusedText.getId()) {
            selectedTab = 0;
        } else if (v.getId() == usedText.getId()) {
            selectedTab = 1;
        } else if (v.getId() == overdueText.getId()) {
            selectedTab = 2;
        }

        this.selectedTab = selectedTab;

        updateTabs();
    }

    @Override
    public void initView() {
        setTitle("我的代金券");

        TextView accountText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_account"));
        unusedText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_cannum"));
        usedText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_hadnum"));
        overdueText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_overnum"));
        viewPager = (ViewPager) rootView.findViewById(ResourceUtil.getViewId(context, "trl_personcoupon_layout_pager"));

        // A null value ends setup here, before any listener or adapter is attached.
        personCentre = (PersonCentre) getArguments().getSerializable("PersonCentre");

        if (personCentre == null) {
            return;
        }

        accountText.setText(SdkCore.getInstance().getUser().getUsername());
        // Example: a count of 3 unused vouchers labels the first tab 可使用(3).
        unusedText.setText("可使用(" + personCentre.getVoucher_unused() + ")");
        usedText.setText("已使用(" + personCentre.getVoucher_used() + ")");
        overdueText.setText("已过期(" + personCentre.getVoucher_expire() + ")");

        unusedText.setOnClickListener(this);
        usedText.setOnClickListener(this);
        overdueText.setOnClickListener(this);

        fragments = new ArrayList<>();

        fragments.add(CanuseVoucherFragment.newInstance(0));
        fragments.add(CanuseVoucherFragment.newInstance(1));
        fragments.add(CanuseVoucherFragment.newInstance(2));
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), fragments));
        // A limit equal to the page count (3) keeps every page alive, so switching tabs keeps each
        // list's loaded items rather than rebuilding the page.
        viewPager.setOffscreenPageLimit(fragments.size());

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the same state as clicks, which keeps the highlighted tab matched
                // to the visible page.
                selectedTab = position;
                updateTabs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Highlights the first tab directly; selectedTab already defaults to 0, which matches the
        // pager's first page.
        unusedText.setSelected(true);
    }
}
