package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LiteOrm's QueryBuilder (not served by any registry): a where condition (see
 * {@link WhereBuilder}) and a limit over the kept objects of one class.
 */
public class QueryBuilder<T> {
    private final Class<T> queryClass;
    private final WhereBuilder whereBuilder;
    private int start;
    private int length = -1;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
        this.whereBuilder = new WhereBuilder(queryClass);
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public QueryBuilder<T> where(String where, String[] whereArgs) {
        whereBuilder.where(where, whereArgs);
        return this;
    }

    /**
     * Skips the first start matching objects and keeps at most length.
     */
    public QueryBuilder<T> limit(int start, int length) {
        this.start = start;
        this.length = length;
        return this;
    }

    /**
     * The given objects that this query answers, in their order.
     */
    public List<T> select(List<T> rows) {
        List<T> result = new ArrayList<>();
        int skipped = 0;
        for (T row : rows) {
            if (length >= 0 && result.size() == length) {
                break;
            }
            if (whereBuilder.matches(row) && skipped++ >= start) {
                result.add(row);
            }
        }
        return result;
    }
}
