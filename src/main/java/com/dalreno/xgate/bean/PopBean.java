package com.dalreno.xgate.bean;

import com.obleria.common.entity.BaseSelectBean;
import com.dalreno.xgate.bean.brand.Brand;
import com.dalreno.xgate.bean.category.Cate1;
import com.dalreno.xgate.bean.category.Cate3;

import java.util.ArrayList;
import java.util.List;

/**
 * One choice of a filter popup: an id, its label and the select flag.
 */
public class PopBean extends BaseSelectBean {

    private String id;
    private String name;

    public PopBean(String id, String name, boolean select) {
        this.id = id;
        this.name = name;
        setSelect(select);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * A null list gives an empty one, so callers can still add to it.
     */
    public static List<PopBean> transFromBrands(List<Brand> brands) {
        List<PopBean> list = new ArrayList<>();
        if (brands != null) {
            for (Brand brand : brands) {
                list.add(new PopBean(brand.getBrandID(), brand.getBrandName(), false));
            }
        }
        return list;
    }

    public static List<PopBean> transFromCate1s(List<Cate1> cates) {
        List<PopBean> list = new ArrayList<>();
        if (cates != null) {
            for (Cate1 cate : cates) {
                list.add(new PopBean(cate.getCatgId(), cate.getTitle(), false));
            }
        }
        return list;
    }

    /**
     * Header rows are left out.
     */
    public static List<PopBean> transFromCate3s(List<Cate3> cates) {
        List<PopBean> list = new ArrayList<>();
        if (cates != null) {
            for (Cate3 cate : cates) {
                if (!cate.isHeader()) {
                    list.add(new PopBean(cate.getProdTypeId(), cate.getProdTypeName(), false));
                }
            }
        }
        return list;
    }

    /**
     * The first entry whose id equals id, or null.
     */
    public static PopBean findById(List<PopBean> list, String id) {
        if (list == null || id == null) return null;
        for (PopBean bean : list) {
            if (id.equals(bean.getId())) return bean;
        }
        return null;
    }
}
