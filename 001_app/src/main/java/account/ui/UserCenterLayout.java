/*
 * Builds the user-center menu and the sub-pages it opens. The constructor records itself in the
 * static instance field, wires the menu list, wraps pageLayout in a load-state popup whose error
 * view retries, and starts a fetch of the person-centre data. A successful response is stored in
 * the static personCentre field and turned into menu rows by refreshMenu, which is driven by the
 * account type. Tapping a row does one of three things: it confirms a logout (id 22), opens a web
 * container (id -1), or hides the menu behind a sub-page added to rootView. Closing a sub-page
 * restores and rebuilds the menu.
 */
package account.ui;

import a.a.a.io.reactivex.Observable;
import a.a.a.io.reactivex.ObservableSource;
import a.a.a.io.reactivex.disposables.Disposable;
import a.a.a.io.reactivex.functions.Function;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.callback.BaseCallback;
import app.container.ContainerActivity;
import app.loadsir.LoadSirStates;
import app.menu.PopupBuilder;
import app.menu.PopupWrapper;
import app.rx.BaseObserver;
import app.rx.LoadingTransformer;
import app.ui.BaseDialog;
import app.ui.BaseTemplateView;
import dialogs.LogoutDialog;
import dialogs.MainMenuDialog;
import network.GameSdkRepository;
import popupitem.BaseItem;
import ui.voucher.BaseListAdapter;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.ResourceIds;
import com.pelmevo.gamesdk.utils.Util;
import com.pelmevo.gamesdk.utils.ViewAnimUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UserCenterLayout extends BaseTemplateView implements View.OnClickListener {
    /**
     * Set by each constructor, so it refers to the most recently built instance.
     */
    public static UserCenterLayout instance;
    /**
     * Static, so it outlives any single instance. refreshMenu reads only this field, never a
     * response directly.
     */
    public static PersonCentre personCentre; // 用户中心信息
    public MenuAdapter menuAdapter;
    public TextView accountText; // 当前账号
    public View backButton;
    /**
     * Wraps pageLayout. bindPersonCentre switches it to the normal content, and a tap on its error
     * root switches it to loading and fetches again.
     */
    public PopupWrapper loadService;
    /**
     * Null while the menu itself is showing. onMenuClick sets it, and the close callback removes
     * the page and clears it.
     */
    public BaseTemplateView currentPage = null;
    /**
     * onItemClick reads this list by row position. refreshMenu clears and refills it in place,
     * then notifies the adapter.
     */
    public List<PublicBean<String>> menuItems = new ArrayList<>();
    /**
     * Filled on the first global layout after attach. For example, a view at screen x 100 with a
     * width of 600 gives 100 + 300 = 400.
     */
    public static int screenCenterX = 0; // 视图在屏幕上的中心横坐标
    public ListView menuList; // 菜单

    @Override // app.ui.BaseTemplateView
    public String getLayoutName(Context context) {
        return "trl_personer_layout";
    }

    @Override // app.ui.BaseTemplateView
    public void initView(Context context) {
    }

    public UserCenterLayout(Context context) {
        super(context);
        instance = this;
        this.menuList = (ListView) findView("trl_personer_layout_rv");
        this.accountText = (TextView) findView("tv_account_trl");
        this.backButton = setViewClickListener("trl_iv_back", this);
        this.menuAdapter = new MenuAdapter(this.context, this.menuItems);
        this.menuAdapter.addClickIds(Integer.valueOf(ResourceIds.getIdResId(this.context, "root_view")));
        this.menuAdapter.setListener(new BaseListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(BaseListAdapter<?> adapter, View view, int position) {
                Logger.logError("position", Integer.valueOf(position));
                PublicBean publicBean = UserCenterLayout.this.menuItems.get(position);
                // Id 22 is the logout row. It asks for confirmation instead of opening a page;
                // cancel only dismisses the dialog, while OK dismisses it and then logs out
                // through the SDK.
                if (publicBean.getId() == 22) {
                    BaseDialog.DialogBuilder dialog = new LogoutDialog(UserCenterLayout.this.context);
                    dialog.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.setAnimation(0);
                    dialog.setText(ResourceIds.getIdResId(UserCenterLayout.this.context, "tv_msg"), "确定要退出吗？");
                    dialog.setViewClickListener(ResourceIds.getIdResId(UserCenterLayout.this.context, "tv_logout_cancel_trl"), new BaseDialog.ViewClickCallback() {
                        @Override
                        public void onClick(Dialog dialog2, View view2) {
                            dialog2.dismiss();
                        }
                    });
                    dialog.setViewClickListener(ResourceIds.getIdResId(UserCenterLayout.this.context, "tv_logout_ok_trl"), new BaseDialog.ViewClickCallback() {
                        @Override
                        public void onClick(Dialog dialog2, View view2) {
                            dialog2.dismiss();
                            GameSdkImpl.getInstance().logout();
                        }
                    });
                    dialog.show();
                    return;
                }
                // Every other id, including -1 for server-provided entries, is handled by
                // onMenuClick.
                UserCenterLayout.this.onMenuClick(publicBean);
            }
        });
        this.menuList.setAdapter(this.menuAdapter);
        this.loadService = PopupBuilder.getInstance().create(this.pageLayout, new BaseItem.ClickCallback() {
            @Override
            public void onClick(View view) {
                // The error-view id is resolved against the SDK's activity rather than this view's
                // context.
                if (view.getId() == ResourceIds.getIdResId(GameSdkImpl.getInstance().getActivity(), "trl_loadsir_err_root")) {
                    UserCenterLayout.this.loadService.showCallback(LoadSirStates.LoadingState.class);
                    UserCenterLayout.this.getPersonCentreInfo();
                }
            }
        });
        // Only portrait adds top padding to the view and the list.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPadding(0, Util.dp2px(this.context, 32), 0, 0);
            this.menuList.setPadding(0, Util.dp2px(this.context, 20), 0, 0);
        }
        // Fetches at construction so the menu can fill before any re-attach. onReattached fetches
        // again.
        getPersonCentreInfo();
    }

    public void getPersonCentreInfo() {
        // 请求失败时每隔 1 秒重试
        GameSdkRepository.getInstance().getPersonCentre().retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
                return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                        return Observable.timer(1000, TimeUnit.MILLISECONDS);
                    }
                });
            }
        }).compose(new LoadingTransformer().withCallback(new BaseCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        })).subscribe(new BaseObserver<BaseResponse<PersonCentre>>() {
            @Override
            public void onError(Throwable t) {
                UserCenterLayout.this.showError(t.getMessage());
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Kept in the base view's disposables collection together with its other
                // subscriptions.
                UserCenterLayout.this.disposables.add(disposable);
            }

            @Override // a.a.a.io.reactivex.Observer
            public void onNext(BaseResponse<PersonCentre> response) {
                // A response that arrives but is not marked successful goes to showError with its
                // message, with no retry.
                if (response.isSuccess()) {
                    UserCenterLayout.this.bindPersonCentre(response.getResult());
                } else {
                    UserCenterLayout.this.showError(response.getMessage());
                }
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Measures only once per attach: the listener removes itself on its first call, so later
        // layouts do not update screenCenterX.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
            public void onGlobalLayout() {
                int[] location = new int[2];
                UserCenterLayout.this.getLocationOnScreen(location);
                UserCenterLayout.screenCenterX = location[0] + (UserCenterLayout.this.getWidth() / 2);
                Logger.logInfo("UserView Width:" + UserCenterLayout.screenCenterX);
                UserCenterLayout.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override // app.ui.BaseTemplateView
    public void onReattached() {
        super.onReattached();
        // Requests the person-centre data again whenever the base view reports a re-attach.
        getPersonCentreInfo();
    }

    public void bindPersonCentre(PersonCentre model) {
        personCentre = model;
        this.loadService.showDefault();
        refreshMenu();
    }

    /**
     * Rebuilds menuItems from the static personCentre. The account text is cleared first, so with
     * no data it stays empty and the old rows are kept. Row order is fixed. The voucher row (id 2)
     * appears only when the unused count is non-zero. Recharge (3) and real-name (4) rows come
     * next. Type 1 adds password (5) and bind phone (6) marked unbound, type 2 adds bind account
     * (61), and type 3 adds password (5) and bind phone (6) marked unbind. Then come one row per
     * server service (id -1), account deletion (20), sub-account management (21) and logout (22).
     */
    private void refreshMenu() {
        User user = GameSdkImpl.getInstance().getUser();
        // With no data the type falls back to 0, which adds no type-specific rows.
        int typeId = personCentre != null ? personCentre.getType() : 0;
        this.accountText.setText("");
        if (personCentre == null) {
            return;
        }
        // This resolved color int is written into the font tags of the row subtitles, which
        // bindView renders through Html.fromHtml.
        int valueColor = this.context.getResources().getColor(ResourceIds.getColorResId(this.context, "theme_text_value_color"));
        // Both branches show the same username. The second one wraps it in a
        // SpannableStringBuilder.
        if (user.getSuserBean() != null) {
            this.accountText.setText(user.getUsername());
        } else {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(user.getUsername());
            this.accountText.setText(spannable);
        }
        this.menuItems.clear();
        if (personCentre.getVoucher_unused() != 0) {
            // For example, 3 unused vouchers produce a subtitle with 3 in valueColor, and the row
            // is marked selected.
            this.menuItems.add(new PublicBean().setId(2).setGroupName("查看代金券").setName(String.format("有<font color=%s>%s</font>张可用代金券", Integer.valueOf(valueColor), Integer.valueOf(personCentre.getVoucher_unused()))).setImageResourcesID(ResourceIds.getDrawableResId(this.context, "trl_ic_daijinque")).setSelect(true));
        }
        this.menuItems.add(new PublicBean().setId(3).setGroupName("充值记录").setImageResourcesID(ResourceIds.getDrawableResId(this.context, "trl_ic_czjl")));
        this.menuItems.add(new PublicBean().setId(4).setGroupName("实名认证").setName(String.format("<font color=%s>%s</font>", Integer.valueOf(valueColor), personCentre.getIsadult() == 1 ? "已实名" : "未实名")).setImageResourcesID(ResourceIds.getDrawableResId(this.context, "trl_ic_smrz")));
        if (typeId == 1) {
            this.menuItems.add(new PublicBean().setId(5).setGroupName("登录密码").setImageResourcesID(ResourceIds.getDrawableResId(this.context, "trl_ic_xgmm")));
            this.menuItems.add(new PublicBean().setId(6).setGroupName("绑定手机").setName(String.format("<font color=%s>未绑定</font>", Integer.valueOf(valueColor))).setImageResourcesID(ResourceIds.getDrawableResId(this.context, "trl_ic_bdsj")).setItemType(1));
        } else if (typeId == 2) {
            this.menuItems.add(new PublicBean().setId(61).setGroupName("绑定账号").setImageResourcesID(ResourceIds.getDrawableResId(this.context, "trl_ic_bdsj")).setItemType(1));
        } else if (typeId == 3) {
            this.menuItems.add(new PublicBean().setId(5).setGroupName("登录密码").setImageResourcesID(ResourceIds.getDrawableResId(this.context, "trl_ic_xgmm")));
            this.menuItems.add(new PublicBean().setId(6).setGroupName("绑定手机").setImageResourcesID(ResourceIds.getDrawableResId(this.context, "trl_ic_bdsj")).setName(String.format("<font color=%s>解绑</font>", Integer.valueOf(valueColor))).setItemType(1));
        }
        List<PersonCentre.ServiceBean> serviceBeanList = personCentre.getMenuItem();
        if (serviceBeanList != null && serviceBeanList.size() > 0) {
            for (PersonCentre.ServiceBean serviceBean : serviceBeanList) {
                // Each service row keeps its ServiceBean as the tag, which onMenuClick reads for
                // the title and URL.
                this.menuItems.add(new PublicBean().setId(-1).setGroupName(serviceBean.getTitle()).setImageResourcesID(ResourceIds.getDrawableResId(this.context, "trl_ic_user_fuli")).setTag(serviceBean).setItemType(1));
            }
        }
        this.menuItems.add(new PublicBean().setId(20).setGroupName("账号注销").setImageResourcesID(ResourceIds.getDrawableResId(this.context, "trl_ic_zhzx")).setItemType(1));
        // The sub-account row needs more than one entry in the user's list; the list must not be
        // null.
        if (user.getSuser().size() > 1) {
            this.menuItems.add(new PublicBean().setId(21).setGroupName("子账号管理").setImageResourcesID(ResourceIds.getDrawableResId(this.context, "trl_ic_child_account")).setItemType(1));
        }
        this.menuItems.add(new PublicBean().setId(22).setGroupName("退出登录").setImageResourcesID(ResourceIds.getDrawableResId(this.context, "trl_ic_user_exit")).setItemType(1));
        this.menuAdapter.notifyDataSetChanged();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (v.getId() == this.backButton.getId()) {
            // Dismisses the whole menu dialog through its static instance.
            MainMenuDialog.instance.dismiss();
        }
    }

    /**
     * Id -1 launches ContainerActivity in mode 1 with the service title and URL under "Title" and
     * "Url". Ids 1 and 21 both open SubAccountPage in mode 2. An unmatched id leaves currentPage
     * as it was, which is null while the menu shows, so the method returns at the null check.
     */
    public void onMenuClick(PublicBean<String> item) {
        int itemId = item.getId();
        if (itemId == -1) {
            PersonCentre.ServiceBean service = (PersonCentre.ServiceBean) item.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("Title", service.getTitle());
            bundle.putString("Url", service.getUrl());
            ContainerActivity.launch(GameSdkImpl.getInstance().getActivity(), 1, bundle);
        } else {
            if (itemId == 1) {
                this.currentPage = new SubAccountPage(this.context, 2);
            } else if (itemId == 2) {
                this.currentPage = new CouponLayout(this.context);
            } else if (itemId == 3) {
                this.currentPage = new RechargeRecordPage(this.context);
            } else if (itemId == 4) {
                this.currentPage = new RealNameAuthPage(this.context, 2);
            } else if (itemId == 5) {
                this.currentPage = new RevisePasswordView(this.context);
            } else if (itemId == 6) {
                this.currentPage = new BindPhonePage(this.context);
            } else if (itemId == 61) {
                this.currentPage = new BindAccountView(this.context);
            } else if (itemId == 20) {
                this.currentPage = new DeleteAccountView(this.context, 0);
            } else if (itemId == 21) {
                this.currentPage = new SubAccountPage(this.context, 2);
            }
        }
        BaseTemplateView page = this.currentPage;
        if (page == null) {
            return;
        }
        // Closing undoes the steps below in reverse: it makes the dialog cancelable again, removes
        // and clears the page, and shows the menu. It then rebuilds the rows from the stored
        // personCentre without fetching, and plays the reversed entry animation.
        page.setBaseViewListener(new BaseTemplateView.BaseViewListener() {
            @Override
            public void close() {
                MainMenuDialog.instance.setCancelable(true);
                UserCenterLayout.this.rootView.removeView(UserCenterLayout.this.currentPage);
                UserCenterLayout.this.currentPage = null;
                UserCenterLayout.this.pageLayout.setVisibility(View.VISIBLE);
                UserCenterLayout.this.refreshMenu();
                ViewAnimUtils2.setInAnimationReversed(UserCenterLayout.this.context, UserCenterLayout.this.pageLayout);
            }
        });
        // The dialog stays non-cancelable while a sub-page is open, and the close callback
        // restores it.
        MainMenuDialog.instance.setCancelable(false);
        // The menu is hidden before the page is added and animated in.
        this.pageLayout.setVisibility(View.GONE);
        this.rootView.addView(this.currentPage);
        ViewAnimUtils2.setInAnimation(this.context, this.currentPage);
    }

    /**
     * Binds each row's icon, title and subtitle from a PublicBean using the row layout's ids. An
     * empty name gives an empty subtitle; any other name is parsed as HTML.
     */
    public class MenuAdapter extends BaseListAdapter<PublicBean<String>> {
        public MenuAdapter(Context context, List<PublicBean<String>> beans) {
            super(context, ResourceIds.getLayoutResId(UserCenterLayout.this.context, "trl_item_user_center_menu"), beans);
        }

        @Override // ui.voucher.BaseListAdapter
        public void bindView(BaseListAdapter<PublicBean<String>>.ViewHolder holder, PublicBean<String> bean) {
            ImageView iconImage = (ImageView) holder.itemView.findViewById(ResourceIds.getIdResId(UserCenterLayout.this.context, "trl_item_user_center_menu_icon"));
            TextView groupNameText = (TextView) holder.itemView.findViewById(ResourceIds.getIdResId(UserCenterLayout.this.context, "trl_item_user_center_menu_title"));
            TextView nameText = (TextView) holder.itemView.findViewById(ResourceIds.getIdResId(UserCenterLayout.this.context, "trl_item_user_center_menu_title2"));
            iconImage.setImageResource(bean.getImageResourcesID());
            groupNameText.setText(bean.getGroupName());
            nameText.setText(TextUtils.isEmpty(bean.getName()) ? "" : Html.fromHtml(bean.getName()));
        }
    }

    public void showError(String errMsg) {
    }
}
