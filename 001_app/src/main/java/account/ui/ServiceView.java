/*
 * Lists customer-service contacts and acts on the one tapped. Contacts are kept in a static cache
 * shared by all instances, and initData clears it. initView shows a loading popup only when the
 * cache is empty. getService then either redraws from the cache or fetches with endless one-second
 * retries. showServices wraps each contact in a PublicBean for the adapter and also writes a
 * name-and-content summary. Tapping dials mobile entries, copies entries without a URL to the
 * clipboard, and opens the rest as links.
 */
package account.ui;

import a.a.a.io.reactivex.Observable;
import a.a.a.io.reactivex.ObservableSource;
import a.a.a.io.reactivex.android.schedulers.AndroidSchedulers;
import a.a.a.io.reactivex.disposables.Disposable;
import a.a.a.io.reactivex.functions.Function;
import a.a.a.io.reactivex.schedulers.Schedulers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.ServiceBean;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.ResourceIds;
import app.h5pay.ToastUtil;
import ui.voucher.BaseListAdapter;
import network.GameSdkRepository;
import app.menu.PopupBuilder;
import app.menu.PopupWrapper;
import popupitem.BaseItem;
import app.rx.BaseObserver;
import app.loadsir.LoadSirStates;
import app.ui.BaseTemplateView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ServiceView extends BaseTemplateView implements View.OnClickListener {
    public View backView;
    /**
     * Set by the constructor and read in initView to show or hide the back button.
     */
    public boolean showBackButton;
    /**
     * Adapter data. Each element holds one ServiceBean as the only entry of its par array.
     */
    public List<PublicBean<ServiceBean>> items = new ArrayList<>();
    public ListView listView;
    public ServiceAdapter adapter;
    public PopupWrapper loader;
    /**
     * Static, so a loaded list outlives the instance until initData resets it.
     */
    public static LinkedList<ServiceBean> cachedServices;

    public class ServiceAdapter extends BaseListAdapter<PublicBean<ServiceBean>> {
        @Override
        public void bindView(BaseListAdapter<PublicBean<ServiceBean>>.ViewHolder holder, PublicBean<ServiceBean> item) {
            // Relies on each item holding exactly one bean, as showServices builds them.
            ServiceBean bean = (item.getPar())[0];
            ((TextView) holder.itemView.findViewById(ResourceIds.getIdResId(ServiceView.this.context, "trl_service_layout_name"))).setText(bean.getName());
        }

        public ServiceAdapter(Context context, List<PublicBean<ServiceBean>> mdatas) {
            super(context, ResourceIds.getLayoutResId(ServiceView.this.context, "trl_item_service"), mdatas);
        }
    }

    public ServiceView(Context context, boolean showBackButton) {
        super(context);
        Logger.logInfo("Create ServiceView");
        this.showBackButton = showBackButton;
    }

    public void getService() {
        Logger.logInfo("getService");
        if (cachedServices != null) {
            showServices(cachedServices);
        } else {
            GameSdkRepository.getInstance()
                    .getServiceList()
                    .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                        @Override
                        public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                            return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                                @Override
                                public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                    return Observable.timer(1000, TimeUnit.MILLISECONDS);
                                }
                            });
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<LinkedList<ServiceBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            // Kept in disposables, so this otherwise endless retry loop can be
                            // cancelled through that collection.
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseResponse<LinkedList<ServiceBean>> result) {
                            // A null result leaves the cache null, so the next getService fetches
                            // again. showServices then shows an empty list.
                            cachedServices = result.getResult();
                            showServices(cachedServices);
                        }
                    });
        }
    }

    @Override
    public String getLayoutName(Context context) {
        return "trl_service_layout";
    }

    @Override
    public void initData() {
        // Resets the shared cache, so the next getService fetches from the network.
        cachedServices = null;
    }

    @Override
    public void initView(Context context) {
        setViewText("tv_title_trl", "客服");
        backView = setViewClickListener("rl_back_jjyx", this);
        if (showBackButton) {
            backView.setVisibility(View.VISIBLE);
        } else {
            backView.setVisibility(View.GONE);
        }
        this.listView = (ListView) contentView.findViewById(ResourceIds.getIdResId(this.context, "trl_personer_layout_rv"));
        this.adapter = new ServiceAdapter(this.context, items);
        // Item clicks are registered on the name view, and the listener below reacts to them.
        this.adapter.addClickIds(Integer.valueOf(ResourceIds.getIdResId(this.context, "trl_service_layout_name")));
        this.adapter.setListener(new BaseListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(BaseListAdapter<?> adapter, View view, int position) {
                Logger.logError("position", Integer.valueOf(position));
                ServiceBean bean = (items.get(position).getPar())[0];
                String type = bean.getType();
                String cnt = bean.getContent();
                String url = bean.getUrl();
                // A "mobile" entry dials its content as a tel: number, but only if some activity
                // resolves the dial intent; otherwise a toast is shown.
                if ("mobile".equals(type)) {
                    Intent intent = new Intent("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + cnt));
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                        return;
                    }
                    ToastUtil.showToast("不可用");
                } else if (TextUtils.isEmpty(url)) {
                    ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Label", cnt));
                    ToastUtil.showToast("复制成功");
                } else {
                    // startActivity can throw for a URL that no app handles. The exception is
                    // caught, and the user gets a toast instead of a crash.
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("不可用");
                    }
                }
            }
        });
        this.listView.setAdapter(this.adapter);
        // The loader is made only when nothing is cached. With a cache the list fills at once and
        // loader can stay null, which is why showServices checks it.
        if (cachedServices == null) {
            loader = PopupBuilder.getInstance().create(listView, new BaseItem.ClickCallback() {
                @Override
                public void onClick(View v) {
                }
            });
            loader.showCallback(LoadSirStates.LoadingState.class);
        }

        getService();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == this.backView.getId() && this.baseViewListener != null) {
            this.baseViewListener.close();
        }
    }

    @Override
    public void onReattached() {
        // On reattach, getService redraws from the cache when it exists and fetches otherwise.
        getService();
    }

    /**
     * Hides loading, then rebuilds items and the summary text. A null list is treated as empty,
     * giving an empty list and empty text.
     */
    public void showServices(LinkedList<ServiceBean> list) {
        try {
            if (loader != null) {
                loader.showDefault();
            }
            items.clear();
            String content = "";
            for (ServiceBean bean : list != null ? list : new LinkedList<ServiceBean>()) {
                items.add(new PublicBean().setPar(new ServiceBean[]{bean}));
                // Appends " name: content" and a newline to the text so far. For example, entries
                // A/1 then B/2 give " A: 1\n" then " A: 1\n B: 2\n".
                content = String.format("%s %s: %s\n", content, bean.getName(), bean.getContent());
            }
            this.adapter.notifyDataSetChanged();
            setViewText("tv_service_info", content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
