/*
 * Subclasses JPush's JPushMessageReceiver without overriding any of its callbacks.
 */
package com.dalreno.xgate.ui;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushTagReceiver extends JPushMessageReceiver {
}
