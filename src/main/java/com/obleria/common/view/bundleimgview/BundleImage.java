package com.obleria.common.view.bundleimgview;

import java.io.Serializable;

/**
 * One image of a BundleImgView: a URL or file path.
 */
public class BundleImage implements Serializable {
    private String path;

    public BundleImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
