/*
 * Same message handling as Notice, except that the ship countries come as a list of strings
 * instead of one string.
 */
package com.dalreno.xgate.bean.checkout;

import android.text.Html;

import com.obleria.common.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class NoticeShipCountryArray implements Serializable {

    private List<String> Msg;
    private List<String> ShipCountry;


    public List<String> getMsg() {
        return Msg;
    }

    public void setMsg(List<String> Msg) {
        this.Msg = Msg;
    }

    //返回字符串的获取
    public String getNoticeStr() {
        if (StringUtils.isEmptyObject(Msg)) {
            return "";
        }

        String text = "";
        for (String msgItem : Msg) {
            // Messages are joined in list order, each decoded from HTML; the trailing newline is
            // stripped afterwards, so a single message yields no line break.
            text = text + Html.fromHtml(msgItem).toString() + "\n";
        }

        text = StringUtils.removeSuffix(text, "\n");
        return text;
    }

    public List<String> getShipCountry() {
        return ShipCountry;
    }

}
