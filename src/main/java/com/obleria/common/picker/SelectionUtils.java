/*
 * Static helpers over lists of BaseSelectBean items that set or query each item's select flag.
 * Each method first checks StringUtils.isEmptyObject and returns a neutral result when the list
 * counts as empty.
 */
package com.obleria.common.picker;

import com.obleria.common.entity.BaseSelectBean;
import com.obleria.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection Class Utils
 */
public class SelectionUtils {

    /**
     * Select All Selection Item
     * @param selectionList selectionList
     * @param select 是否全选
     */
    public static <T extends BaseSelectBean> void selectAll(List<T> selectionList, boolean select) {
        if (StringUtils.isEmptyObject(selectionList))
            return;
        for (T selection : selectionList) {
            selection.setSelect(select);
        }
    }

    /**
     * 所有的Selection Item是否全选
     * @param selectionList selectionList
     * @return 所有是否选中
     */
    public static <T extends BaseSelectBean> boolean isAllSelected(List<T> selectionList) {
        // An empty list counts as not all selected, so a select-all control stays unchecked when
        // there is nothing to select.
        if (StringUtils.isEmptyObject(selectionList))
            return false;

        for (T selection : selectionList) {
            if (!selection.isSelect())
                return false;
        }
        return true;
    }

    /**
     * 第一个选中的Selection Item
     * @param selectionList selectionList
     * @return 第一个选中的Item
     */
    public static <T extends BaseSelectBean> T getFirstSelected(List<T> selectionList) {
        // Scans in list order and returns the earliest selected item, or null when no item is
        // selected.
        if (StringUtils.isEmptyObject(selectionList))
            return null;
        for (T selection : selectionList) {
            if (selection.isSelect())
                return selection;
        }

        return null;
    }

    /**
     * 选中的Selection Item
     * @param selectionList selectionList
     * @return selectedList
     */
    public static <T extends BaseSelectBean> List<T> getSelected(List<T> selectionList) {
        // The list is created before the empty check, so callers always get a non-null, modifiable
        // list, with selected items in their original order.
        List<T> selectedList = new ArrayList<T>();
        if (StringUtils.isEmptyObject(selectionList))
            return selectedList;
        for (T selection : selectionList) {
            if (selection.isSelect())
                selectedList.add(selection);
        }

        return selectedList;
    }
}
