/*
 * Keeps remembered logged-in accounts in a local SQLite table named a1, one row per uid. saveUser
 * flattens a User into columns, storing its suser list as Gson JSON and adding a save timestamp.
 * It inserts or updates depending on whether getUser already finds the uid. getAllUsers reads
 * every row back into User objects and parses the JSON list. All methods share one writable
 * connection opened in the constructor, and getInstance hands out a single lazily created helper.
 */
package app.db;

import a.a.a.com.google.gson.reflect.TypeToken;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.JsonUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 用来维护当前所有登录的用户信息，其中
 * username, avatar, type, token , user_id , secret 将被保存起来
 */
public class LoginUserDatabase extends SQLiteOpenHelper {

    /**
     * Shared helper filled on the first getInstance call; later calls ignore their context
     * argument.
     */
    public static LoginUserDatabase instance;
    public Context context;
    public SQLiteDatabase database;

    public LoginUserDatabase(Context ctx) {
        super(ctx, "LoginUser", null, 1);
        context = ctx;
        // Opening the writable database here runs onCreate on first use, so the table exists
        // before any query.
        database = getWritableDatabase();
    }

    public static LoginUserDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new LoginUserDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // The schema does not make uid unique; saveUser keeps one row per uid by checking for an
        // existing row before inserting. tim holds the save time as yyyyMMddHHmmss text.
        String sql = "create table if not exists a1(" +
                " id INTEGER PRIMARY KEY AUTOINCREMENT " +
                ",uid TEXT NOT NULL" +
                ",username TEXT" +
                ",nickname TEXT" +
                ",avatar TEXT" +
                ",fcm TEXT" +
                ",type TEXT" +
                ",mobile TEXT" +
                ",secrect TEXT" +
                ",token TEXT" +
                ",suser TEXT" +
                ",tim TEXT" +
                ");";
        database.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * Reads every row and rebuilds a User from each one. An empty table yields an empty list, not
     * null.
     */
    public ArrayList<User> getAllUsers() {
        String sql = "select * from a1";
        Cursor cursor = database.rawQuery(sql, null);
        ArrayList<User> users = new ArrayList<>();
        while (cursor.moveToNext()) {
            String uid = cursor.getString(cursor.getColumnIndex("uid"));
            String username = cursor.getString(cursor.getColumnIndex("username"));
            String phone = cursor.getString(cursor.getColumnIndex("mobile"));
            // type and fcm live in TEXT columns but are read with getInt, so SQLite converts the
            // stored text to an integer.
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
            String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
            int fcm = cursor.getInt(cursor.getColumnIndex("fcm"));
            String secrect = cursor.getString(cursor.getColumnIndex("secrect"));
            String token = cursor.getString(cursor.getColumnIndex("token"));
            String suser = cursor.getString(cursor.getColumnIndex("suser"));
            cursor.getString(cursor.getColumnIndex("tim"));


            User user = new User();
            user.setUid(uid);
            user.setUsername(username);
            user.setMobile(phone);
            user.setType(type);
            user.setNickname(nickname);
            user.setAvatar(avatar);
            user.setFcm(fcm);
            user.setSecrect(secrect);
            user.setToken(token);
            // suser holds the JSON array written by saveUser. The TypeToken supplies the generic
            // element type that Gson cannot see at runtime, so the array parses back into
            // SuserBean objects.
            Type listType = new TypeToken<List<User.SuserBean>>(){}.getType();
            List<User.SuserBean> suserlist = JsonUtils.gson.fromJson(suser, listType);
            user.setSuser(suserlist);

            users.add(user);
        }
        cursor.close();
        return users;
    }

    /**
     * Upsert keyed on uid. Every column, including a fresh timestamp, is rewritten, so saving an
     * existing account replaces all of its stored fields.
     */
    public void saveUser(User userInfo) {
        ContentValues values = new ContentValues();
        values.put("uid", userInfo.getUid());
        values.put("username", userInfo.getUsername());
        values.put("nickname", userInfo.getNickname());
        values.put("avatar", userInfo.getAvatar());
        values.put("fcm", userInfo.getFcm());
        values.put("type", userInfo.getType());
        values.put("mobile", userInfo.getMobile());
        values.put("secrect", userInfo.getSecrect());
        values.put("token", userInfo.getToken());
        values.put("suser", JsonUtils.gson.toJson(userInfo.getSuser()));
        values.put("tim", new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()));

        // This existence check goes through getAllUsers, which reads and parses every stored row
        // rather than querying by uid.
        User tmp = getUser(userInfo.getUid());
        if (tmp == null) {
            database.insert("a1", null, values);
        } else {
            database.update("a1", values, "uid=?", new String[]{userInfo.getUid()});
        }
    }

    /**
     * Removes every row with this uid; a uid that is not present deletes nothing.
     */
    public void deleteUser(String uid) {
        database.delete("a1", "uid=?", new String[]{uid});
    }

    /**
     * Linear search over all saved users that returns the first one with a matching uid, or null
     * if there is none. userId must not be null, because equals is called on it.
     */
    public User getUser(String userId) {
        User user = null;
        ArrayList<User> list = getAllUsers();
        for (User info : list) {
            if (userId.equals(info.getUid())) {
                user = info;
                break;
            }
        }
        return user;
    }

}
