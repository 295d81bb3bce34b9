package com.dalreno.xgate.bean.category;

import java.util.List;

/**
 * Menu response: the top-level categories.
 */
public class Cate1Wrap {

    private List<Cate1> MenuList;

    public List<Cate1> getMenuList() {
        return MenuList;
    }
}
