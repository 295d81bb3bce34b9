// Stand-in for ShotWatch (com.abangfadli.shotwatch), a screenshot watcher.
package com.abangfadli.shotwatch;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * While registered, watches MediaStore's external images; when the newest image's name or path
 * holds "screenshot", reports it once to the listener on the main thread.
 */
public class ShotWatch {
    private final ContentResolver resolver;
    private final Listener listener;
    private long lastId = -1;

    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            check();
        }
    };

    public ShotWatch(ContentResolver resolver, Listener listener) {
        this.resolver = resolver;
        this.listener = listener;
    }

    public void register() {
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void unregister() {
        resolver.unregisterContentObserver(observer);
    }

    private void check() {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) return;
        try {
            if (!cursor.moveToFirst()) return;
            ScreenshotData data = new ScreenshotData(cursor.getLong(0), cursor.getString(1), cursor.getString(2));
            String name = (data.getFileName() + " " + data.getPath()).toLowerCase();
            if (data.getId() != lastId && name.contains("screenshot")) {
                lastId = data.getId();
                listener.onScreenShotTaken(data);
            }
        } finally {
            cursor.close();
        }
    }

    public interface Listener {
        void onScreenShotTaken(ScreenshotData screenshotData);
    }
}
