// Stand-in for JPush's JPushInterface (cn.jpush.android.api, Android JPush SDK); the push service is not rebuilt.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** No push service runs here, so there is no log to switch. */
    public static void setDebugMode(boolean debug) {
    }

    /** No push service runs here: nothing registers and no message arrives. */
    public static void init(Context context) {
    }
}
