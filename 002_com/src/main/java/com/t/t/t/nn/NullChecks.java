/*
 * Static predicates that treat null and zero-length text, collections, maps and arrays alike as
 * empty.
 */
package com.t.t.t.nn;

import java.util.Collection;
import java.util.Map;

/**
 * 常用 null 值或 空检查
 */
public class NullChecks {

    public static boolean isNullOrEmpty(CharSequence text) {
        // Checks null first, so length() never runs on null. Whitespace-only text such as " " has
        // length 1 and counts as non-empty.
        return isNull(text) || text.length() == 0;
    }

    public static boolean isNull(Object target) {
        return target == null;
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return isNull(collection) || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(Map<?, ?> map) {
        return isNull(map) || map.isEmpty();
    }

    public static boolean isNullOrEmpty(Object[] array) {
        return isNull(array) || array.length == 0;
    }
}
