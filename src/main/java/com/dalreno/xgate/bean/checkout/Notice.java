/*
 * Holds notice messages that may contain HTML, plus a single ship country string, and can merge
 * the messages into one plain-text block.
 */
package com.dalreno.xgate.bean.checkout;

import android.text.Html;

import com.obleria.common.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class Notice implements Serializable {

    private List<String> Msg;
    private String ShipCountry;

    public List<String> getMsg() {
        return Msg;
    }

    public void setMsg(List<String> msg) {
        Msg = msg;
    }

    // Messages as plain text, one per line
    public String getNoticeStr() {
        if (StringUtils.isEmptyObject(Msg)) {
            return "";
        }

        String text = "";
        for (String msgItem : Msg) {
            // Each message is decoded from HTML to plain text and followed by a newline, so
            // ["<b>A</b>", "B"] builds A, newline, B, newline before the last newline is removed
            // below.
            text = text + Html.fromHtml(msgItem).toString() + "\n";
        }

        text = StringUtils.removeSuffix(text, "\n");
        return text;
    }

    public String getShipCountry() {
        return ShipCountry;
    }
}
