/*
 * Serializable group of brands under one index name, pairing that name with its Brand list.
 * BrandWrap holds a list of these groups.
 */
package com.dalreno.xgate.bean.brand;

import java.io.Serializable;
import java.util.List;

public class BrandIndex implements Serializable {

	private String IndexName;
	private List<Brand> BrandList;
	
	public String getIndexName() {
		return IndexName;
	}
	
	public void setIndexName(String indexName) {
		IndexName = indexName;
	}
	
	public List<Brand> getBrandList() {
		return BrandList;
	}
	
	public void setBrandList(List<Brand> brandList) {
		BrandList = brandList;
	}

	
	
}
