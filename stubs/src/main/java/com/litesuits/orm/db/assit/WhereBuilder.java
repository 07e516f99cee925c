package com.litesuits.orm.db.assit;

import com.litesuits.orm.db.annotation.Column;

import java.lang.reflect.Field;

/**
 * Stand-in for LiteOrm's WhereBuilder (not served by any registry): a condition of "column=?" and
 * "column!=?" terms joined by AND, each term taking the next argument. Columns are the fields'
 * {@link Column} names (a field without one goes by its own name).
 */
public class WhereBuilder {
    private final Class<?> tableClass;
    private String where;
    private String[] whereArgs;

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public WhereBuilder where(String where, String[] whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    /**
     * Whether the object meets every term. A null field meets neither form, as in SQL; no condition
     * meets every object.
     */
    public boolean matches(Object row) {
        if (where == null) {
            return true;
        }
        String[] terms = where.split("(?i)\\s+AND\\s+");
        for (int i = 0; i < terms.length; i++) {
            boolean notEqual = terms[i].contains("!=");
            Object value = columnValue(row, terms[i].split("!?=")[0].trim());
            if (value == null || String.valueOf(value).equals(whereArgs[i]) == notEqual) {
                return false;
            }
        }
        return true;
    }

    private Object columnValue(Object row, String column) {
        for (Field field : tableClass.getDeclaredFields()) {
            Column annotation = field.getAnnotation(Column.class);
            if (column.equals(annotation != null ? annotation.value() : field.getName())) {
                field.setAccessible(true);
                try {
                    return field.get(row);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("no column " + column + " in " + tableClass.getName());
    }
}
