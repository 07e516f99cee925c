/*
 * Wraps one LiteOrm cascade instance and forwards queries, saves, updates and deletes to it. The
 * where-based helpers build a single-column condition by appending a comparison placeholder to the
 * given column name. Callers therefore pass a bare column name and one bound value. The instance
 * stays open until close is called.
 */
package app.db;

import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.List;

public class LiteOrmHelper {

    public String dbName;
    public LiteOrm liteOrm;

    public LiteOrmHelper(Context context, String dbName) {
        this.dbName = dbName + ".db";
        this.liteOrm = LiteOrm.newCascadeInstance(context, dbName);
        liteOrm.setDebugged(true);
    }

    public LiteOrm getLiteOrm() {
        return liteOrm;
    }

    public <T> List<T> query(Class<T> cls) {
        return liteOrm.query(cls);
    }

    public <T> List<T> queryWhere(Class<T> cls, String where, String[] arrays) {
        // Matches rows where the named column equals the value. For example, "role_id" with {"r1"}
        // becomes role_id=? bound to r1. The arrays argument should hold exactly one value for the
        // single placeholder.
        QueryBuilder<T> queryBuilder = new QueryBuilder<>(cls)
                .where(where + "=?", arrays);
        return liteOrm.query(queryBuilder);
    }

    public <T> void update(T t) {
        // The Replace conflict algorithm lets a row with the same primary key be overwritten
        // instead of failing.
        liteOrm.update(t, ConflictAlgorithm.Replace);
    }

    public <T> void updateAll(List<T> list) {
        liteOrm.update(list);
    }

    /**
     * 删除字段值不等于给定值的记录
     */
    public <T> int deleteWhere(Class<T> cls, String where, String[] arrays) {
        // Builds column!=? so every row whose column differs from the value is removed, and
        // returns how many rows were deleted.
        WhereBuilder builder = new WhereBuilder(cls).where(where + "!=?", arrays);
        return liteOrm.delete(cls, builder);
    }

    public <T> List<T> queryPage(Class<T> cls, String where, String[] arrays, int start, int count) {
        // limit(start, count) pages the equality query with start as the row offset. For example,
        // start 20 and count 10 return the third page of ten.
        QueryBuilder<T> queryBuilder = new QueryBuilder<>(cls).where(where + "=?", arrays).limit(start, count);
        return liteOrm.query(queryBuilder);
    }

    public void close() {
        liteOrm.close();
    }

    public <T> void deleteAll(Class<T> cls) {
        liteOrm.deleteAll(cls);
    }

    public <T> void save(T t) {
        liteOrm.save(t);
    }

    public <T> void saveAll(List<T> list) {
        liteOrm.save(list);
    }

}
