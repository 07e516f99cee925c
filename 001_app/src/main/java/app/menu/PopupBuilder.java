/*
 * Builds PopupWrapper instances around an Activity or View by handing the target and the
 * interceptor list to TargetContextFinder, then wrapping the target into a StatusLayout.
 * BuilderConfig carries the item callbacks, the initial item class and the interceptors, and it is
 * shared by reference rather than copied. Its show() installs it on the lazily created singleton,
 * so later create calls on that singleton use it, while build() gives a separate builder.
 */
package app.menu;

import java.util.ArrayList;
import java.util.List;

import app.layout.ActivityLayoutWrapper;
import app.layout.LayoutWrapper;
import app.layout.ViewLayoutWrapper;
import app.loadsir.TargetContextFinder;
import menu.StatusLayout;
import popupitem.BaseItem;

public class PopupBuilder {
    public BuilderConfig config;
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    public static volatile PopupBuilder instance;

    public static PopupBuilder getInstance() {
        if (instance == null) {
            synchronized (PopupBuilder.class) {
                if (instance == null) {
                    instance = new PopupBuilder();
                }
            }
        }
        return instance;
    }

    public PopupBuilder() {
        config = new BuilderConfig();
    }

    public PopupBuilder(BuilderConfig config) {
        this.config = config;
    }

    public static BuilderConfig newConfig() {
        return new BuilderConfig();
    }

    public final void setConfig(BuilderConfig config) {
        this.config = config;
    }

    public PopupWrapper create(Object object) {
        return create(object, null, null);
    }

    public PopupWrapper create(Object object, BaseItem.ClickCallback clickCallback) {
        return create(object, clickCallback, null);
    }

    /**
     * The converter may be null here, in which case PopupWrapper.show(T) throws, and only
     * showCallback with an explicit class works.
     */
    public <T> PopupWrapper create(Object object, BaseItem.ClickCallback clickCallback, CallbackConverter<T> callbackConverter) {
        LayoutWrapper targetFinder = TargetContextFinder.findTargetContext(object, config.getInterceptors());
        StatusLayout popupView = targetFinder.wrap(object, clickCallback);
        return new PopupWrapper<>(callbackConverter, popupView, config);
    }

    public static class BuilderConfig {
        public List<BaseItem> callbacks;
        public Class<? extends BaseItem> callbackClass;
        public List<LayoutWrapper> interceptors;

        /**
         * Interceptors are kept in insertion order: the Activity wrapper first, then the View
         * wrapper, then any added through addInterceptor.
         */
        public BuilderConfig() {
            callbacks = new ArrayList<>();
            interceptors = new ArrayList<>();
            interceptors.add(new ActivityLayoutWrapper());
            interceptors.add(new ViewLayoutWrapper());
        }

        public List<LayoutWrapper> getInterceptors() {
            return interceptors;
        }

        // 将此配置应用到全局单例
        public void show() {
            // Replaces the singleton's config by reference, so later edits to this object also
            // affect the singleton.
            PopupBuilder builder = PopupBuilder.getInstance();
            builder.setConfig(this);
        }

        public Class<? extends BaseItem> getCallbackClass() {
            return callbackClass;
        }

        public BuilderConfig setCallbackClass(Class<? extends BaseItem> callbackClass) {
            this.callbackClass = callbackClass;
            return this;
        }

        public BuilderConfig addInterceptor(LayoutWrapper layoutWrapper) {
            interceptors.add(layoutWrapper);
            return this;
        }

        public BuilderConfig addCallback(BaseItem callback) {
            callbacks.add(callback);
            return this;
        }

        public PopupBuilder build() {
            return new PopupBuilder(this);
        }

        public List<BaseItem> getCallbacks() {
            return callbacks;
        }
    }
}
