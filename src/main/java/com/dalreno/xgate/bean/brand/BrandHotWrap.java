/*
 * Wraps a list of Brand objects in one field with a getter and setter.
 */
package com.dalreno.xgate.bean.brand;

import java.util.List;

public class BrandHotWrap {

	private List<Brand> Brand;

	public List<Brand> getBrand() {
		return Brand;
	}

	public void setBrand(List<Brand> brand) {
		Brand = brand;
	}
	
}
