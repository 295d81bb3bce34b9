/*
 * Persists catalog data and search history in a DiskCache under fixed string keys. init must run
 * with a Context before the first getInstance call, because the private constructor opens the
 * DiskCache from that stored context. Reads cast the stored object back to the expected list or
 * map type. Writes pass lists and maps through ListUtil.toArrayList or MapUtil.toHashMap before
 * storing.
 */
package com.dalreno.xgate.data.cache;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obleria.common.util.ListUtil;
import com.obleria.common.util.MapUtil;
import com.obleria.common.util.cache.DiskCache;
import com.dalreno.xgate.bean.brand.Brand;
import com.dalreno.xgate.bean.category.Cate1;
import com.dalreno.xgate.bean.category.Cate2Wrap;
import com.dalreno.xgate.bean.category.Cate3;
import com.dalreno.xgate.bean.search.SearchHistory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CatalogCache {

    private DiskCache cache;
    private static CatalogCache instance;

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void init(Context ctx) {
        // Keeps the application context rather than the given one, so the static field does not
        // hold on to an Activity.
        context = ctx.getApplicationContext();
    }

    public static CatalogCache getInstance() {
        if (instance == null) {
            instance = new CatalogCache();
        }
        return instance;
    }

    private CatalogCache() {
        cache = DiskCache.get(context);
    }

    /**
     * 得到二级目录信息
     */
    public Cate2Wrap getCate2Wrap(String cate_1) {
        // All second-level data sits in one map under cate2_map, keyed by the first-level key; if
        // that map is missing the result is null.
        Map<String, Cate2Wrap> cate2 = (Map<String, Cate2Wrap>) cache.getAsObject("cate2_map");
        if (cate2 == null) {
            return null;
        } else {
            return cate2.get(cate_1);
        }
    }

    /**
     * 获取三级目录数据
     */
    public List<Cate3> getCate3List(String cate_1, String cate_2) {
        // Never returns null: a missing wrapper or a null grouping for cate_2 both give a new
        // empty list.
        Cate2Wrap cate2Wrap = getCate2Wrap(cate_1);
        if (cate2Wrap == null) {
            return new ArrayList<>();
        } else {
            List<Cate3> list = cate2Wrap.formatToCate3GroupList(cate_2);
            if (list == null) {
                return new ArrayList<>();
            } else {
                return list;
            }
        }
    }

    public void saveCate2Wrap(String cate_1, Cate2Wrap add) {
        // The whole map is read, one entry is added or replaced, and the full map is stored again,
        // so entries for other first-level keys survive.
        Map<String, Cate2Wrap> cate2 = (Map<String, Cate2Wrap>) cache.getAsObject("cate2_map");
        if (cate2 == null) {
            cate2 = new HashMap<>();
        }
        cate2.put(cate_1, add);
        cache.put("cate2_map", MapUtil.toHashMap(cate2));
    }

    public List<Brand> getHotBrands() {
        return (List<Brand>) cache.getAsObject("HOT_BRANDS");
    }

    public void saveHotBrands(List<Brand> brands) {
        cache.put("HOT_BRANDS", ListUtil.toArrayList(brands));
    }

    public List<Cate1> getCate1List() {
        if (cache.getAsObject("cate1") == null) {
            return null;
        } else {
            return (List<Cate1>) cache.getAsObject("cate1");
        }
    }

    public void saveCate1List(List<Cate1> data) {
        cache.put("cate1", ListUtil.toArrayList(data));
    }

    /**
     * Add search history
     */
    public void addSearchHistory(SearchHistory searchHistory) {
        // Passes the list to SearchHistory.removeExistHistory, then inserts the new entry at index
        // 0, so the latest search comes first.
        List<SearchHistory> histories = getSearchHistory();
        SearchHistory.removeExistHistory(histories, searchHistory);
        histories.add(0, searchHistory);
        cache.put("SEARCH_HISTORY", ListUtil.toArrayList(histories));
    }

    /**
     * Get search history
     */
    public List<SearchHistory> getSearchHistory() {
        // A missing key yields a new empty list, so addSearchHistory can add to the result without
        // a null check.
        if (cache.getAsObject("SEARCH_HISTORY") == null) {
            return new ArrayList<>();
        } else {
            return (List<SearchHistory>) cache.getAsObject("SEARCH_HISTORY");
        }
    }

    /**
     * Empty search history
     */
    public void clearSearchHistory() {
        cache.remove("SEARCH_HISTORY");
    }

}
