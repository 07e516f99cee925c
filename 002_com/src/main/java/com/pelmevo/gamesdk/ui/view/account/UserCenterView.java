/*
 * Builds the account centre screen: a menu list whose entries depend on PersonCentre data from
 * AccountApi, and a container that swaps the menu for a sub-page when an entry is picked. The
 * constructor wires the adapter, the logout confirmation and the loading and error state, then
 * requests the data. onPersonCentreLoaded stores the result in the static personCentre and
 * rebuilds the menu through isKeyboardShown and initUserInfoWidgets. openMenuItem maps a menu id
 * to a BaseView, hides pageLayout and shows the page; the page's listener reverses these steps.
 * instance, personCentre and screenCenterX are public statics set by this class.
 */
package com.pelmevo.gamesdk.ui.view.account;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmevo.gamesdk.SdkCore;
import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.callback.BaseCallback;
import com.pelmevo.gamesdk.ui.account.AccountCenterDialog;
import com.pelmevo.gamesdk.ui.account.LogoutDialog;
import com.pelmevo.gamesdk.ui.activity.ContainerActivity;
import com.pelmevo.gamesdk.ui.adapter.HolderListAdapter;
import com.pelmevo.gamesdk.ui.base.BaseDialog;
import com.pelmevo.gamesdk.ui.base.BaseView;
import com.pelmevo.gamesdk.ui.widget.loading.StateCallbacks;
import com.pelmevo.gamesdk.ui.widget.loading.callback.StateCallback;
import com.pelmevo.gamesdk.ui.widget.loading.core.LoadingViewHolder;
import com.pelmevo.gamesdk.ui.widget.loading.core.LoadingViewManager;
import com.pelmevo.gamesdk.utils.LogUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.Util;
import com.pelmevo.gamesdk.utils.ViewAnimHelper;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;
import com.pelmevo.gamesdk.utils.rx.RxTransformers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import t.t.t.nn.nn.c.y;
import t.t.t.nn.nn.guv;
import t.t.t.nn.nn.gz;
import t.t.t.nn.nn.yq.yq;

public class UserCenterView extends BaseView implements View.OnClickListener {
    private UserCenterMenuAdapter menuAdapter;
    /**
     * Holds the sub-page currently shown in place of the menu, or null while the menu is visible.
     */
    private BaseView currentPage;
    private ListView listView;
    private TextView accountText;
    private View backView;
    private LoadingViewHolder loadService;
    /**
     * The adapter receives this same list instance, so the list is cleared and refilled in place
     * and then followed by notifyDataSetChanged; it is never replaced.
     */
    private List<PublicBean<String>> menuItems;
    /**
     * The horizontal centre of this view in screen pixels, measured on the first global layout
     * after each attach.
     */
    public static int screenCenterX;
    public static UserCenterView instance;

    public static PersonCentre personCentre;

