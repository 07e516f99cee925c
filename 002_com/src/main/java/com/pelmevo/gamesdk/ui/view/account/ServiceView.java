/*
 * Customer-service contact list. Entries are fetched through AccountApi.getServiceList and kept in
 * a static cache shared by every instance. getService shows the cache when it exists and fetches
 * otherwise, and onInit clears the cache so the next getService fetches again. showServices wraps
 * each entry in a PublicBean for the adapter and writes a text summary. Tapping an entry's name
 * dials, opens a link or copies its content depending on the entry's type. The back view is shown
 * only when the constructor is given showBack true.
 */
package com.pelmevo.gamesdk.ui.view.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmevo.gamesdk.api2.AccountApi;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.bean.ServiceBean;
import com.pelmevo.gamesdk.ui.adapter.HolderListAdapter;
import com.pelmevo.gamesdk.ui.base.BaseView;
import com.pelmevo.gamesdk.ui.widget.ToastUtil;
import com.pelmevo.gamesdk.ui.widget.loading.LoadStatus;
import com.pelmevo.gamesdk.ui.widget.loading.core.LoadingViewHolder;
import com.pelmevo.gamesdk.ui.widget.loading.core.LoadingViewManager;
import com.pelmevo.gamesdk.utils.LogUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.rx.ErrorObserver;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import t.t.t.nn.nn.gz;

public class ServiceView extends BaseView implements View.OnClickListener {
    /**
     * Static, so a fetched list outlives this view and is reused by later instances until onInit
     * resets it. A response with a null result is stored as null, so the next getService fetches
     * again.
     */
    private static LinkedList<ServiceBean> cachedServices;
    private View backView;
    private ListView listView;
    private ServiceAdapter adapter;
    /**
     * One-element PublicBean wrappers in list order, so a clicked position indexes the same entry
     * the adapter shows.
     */
    private List<PublicBean<ServiceBean>> services = new ArrayList<>();
    private boolean showBack;
    private LoadingViewHolder loadService;

    public ServiceView(Context context, boolean showBack) {
        super(context);
        LogUtils.logInfoIfDebug("Create ServiceView");
        this.showBack = showBack;
    }

    public void getService() {

        LogUtils.logInfoIfDebug("getService");

        // With a cached list nothing is requested, and showServices runs directly on the calling
        // thread.
        if (cachedServices != null) {
            showServices(cachedServices);
            return;
        }

        // retry once a second until the list arrives
        AccountApi.getInstance().getServiceList()
                .gz(errors -> errors.v(throwable -> gz.nn(1000L, TimeUnit.MILLISECONDS)))
                .yq(t.t.t.nn.nn.z.nn.nn())
                .t(t.t.t.nn.nn.t.nn.t_2.t())
                .ple(new ErrorObserver() {
                    @Override
                    public void a_(Object o) {
                        onResponse((BaseResponse) o);
                    }

                    public void onResponse(BaseResponse<LinkedList<ServiceBean>> responseBean) {
                        // Each response overwrites the shared cache before it is shown.
                        cachedServices = responseBean.getResult();
                        ServiceView.this.showServices(cachedServices);
                    }

                    @Override
                    public void t(t.t.t.nn.nn.yq.yq disposable) {
                        super.t(disposable);
                        // Adds the subscription to the base view's disposables.
                        ServiceView.this.disposables.add(disposable);
                    }
                });
    }

    @Override
    public void onInit() {
        // Clearing the static cache here affects every instance and forces the next getService to
        // fetch.
        cachedServices = null;
    }

