/*
 * Handles JPush broadcast intents by switching on the intent action. Registration and
 * custom-message events are only logged, and arriving notifications have their title, alert and
 * extras logged. When an opened notification's JSON extras carry "nid", that value is stored in
 * AppConfig and then HomeActivity is launched. The NotificationManager is fetched lazily on the
 * first broadcast and kept in a field.
 */
package com.dalreno.xgate.ui;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dalreno.xgate.helper2.AppConfig;
import com.dalreno.xgate.ui.activity.HomeActivity;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {


    private NotificationManager notificationManager;


    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // The action literal is on the left of equals, so a null action falls through to the final
        // log branch instead of throwing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.d("MyReceiver", "JPush用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d("MyReceiver", "接受到推送下来的自定义消息");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d("MyReceiver", "接受到推送下来的通知");

            logNotification(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d("MyReceiver", "用户点击打开了通知");

            handleNotificationOpened(context, bundle);

        } else {
            Log.d("MyReceiver", "Unhandled intent - " + intent.getAction());
        }
    }

    private void logNotification(Context context, Bundle bundle) {
        Log.d("MyReceiver", " title : " + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
        Log.d("MyReceiver", "message : " + bundle.getString("cn.jpush.android.ALERT"));
        Log.d("MyReceiver", "extras : " + bundle.getString("cn.jpush.android.EXTRA"));
    }

    private void handleNotificationOpened(Context context, Bundle bundle) {
        String json = bundle.getString("cn.jpush.android.EXTRA");

        // Notifications opened without extras end here without starting any activity.
        if (json == null) {
            return;
        }
        try {
            // The New Relic JSONObjectInstrumentation wrapper builds the JSONObject; malformed
            // JSON throws JSONException and lands in the catch below, so no activity is started.
            JSONObject extras = JSONObjectInstrumentation.init(json);
            // nid 通知ID
            if (!extras.has("nid")) {
                return;
            }

            Log.d("MyReceiver", "nid : " + extras.getString("nid"));
            // The nid is stored before HomeActivity is started, so it is already set when the
            // activity launches.
            AppConfig.INSTANCE.setNid(extras.getString("nid"));
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's Context is not an Activity.
            context.startActivity(new Intent(context, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
