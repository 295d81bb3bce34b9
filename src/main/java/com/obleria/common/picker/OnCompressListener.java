package com.obleria.common.picker;

import java.io.File;

/**
 * Progress of one image compression (see ImageCompressor); handed to Luban as its listener.
 */
public interface OnCompressListener extends top.zibin.luban.OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