    @Override
    public void initView(Context context) {
        setViewText("tv_title_trl", "客服");
        backView = setViewClickListener("rl_back_jjyx", this);
        if (showBack)
            backView.setVisibility(View.VISIBLE);
        else
            backView.setVisibility(View.GONE);

        listView = (ListView) contentView.findViewById(ResourceUtil.getViewId(this.context, "trl_personer_layout_rv"));
        adapter = new ServiceAdapter(this.context, services);
        adapter.addChildClickViewIds(ResourceUtil.getViewId(this.context, "trl_service_layout_name"));
        // Dispatches on the entry type. 'mobile' opens the dialer with tel: plus the content, and
        // 'qq' or 'wx' open the url with ACTION_VIEW. Any other type with a url does nothing, and
        // a non-mobile entry without a url copies its content and shows a toast. The final toast
        // is reached only when no activity can handle the dial or view intent.
        adapter.setChildClickListener((adapter, view, position) -> {
            LogUtils.logErrorIfDebug("position", position);
            PublicBean<ServiceBean> publicBean = services.get(position);
            ServiceBean bean = publicBean.getPar()[0];
            String type = bean.getType();
            String content = bean.getContent();
            String url = bean.getUrl();

            if ("mobile".equals(type)) {

                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + content);
                intent.setData(data);
                if (intent.resolveActivity(this.context.getPackageManager()) != null) {
                    this.context.startActivity(intent);
                    return;
                }

            } else {

                if (!TextUtils.isEmpty(url)) {
                    if ("qq".equals(type)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        if (intent.resolveActivity(this.context.getPackageManager()) != null) {
                            this.context.startActivity(intent);
                            return;
                        }

                    } else if ("wx".equals(type)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        if (intent.resolveActivity(this.context.getPackageManager()) != null) {
                            this.context.startActivity(intent);
                            return;
                        }
                    } else {
                        return;
                    }

                } else {
                    ClipboardManager cm = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Label", content);
                    cm.setPrimaryClip(clipData);
                    ToastUtil.showToastOnUiThread("复制成功");
                    return;
                }

            }

            ToastUtil.showToastOnUiThread("不可用");
        });
        listView.setAdapter(adapter);
        // The loading holder is attached only when there is no cache. A cached list is therefore
        // shown without a loading state, and showServices skips the null holder.
        if (cachedServices == null) {
            loadService = LoadingViewManager.getInstance().attach(listView, v -> {
            });
            loadService.showState(LoadStatus.Loading.class);
        }
        getService();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == this.backView.getId()) {
            if (this.baseViewListener != null) {
                this.baseViewListener.onBack();
            }
        }
    }

    @Override
    public String getLayoutId(Context context) {
        return "trl_service_layout";
    }

    /**
     * Called again on reattach. With a cache this only redraws from it; otherwise it starts
     * another fetch.
     */
    @Override
    public void onWindowReattached() {
        getService();
    }

    /**
     * Rebuilds both the adapter rows and the summary text from the given list. Any exception is
     * printed, and the view stays as far as the rebuild got.
     */
    public void showServices(LinkedList<ServiceBean> services) {
        try {
            // A null list is shown as an empty one, so the loading overlay is still replaced and
            // the adapter is notified of the cleared list.
            if (loadService != null)
                loadService.showContent();
            this.services.clear();
            String str = "";
            for (ServiceBean serviceBean : services != null ? services : new LinkedList<ServiceBean>()) {
                this.services.add(new PublicBean().setPar(new ServiceBean[]{serviceBean}));
                // Each entry appends ' name: content' and a newline to the running text. For
                // entries A/1 and B/2 this gives ' A: 1', newline, ' B: 2', newline; the leading
                // space comes from the '%s %s' pattern.
                str = String.format("%s %s: %s\n", str, serviceBean.getName(), serviceBean.getContent());
            }
            adapter.notifyDataSetChanged();
            setViewText("tv_service_info", str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ServiceAdapter extends HolderListAdapter<PublicBean<ServiceBean>> {

        public ServiceAdapter(Context context, List<PublicBean<ServiceBean>> data) {
            super(context, ResourceUtil.getLayoutId(ServiceView.this.context, "trl_item_service"), data);
        }

        @Override
        public void convert(HolderListAdapter<PublicBean<ServiceBean>>.ViewHolder helper, PublicBean<ServiceBean> item) {
            // Only the first element of the wrapper's array is used, matching the one-element
            // arrays built in showServices.
            ServiceBean bean = item.getPar()[0];
            ((TextView) helper.itemView.findViewById(ResourceUtil.getViewId(ServiceView.this.context, "trl_service_layout_name"))).setText(bean.getName());
        }
    }
}
