package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.pelmevo.gamesdk.utils.ResourceIds;

import java.util.ArrayList;
import java.util.List;

import app.callback.BaseCallback;
import app.h5pay.LoadingDialog;

/**
 * Base of the SDK's own dialogs. Subclasses inflate their layout with inflater and set it through
 * setContentView, which also keeps it in rootView and contentView. Every shown dialog stays in
 * openDialogs until it is dismissed, so the static methods below can close the whole flow. As a
 * BaseCallback it shows a loading dialog while a request started from it runs.
 */
public class BaseDialog2 extends Dialog implements BaseCallback, DialogInterface.OnDismissListener {

    /**
     * Shown dialogs that are not dismissed yet, oldest first.
     */
    public static final List<BaseDialog2> openDialogs = new ArrayList<>();

    public Context context;
    public Context mContext;
    public LayoutInflater inflater;
    public View rootView;
    public View contentView;
    public LoadingDialog loadingDialog;
    public boolean cancelable = true;
    /**
     * 0 keeps the theme's size. A floating theme resets the window to wrap size when the content
     * is set, so both are applied in show().
     */
    public int width;
    public int height;

    public BaseDialog2(Context context) {
        super(context, ResourceIds.getStyleResId(context, "dialog_theme"));
        this.context = context;
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        // Nothing here installs the window's decor, so subclasses may still call
        // requestWindowFeature.
        setOnDismissListener(this);
    }

    @Override
    public void setContentView(View view) {
        rootView = view;
        contentView = view;
        super.setContentView(view);
    }

    @Override
    public void setCancelable(boolean flag) {
        cancelable = flag;
        super.setCancelable(flag);
    }

    public boolean isCancelable() {
        return cancelable;
    }

    /**
     * Returning false keeps the dialog open on back, as LoginDialog does.
     */
    public boolean canDismissOnBackPressed() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (isCancelable() && canDismissOnBackPressed()) {
            cancel();
        }
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void setDimAmount(float amount) {
        getWindow().setDimAmount(amount);
    }

    public void setWindowAnimations(int resId) {
        getWindow().setWindowAnimations(resId);
    }

    /**
     * Full screen hides the status bar and makes the window as tall as the screen.
     */
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void show() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (width != 0) {
            lp.width = width;
        }
        if (height != 0) {
            lp.height = height;
        }
        getWindow().setAttributes(lp);
        super.show();
        if (!openDialogs.contains(this)) {
            openDialogs.add(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        openDialogs.remove(this);
        hideLoading();
    }

    /**
     * Dialog itself calls onStart() while it is being shown, before it counts as showing; only a
     * request started on a dialog already on screen shows the loading.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isShowing()) {
            onShow();
        }
    }

    @Override
    public void onFinish() {
        onDismiss();
    }

    /**
     * Shows the loading of a running request. Subclasses may show their own instead.
     */
    public void onShow() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    /**
     * Hides the loading when the request ends.
     */
    public void onDismiss() {
        hideLoading();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Dismisses every open dialog, the newest first.
     */
    public static void dismissAll() {
        List<BaseDialog2> dialogs = new ArrayList<>(openDialogs);
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            dialogs.get(i).dismiss();
        }
    }

    /**
     * Same as dismissAll; the SDK calls it before login, pay and logout.
     */
    public static void closeAll() {
        dismissAll();
    }

    /**
     * Same as dismissAll; the close button of a dialog ends its whole flow.
     */
    public static void closeDialog() {
        dismissAll();
    }

    /**
     * Login is over: the login dialogs are dismissed, and with them their loading.
     */
    public static void dismissLoading() {
        dismissAll();
    }

    /**
     * Goes back to the newest open dialog of the given class by dismissing every dialog shown after
     * it. Nothing changes when none is open.
     */
    public static void openDialog(Class<? extends BaseDialog2> type) {
        for (int i = openDialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(openDialogs.get(i))) {
                List<BaseDialog2> above = new ArrayList<>(openDialogs.subList(i + 1, openDialogs.size()));
                for (BaseDialog2 dialog : above) {
                    dialog.dismiss();
                }
                return;
            }
        }
    }
}
