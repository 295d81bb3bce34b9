/*
 * Records one past search as either a keyword or a category, with historyType fixed by whichever
 * constructor is used. Two entries count as the same search when their type and keyword, or their
 * type and category id, match.
 */
package com.dalreno.xgate.bean.search;

import com.dalreno.xgate.bean.category.Cate1;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * A past search: a keyword (type 0) or a category (type 1).
 */
public class SearchHistory implements Serializable {

    private int historyType;
    private String searchKey;
    private Cate1 cate1;
    private String tag;

    public SearchHistory(String searchKey) {
        this.historyType = 0;
        this.searchKey = searchKey;
    }

    public SearchHistory(Cate1 cate1) {
        this.historyType = 1;
        this.cate1 = cate1;
        this.tag = "分类";
    }

    public int getHistoryType() {
        return historyType;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public Cate1 getCate1() {
        return cate1;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Removes the entries for the same keyword or the same category as history.
     */
    public static void removeExistHistory(List<SearchHistory> list, SearchHistory history) {
        Iterator<SearchHistory> it = list.iterator();
        while (it.hasNext()) {
            // Compares by key(), so a keyword entry never matches a category entry even when the
            // keyword equals the category id; deleting through the iterator keeps the loop valid.
            if (it.next().key().equals(history.key())) it.remove();
        }
    }

    private String key() {
        // Builds, for example, "0:shoes" for a keyword or "1:" followed by the category id for a
        // category, so a category entry needs a non-null cate1.
        return historyType + ":" + (historyType == 1 ? cate1.getCatgId() : searchKey);
    }
}
