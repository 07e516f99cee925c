/*
 * Lists the current user's sub-accounts and lets the user pick one, switch the whole account, or
 * add a new sub-account. The views and the adapter are set up in onAttachedToWindow, and
 * refreshAccounts rebuilds the shared accounts list from SdkCore's user. Tapping a row either
 * hands the sub-account to selectListener (mode 1) or, after a confirm dialog, reports an account
 * switch to the SDK callback and closes the dialogs and the container activity. Adding a
 * sub-account opens an AddChildView in the container in place of the page, and whatever it returns
 * is appended to the user's sub-account list.
 */
package com.pelmevo.gamesdk.ui.view.account;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.ui.account.LogoutDialog;
import com.pelmevo.gamesdk.ui.activity.ContainerLandscapeActivity;
import com.pelmevo.gamesdk.ui.adapter.HolderListAdapter;
import com.pelmevo.gamesdk.ui.base.BaseDialog;
import com.pelmevo.gamesdk.ui.base.BaseDialog2;
import com.pelmevo.gamesdk.ui.base.BaseView;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.ViewAnimHelper;

import java.util.ArrayList;
import java.util.List;

public class SubAccountView extends BaseView implements View.OnClickListener{
    private ListView listView;
    /**
     * Used only in mode 1, where a row tap calls it without a null check, so it must be set
     * through setSelectSubAccountListener first.
     */
    public PublicBean<User.SuserBean> selectListener;
    /**
     * Each entry wraps one SuserBean as the single element of a PublicBean's par array. The
     * adapter holds this same list, so refreshAccounts changes it in place.
     */
    private List<PublicBean<User.SuserBean>> accounts = new ArrayList<>();
    private View backButton;
    private View changeButton;
    private View addButton;
    private ViewGroup container;
    private ViewGroup pageRoot;
    /**
     * A value of 1 hands the tapped sub-account to selectListener; any other value switches to it
     * after confirmation.
     */
    private int mode;
    private AccountAdapter adapter;

