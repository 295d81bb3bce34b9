/*
 * Reports whether the permission is currently granted to this app, using ContextCompat's
 * self-permission check; it never asks the user for it.
 */
package com.obleria.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
