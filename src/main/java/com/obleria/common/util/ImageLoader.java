/*
 * Shows an image from a URL or file path in an ImageView through one load method, to which all the
 * other public loaders delegate. load first records the source for the view and answers from the
 * memory cache if it can. Otherwise it shows the placeholder and decodes on one of three pool
 * threads. The result is cached and applied back on the main thread only if the view still asks
 * for the same source. init must run before any load, since the cache is created there.
 */
package com.obleria.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an http(s) URL or a local file path into an ImageView on background threads, showing the
 * placeholder meanwhile. Decoded bitmaps are kept in a memory cache.
 */
public class ImageLoader {
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The source last requested for each view, so a recycled view only gets its latest image.
     * Touched on the main thread only.
     */
    private static final Map<ImageView, String> requests = new WeakHashMap<>();
    private static LruCache<String, Bitmap> memoryCache;

    public static void init(Context context) {
        // an eighth of the app's memory class
        int bytes = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024 / 8;
        memoryCache = new LruCache<String, Bitmap>(bytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Entries are weighed in bytes so the limit set in init is a byte budget.
                return value.getByteCount();
            }
        };
    }

    public static void load(final ImageView view, int placeholder, final String source) {
        // Recorded before any early return, so an older load still in flight for this view will no
        // longer apply.
        requests.put(view, source);
        // A null source skips the lookup, since LruCache rejects null keys.
        Bitmap cached = source == null ? null : memoryCache.get(source);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        } else {
            view.setImageDrawable(null);
        }
        // The source is still recorded, so a pending load for an earlier source won't overwrite
        // the placeholder.
        if (TextUtils.isEmpty(source)) return;
        executor.execute(() -> {
            final Bitmap bitmap = decode(source);
            // A failed decode leaves the placeholder in place and caches nothing.
            if (bitmap == null) return;
            mainHandler.post(() -> {
                memoryCache.put(source, bitmap);
                if (source.equals(requests.get(view))) {
                    view.setImageBitmap(bitmap);
                }
            });
        });
    }

    private static Bitmap decode(String source) {
        // Any source starting with http, so https too, goes over the network; everything else is
        // treated as a local file path.
        if (!source.startsWith("http")) return BitmapFactory.decodeFile(source);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            LogUtil.log("ImageLoader", source + ": " + e);
            return null;
        }
    }

    public static void load(ImageView view, String source) {
        load(view, 0, source);
    }

    public static void loadImage(ImageView view, String source) {
        load(view, 0, source);
    }

    public static void loadImage(ImageView view, int placeholder, String source) {
        load(view, placeholder, source);
    }

    public static void display(ImageView view, int placeholder, String source) {
        load(view, placeholder, source);
    }

    public static void loadWithPlaceholder(ImageView view, int placeholder, String source) {
        load(view, placeholder, source);
    }

    public static void loadImageWithPlaceholder(ImageView view, int placeholder, String source) {
        load(view, placeholder, source);
    }

    public static void loadImageWithDefault(ImageView view, int placeholder, String source) {
        load(view, placeholder, source);
    }

    /**
     * Test rows have no image source; they show a grey block.
     */
    public static void loadTestImage(ImageView view) {
        // Dropping the request keeps a pending load from replacing the grey block.
        requests.remove(view);
        view.setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }
}
