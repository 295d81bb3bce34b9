package com.dalreno.xgate.helper2;

import java.util.HashMap;
import java.util.Map;

/**
 * Icons of the category grid, keyed by category id, then group id, then type id. The app bundles
 * no per-category icons, so the map is empty and HomeCategoryAdapter shows its default icon.
 */
public class CategoryIconMap {
    private static final Map<String, Map<String, Map<String, Integer>>> iconMap = new HashMap<>();

    public static Map<String, Map<String, Map<String, Integer>>> getIconMap() {
        return iconMap;
    }
}
