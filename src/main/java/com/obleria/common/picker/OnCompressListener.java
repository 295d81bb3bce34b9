package com.obleria.common.picker;

import java.io.File;

/**
 * Progress of one image compression (see ImageCompressor).
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