    public SubAccountView(Context context,int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public void initView(Context context) {
        String text = "子账号管理";
        setTitle(text);
    }

    @Override
    protected void onAttachedToWindow() {
        // All views are looked up here rather than in the constructor, so onClick and
        // refreshAccounts depend on the view having been attached.
        super.onAttachedToWindow();
        setViewText("tv_big_user_succeed_name", SdkCore.getInstance().getUser().getUsername());
        listView =(ListView) findViewByName("trl_listview");
        backButton = findViewByName("rl_back_jjyx");
        changeButton = setViewClickListener("bt_big_user_succeed_change",this);
        addButton = findViewByName("bt_big_user_succeed_add");
        container = (ViewGroup) findViewByName("trl_container");
        pageRoot = (ViewGroup) findViewByName("trl_page_root_view");
        // Back and add get the listener directly, while change is registered through
        // setViewClickListener; all three clicks end in onClick.
        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

        adapter = new AccountAdapter(context, accounts);
        // Row taps arrive through the adapter's child-click handling on each row's root_view,
        // which convert disables for the current sub-account.
        adapter.addChildClickViewIds(ResourceUtil.getViewId(context,"root_view"));
        adapter.setChildClickListener(new HolderListAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(HolderListAdapter<?> adapter1, View view, int position) {
                // position indexes accounts, which matches the adapter's rows because both use one
                // list.
                User.SuserBean subAccount = accounts.get(position).getPar()[0];
                String text = String.format("确定切换小号(%s)吗?", accounts.get(position).getPar()[0].getSname());
                if (mode==1){
                    selectListener.onCallback(subAccount);
                }else {
                    LogoutDialog dialog = new LogoutDialog(context);
                    dialog.setText(ResourceUtil.getViewId(context,"tv_msg"),text);
                    dialog.setOnViewClick(ResourceUtil.getViewId(context,"tv_logout_cancel_trl"), new BaseDialog.OnViewClickCallback() {
                        @Override
                        public void onClick2(Dialog dialog1, View view1) {
                            dialog1.dismiss();
                        }
                    });
                    dialog.setOnViewClick( ResourceUtil.getViewId(context,"tv_logout_ok_trl"), new BaseDialog.OnViewClickCallback() {
                        @Override
                        public void onClick2(Dialog dialog1, View view1) {
                            dialog1.dismiss();
                            // The switch runs 200 ms after the dialog closes, on the main looper.
                            // It passes the chosen sub-account's suid with the main user's token,
                            // then dismisses every BaseDialog2 and closes the container activity.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    User user = SdkCore.getInstance().getUser();
                                    SdkCore.getInstance().getCallback().onAccountSwitch(subAccount.getSuid(),user.getToken());
                                    BaseDialog2.dismissAll();
                                    ContainerLandscapeActivity.close();
                                }
                            },200);
                        }
                    });
                    int[] location = new int[2];
                    contentView.getLocationOnScreen(location);
                    dialog.showDialog();
                }
            }
        });
        listView.setAdapter(adapter);
        // First fill of the list, run only after the adapter exists.
        refreshAccounts();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid==backButton.getId()){
            if (baseViewListener!=null){
                baseViewListener.onEvent();
            }
        }else if (vid==changeButton.getId()){
            // Once confirmed, switching the whole account logs out through SdkCore; cancel only
            // dismisses the dialog.
            LogoutDialog dialog = new LogoutDialog(context);
            dialog.setText(ResourceUtil.getViewId(context,"tv_msg"),"确定要切换账号吗？");
            dialog.setOnViewClick(ResourceUtil.getViewId(context,"tv_logout_cancel_trl"), new BaseDialog.OnViewClickCallback() {
                @Override
                public void onClick2(Dialog dialog1, View view1) {
                    dialog1.dismiss();
                }
            });
            dialog.setOnViewClick( ResourceUtil.getViewId(context,"tv_logout_ok_trl"), new BaseDialog.OnViewClickCallback() {
                @Override
                public void onClick2(Dialog dialog1, View view1) {
                    dialog1.dismiss();
                    SdkCore.getInstance().logout();
                }
            });
            dialog.showDialog();
        }else if (vid==addButton.getId()){
            // The page is hidden while the add screen sits in the same container. The back
            // listener below removes that screen and slides the page back in from the left.
            pageRoot.setVisibility(View.GONE);
            AddChildView addChildView = new AddChildView(context);
            addChildView.setListener(new PublicBean<User.SuserBean>() {
                @Override
                public void onCallback(User.SuserBean xh) {
                    saveSubAccount(xh);
                }
                // The new sub-account is appended to the list on SdkCore's current user, and the
                // rows are then rebuilt from that list, so it appears last.
                public void saveSubAccount(User.SuserBean xh){
                    SdkCore.getInstance().getUser().getSuser().add(xh);
                    refreshAccounts();
                }
            });
            addChildView.setBaseViewListener(new BaseViewListener() {
                @Override
                public void onEvent() {
                    container.removeView(addChildView);
                    pageRoot.setVisibility(View.VISIBLE);
                    ViewAnimHelper.animateInFromLeft(context,pageRoot);
                }
            });
            container.addView(addChildView);
            ViewAnimHelper.animateInFromRight(context,addChildView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    public void setSelectSubAccountListener(PublicBean<User.SuserBean> listener){
        this.selectListener = listener;
    }


    @Override
    public String getLayoutId(Context context) {
        return "trl_big_user_succeed_layout";
    }

    public class AccountAdapter extends HolderListAdapter<PublicBean<User.SuserBean>>{

        public AccountAdapter(Context context,List<PublicBean<User.SuserBean>> data){
            super(context, ResourceUtil.getLayoutId(SubAccountView.this.context,"trl_item_big_user_succeed_layout"),data);
        }
        @Override
        public void convert(ViewHolder helper, PublicBean<User.SuserBean> data) {
            TextView textView = helper.itemView.findViewById(ResourceUtil.getViewId(SubAccountView.this.context,"tv_item_big_user_succeed"));
            View rootView = helper.itemView.findViewById(ResourceUtil.getViewId(SubAccountView.this.context,"root_view"));
            TextView statusView = helper.itemView.findViewById(ResourceUtil.getViewId(SubAccountView.this.context,"tv_item_big_user_succeed_sture"));
            User.SuserBean account = data.getPar()[0];
            textView.setText(account.getSname());
            User.SuserBean subAccount = SdkCore.getInstance().getUser().getSuserBean();
            if (subAccount!=null&&subAccount.getSuid().equals(account.getSuid())){
                statusView.setText("当前登录");
                statusView.setTextColor(SubAccountView.this.context.getResources().getColor(ResourceUtil.getColorId(SubAccountView.this.context,"theme_text_color")));
                statusView.setAlpha(0.5f);
                rootView.setEnabled(false);
            }else {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText("进入游戏>>");
                statusView.setTextColor(SubAccountView.this.context.getResources().getColor(ResourceUtil.getColorId(SubAccountView.this.context,"theme_color")));
                statusView.setAlpha(1f);
                rootView.setEnabled(true);
            }
        }
    }

    /**
     * Clears accounts and refills it from the user's suser list in order, then notifies the
     * adapter; it needs the adapter created in onAttachedToWindow. An empty suser list leaves the
     * list empty.
     */
    public void refreshAccounts(){
        User user = SdkCore.getInstance().getUser();
        accounts.clear();
        for (User.SuserBean account:user.getSuser()){
            accounts.add(new PublicBean().setPar(new User.SuserBean[]{account}));
        }
        adapter.notifyDataSetChanged();
    }
}
