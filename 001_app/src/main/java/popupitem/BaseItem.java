/*
 * Base for popup items that build their own view, send clicks to a callback and can be
 * deep-copied. createView takes a supplied view, a subclass's createContentView result or an
 * inflated layout. It installs a click listener that lets subclasses intercept first, then calls
 * onBind. bind sets the context and callback later, for example on an item produced by copy.
 */
package popupitem;

import android.content.Context;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class BaseItem implements Serializable {
    /**
     * View and Context are not Serializable, so copy only works while both fields are still null.
     */
    private View view;
    private Context context;
    private ClickCallback clickCallback;
    private boolean checked;
    protected abstract int getLayoutId();
    public interface ClickCallback extends Serializable {
        void onClick(View view);
    }
    public BaseItem(){

    }
    public BaseItem(View v,Context context,ClickCallback clickCallback){
        view=v;
        this.context=context;
        this.clickCallback=clickCallback;
    }

    public boolean onLongClick(Context context,View view){
        return false;
    }
    protected boolean onInterceptClick(Context context,View view){
        return false;
    }
    public View createView() {
        // A supplied view is returned as it is, without a click listener or onBind; subclasses
        // that return 0 also skip onBind on a second createView call.
        if (getLayoutId() == 0 && view != null) {
            return view;
        }
        // createContentView is called twice here, so a subclass that builds a new view on each
        // call creates one extra instance that is thrown away.
        if (createContentView(context) != null) {
            // 优先使用创建的内容视图
            view = createContentView(context);
        }
        if (view == null) {
            // 回退到默认的createView模式
            view = View.inflate(context, getLayoutId(), null);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returning true from onInterceptClick stops the callback from running.
                if (onInterceptClick(context, BaseItem.this.view)) {
                    return;
                }
                if (clickCallback != null) {
                    clickCallback.onClick(view);
                }
            }
        });
        onBind(context,view);
        return view;
    }
    /**
     * Inflates without setting a click listener or calling onBind.
     */
    protected View getOrCreateView() {
        if (view == null) {
            view = View.inflate(context, getLayoutId(), null);
        }
        return view;
    }
    /**
     * 允许子类重写此方法来提供自定义的视图
     * @param context 上下文
     * @return 如果返回null，将回退到默认的createView模式
     */
    protected View createContentView(Context context) {
        // 默认返回null，使用默认的createView模式
        return null;
    }

    // 深拷贝
    public BaseItem copy() {
        // Serializes the item to a byte array and reads it back. Any failure is caught and the
        // method returns null.
        BaseItem result = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(this);
            oos.close();
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bais);
            result = (BaseItem) ois.readObject();
            ois.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    public BaseItem bind(Context context, ClickCallback clickCallback) {
        // Returns this item, so the call can be chained after copy or a builder.
        this.context = context;
        this.clickCallback = clickCallback;
        return this;
    }

    protected void onDetach() {
    }

    protected void onInflate(Context context,View view){

    }

    /**
     * 视图绑定时的回调，用于执行自定义的视图操作
     */
    protected void onBind(Context context, View view) {
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
