/*
 * Unlike LiteOrm, which keeps rows in an SQLite database file, this stub keeps objects only in
 * memory, so no SQL runs and nothing outlives the process.
 */
package com.litesuits.orm;

import android.content.Context;
import android.util.Log;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for LiteOrm (not served by any registry): keeps the saved objects of each class in
 * memory, one store per database name for the life of the process, and answers queries from them.
 * A {@link PrimaryKey} field that is 0 on save gets the next number; save and update put an object
 * in place of the kept one with the same key.
 */
public class LiteOrm {
    private static final String TAG = "LiteOrm";
    private static final Map<String, LiteOrm> DATABASES = new HashMap<>();

    private final String dbName;
    private final Map<Class<?>, List<Object>> tables = new HashMap<>();
    private boolean debugged;

    private LiteOrm(String dbName) {
        this.dbName = dbName;
    }

    /**
     * The context is ignored here. LiteOrm uses it to open or create a database file with this
     * name, while this stub returns one shared in-memory store per name.
     */
    public static synchronized LiteOrm newCascadeInstance(Context context, String dbName) {
        LiteOrm liteOrm = DATABASES.get(dbName);
        if (liteOrm == null) {
            liteOrm = new LiteOrm(dbName);
            DATABASES.put(dbName, liteOrm);
        }
        return liteOrm;
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> ArrayList<T> query(Class<T> cls) {
        return new ArrayList<>((List<T>) table(cls));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> ArrayList<T> query(QueryBuilder<T> queryBuilder) {
        return new ArrayList<>(queryBuilder.select((List<T>) table(queryBuilder.getQueryClass())));
    }

    public synchronized long save(Object entity) {
        List<Object> rows = table(entity.getClass());
        Field key = primaryKey(entity.getClass());
        if (key != null && ((Number) read(key, entity)).longValue() == 0) {
            long next = 1;
            for (Object row : rows) {
                next = Math.max(next, ((Number) read(key, row)).longValue() + 1);
            }
            write(key, entity, next);
        }
        int index = indexOf(rows, entity);
        if (index >= 0) {
            rows.set(index, entity);
        } else {
            rows.add(entity);
        }
        log("save " + entity.getClass().getSimpleName());
        return 1;
    }

    public synchronized <T> int save(Collection<T> collection) {
        for (T entity : collection) {
            save(entity);
        }
        return collection.size();
    }

    /**
     * The conflict algorithm is ignored here, whereas LiteOrm passes it on to its SQL update
     * statement.
     */
    public synchronized int update(Object entity, ConflictAlgorithm conflictAlgorithm) {
        List<Object> rows = table(entity.getClass());
        int index = indexOf(rows, entity);
        if (index < 0) {
            return 0;
        }
        rows.set(index, entity);
        log("update " + entity.getClass().getSimpleName());
        return 1;
    }

    public synchronized <T> int update(Collection<T> collection) {
        int count = 0;
        for (T entity : collection) {
            count += update(entity, ConflictAlgorithm.Replace);
        }
        return count;
    }

    public synchronized <T> int delete(Class<T> cls, WhereBuilder where) {
        int count = 0;
        for (Iterator<Object> it = table(cls).iterator(); it.hasNext(); ) {
            if (where.matches(it.next())) {
                it.remove();
                count++;
            }
        }
        log("delete " + cls.getSimpleName() + ": " + count);
        return count;
    }

    public synchronized <T> int deleteAll(Class<T> cls) {
        List<Object> rows = table(cls);
        int count = rows.size();
        rows.clear();
        log("deleteAll " + cls.getSimpleName() + ": " + count);
        return count;
    }

    /**
     * Nothing to release; the objects stay kept for the next instance of this database.
     */
    public void close() {
        log("close " + dbName);
    }

    private List<Object> table(Class<?> cls) {
        List<Object> rows = tables.get(cls);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(cls, rows);
        }
        return rows;
    }

    /**
     * The index of the kept object with the entity's key (without a key field: the entity itself).
     */
    private int indexOf(List<Object> rows, Object entity) {
        Field key = primaryKey(entity.getClass());
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get(i);
            if (key == null ? row == entity : read(key, row).equals(read(key, entity))) {
                return i;
            }
        }
        return -1;
    }

    private static Field primaryKey(Class<?> cls) {
        for (Field field : cls.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }

    private static Object read(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object entity, long value) {
        try {
            if (field.getType() == long.class || field.getType() == Long.class) {
                field.set(entity, value);
            } else {
                field.set(entity, (int) value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void log(String msg) {
        if (debugged) {
            Log.i(TAG, msg);
        }
    }
}
