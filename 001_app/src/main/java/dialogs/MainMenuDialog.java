/*
 * Side menu dialog with a vertical tab strip (personal center, welfare, complaints, notices,
 * customer service) and a content area that shows the page for the chosen tab. The constructor
 * builds the tab list and picks the screen edge, animation and rounded backgrounds from
 * FloatingBallView.right. selectTab marks the tab, refreshes the adapter and swaps in a page that
 * is created once and cached in pages. As an ActivityListener registered with GameSdkImpl, it
 * passes activity and permission results to the cached pages. A static instance keeps one menu
 * current: a new one dismisses the old, and onDismiss unregisters the listener and refreshes the
 * pages.
 */
package dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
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

import ui.voucher.BaseListAdapter;
import app.ui.BaseDialog2;
import app.ui.BaseTemplateView;
import app.callback.RegisterCallback;
import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.utils.ResourceIds;
import com.pelmevo.gamesdk.utils.Util;
import app.floatball.FloatingBallView;
import sdk.ActivityListener;
import account.ui.ComplaintView;
import account.ui.NoticeLayout;
import account.ui.ServiceView;
import account.ui.UserCenterLayout;
import account.ui.WelfareLayout;

import java.util.ArrayList;
import java.util.List;

public class MainMenuDialog extends BaseDialog2 implements RegisterCallback, View.OnClickListener, ActivityListener {

    /**
     * Index of the tab last passed to selectTab; it also indexes pages.
     */
    public int selectedIndex;
    public List<PublicBean<String>> tabs = new ArrayList<>();
    public ViewGroup contentContainer;
    public TabAdapter tabAdapter;
    /**
     * One slot per tab, filled lazily by selectTab; a slot stays null until that tab is first
     * opened.
     */
    public BaseTemplateView[] pages;
    public int selectedBackgroundRes, unselectedBackgroundRes;
    public ListView tabList;
    /**
     * The most recently built menu; onDismiss clears it only if it still points at the dialog
     * being dismissed.
     */
    public static MainMenuDialog instance;

