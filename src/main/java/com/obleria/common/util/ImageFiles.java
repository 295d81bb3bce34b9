/*
 * Works out image file paths. createImageFilePath names a new photo file, and PathResolver maps a
 * picked image Uri back to a path on disk by querying the media data column.
 */
package com.obleria.common.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;

public class ImageFiles {

    /**
     * A new file path in the app's external pictures directory, named by the current time.
     */
    public static String createImageFilePath() {
        // Reads the context from AppContext, so AppContext.init must have run; the file itself is
        // not created here.
        File dir = AppContext.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getPath();
    }

    /**
     * Turns a picked image Uri into a file path.
     */
    public static class PathResolver {

        public static String getPath(Context context, Uri uri) {
            if ("file".equals(uri.getScheme())) return uri.getPath();
            Uri query = uri;
            String selection = null;
            String[] args = null;
            // A media-documents Uri is rewritten to a lookup of its row id in the external images
            // table; other content Uris are queried as they are.
            if (DocumentsContract.isDocumentUri(context, uri)
                    && "com.android.providers.media.documents".equals(uri.getAuthority())) {
                // document id is "image:<row id>"
                query = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                selection = MediaStore.Images.Media._ID + "=?";
                args = new String[]{DocumentsContract.getDocumentId(uri).split(":")[1]};
            }
            Cursor cursor = context.getContentResolver().query(query,
                    new String[]{MediaStore.Images.Media.DATA}, selection, args, null);
            if (cursor == null) return null;
            try {
                // A null cursor or an empty result both give null, and the cursor is closed in
                // every case.
                return cursor.moveToFirst() ? cursor.getString(0) : null;
            } finally {
                cursor.close();
            }
        }
    }
}
