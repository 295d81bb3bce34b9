/*
 * Null-tolerant checks for text and values, integer parsing with a fallback, and prefix or suffix
 * trimming.
 */
package com.obleria.common.util;

import java.util.Collection;
import java.util.Map;

public class StringUtils {

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isEmptyObject(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Empty text (blank text too when trim is set), collections and maps count as empty.
     */
    public static boolean isEmptyValue(Object value, boolean trim) {
        // A null value matches no branch, so here it counts as not empty, unlike in isEmptyObject
        // where null is empty. Types other than text, collections and maps are never empty.
        if (value instanceof CharSequence) {
            String text = value.toString();
            return (trim ? text.trim() : text).isEmpty();
        }
        if (value instanceof Collection) return ((Collection<?>) value).isEmpty();
        if (value instanceof Map) return ((Map<?, ?>) value).isEmpty();
        return false;
    }

    public static int parseIntOrDefault(Object value, int defaultValue) {
        try {
            // A null value becomes "null" and fails to parse. " 42 " gives 42, while "4.2" or a
            // number beyond the int range gives defaultValue.
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static String removePrefix(String text, String prefix) {
        // prefix must be non-null. Text without the prefix comes back unchanged; for example,
        // ("v1.2", "v") gives "1.2".
        return text != null && text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }

    public static String removeSuffix(String text, String suffix) {
        return text != null && text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text;
    }
}
