/*
 * Pages through a fixed list of fragments, one page per entry, and treats a null list as zero
 * pages.
 */
package ui.voucher;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class VoucherPagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;

    public VoucherPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;

    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every item as gone makes notifyDataSetChanged recreate all pages instead of
        // keeping the existing ones.
        return PagerAdapter.POSITION_NONE;
    }


}
