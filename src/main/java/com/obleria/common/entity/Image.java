package com.obleria.common.entity;

/**
 * Banner image: picture URL, title and target (a web url when openWeb, else a sale category).
 */
public class Image {
    private String img;
    private String title;
    private String url;
    private boolean openWeb;
    private String othCatgId;

    public Image(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isOpenWeb() {
        return openWeb;
    }

    public String getOthCatgId() {
        return othCatgId;
    }
}
