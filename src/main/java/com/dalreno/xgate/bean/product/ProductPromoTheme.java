/*
 * Carries the text colour, background colour and background image for a promotion theme.
 */
package com.dalreno.xgate.bean.product;

import java.io.Serializable;

public class ProductPromoTheme implements Serializable {
    private String TextColor; //文字颜色
    private String BgColor; //背景颜色
    private String ThemeImgURL;//背景图片地址

    public String getTextColor() {
        return TextColor;
    }

    public String getBgColor() {
        return BgColor;
    }

    public String getThemeImgURL() {
        // A null image URL becomes an empty string, so callers need no null check.
        return ThemeImgURL != null ? ThemeImgURL : "";
    }

}
