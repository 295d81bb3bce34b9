/*
 * A HashMap argument is returned as the same object, not a copy; any other map is copied into a
 * new HashMap.
 */
package com.obleria.common.util;

import java.util.HashMap;
import java.util.Map;

public class MapUtil {

    public static <K, V> HashMap<K, V> toHashMap(Map<K, V> map) {
        return map instanceof HashMap ? (HashMap<K, V>) map : new HashMap<>(map);
    }
}
