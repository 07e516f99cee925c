/*
 * Stores login user records in the local SQLite table a1 through one process-wide helper, which
 * opens a writable database as soon as it is built. saveUser flattens a User into columns, turns
 * its suser list into JSON and stamps the current time, then inserts or updates by uid.
 * getAllUsers maps the rows back into User objects, and findUser searches that full list. The
 * schema does not make uid unique, so one row per uid depends on saveUser looking the user up
 * before it writes.
 */
package com.pelmevo.gamesdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.JsonUtil2;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import t.t.t.t.t.t.yq.t_2;

public class LoginUserDbHelper extends SQLiteOpenHelper {

    private SQLiteDatabase db;
    private static LoginUserDbHelper instance;
    private Context context;
    /**
     * Opening the writable database here runs onCreate on first use, so the table exists before
     * any method touches db.
     */
    private LoginUserDbHelper(Context context) {
        super(context, "LoginUser",null,1);
        this.context = context;
        db = getWritableDatabase();
    }

    /**
     * The first call creates the helper and keeps its context. Later calls return that same
     * instance and ignore the context they pass.
     */
    public static LoginUserDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LoginUserDbHelper(context);
        }
        return instance;
    }

    /**
     * Reads the whole table and compares uids in order, returning the first match or null. A null
     * uid throws NullPointerException at equals.
     */
    public User findUser(String uid) {
        ArrayList<User> users = getAllUsers();
        for (User user : users) {
            if (uid.equals(user.getUid())) {
                return user;
            }
        }
        return null;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Every column except id is TEXT. getAllUsers reads type and fcm with getInt, which relies
        // on SQLite converting the stored values.
        String sqlStr1 = "create table if not exists a1" +
                "( id INTEGER PRIMARY KEY AUTOINCREMENT ,uid TEXT NOT NULL,username TEXT,nickname TEXT,avatar TEXT,fcm TEXT,type TEXT,mobile TEXT,secrect TEXT,token TEXT,suser TEXT,tim TEXT" +
                ");";
        sqLiteDatabase.execSQL(sqlStr1);
    }

    /**
     * Empty, so raising the version passed to the constructor changes no table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public ArrayList<User> getAllUsers() {
        Cursor cursor = db.rawQuery("select * from a1",null);
        ArrayList<User> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            String uid = cursor.getString(cursor.getColumnIndex("uid"));
            String username = cursor.getString(cursor.getColumnIndex("username"));
            String mob = cursor.getString(cursor.getColumnIndex("mobile"));
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            String nick = cursor.getString(cursor.getColumnIndex("nickname"));
            String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
            int fcm = cursor.getInt(cursor.getColumnIndex("fcm"));
            String secrect = cursor.getString(cursor.getColumnIndex("secrect"));
            String token = cursor.getString(cursor.getColumnIndex("token"));
            String s = cursor.getString(cursor.getColumnIndex("suser"));
            String tim = cursor.getString(cursor.getColumnIndex("tim"));
            User user = new User();
            user.setUid(uid);
            user.setUsername(username);
            user.setMobile(mob);
            user.setType(type);
            user.setNickname(nick);
            user.setAvatar(avatar);
            user.setFcm(fcm);
            user.setSecrect(secrect);
            user.setToken(token);
            // An anonymous subclass records the full generic type List<User.SuserBean>, which is
            // handed to the parse call so the JSON in suser is read back as that list.
            Type typeToken = new t_2<List<User.SuserBean>>(){}.nn();
            List<User.SuserBean> suser = JsonUtil2.json.t(s, typeToken);
            user.setSuser(suser);
            list.add(user);
        }
        cursor.close();
        return list;
    }

    /**
     * Acts as an upsert. All columns are rewritten each time, including a fresh tim value.
     */
    public void saveUser(User user) {
        ContentValues values = new ContentValues();
        values.put("uid",user.getUid());
        values.put("username",user.getUsername());
        values.put("nickname",user.getNickname());
        values.put("avatar",user.getAvatar());
        values.put("fcm",user.getFcm());
        values.put("type",user.getType());
        values.put("mobile",user.getMobile());
        values.put("secrect",user.getSecrect());
        values.put("token",user.getToken());
        String suser = JsonUtil2.json.nn(user.getSuser());
        values.put("suser",suser);
        // Fourteen digits with the year first, so these strings sort in time order.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String s = format.format(new Date());
        values.put("tim",s);
        // An unknown uid is inserted as a new row. A known uid updates every row holding that uid.
        User findUser = findUser(user.getUid());
        if (findUser == null) {
            db.insert("a1",null,values);
        } else {
            db.update("a1",values,"uid=?",new String[]{user.getUid()});
        }
    }

    /**
     * Removes every row with this uid. If no row matches, nothing changes.
     */
    public void deleteUser(String uid) {
        db.delete("a1","uid=?",new String[]{uid});
    }
}
