package app.container;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.account.bind.BaseFragment;
import app.account.bind.PayDialog;
import app.account.bind.WebViewFragment;

/**
 * Hosts one app.account.bind screen, chosen by the id passed to launch: 1 the web page (Title,
 * Url), 22 the payment (Order). The launch bundle is both the intent's extras and the screen's
 * arguments. Every open container is kept so that finishAll can close them.
 */
public class ContainerActivity extends FragmentActivity {
    public static final String KEY_ID = "ContainerId";
    private static final List<ContainerActivity> activities = new ArrayList<>();

    /**
     * The id is also the request code, so the caller's onActivityResult can tell the screens
     * apart.
     */
    public static void launch(Activity activity, int id, Bundle bundle) {
        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtras(bundle);
        intent.putExtra(KEY_ID, id);
        activity.startActivityForResult(intent, id);
    }

    public static void finishAll() {
        for (ContainerActivity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
        // A recreated container gets its screen back from the fragment manager.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment;
        switch (getIntent().getIntExtra(KEY_ID, 0)) {
            case 1:
                fragment = new WebViewFragment();
                break;
            case 22:
                fragment = new PayDialog();
                break;
            default:
                finish();
                return;
        }
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    private Fragment getScreen() {
        return getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * A screen that handled the press itself (web history, a running payment) keeps the container
     * open.
     */
    @Override
    public void onBackPressed() {
        Fragment screen = getScreen();
        if (!(screen instanceof BaseFragment) || ((BaseFragment) screen).handleBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Results of requests the screen made through this activity (file chooser, storage
     * permission) go on to the screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment screen = getScreen();
        if (screen != null) {
            screen.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment screen = getScreen();
        if (screen != null) {
            screen.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        activities.remove(this);
        super.onDestroy();
    }
}
