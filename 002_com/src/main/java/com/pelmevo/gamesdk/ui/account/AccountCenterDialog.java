/*
 * Builds a side-docked account center dialog with a narrow icon tab column and a content area, and
 * switches pages when a tab is tapped. The constructor picks the docking side from
 * FloatingBall.isRight, fills the tab models and registers the dialog with SdkCore so that
 * activity results and permission results are forwarded to it; onDismiss unregisters it. selectTab
 * marks one tab selected, refreshes TabAdapter so the rows redraw their icons and text colours,
 * and places a lazily built, cached page into the container. A public static field holds the
 * current dialog, so a new one replaces the old.
 */
package com.pelmevo.gamesdk.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.api.ActivityListener;
import com.pelmevo.gamesdk.callback.CommonCallback;
import com.pelmevo.gamesdk.ui.floating.FloatingBall;
import com.pelmevo.gamesdk.ui.adapter.HolderListAdapter;
import com.pelmevo.gamesdk.ui.base.BaseDialog2;
import com.pelmevo.gamesdk.ui.base.BaseView;
import com.pelmevo.gamesdk.ui.view.account.AnnouncementPage;
import com.pelmevo.gamesdk.ui.view.account.ComplaintView;
import com.pelmevo.gamesdk.ui.view.account.ServiceView;
import com.pelmevo.gamesdk.ui.view.account.UserCenterView;
import com.pelmevo.gamesdk.ui.view.account.WelfarePage;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class AccountCenterDialog extends BaseDialog2 implements View.OnClickListener, CommonCallback, ActivityListener {


    private TabAdapter tabAdapter;

    public AccountCenterDialog(Context context) {
        super(context);
        // Registers this dialog as an ActivityListener; the matching removeListener call is in
        // onDismiss.
        SdkCore.getInstance().addListener(this);
        // only one account center is kept open at a time
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
        instance = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setCancelable(true);
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT. In portrait the dialog spans the
        // full screen width, otherwise half of it, so a 2400 px wide landscape screen gives 1200
        // px.
        setDialogWidth(context.getResources().getConfiguration().orientation == 1 ? Util.getScreenWidth(ctx) : Util.getScreenWidth(ctx) / 2);
        setFullHeight(true);
        rootView = inflater.inflate(ResourceUtil.getLayoutId(context, "trl_main_layout"), null);

        int g;
        // The side follows the floating ball. On the right the dialog is anchored at END, slides
        // in with the right animation and uses the right-hand tab list. Otherwise the mirror set
        // is used, and both background drawables are chosen per side as well.
        if (FloatingBall.isRight) {
            tabBackgroundRes = ResourceUtil.getDrawableId(ctx, "trl_dr_theme_background_left_radius10");
            transparentBackgroundRes = ResourceUtil.getDrawableId(ctx, "trl_dr_transparent_background_left_radius10");
            tabListView = rootView.findViewById(ResourceUtil.getViewId(ctx, "trl_main_layout_rv_r"));
            setAnimationStyle(ResourceUtil.getStyleId(SdkCore.getInstance().getActivity(), "public_DialogRightAnim"));
            g = Gravity.END;
        } else {
            tabBackgroundRes = ResourceUtil.getDrawableId(ctx, "trl_dr_theme_background_right_radius10");
            transparentBackgroundRes = ResourceUtil.getDrawableId(ctx, "trl_dr_transparent_background_right_radius10");
            tabListView = rootView.findViewById(ResourceUtil.getViewId(ctx, "trl_main_layout_rv_l"));
            setAnimationStyle(ResourceUtil.getStyleId(SdkCore.getInstance().getActivity(), "public_DialogLeftAnim"));
            g = Gravity.START;
        }
        setWindowGravity(g);
        setContentView(rootView);
        // The width is forced to 60 dp after setContentView, so the tab column keeps a fixed width
        // whichever list view was picked above.
        tabListView.getLayoutParams().width = Util.dp2px(ctx, 60);
        contentContainer = rootView.findViewById(ResourceUtil.getViewId(ctx, "trl_main_layout_fl_container"));

        // Each inner list holds the selected drawable at index 0 and the unselected one at index
        // 1. The tabs below read them in that order into setImageResourcesID and
        // setImageResourcesID2.
        List<List<Integer>> tabResources = new ArrayList<>();
        tabResources.add(new ArrayList<Integer>() {
            {
                add(ResourceUtil.getDrawableId(ctx, "trl_ic_gerenzhongxin_s"));
                add(ResourceUtil.getDrawableId(ctx, "trl_ic_gerenzhongxin_u"));
            }
        });

        tabResources.add(new ArrayList<Integer>() {
            {
                add(ResourceUtil.getDrawableId(ctx, "trl_ic_gift_s"));
                add(ResourceUtil.getDrawableId(ctx, "trl_ic_gift_u"));
            }
        });

        tabResources.add(new ArrayList<Integer>() {
            {
                add(ResourceUtil.getDrawableId(ctx, "trl_ic_tousu_s"));
                add(ResourceUtil.getDrawableId(ctx, "trl_ic_tousu_u"));
            }
        });

        tabResources.add(new ArrayList<Integer>() {
            {
                add(ResourceUtil.getDrawableId(ctx, "trl_ic_gonggao_s"));
                add(ResourceUtil.getDrawableId(ctx, "trl_ic_gonggao_u"));
            }
        });
        tabResources.add(new ArrayList<Integer>() {
            {
                add(ResourceUtil.getDrawableId(ctx, "trl_ic_kefu_s"));
                add(ResourceUtil.getDrawableId(ctx, "trl_ic_kefu_u"));
            }
        });
        tabResources.add(new ArrayList<Integer>() {
            {
                add(ResourceUtil.getDrawableId(ctx, "trl_ic_help_s"));
                add(ResourceUtil.getDrawableId(ctx, "trl_ic_help_u"));
            }
        });

        // Tab ids equal their list positions 0 to 4, and selectTab uses that position to choose
        // the page in its switch. Only the first tab starts marked selected, and no page is put in
        // the container until selectTab is called.
        tabs.add(new PublicBean<String>().setName("个人中心").setId(0).setImageResourcesID(tabResources.get(0).get(0)).setImageResourcesID2(tabResources.get(0).get(1)).setSelect(true));
        tabs.add(new PublicBean<String>().setName("福利中心").setId(1).setImageResourcesID(tabResources.get(1).get(0)).setImageResourcesID2(tabResources.get(1).get(1)));
        tabs.add(new PublicBean<String>().setName("投诉反馈").setId(2).setImageResourcesID(tabResources.get(2).get(0)).setImageResourcesID2(tabResources.get(2).get(1)));
        tabs.add(new PublicBean<String>().setName("公告").setId(3).setImageResourcesID(tabResources.get(3).get(0)).setImageResourcesID2(tabResources.get(3).get(1)));
        tabs.add(new PublicBean<String>().setName("客服").setId(4).setImageResourcesID(tabResources.get(4).get(0)).setImageResourcesID2(tabResources.get(4).get(1)));

        // There is one cache slot per tab, and every slot stays null until selectTab builds that
        // page.
        tabPages = new BaseView[tabs.size()];
        tabAdapter = new TabAdapter(ctx, tabs);
        // The tapped row's position goes straight to selectTab. This works because the adapter
        // shows the tabs in list order.
        tabListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                selectTab(position);
            }
        });
        tabListView.setAdapter(tabAdapter);
        // The top padding is 60 dp in portrait and 10 dp otherwise, which pushes the first tab
        // down from the top of the column.
        if (context.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
            tabListView.setPadding(0, Util.dp2px(ctx, 60), 0, 0);
        } else {
            tabListView.setPadding(0, Util.dp2px(ctx, 10), 0, 0);
        }
    }

    /**
     * These tab models are shared with TabAdapter. selectTab flips their select flags, and the
     * adapter reads the flags when it redraws rows.
     */
    private List<PublicBean<String>> tabs = new ArrayList<>();
    private int tabBackgroundRes;
    private ListView tabListView;
    private ViewGroup contentContainer;
    /**
     * Holds the position last passed to selectTab; it also indexes tabPages.
     */
    private int selectedIndex;
    /**
     * Holds the pages built so far, indexed by tab position. A page is kept after its tab is left,
     * so the same view object comes back when the user returns to that tab.
     */
    private BaseView[] tabPages;
    private int transparentBackgroundRes;

    /**
     * The position must be within 0 to tabs.size() - 1 because it indexes tabPages directly. For
     * example, selectTab(2) marks tab 2 selected and tabs 0, 1, 3 and 4 unselected, then redraws
     * the column and empties the container. On the first visit it builds and stores a
     * ComplaintView, then adds it. A later selectTab(2) reuses that same view.
     */
    public void selectTab(int position) {
        selectedIndex = position;
        for (int i = 0; i < tabs.size(); i++) {
            PublicBean<String> tab = tabs.get(i);
            if (selectedIndex == i) {
                tab.setSelect(true);
            } else {
                tab.setSelect(false);
            }
        }
        tabAdapter.notifyDataSetChanged();
        // The container is emptied first so that only one page is attached. A cached page must
        // also be detached before it is added again, because addView throws for a view that
        // already has a parent.
        contentContainer.removeAllViews();
        BaseView view = tabPages[selectedIndex];
        // The background is set only when a page is first built, so cached pages keep the drawable
        // they received then.
        int background = tabBackgroundRes;
        if (view == null) {
            switch (selectedIndex) {
                case 0:
                    view = new UserCenterView(ctx);
                    break;
                case 1:

                    view = new WelfarePage(ctx);
                    break;
                case 2:
                    view = new ComplaintView(ctx);
                    break;
                case 3:
                    view = new AnnouncementPage(ctx);
                    break;
                case 4:
                    view = new ServiceView(ctx,false);
                    break;
                // This branch leaves the container empty and caches nothing.
                default:
                    return;
            }
            tabPages[selectedIndex] = view;
            view.setBackgroundResource(background);
        }
        tabListView.clearFocus();
        contentContainer.addView(view);
    }


    @Override
    public boolean allowBackPress() {
        return true;
    }

    @Override
    public void show() {
        // The soft input mode is set after super.show() and replaces the adjust-pan value set in
        // the constructor. The root view then takes focus, so no field inside a page starts with
        // focus.
        super.show();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rootView.requestFocus();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean shouldDismissOnTouchOutside() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to every slot in tabPages. Each call has its own try, so an
        // exception from one slot is logged and the remaining pages still receive the result.
        for (BaseView BaseView : tabPages) {
            try {
                BaseView.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The lifecycle callbacks from ActivityListener are left empty; only result and permission
     * callbacks are forwarded to the pages.
     */
    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Uses the same per-slot forwarding as onActivityResult, here for permission results.
        for (BaseView BaseView : tabPages) {
            try {
                BaseView.onRequestPermissionsResult(requestCode, permissions, grantResults);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Undoes the addListener call made in the constructor.
        SdkCore.getInstance().removeListener(this);

        try {
            // Calls onInit on each page that has been built before the dialog closes; unbuilt
            // slots are skipped.
            for (BaseView page : tabPages) {
                if (page != null) {
                    page.onInit();
                }
            }
            View focusvie = getWindow().getCurrentFocus();
            if (focusvie != null) {
                focusvie.clearFocus();
            }
            // Clearing the static field lets the next AccountCenterDialog start without dismissing
            // this one, unless a newer dialog has already taken the field.
            if (instance == this) {
                instance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // super.onDismiss runs after the cleanup even when the cleanup threw, because the catch
        // above swallows the exception.
        super.onDismiss(dialog);

    }

    /**
     * Renders one row in the tab column for each tab model.
     */
    public class TabAdapter extends HolderListAdapter<PublicBean<String>> {

        public TabAdapter(Context context, List<PublicBean<String>> data) {
            super(context, ResourceUtil.getLayoutId(AccountCenterDialog.this.ctx, "trl_main_layout_left_tab"), data);
        }

        /**
         * A selected row gets the theme colour, bold text and the first image id. Any other row
         * gets white, normal text and the second image id. Since selectTab sets exactly one flag,
         * each redraw shows a single highlighted row.
         */
        @Override
        public void convert(HolderListAdapter<PublicBean<String>>.ViewHolder holder, PublicBean<String> item) {
            ImageView iv = (ImageView) holder.itemView.findViewById(ResourceUtil.getViewId(AccountCenterDialog.this.ctx, "trl_main_layout_left_tab_iv"));
            TextView tv = (TextView) holder.itemView.findViewById(ResourceUtil.getViewId(AccountCenterDialog.this.ctx, "trl_main_layout_left_tab_tv"));
            tv.setText(item.getName());
            int imageId;
            if (item.isSelect()) {
                tv.setTextColor(AccountCenterDialog.this.ctx.getResources().getColor(ResourceUtil.getColorId(AccountCenterDialog.this.ctx, "theme_color")));
                tv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                imageId = item.getImageResourcesID();
            } else {
                tv.setTextColor(Color.WHITE);
                tv.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                imageId = item.getImageResourcesID2();
            }
            iv.setImageResource(imageId);
        }
    }


    /**
     * Holds the most recently constructed dialog, or null once that dialog has dismissed itself.
     * The constructor dismisses whatever this holds before taking it over.
     */
    public static AccountCenterDialog instance;

}
