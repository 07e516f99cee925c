/*
 * Presents three coupon lists (usable, used, expired) as ViewPager pages, with three count labels
 * above them acting as tabs. The constructor creates one CanuseCommonView for each index 0, 1 and
 * 2 and passes this page to each of them. Label clicks and page swipes both end in selectTab,
 * which moves the pager and highlights the matching label. onPageSelected also sets the
 * user-visible hint on the list that has just been shown. The back button hands control to
 * whatever BaseViewListener the host installed.
 */
package com.pelmevo.gamesdk.ui.view.account;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.bean.CanuseCommonBean;
import com.pelmevo.gamesdk.ui.base.BaseView;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.ArrayList;

/**
 * 代金券页面
 */
public class CouponPage extends BaseView implements View.OnClickListener {
    private View backButton;
    private TextView accountText;
    private TextView couponCountText;
    private TextView usedCountText;
    private TextView expiredCountText;
    private ViewPager pager;
    private CouponPagerAdapter adapter;

    public CouponPage(final Context context) {
        super(context);
        this.backButton = this.findViewByName("rl_back_jjyx");
        this.accountText = (TextView) this.findViewByName("tv_account");
        this.couponCountText = (TextView) this.findViewByName("tv_cannum");
        this.usedCountText = (TextView) this.findViewByName("tv_hadnum");
        this.expiredCountText = (TextView) this.findViewByName("tv_overnum");
        this.pager = (ViewPager) this.findViewByName("trl_personcoupon_layout_pager");
        // A logged-in user is required here, because the result of getUser() is dereferenced
        // without a check.
        this.accountText.setText(SdkCore.getInstance().getUser().getUsername());
        this.backButton.setOnClickListener(this);
        this.couponCountText.setOnClickListener(this);
        this.usedCountText.setOnClickListener(this);
        this.expiredCountText.setOnClickListener(this);
        // The order of this list fixes the index mapping used throughout the class: 0 is usable, 1
        // is used and 2 is expired.
        final ArrayList<View> views = new ArrayList<View>();
        views.add(new CanuseCommonView(this.context, 0, this));
        views.add(new CanuseCommonView(this.context, 1, this));
        views.add(new CanuseCommonView(this.context, 2, this));
        // Setting the offscreen limit to the page count (3) keeps all three lists attached, so
        // swiping between them does not tear pages down and rebuild them.
        this.pager.setOffscreenPageLimit(views.size());
        this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int n) {
            }

            public void onPageScrolled(int n, float n2, int n3) {
            }

            public void onPageSelected(int n) {
                CouponPage.this.selectTab(n);
                ((CanuseCommonView) views.get(n)).setUserVisibleHint(true);
            }
        });
        this.adapter = new CouponPagerAdapter(views);
        this.pager.setAdapter(this.adapter);
        ((CanuseCommonView) views.get(0)).setUserVisibleHint(true);
        this.selectTab(0);
    }

    @Override
    public void initView(Context context) {
        this.setTitle("代金券");
    }

    /**
     * The back button calls the listener only if one is set. The three count labels map to indices
     * 0, 1 and 2 and go to selectTab, and a click with any other id is ignored.
     */
    public void onClick(final View view) {
        final int id = view.getId();
        if (id == this.backButton.getId()) {
            if (baseViewListener != null) {
                baseViewListener.onEvent();
            }
        } else {
            int n;
            if (id == this.couponCountText.getId()) {
                n = 0;
            } else if (id == this.usedCountText.getId()) {
                n = 1;
            } else {
                if (id != this.expiredCountText.getId()) {
                    return;
                }
                n = 2;
            }
            this.selectTab(n);
        }
    }

    @Override
    public String getLayoutId(final Context context) {
        return "trl_personcoupon_layout";
    }

    /**
     * Resets all three labels to the theme colour, then paints the chosen one #19AA8D. With
     * smoothScroll false the pager jumps straight to the page. When this changes the page,
     * onPageSelected calls selectTab again, but that second call finds the item already current.
     * For an index outside 0–2 the pager is still moved and the colours are reset, but the method
     * returns before highlighting, so no label looks selected.
     */
    public void selectTab(final int n) {
        this.pager.setCurrentItem(n, false);
        this.couponCountText.setTextColor(this.context.getResources().getColor(ResourceUtil.getColorId(this.context, "theme_text_color")));
        this.usedCountText.setTextColor(this.context.getResources().getColor(ResourceUtil.getColorId(this.context, "theme_text_color")));
        this.expiredCountText.setTextColor(this.context.getResources().getColor(ResourceUtil.getColorId(this.context, "theme_text_color")));
        TextView textView;
        if (n == 0) {
            textView = this.couponCountText;
        } else if (n == 1) {
            textView = this.usedCountText;
        } else {
            if (n != 2) {
                return;
            }
            textView = this.expiredCountText;
        }
        textView.setTextColor(Color.parseColor("#19AA8D"));
    }

    /**
     * Rewrites one label with its total; for example, index 1 with a total of 5 shows "已使用(5)".
     * Indices other than 0–2 leave every label unchanged.
     */
    public void updateTabCount(final int n, final CanuseCommonBean canuseCommonBean) {
        TextView textView;
        String format;
        if (n == 0) {
            textView = this.couponCountText;
            format = String.format("可使用(%s)", canuseCommonBean.getTotal());
        } else if (n == 1) {
            textView = this.usedCountText;
            format = String.format("已使用(%s)", canuseCommonBean.getTotal());
        } else {
            if (n != 2) {
                return;
            }
            textView = this.expiredCountText;
            format = String.format("已过期(%s)", canuseCommonBean.getTotal());
        }
        textView.setText(format);
    }

    /**
     * Serves the views built in the constructor instead of creating new ones. instantiateItem adds
     * the view at position n to the container and returns that same view as the page key.
     * isViewFromObject matches the key by identity, and destroyItem only removes the view from the
     * container. A null list gives zero pages.
     */
    public class CouponPagerAdapter extends PagerAdapter {
        private ArrayList<View> pages;

        public CouponPagerAdapter(final ArrayList<View> pages) {
            this.pages = pages;
        }

        public void destroyItem(final ViewGroup viewGroup, final int n, final Object o) {
            viewGroup.removeView(this.pages.get(n));
        }

        public int getCount() {
            int size;
            if (this.pages == null) {
                size = 0;
            } else {
                size = this.pages.size();
            }
            return size;
        }

        public Object instantiateItem(final ViewGroup viewGroup, final int n) {
            viewGroup.addView(this.pages.get(n));
            return this.pages.get(n);
        }

        public boolean isViewFromObject(final View view, final Object o) {
            return view == o;
        }
    }
}
