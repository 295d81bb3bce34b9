package com.obleria.common.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {

    /**
     * @return the item, or null when the index is outside the list
     */
    public static <T> T getItemOrNull(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) return null;
        return list.get(index);
    }

    /**
     * A new list of at most the first max items.
     */
    public static <T> List<T> limitList(List<T> list, int max) {
        if (list == null) return new ArrayList<>();
        return new ArrayList<>(list.subList(0, Math.min(max, list.size())));
    }

    public static <T> ArrayList<T> toArrayList(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }
}
