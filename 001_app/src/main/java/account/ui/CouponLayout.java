/*
 * Shows a coupon screen with three tabs for unused, used and expired coupons, each backed by a
 * VoucherListView page built with its tab index (0, 1, 2) and a reference back to this layout.
 * Tapping a count label and swiping the pager both end in selectTab, which moves the pager and
 * highlights that tab's label. updateTabText rewrites a label with the total from a
 * CanuseCommonBean. The back button closes the screen through the base view's listener when one is
 * set.
 */
package account.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.BaseTemplateView;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.CanuseCommonBean;
import com.pelmevo.gamesdk.utils.ResourceIds;

import java.util.ArrayList;

public class CouponLayout extends BaseTemplateView implements View.OnClickListener {
    public TextView accountText;
    public View backButton;
    public CouponPagerAdapter pagerAdapter;
    public TextView expiredCountText;
    public TextView unusedCountText;
    public ViewPager pager;
    public TextView usedCountText;

    @Override // app.ui.BaseTemplateView
    public String getLayoutName(Context context) {
        return "trl_personcoupon_layout";
    }

    @Override // app.ui.BaseTemplateView
    public void initView(Context context) {
        setTitle("\u4ee3\u91d1\u5238");
    }

    public CouponLayout(Context context) {
        super(context);
        this.backButton = findView("rl_back_jjyx"); // 返回按钮
        this.accountText = (TextView) findView("tv_account");
        this.unusedCountText = (TextView) findView("tv_cannum");// 可用
        this.usedCountText = (TextView) findView("tv_hadnum");// 已使用
        this.expiredCountText = (TextView) findView("tv_overnum");// 已过期
        this.pager = (ViewPager) findView("trl_personcoupon_layout_pager");
        // Assumes a user is present; a null user from the SDK singleton would throw here.
        this.accountText.setText(GameSdkImpl.getInstance().getUser().getUsername());
        this.backButton.setOnClickListener(this);
        this.unusedCountText.setOnClickListener(this);
        this.usedCountText.setOnClickListener(this);
        this.expiredCountText.setOnClickListener(this);

        // The list is final because the page-change listener below captures it. Page order is the
        // tab index used everywhere else: 0 is unused, 1 is used and 2 is expired.
        final ArrayList views = new ArrayList();
        views.add(new VoucherListView(this.context, 0, this));
        views.add(new VoucherListView(this.context, 1, this));
        views.add(new VoucherListView(this.context, 2, this));

        // With a limit of 3 and only 3 pages, every page stays instantiated, so switching tabs
        // never destroys or rebuilds a list.
        this.pager.setOffscreenPageLimit(views.size());
        this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrollStateChanged(int i) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageSelected(int i) {
                // selectTab sets the current item to i, which the pager already shows, so this
                // callback is not entered again.
                CouponLayout.this.selectTab(i);
                ((VoucherListView) views.get(i)).setUserVisibleHint(true);
            }
        });

        this.pagerAdapter = new CouponPagerAdapter(views);
        this.pager.setAdapter(this.pagerAdapter);

        ((VoucherListView) views.get(0)).setUserVisibleHint(true);
        selectTab(0);
    }

    /**
     * Serves a fixed list of prebuilt views. instantiateItem adds the view and returns the same
     * object as its key, so isViewFromObject can compare identity. destroyItem only detaches the
     * view and keeps it in the list, so it can be added again later.
     */
    public class CouponPagerAdapter extends PagerAdapter {
        public ArrayList<View> pages;

        public CouponPagerAdapter(ArrayList<View> pageViews) {
            this.pages = pageViews;
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(this.pages.get(position));
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public int getCount() {
            ArrayList<View> arrayList = this.pages;
            // A null page list is reported as zero pages rather than failing.
            if (arrayList == null) {
                return 0;
            }
            return arrayList.size();
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(this.pages.get(position));
            return this.pages.get(position);
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }

    /**
     * The back button closes the screen only if a base listener is set. The three count labels map
     * to tabs 0, 1 and 2, and any other id is ignored.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int i;
        int id = view.getId();
        if (id == this.backButton.getId()) {
            BaseTemplateView.BaseViewListener baseViewListener = this.baseViewListener;
            if (baseViewListener != null) {
                baseViewListener.close();
                return;
            }
            return;
        }

        if (id == this.unusedCountText.getId()) {
            i = 0;
        } else {
            if (id != this.usedCountText.getId()) {
                if (id == this.expiredCountText.getId()) {
                    selectTab(2);
                    return;
                }
                return;
            }
            i = 1;
        }
        selectTab(i);
    }

    /**
     * All three labels are reset to the theme color first, so exactly one label is highlighted
     * afterwards. An index outside 0 to 2 still moves the pager but leaves every label in the
     * theme color.
     */
    public void selectTab(int index) {
        // false makes the pager jump straight to the page with no scroll animation.
        this.pager.setCurrentItem(index, false);
        this.unusedCountText.setTextColor(this.context.getResources().getColor(ResourceIds.getColorResId(this.context, "theme_text_color")));
        this.usedCountText.setTextColor(this.context.getResources().getColor(ResourceIds.getColorResId(this.context, "theme_text_color")));
        this.expiredCountText.setTextColor(this.context.getResources().getColor(ResourceIds.getColorResId(this.context, "theme_text_color")));
        TextView textView = null;
        if (index == 0) {
            textView = this.unusedCountText;
        } else if (index == 1) {
            textView = this.usedCountText;
        } else if (index == 2) {
            textView = this.expiredCountText;
        }
        if (textView == null) {
            return;
        }
        textView.setTextColor(Color.parseColor("#19AA8D"));
    }

    /**
     * Rewrites one tab label with the total from model. For example, tabIdx 1 with a total of 5
     * gives the used label with "(5)" appended. Other indexes are ignored, and model must not be
     * null for 0 to 2.
     */
    public void updateTabText(int tabIdx, CanuseCommonBean model) {
        TextView textView;
        String format;
        if (tabIdx == 0) {
            textView = this.unusedCountText;
            format = String.format("可使用(%s)", Integer.valueOf(model.getTotal()));
        } else if (tabIdx == 1) {
            textView = this.usedCountText;
            format = String.format("已使用(%s)", Integer.valueOf(model.getTotal()));
        } else {
            if (tabIdx != 2) {
                return;
            }
            textView = this.expiredCountText;
            format = String.format("已过期(%s)", Integer.valueOf(model.getTotal()));
        }
        textView.setText(format);
    }
}
