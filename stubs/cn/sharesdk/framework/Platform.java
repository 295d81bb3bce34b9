// Stand-in for ShareSDK's Platform (cn.sharesdk.framework). The platforms' own services are not rebuilt.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.mob.MobSDK;

import java.util.HashMap;

/**
 * share hands the text to the device's share targets and reports onComplete; showUser stores a
 * user made from the platform name and the device's ANDROID_ID in getDb() and reports onComplete.
 */
public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Single sign-on through the platform's client app; there is no client app here. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        Context context = MobSDK.getContext();
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        db.put("userID", name + "-" + device);
        db.put("unionid", name + "-union-" + device);
        db.put("nickname", name + " " + device);
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>(db.fields));
        }
    }

    public void share(ShareParams params) {
        Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, params.text).setType("text/plain");
        MobSDK.getContext().startActivity(Intent.createChooser(send, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    public static class ShareParams {
        String text;

        /** Only text is handed on, so the type changes nothing. */
        public void setShareType(int shareType) {
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
