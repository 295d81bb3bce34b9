package com.dalreno.xgate.bean.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Second-level response of one top-level category: its groups, each with its product types.
 */
public class Cate2Wrap implements Serializable {

    private String ProdCatgId;
    private String ProdCatgName;
    private List<Cate2> ProdGroupList;

    public String getProdCatgId() {
        return ProdCatgId;
    }

    public String getProdCatgName() {
        return ProdCatgName;
    }

    /**
     * Every group as a header row followed by its types.
     */
    public List<Cate3> formatToCate3List() {
        List<Cate3> list = new ArrayList<>();
        if (ProdGroupList != null) {
            for (Cate2 group : ProdGroupList) {
                list.add(new Cate3().inGroup(ProdCatgId, group.ProdGroupId, group.ProdGroupName, true));
                list.addAll(group.types(ProdCatgId));
            }
        }
        return list;
    }

    /**
     * The types of the group whose id is groupId, without a header; null when there is none.
     */
    public List<Cate3> formatToCate3GroupList(String groupId) {
        if (ProdGroupList != null) {
            for (Cate2 group : ProdGroupList) {
                if (groupId.equals(group.ProdGroupId)) return group.types(ProdCatgId);
            }
        }
        return null;
    }

    public static class Cate2 implements Serializable {
        private String ProdGroupId;
        private String ProdGroupName;
        private List<Cate3> ProdTypeList;

        List<Cate3> types(String catgId) {
            List<Cate3> list = new ArrayList<>();
            if (ProdTypeList != null) {
                for (Cate3 type : ProdTypeList) {
                    list.add(type.inGroup(catgId, ProdGroupId, ProdGroupName, false));
                }
            }
            return list;
        }
    }
}
