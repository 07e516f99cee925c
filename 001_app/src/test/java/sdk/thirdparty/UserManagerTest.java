/*
 * Tests UserManager's saved-user list. setUp points the SDK at the Robolectric application,
 * installs a fresh AppConfig and clears SpUtils.instances, so each test starts from an empty
 * store. Saving a user whose uid is already stored replaces that entry and moves it to the top.
 * getLastUser returns the top entry, and removing it leaves the previous user on top.
 */
package sdk.thirdparty;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.config.AppConfig;

import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.JJYXSDKApplication;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        JJYXSDKApplication.getInstance().application = app;
        GameSdkImpl.getInstance().config = new AppConfig(app);
        // Without this clearing, cached preference instances could carry users over from an
        // earlier test.
        SpUtils.instances.clear();
    }

    @Test
    public void keepsTheNewestUserOnTopReplacingByUid() {
        UserManager store = UserManager.getInstance();
        store.saveUser(user("1", "t1"));
        store.saveUser(user("2", "t2"));
        // This user has the same uid as the first save but a new token, so it replaces that entry
        // rather than adding one, which leaves two users.
        store.saveUser(user("1", "t3"));

        assertEquals(2, store.getUsers().size());
        assertEquals("1", store.getLastUser().getUid());
        assertEquals("t3", store.findById("1").getToken());

        store.removeUser(store.getLastUser());
        assertEquals(1, store.getUsers().size());
        assertEquals("2", store.getLastUser().getUid());
    }

    private static User user(String uid, String token) {
        User user = new User();
        user.setUid(uid);
        user.setUsername("player" + uid);
        user.setToken(token);
        return user;
    }
}
