// Stand-in for ShareSDK (cn.sharesdk.framework): platforms by NAME.
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    static {
        for (Platform p : new Platform[]{new Wechat(), new WechatMoments(), new QQ(), new QZone(), new SinaWeibo()}) {
            platforms.put(p.getName(), p);
        }
    }

    /** The same instance for a name each time, so its PlatformDb keeps the last user; null for an unknown name. */
    public static Platform getPlatform(String name) {
        return platforms.get(name);
    }
}
