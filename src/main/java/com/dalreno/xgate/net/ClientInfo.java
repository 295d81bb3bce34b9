/*
 * Static client values sent with requests: device type, language, a numeric ID for a ShareSDK
 * login platform, and a new default parameter map holding deviceType.
 */
package com.dalreno.xgate.net;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.LinkedHashMap;
import java.util.Map;

public class ClientInfo {
	public static String getDeviceType(){
		return "android";
	}
	
	public static String getLanguage(){
		return "zh_CN";
	}

	/**
	 * Unknown names map to 0, and a null name throws NullPointerException.
	 */
	public static int getPlatformId(String platformName) {
		if (platformName.equals(Wechat.NAME)) {
			return 1;
		} else if (platformName.equals(SinaWeibo.NAME)) {
			return 2;
		} else if (platformName.equals(QQ.NAME)) {
			return 3;
		}
		return 0;
	}

	public static Map<String, Object> getDefaultParams() {
		return new LinkedHashMap<String, Object>() {
			{
				put("deviceType", getDeviceType());
			}
		};
	}
}
