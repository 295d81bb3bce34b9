/*
 * Holds one review as it is displayed: its images, author, subject, text, rating and yes/no vote
 * counts. Only the image list can be set, through the constructor or setImgs; every other field is
 * exposed through a getter alone.
 */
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
    private String CommentId;
    private String AccName;
    private String Subject;
    private String Content;
    /**
     * Kept as a double but read only through getFloatRating.
     */
    private double Rating;
    private String YesCount;
    private String NoCount;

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

    public String getCommentId() {
        return CommentId;
    }

    public String getAccName() {
        return AccName;
    }

    public String getSubject() {
        return Subject;
    }

    public String getContent() {
        return Content;
    }

    /**
     * Narrows the stored double to float, so a rating of 4.5 stays 4.5 but any precision beyond
     * float is dropped.
     */
    public float getFloatRating() {
        return (float) Rating;
    }

    /**
     * Vote counts are text, as the labels show them.
     */
    public String getYesCount() {
        return YesCount;
    }

    public String getNoCount() {
        return NoCount;
    }
}
