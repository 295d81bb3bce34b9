// Stand-in for JPush's JPushMessageReceiver (cn.jpush.android.service, Android JPush SDK).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base receiver for the push service's callbacks; no subclass overrides any, and no push service
 * sends any here.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
