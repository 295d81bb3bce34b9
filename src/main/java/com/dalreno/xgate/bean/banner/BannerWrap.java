/*
 * Holds a list of Image objects in one Banner field, with a plain getter and setter.
 */
package com.dalreno.xgate.bean.banner;

import com.obleria.common.entity.Image;

import java.util.List;

public class BannerWrap {

	private List<Image> Banner;

	public List<Image> getBanner() {
		return Banner;
	}

	public void setBanner(List<Image> banner) {
		Banner = banner;
	}
	
}