    public UserCenterView(Context context) {
        super(context);
        this.currentPage = null;
        this.menuItems = new ArrayList<PublicBean<String>>();
        // The static is reassigned on every construction, so it refers to the most recently built
        // view.
        instance = this;
        this.listView = (ListView) this.findViewByName("trl_personer_layout_rv");
        this.accountText = (TextView) this.findViewByName("tv_account_trl");
        this.backView = this.setViewClickListener("trl_iv_back", this);
        this.menuAdapter = new UserCenterMenuAdapter(this.context, this.menuItems);
        // Clicks are caught on each row's "root_view", and the position n indexes menuItems
        // directly. Id 22 (logout) opens a confirmation dialog, and every other id goes to
        // openMenuItem.
        this.menuAdapter.addChildClickViewIds(ResourceUtil.getViewId(this.context, "root_view"));
        this.menuAdapter.setChildClickListener(new HolderListAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(final HolderListAdapter<?> holderListAdapter, final View view, final int n) {
                LogUtils.logErrorIfDebug("position", n);
                final PublicBean publicBean = UserCenterView.this.menuItems.get(n);
                if (publicBean.getId() == 22) {
                    final LogoutDialog dialog = new LogoutDialog(UserCenterView.this.context);
                    // -2 is WRAP_CONTENT, so the dialog sizes itself to its content.
                    dialog.setWidth(-2);
                    dialog.setHeight(-2);
                    dialog.setAnimations(0);
                    dialog.setText2(ResourceUtil.getViewId(UserCenterView.this.context, "tv_msg"), "确定要退出吗？");
                    dialog.setClickListener(ResourceUtil.getViewId(UserCenterView.this.context, "tv_logout_cancel_trl"), new BaseDialog.OnViewClickCallback() {
                        @Override
                        public void onClick2(final Dialog dialog, final View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setClickListener(ResourceUtil.getViewId(UserCenterView.this.context, "tv_logout_ok_trl"), new BaseDialog.OnViewClickCallback() {
                        @Override
                        public void onClick2(final Dialog dialog, final View view) {
                            dialog.dismiss();
                            // Logout runs only from the confirm button, after the dialog has been
                            // dismissed; cancel just dismisses the dialog.
                            SdkCore.getInstance().logout();
                        }
                    });
                    dialog.show2();
                } else {
                    UserCenterView.this.openMenuItem(publicBean);
                }
            }
        });
        this.listView.setAdapter(this.menuAdapter);
        // The loading state covers pageLayout. A reload reacts only to clicks whose id is the
        // error root view "trl_loadsir_err_root": it switches back to the loading state and
        // requests the data again. That id is resolved against the SDK's activity.
        this.loadService = LoadingViewManager.getInstance().register(this.pageLayout, new StateCallback.OnReloadListener() {
            @Override
            public void onReload(final View view) {
                if (view.getId() == ResourceUtil.getViewId(SdkCore.getInstance().getActivity(), "trl_loadsir_err_root")) {
                    UserCenterView.this.loadService.showCallback(StateCallbacks.LoadingCallback.class);
                    UserCenterView.this.getPersonCentreInfo();
                }
            }
        });
        // Orientation 1 is ORIENTATION_PORTRAIT. Only in portrait does the view get 32dp of top
        // padding and the list 20dp.
        if (this.getResources().getConfiguration().orientation == 1) {
            this.setPadding(0, Util.dp2px(this.context, 32), 0, 0);
            this.listView.setPadding(0, Util.dp2px(this.context, 20), 0, 0);
        }
        // The data is requested once at construction and again on every onWindowReattached.
        this.getPersonCentreInfo();
    }

    /**
     * Rebuilds the header and menu from the current user and the loaded account type, using 0 as
     * the type while personCentre is null. Runs after a load and again whenever a sub-page closes,
     * so the menu reflects any changes made there.
     */
    private void isKeyboardShown() {
        final User user = SdkCore.getInstance().getUser();
        final int type = personCentre == null ? 0 : personCentre.getType();
        this.initUserInfoWidgets(type, user);
    }

    /**
     * Clears the account text, and stops there while personCentre is null. Otherwise it refills
     * the menu in a fixed order: coupons (only when the unused count is not 0), pay records,
     * real-name status, the entries for the account type, server service items (id -1), account
     * cancellation, sub-account management (only when the user has more than one) and logout last.
     * Type 1 adds password and phone "未绑定", type 3 adds password and phone "解绑", type 2 adds bind
     * account (61), and other types add nothing. Example: type 2, 3 unused vouchers, no services
     * and one sub-account give ids 2, 3, 4, 61, 20, 22.
     */
    private void initUserInfoWidgets(final int n, final User user) {
        this.accountText.setText("");
        if (personCentre != null) {
            // The colour is a resolved int written into the font tags through %s as its decimal
            // value.
            final int color = this.context.getResources().getColor(ResourceUtil.getColorId(this.context, "theme_text_value_color"));
            if (user.getSuserBean() != null) {
                this.accountText.setText(user.getUsername());
            } else {
                final SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(user.getUsername());
                this.accountText.setText(builder);
            }
            menuItems.clear();
            if (personCentre.getVoucher_unused() != 0) {
                menuItems.add(new PublicBean().setId(2).setGroupName("查看代金券").setName(String.format("有<font color=%s>%s</font>张可用代金券", color, personCentre.getVoucher_unused())).setImageResourcesID(ResourceUtil.getDrawableId(context, "trl_ic_daijinque")).setSelect(true));
            }
            menuItems.add(new PublicBean().setId(3).setGroupName("充值记录").setImageResourcesID(ResourceUtil.getDrawableId(context, "trl_ic_czjl")));
            menuItems.add(new PublicBean().setId(4).setGroupName("实名认证").setName(String.format("<font color=%s>%s</font>", color, personCentre.getIsadult() == 1 ? "已实名" : "未实名")).setImageResourcesID(ResourceUtil.getDrawableId(context, "trl_ic_smrz")));
            if (n == 1) {
                menuItems.add(new PublicBean().setId(5).setGroupName("登录密码").setImageResourcesID(ResourceUtil.getDrawableId(context, "trl_ic_xgmm")));
                menuItems.add(new PublicBean().setId(6).setGroupName("绑定手机").setName(String.format("<font color=%s>未绑定</font>", color)).setImageResourcesID(ResourceUtil.getDrawableId(context, "trl_ic_bdsj")).setItemType(1));
            } else if (n != 2) {
                if (n == 3) {
                    menuItems.add(new PublicBean().setId(5).setGroupName("登录密码").setImageResourcesID(ResourceUtil.getDrawableId(context, "trl_ic_xgmm")));
                    menuItems.add(new PublicBean().setId(6).setGroupName("绑定手机").setImageResourcesID(ResourceUtil.getDrawableId(context, "trl_ic_bdsj")).setName(String.format("<font color=%s>解绑</font>", color)).setItemType(1));
                }
            } else {
                menuItems.add(new PublicBean().setId(61).setGroupName("绑定账号").setImageResourcesID(ResourceUtil.getDrawableId(context, "trl_ic_bdsj")).setItemType(1));
            }
            final List<PersonCentre.ServiceBean> menuItem = personCentre.getMenuItem();
            if (menuItem != null && menuItem.size() > 0) {
                // Each server service item keeps its ServiceBean as the tag; openMenuItem reads
                // the title and URL back from that tag.
                for (final PersonCentre.ServiceBean serviceBean : menuItem) {
                    menuItems.add(new PublicBean().setId(-1).setGroupName(serviceBean.getTitle()).setImageResourcesID(ResourceUtil.getDrawableId(context, "trl_ic_user_fuli")).setTag(serviceBean).setItemType(1));
                }
            }
            menuItems.add(new PublicBean().setId(20).setGroupName("账号注销").setImageResourcesID(ResourceUtil.getDrawableId(this.context, "trl_ic_zhzx")).setItemType(1));
            // getSuser() is dereferenced without a null check, so it must return a list.
            if (user.getSuser().size() > 1) {
                menuItems.add(new PublicBean().setId(21).setGroupName("子账号管理").setImageResourcesID(ResourceUtil.getDrawableId(this.context, "trl_ic_child_account")).setItemType(1));
            }
            menuItems.add(new PublicBean().setId(22).setGroupName("退出登录").setImageResourcesID(ResourceUtil.getDrawableId(this.context, "trl_ic_user_exit")).setItemType(1));
            this.menuAdapter.notifyDataSetChanged();
        }
    }

    public void getPersonCentreInfo() {
        // 请求失败时延时 1 秒后重试
        AccountApi.getInstance().getPersonCentre().gz(new y<gz<Throwable>, guv<?>>() {
            @Override
            public guv<?> t(final gz<Throwable> errors) {
                return errors.v(new y<Throwable, guv<?>>() {
                    @Override
                    public guv<?> t(final Throwable throwable) {
                        return gz.nn(1000L, TimeUnit.MILLISECONDS);
                    }
                });
            }
        }).t(new RxTransformers().withCallback(new BaseCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onFailure() {
            }
        })).ple(new ErrorObserver() {
            @Override
            public void a_(final Object o) {
                handleResponse((BaseResponse) o);
            }

            @Override
            public void a_(final Throwable t) {
                UserCenterView.this.showError(t.getMessage());
            }

            public void handleResponse(final BaseResponse<PersonCentre> baseResponse) {
                if (baseResponse.isSuccess()) {
                    UserCenterView.this.onPersonCentreLoaded(baseResponse.getResult());
                } else {
                    UserCenterView.this.showError(baseResponse.getMessage());
                }
            }

            @Override
            public void t(final yq disposable) {
                super.t(disposable);
                // The subscription handle is also passed to helper.addDisposable, which keeps it
                // together with this view's other subscriptions.
                UserCenterView.this.helper.addDisposable(disposable);
            }
        });
    }

    @Override
    public void initView(final Context context) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Width and screen location are only known after layout, so they are read in the first
        // global-layout callback. The listener then removes itself, so it runs once per attach.
        // Example: left edge 100 and width 800 give screenCenterX = 100 + 400 = 500.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                final int[] array = new int[2];
                UserCenterView.this.getLocationOnScreen(array);
                UserCenterView.screenCenterX = array[0] + UserCenterView.this.getWidth() / 2;
                LogUtils.logInfoIfDebug("UserView Width:" + UserCenterView.screenCenterX);
                UserCenterView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void onClick(final View view) {
        if (view.getId() == this.backView.getId()) {
            // Back closes the whole dialog through the static AccountCenterDialog.instance, which
            // must have been set.
            AccountCenterDialog.instance.dismiss();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public String getLayoutId(final Context context) {
        return "trl_personer_layout";
    }

    @Override
    public void onWindowReattached() {
        super.onWindowReattached();
        // Requesting again on reattach refreshes values such as the voucher count and real-name
        // status.
        this.getPersonCentreInfo();
    }

    /**
     * The steps run in this order: store the data, switch the loading state to success, then
     * rebuild the menu from the stored data.
     */
    public void onPersonCentreLoaded(final PersonCentre modelViewInfo) {
        UserCenterView.personCentre = modelViewInfo;
        this.loadService.showSuccess();
        this.isKeyboardShown();
    }

    /**
     * Id -1 starts ContainerActivity in mode 1 with the service's title and URL instead of pushing
     * a sub-page. Ids 1 and 21 both open SubAccountView with 2, 61 opens BindUserView, 20 opens
     * AccountCancelView with 0, and ids 2–6 go through the switch.
     */
    public void openMenuItem(final PublicBean<String> publicBean) {
        final int id = publicBean.getId();
        if (id == -1) {
            final PersonCentre.ServiceBean serviceBean = (PersonCentre.ServiceBean) publicBean.getTag();
            final Bundle bundle = new Bundle();
            bundle.putString("Title", serviceBean.getTitle());
            bundle.putString("Url", serviceBean.getUrl());
            ContainerActivity.start(SdkCore.getInstance().getActivity(), 1, bundle);
        } else if (id != 1) {
            if (id != 61) {
                if (id != 20) {
                    if (id != 21) {
                        switch (id) {
                            case 2: {
                                this.currentPage = new CouponPage(this.context);
                                break;
                            }
                            case 3: {
                                this.currentPage = new PayRecordView(this.context);
                                break;
                            }
                            case 4: {
                                this.currentPage = new RealNameAuthView(this.context, 2);
                                break;
                            }
                            case 5: {
                                this.currentPage = new ChangePasswordView(this.context);
                                break;
                            }
                            case 6: {
                                this.currentPage = new BindPhoneView(this.context);
                                break;
                            }
                        }
                    } else {
                        this.currentPage = new SubAccountView(this.context, 2);
                    }
                } else {
                    this.currentPage = new AccountCancelView(this.context, 0);
                }
            } else {
                this.currentPage = new BindUserView(this.context);
            }
        } else {
            this.currentPage = new SubAccountView(this.context, 2);
        }
        // For id -1 and for unmatched ids, currentPage stays null (as it is while the menu shows),
        // so nothing is pushed.
        if (this.currentPage == null) {
            return;
        }
        // Closing the sub-page reverses the push: the dialog becomes cancelable again, the page is
        // removed and cleared, the menu is shown again (0 is VISIBLE) and rebuilt, and it slides
        // in from the left.
        this.currentPage.setBaseViewListener(new BaseViewListener() {
            @Override
            public void onEvent() {
                AccountCenterDialog.instance.setCancelable(true);
                UserCenterView.this.rootLayout.removeView(UserCenterView.this.currentPage);
                UserCenterView.this.currentPage = null;
                UserCenterView.this.pageLayout.setVisibility(0);
                UserCenterView.this.isKeyboardShown();
                ViewAnimHelper.animateInFromLeft(UserCenterView.this.context, UserCenterView.this.pageLayout);
            }
        });
        // While a sub-page is shown the dialog cannot be cancelled, and the menu is hidden (8 is
        // GONE) before the page is added and animated in from the right.
        AccountCenterDialog.instance.setCancelable(false);
        this.pageLayout.setVisibility(8);
        this.rootLayout.addView(this.currentPage);
        ViewAnimHelper.animateInFromRight(this.context, this.currentPage);
    }

    public void showError(final String s) {
    }

    /**
     * Binds each row: the icon from the image resource id, the title from groupName, and a second
     * line parsed from name as HTML, left blank when name is empty.
     */
    public class UserCenterMenuAdapter extends HolderListAdapter<PublicBean<String>> {
        public UserCenterMenuAdapter(final Context context, final List<PublicBean<String>> list) {
            super(context, ResourceUtil.getLayoutId(UserCenterView.this.context, "trl_item_user_center_menu"), list);
        }

        @Override
        public void convert(final HolderListAdapter<PublicBean<String>>.ViewHolder holder, final PublicBean<String> publicBean) {
            final ImageView imageView = (ImageView) holder.itemView.findViewById(ResourceUtil.getViewId(UserCenterView.this.context, "trl_item_user_center_menu_icon"));
            final TextView textView = (TextView) holder.itemView.findViewById(ResourceUtil.getViewId(UserCenterView.this.context, "trl_item_user_center_menu_title"));
            final TextView textView2 = (TextView) holder.itemView.findViewById(ResourceUtil.getViewId(UserCenterView.this.context, "trl_item_user_center_menu_title2"));
            imageView.setImageResource(publicBean.getImageResourcesID());
            textView.setText(publicBean.getGroupName());
            textView2.setText(TextUtils.isEmpty(publicBean.getName()) ? "" : Html.fromHtml(publicBean.getName()));
        }
    }
}
