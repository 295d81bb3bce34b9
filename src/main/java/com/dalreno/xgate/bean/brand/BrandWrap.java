/*
 * Holds the list of BrandIndex groups; each group is an index name with its brands.
 */
package com.dalreno.xgate.bean.brand;

import java.util.List;

public class BrandWrap {

	private List<BrandIndex> BrandIndexList;

	public List<BrandIndex> getBrandIndexList() {
		return BrandIndexList;
	}

	public void setBrandIndexList(List<BrandIndex> brandIndexList) {
		BrandIndexList = brandIndexList;
	}
	
	
}
