package com.obleria.common.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * From Android 7 a file must be shared through PhotoProvider (authority "package.photoprovider",
 * as declared in the manifest); before that a plain file Uri is used.
 */
public class FileUriUtils {

    public static Uri getFileUri(Context context, String path) {
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".photoprovider", file);
        }
        return Uri.fromFile(file);
    }
}
