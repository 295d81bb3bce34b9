/*
 * Describes one promotion: its id, text, a single background colour or a list of colours, text
 * colour and icon path, all read only through getters.
 */
package com.dalreno.xgate.bean.product;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductPromotion implements Serializable {
    private String PromoID;
    private String PromoContent; //文本
    private String bgColor; //背景颜色
    private ArrayList<String> arrBgColor; //背景颜色列表
    private String fontColor; //文本颜色
    private String iconPath; //图标路径

    public String getPromoID() {
        return PromoID;
    }

    public String getPromoContent() {
        return PromoContent;
    }

    public String getBgColor() {
        return bgColor;
    }

    /**
     * Returns the list itself rather than a copy, so changes made by callers alter this object's
     * state.
     */
    public ArrayList<String> getArrBgColor() {
        return arrBgColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getIconPath() {
        return iconPath;
    }

}
