/*
 * Null-safe helpers that render maps and collections as strings and test them for emptiness; null
 * or empty input renders as an empty string.
 */
package com.example.common.utils;

import java.util.Collection;
import java.util.Map;

/**
 * 集合工具类
 */
public class CollationUtils {
    /**
     * 适用于map toString
     *
     * @param map
     * @return
     */
    public static String toString(Map map) {
        if (isEmpty(map)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object key : map.keySet()) {
            // Entries are concatenated as key->value with no separator, so {a=1, b=2} gives
            // a->1b->2 in the map's key order.
            sb.append(key).append("->").append(map.get(key));
        }
        return sb.toString();
    }

    /**
     * 适用于
     * list , set toString
     *
     * @param collection
     * @return
     */
    public static String toString(Collection collection) {
        if (isEmpty(collection)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object o : collection) {
            // Elements are appended with no separator, so [1, 2] gives 12.
            sb.append(o);
        }
        return sb.toString();
    }

    public static boolean isEmpty(Map map) {
        if (null == map || map.size() <= 0) {
            return true;
        }
        return false;
    }

    public static boolean isEmpty(Collection collection) {
        if (null == collection || collection.size() <= 0) {
            return true;
        }
        return false;
    }

}
