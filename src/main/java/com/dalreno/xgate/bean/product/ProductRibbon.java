/*
 * Holds ribbon text and its colour settings, read only through getters.
 */
package com.dalreno.xgate.bean.product;

import java.io.Serializable;

public class ProductRibbon implements Serializable
{
    private String ribboncontent;//文本内容
    private String bgColorClass;//颜色样式
    /**
     * Unlike the colour list in ProductPromotion, this colour field is a single String.
     */
    private String arrBgColor;//颜色
    private String bgColor;//颜色

    public String getRibboncontent() {
        return ribboncontent;
    }

    public String getBgColorClass() {
        return bgColorClass;
    }
    public String getArrBgColor() {
        return arrBgColor;
    }

    public String getBgColor() {
        return bgColor;
    }
}
