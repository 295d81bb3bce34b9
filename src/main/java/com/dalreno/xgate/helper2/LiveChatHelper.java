/*
 * Starts the in-app chat screen, ChatWindowActivity, with visitor and context details as intent
 * extras. createChatIntent builds the shared part from the fixed group and licence values and the
 * session user read from AppPrefs. Each public start method then adds a "Chat Type" extra plus its
 * own product or order details and launches the activity from the given Context.
 */
package com.dalreno.xgate.helper2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sellanor.inappchat.ChatWindowActivity;
import com.dalreno.xgate.bean.user.User;
import com.dalreno.xgate.preference.AppPrefs;

public class LiveChatHelper {

    private static String GROUP_ID = "1";
    private static String LICENCE_NUMBER = "YOUR_LIVECHAT_LICENCE_NUMBER";

    /**
     * The visitor name prefers the nickname, then the surname, and is an empty string when both
     * are empty. With no session user, every visitor field is set to an empty string rather than
     * left out, so each key is present in the intent.
     */
    private static Intent createChatIntent(Context context) {
        Intent intent = new Intent(context, ChatWindowActivity.class);
        intent.putExtra("KEY_GROUP_ID", GROUP_ID);
        intent.putExtra("KEY_LICENCE_NUMBER", LICENCE_NUMBER);
        User user = AppPrefs.Session.getUser();
        if (user != null) {
            if (!TextUtils.isEmpty(user.getNickname())) {
                intent.putExtra("KEY_VISITOR_NAME", user.getNickname());
            } else if (!TextUtils.isEmpty(user.getSurname())) {
                intent.putExtra("KEY_VISITOR_NAME", user.getSurname());
            } else {
                intent.putExtra("KEY_VISITOR_NAME", "");
            }
            intent.putExtra("KEY_VISITOR_EMAIL", user.getEmail());
            intent.putExtra("Account ID", user.getAccountID());
        } else {
            intent.putExtra("KEY_VISITOR_NAME", "");
            intent.putExtra("KEY_VISITOR_EMAIL", "");
            intent.putExtra("Account ID", "");
        }
        // App type and version extras are fixed literals and go with every chat, whatever chat
        // type is added afterwards.
        intent.putExtra("App Type", "AndroidAppCN");
        intent.putExtra("App Version Name", "1.1.1.7");
        intent.putExtra("App Version Code", 57);
        return intent;
    }

    public static void startCommonChat(Context context) {
        Intent intent = createChatIntent(context);
        intent.putExtra("Chat Type", "common");
        context.startActivity(intent);
    }

    /**
     * Product ID, name and URL are passed through unchecked; null arguments are stored as null
     * extras.
     */
    public static void startProductChat(Context context, String productID, String productName, String productUrl) {
        Intent intent = createChatIntent(context);
        intent.putExtra("Chat Type", "product");
        intent.putExtra("Product ID", productID);
        intent.putExtra("Product Name", productName);
        intent.putExtra("Product URL", productUrl);
        context.startActivity(intent);
    }


    public static void startOrderChat(Context context, String orderId) {
        Intent intent = createChatIntent(context);
        intent.putExtra("Chat Type", "order");
        intent.putExtra("Order ID", orderId);
        context.startActivity(intent);
    }
}
