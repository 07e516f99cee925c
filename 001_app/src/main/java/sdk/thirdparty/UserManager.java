/*
 * Stores User records as one encrypted JSON list under the key "user2" in the SpUtils store named
 * by SdkKeys.userStoreKey. getUsers decodes that list. removeUser and saveUser read the whole
 * list, change it and write it back, while findById and getLastUser only read. All public methods
 * are synchronized, so each read-modify-write completes before another begins.
 */
package sdk.thirdparty;

import android.text.TextUtils;

import a.a.a.com.google.gson.reflect.TypeToken;

import app.config2.SdkKeys;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.AesUrlUtil;
import com.pelmevo.gamesdk.utils.JsonUtils;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.SpUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserManager {

    private static UserManager instance;

    public UserManager() {
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private final String storageKey = "user2";

    /**
     * Returns a fresh list on every call. It is empty when nothing is stored, or when decrypting
     * or parsing throws, since the exception is printed and swallowed.
     */
    public synchronized List<User> getUsers() {
        List<User> users = new CopyOnWriteArrayList<>();
        try {
            String encode = SpUtils.getInstance(SdkKeys.userStoreKey).getString(storageKey);
            if (TextUtils.isEmpty(encode)) {
                return users;
            }
            // The anonymous TypeToken subclass keeps the element type User, which a plain class
            // literal would lose to erasure.
            Type type = new TypeToken<CopyOnWriteArrayList<User>>() {
            }.getType();
            users.addAll((CopyOnWriteArrayList<User>) JsonUtils.gson.fromJson(AesUrlUtil.decryptRaw(encode), type));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return users;
    }

    public synchronized void removeUser(User user) {
        List<User> users = getUsers();
        // Removing during iteration works because a CopyOnWriteArrayList iterator walks a
        // snapshot, and every entry with a matching uid is dropped.
        for (User loop : users) {
            if (loop.getUid().equals(user.getUid())) {
                users.remove(loop);
            }
        }
        String toEncode = JsonUtils.gson.toJson(users);
        SpUtils.getInstance(SdkKeys.userStoreKey).putString(storageKey, AesUrlUtil.encryptRaw(toEncode));
    }

    /**
     * uid must be non-null because equals is called on it; the first match in stored order wins.
     */
    public synchronized User findById(String uid) {
        List<User> users = getUsers();
        for (User user : users) {
            if (uid.equals(user.getUid())) {
                return user;
            }
        }
        return null;
    }

    public synchronized void saveUser(User user) {
        // Removing first keeps one entry per uid and puts the saved user last: with [A, B] stored,
        // saving A gives [B] and then [B, A].
        removeUser(user);
        List<User> users = getUsers();
        users.add(user);
        String toEncode = JsonUtils.gson.toJson(users);
        SpUtils.getInstance(SdkKeys.userStoreKey).putString(storageKey, AesUrlUtil.encryptRaw(toEncode));
        Logger.logInfo("保存用户：",JsonUtils.gson.toJson(users));
    }

    /**
     * Since saveUser appends, this is the most recently saved user, or null for an empty store.
     */
    public synchronized User getLastUser() {
        List<User> users = getUsers();
        if (users.size() > 0) {
            return users.get(users.size() - 1);
        }
        return null;
    }
}