    public MainMenuDialog(Context c) {
        super(c);
        // Registering here means the dialog receives activity callbacks until onDismiss removes
        // it.
        GameSdkImpl.getInstance().addListener(this);
        // Building a second menu dismisses the first, so only the newest stays open.
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
        instance = this;
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setCancelable(true);
        // Example: on a portrait screen 1080px wide the window is 1080px; on a landscape screen
        // 2340px wide it is 1170px.
        setWidth(c.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? Util.getScreenWidth(context) : Util.getScreenWidth(context) / 2);//竖屏占满屏幕宽度，横屏占一半
        setFullScreen(true);
        this.rootView = inflater.inflate(ResourceIds.getLayoutResId(c, "trl_main_layout"), null);
        // When the floating ball is on the right, the menu uses the right-hand tab list, slides in
        // from the right at gravity END and uses left-rounded backgrounds; otherwise everything
        // mirrors to the left.
        if (FloatingBallView.right) {
            selectedBackgroundRes = ResourceIds.getDrawableResId(context, "trl_dr_theme_background_left_radius10");
            unselectedBackgroundRes = ResourceIds.getDrawableResId(context, "trl_dr_transparent_background_left_radius10");
            tabList = rootView.findViewById(ResourceIds.getIdResId(context, "trl_main_layout_rv_r"));
            setWindowAnimations(ResourceIds.getStyleResId(GameSdkImpl.getInstance().getActivity(), "public_DialogRightAnim"));
            setGravity(Gravity.END);
        } else {
            selectedBackgroundRes = ResourceIds.getDrawableResId(context, "trl_dr_theme_background_right_radius10");
            unselectedBackgroundRes = ResourceIds.getDrawableResId(context, "trl_dr_transparent_background_right_radius10");
            tabList = rootView.findViewById(ResourceIds.getIdResId(context, "trl_main_layout_rv_l"));
            setWindowAnimations(ResourceIds.getStyleResId(GameSdkImpl.getInstance().getActivity(), "public_DialogLeftAnim"));
            setGravity(Gravity.START);
        }
        setContentView(rootView);
        // The strip is fixed at 60dp, overriding the layout's width for whichever side's list was
        // picked.
        tabList.getLayoutParams().width = Util.dp2px(context, 60);
        contentContainer = rootView.findViewById(ResourceIds.getIdResId(context, "trl_main_layout_fl_container"));
        // Each inner list holds a selected icon at index 0 and an unselected icon at index 1,
        // matching setImageResourcesID and setImageResourcesID2.
        List<List<Integer>> list = new ArrayList<>();
        list.add(new ArrayList<Integer>() {{
            add(ResourceIds.getDrawableResId(context, "trl_ic_gerenzhongxin_s"));
            add(ResourceIds.getDrawableResId(context, "trl_ic_gerenzhongxin_u"));
        }});
        list.add(new ArrayList<Integer>() {{
            add(ResourceIds.getDrawableResId(context, "trl_ic_gift_s"));
            add(ResourceIds.getDrawableResId(context, "trl_ic_gift_u"));
        }});
        list.add(new ArrayList<Integer>() {{
            add(ResourceIds.getDrawableResId(context, "trl_ic_tousu_s"));
            add(ResourceIds.getDrawableResId(context, "trl_ic_tousu_u"));
        }});
        list.add(new ArrayList<Integer>() {{
            add(ResourceIds.getDrawableResId(context, "trl_ic_gonggao_s"));
            add(ResourceIds.getDrawableResId(context, "trl_ic_gonggao_u"));
        }});
        list.add(new ArrayList<Integer>() {{
            add(ResourceIds.getDrawableResId(context, "trl_ic_kefu_s"));
            add(ResourceIds.getDrawableResId(context, "trl_ic_kefu_u"));
        }});
        list.add(new ArrayList<Integer>() {{
            add(ResourceIds.getDrawableResId(context, "trl_ic_help_s"));
            add(ResourceIds.getDrawableResId(context, "trl_ic_help_u"));
        }});
        // Tab ids equal their list positions 0 to 4, which selectTab relies on when choosing the
        // page class. Only tab 0 starts marked selected; no page goes into the container until
        // selectTab runs.
        tabs.add(new PublicBean<String>().setName("个人中心").setId(0).setImageResourcesID(list.get(0).get(0)).setImageResourcesID2(list.get(0).get(1)).setSelect(true));
        tabs.add(new PublicBean<String>().setName("福利客服").setId(1).setImageResourcesID(list.get(1).get(0)).setImageResourcesID2(list.get(1).get(1)));
        tabs.add(new PublicBean<String>().setName("投诉反馈").setId(2).setImageResourcesID(list.get(2).get(0)).setImageResourcesID2(list.get(2).get(1)));
        tabs.add(new PublicBean<String>().setName("公告").setId(3).setImageResourcesID(list.get(3).get(0)).setImageResourcesID2(list.get(3).get(1)));
        tabs.add(new PublicBean<String>().setName("客服").setId(4).setImageResourcesID(list.get(4).get(0)).setImageResourcesID2(list.get(4).get(1)));
        pages = new BaseTemplateView[tabs.size()];
        tabAdapter = new TabAdapter(context, tabs);
        tabList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectTab(i);
            }
        });
        tabList.setAdapter(tabAdapter);
        if (c.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            tabList.setPadding(0, Util.dp2px(context, 60), 0, 0);
        } else {
            tabList.setPadding(0, Util.dp2px(context, 10), 0, 0);
        }
    }

    @Override
    public void show() {
        super.show();
        // After showing, the keyboard is kept hidden and focus moves to the root view, so an input
        // field in a page does not take it.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rootView.requestFocus();
    }

    //选中对应的页签选项
    public void selectTab(int index) {
        // Example: selectTab(2) marks tab 2 selected and the rest unselected, redraws the strip,
        // creates a ComplaintView on the first call and reuses it on later calls.
        selectedIndex = index;
        for (int i1 = 0; i1 < tabs.size(); i1++) {
            PublicBean<String> b = tabs.get(i1);
            if (selectedIndex == i1) {
                b.setSelect(true);
            } else {
                b.setSelect(false);
            }
        }
        tabAdapter.notifyDataSetChanged();
        // The container is cleared before the index check, so an index above 4 leaves it empty
        // after the early return.
        contentContainer.removeAllViews();
        BaseTemplateView page = pages[selectedIndex];
        if (page == null) {
            if (selectedIndex == 0) {
                // 个人中心
                page = new UserCenterLayout(context);
            } else if (selectedIndex == 1) {
                // 福利客服
                page = new WelfareLayout(context);
            } else if (selectedIndex == 2) {
                // 投诉反馈
                page = new ComplaintView(context);
            } else if (selectedIndex == 3) {
                // 公告
                page = new NoticeLayout(context);
            } else if (selectedIndex == 4) {
                // 客服中心
                page = new ServiceView(context, false);
            } else {
                return;
            }
            // Pages use the same drawable as the selected tab, which the constructor chose for the
            // current side.
            int resourcesId = selectedBackgroundRes;
            pages[selectedIndex] = page;
            page.setBackgroundResource(resourcesId);

        }
        tabList.clearFocus();
        contentContainer.addView(page);
    }

    //适配器
    public class TabAdapter extends BaseListAdapter<PublicBean<String>> {

        /**
         * The row layout is looked up through the dialog's context; the passed context goes to
         * BaseListAdapter.
         */
        public TabAdapter(Context context, List<PublicBean<String>> datas) {
            super(context, ResourceIds.getLayoutResId(MainMenuDialog.this.context, "trl_main_layout_left_tab"), datas);
        }

        @Override
        public void bindView(BaseListAdapter<PublicBean<String>>.ViewHolder holder, PublicBean<String> data) {
            ImageView iv = (ImageView) holder.itemView.findViewById(ResourceIds.getIdResId(MainMenuDialog.this.context, "trl_main_layout_left_tab_iv"));
            TextView tv = (TextView) holder.itemView.findViewById(ResourceIds.getIdResId(MainMenuDialog.this.context, "trl_main_layout_left_tab_tv"));
            tv.setText(data.getName());
            int resourcesId;
            // Selected rows show the theme color in bold with the first icon; other rows show
            // white text at normal weight with the second icon.
            if (data.isSelect()) {
                tv.setTextColor(MainMenuDialog.this.context.getResources().getColor(ResourceIds.getColorResId(MainMenuDialog.this.context, "theme_color")));
                tv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                resourcesId = data.getImageResourcesID();
            } else {
                tv.setTextColor(Color.WHITE);
                tv.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                resourcesId = data.getImageResourcesID2();
            }
            iv.setImageResource(resourcesId);
        }
    }

    @Override
    public void onCreate(Activity act) {

    }

    @Override
    public void onStart(Activity act) {

    }

    @Override
    public void onRestart(Activity act) {

    }

    @Override
    public void onResume(Activity act) {

    }

    @Override
    public void onPause(Activity act) {

    }

    @Override
    public void onStop(Activity act) {

    }

    @Override
    public void onDestroy(Activity act) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each page call has its own try, so an exception from one page is printed and the loop
        // moves on to the next.
        for (BaseTemplateView view : pages) {
            try {
                view.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (BaseTemplateView view : pages) {
            try {
                view.onRequestPermissionsResult(requestCode, permissions, grantResults);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean handlesActivityResult() {
        return true;
    }

    @Override
    public boolean handlesPermissionsResult() {
        return true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Unregistering first means no further activity callbacks reach a dismissed menu.
        GameSdkImpl.getInstance().removeListener(this);
        try {
            //刷新各个界面的数据
            for (BaseTemplateView v : pages) {
                // Every page created while this menu was open gets initData called; pages that
                // were never opened are skipped.
                if (v != null)
                    v.initData();
            }
            View v = getWindow().getCurrentFocus();
            if (v != null)
                v.clearFocus();
            // Checked against this so that dismissing an old menu after a newer one has replaced
            // it does not clear the newer reference.
            if (instance == this)
                instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {

    }
}
