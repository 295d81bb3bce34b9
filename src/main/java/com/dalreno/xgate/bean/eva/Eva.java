package com.dalreno.xgate.bean.eva;

import com.obleria.common.view.bundleimgview.BundleImg;

import java.io.Serializable;
import java.util.List;

/**
 * 评论的展示
 */
public class Eva implements Serializable {
    private int id;
    private List<BundleImg> imgs;

    public Eva(List<BundleImg> imgs) {
        this.imgs = imgs;
    }

    public Eva() {
    }

    /**
     * Returns null when built with the empty constructor and setImgs was never called.
     */
    public List<BundleImg> getImgs() {
        return imgs;
    }

    public void setImgs(List<BundleImg> imgs) {
        this.imgs = imgs;
    }
}
