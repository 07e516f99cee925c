/*
 * Wraps one library database handle, opened in the constructor, and passes each save, query,
 * update, delete and drop call straight to it. The query helpers take a column name as clause and
 * append the operator and a placeholder, so callers pass a column rather than a full condition.
 * The handle from getDatabase is the same one these methods use, and close releases it.
 */
package com.pelmevo.gamesdk.database;

import android.content.Context;

import com.t.t.nn_2;
import com.t.t.t.nn.h;
import com.t.t.t.nn.i;

import java.util.List;

public class DbManager {

    public String dbFileName;

    public nn_2 database;

    /**
     * The field keeps the name with ".db" appended, so "games" becomes "games.db", while the open
     * call receives the argument without the suffix.
     */
    public DbManager(Context context, String dbFileName) {
        this.dbFileName = dbFileName + ".db";
        database = nn_2.nn(context, dbFileName);
        database.t(true);
    }

    public <T> int deleteWhere(Class<T> clazz, String clause, String[] args) {
        return database.t(clazz, new h(clazz).t(clause+ "!=?", args));
    }

    public void close() {
        database.close();
    }

    public <T> void dropTable(Class<T> clazz) {
        database.ple(clazz);
    }

    public <T> void save(T entity) {
        database.nn(entity, com.t.t.t.i.nn.Replace);
    }

    public <T> void saveAll(List<T> entity) {
        database.yq(entity);
    }

    public nn_2 getDatabase() {
        return database;
    }

    public <T> List<T> findAll(Class<T> tClass) {
        return database.i(tClass);
    }



    /**
     * The clause "role_id" with args {"7"} becomes the condition role_id=? bound to "7". It
     * returns every matching row.
     */
    public <T> List<T> findWhere(Class<T> tClass, String clause, String[] args) {
        return database.nn(new i(tClass).t(clause + "=?", args));
    }

    /**
     * Applies the same equality condition as findWhere, then limits the result to rowCount rows
     * starting after offset rows.
     */
    public <T> List<T> findPage(Class<T> tClass,String clause, String[] args, int offset, int rowCount) {
        return database.nn(new i(tClass).t(clause + "=?", args).t(offset,rowCount));
    }

    public <T> void update(T entity) {
        database.nn(entity);
    }

    public <T> void updateAll(List<T> entity) {
        database.t(entity);
    }

}
