/*
 * Provides one shared SQLiteOpenHelper for the database file "appdata.db" at version 1. When the
 * file is first created, onCreate adds a persons table with an autoincrement id and a name column.
 */
package com.pelmevo.gamesdk.analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static SQLiteOpenHelper instance;
    /**
     * Synchronized so that concurrent first calls build a single helper; the context is used only
     * on that first call.
     */
    public static synchronized SQLiteOpenHelper getInstance(Context context){
        if (instance == null){
            instance = new DatabaseHelper(context,"appdata.db",null,1);
        }
        return instance;
    }


    /**
     * 构造函数
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

    }

    /**
     * 在数据库第一次生成的时候会进行调用这个方法，一般我们在这个方法里面生成数据库表
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table persons(_id integer primary key autoincrement,name text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
