/*
 * SQLiteOpenHelper whose onCreate creates nothing and whose schema upgrades go to a listener given
 * at construction.
 */
package com.t.t.t.nn;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {


    /**
     * Set only in the constructor and may be null.
     */
    private OnUpgradeListener upgradeListener;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, OnUpgradeListener listener) {
        super(context, name, factory, version);
        upgradeListener = listener;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // With a null listener an upgrade changes no tables, yet SQLiteOpenHelper still records
        // the new version afterwards.
        if (upgradeListener != null) {
            upgradeListener.upgrade(sqLiteDatabase, oldVersion, newVersion);
        }
    }

    public interface OnUpgradeListener {
        void upgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion);
    }
}
