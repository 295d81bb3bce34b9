package com.obleria.common.picker;

import android.content.Context;

import java.io.File;

import top.zibin.luban.Luban;
import com.obleria.common.picker.OnCompressListener;

/**
 * compress bitmap 使用第三方luban
 */
public class ImageCompressor {

    public interface OnCompressListener {
        /**
         * call when compress finish
         * @param path bitmap path
         */
        void onCompressed(String path);
    }

    /**
     * compress in background
     * @param context context
     * @param path bitmap path
     * @param compressListener result call back
     */
    public static void compress(Context context, String path, final OnCompressListener compressListener) {
        // The fully qualified name selects the top-level OnCompressListener passed to Luban, not
        // the nested interface of the same name.
        Luban.with(context).load(new File(path)).setCompressListener(new com.obleria.common.picker.OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // With a null listener, compression still runs but no result is delivered.
                if (compressListener != null)
                    compressListener.onCompressed(file.getPath());
            }

            @Override
            public void onError(Throwable e) {
                // Failure is reported through onCompressed with an empty path, so callers must
                // check for a blank value.
                if (compressListener != null)
                    compressListener.onCompressed("");
            }
        }).launch();
    }
}
