/*
 * Static helpers for a photo file: reading its EXIF rotation angle, decoding it downsampled,
 * rotating a bitmap and writing a bitmap as PNG. Each call stands alone.
 */
package com.obleria.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    private static final int MAX_SIDE = 1280;

    /**
     * Rotation in degrees recorded in the file's EXIF orientation tag.
     */
    public static int getExifRotation(String path) throws IOException {
        // Mirrored and transposed orientations, and a missing tag, all fall to the default and
        // give 0.
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Decodes with a power-of-two sample size so that neither side exceeds MAX_SIDE much.
     */
    public static Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving once more still leaves the longest side at least
        // MAX_SIDE. Example: for 4000x3000, 4000/2 = 2000 ≥ 1280 gives sample 2, then 4000/4 =
        // 1000 < 1280 stops, so the decode is 2000x1500. A 1000-pixel image keeps sample 1.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        // Angle 0 or a null bitmap returns the input itself; otherwise a new bitmap is made and
        // the input is left as it is.
        if (degrees == 0 || bitmap == null) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * @return the path written
     */
    public static String saveBitmapAsPng(Bitmap bitmap, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return path;
    }
}
