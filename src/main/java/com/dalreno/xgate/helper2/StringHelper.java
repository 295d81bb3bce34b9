/*
 * String helpers: null defaults, product path checks, regex replacement, stripping a price entity,
 * and rewriting certain string resources into markup for HtmlTextHelper.
 */
package com.dalreno.xgate.helper2;

import android.content.Context;

import com.dalreno.xgate.R;

public class StringHelper {
    /**
     * Returns "" for a null Context. Otherwise it loads the resource and, for a few ids, rewrites
     * its markup into the font and click tags HtmlTextHelper handles, leaving format placeholders
     * in place; other ids come back unchanged.
     */
    public static String applyHtmlStyle(Context context, int resId) {
        if (context == null) {
            return "";
        }
        String s = context.getString(resId);
        switch (resId) {
            case R.string.arr277:
                // Both quote styles of the anchor are replaced and the %s href is dropped, so the
                // link target no longer appears in the text.
                s = s.replace("<a href=\"%s\">", "<font color=\"#0215c7\"><click>")
                        .replace("<a href='%s'>", "<font color=\"#0215c7\"><click>")
                        .replace("</a>", "<click></font>");
                break;
            case R.string.arr289:
                // "%%" survives String.format as a single percent sign: "%s" becomes "%s%%", and
                // formatting with "20" then yields "20%".
                s = s.replace("%s", "%s%%");
                break;
            case R.string.arr293:
                // <pb> becomes a size-16, bold, colored run; the closing tag adds "%%" first, so
                // after String.format the bold value ends with a percent sign.
                s = s.replace("<pb>", "<font16><b><font color=\"#5e338e\">")
                        .replace("</pb>", "%%</font></b></font16>");
                break;
            case R.string.arr297:
                s = s.replace("%s", "<font color=\"#5e338e\">%s%%</font>");
                break;
            case R.string.arr298:
                s = "<font color=\"#0215c7\"><click>" + s + "<click></font>";
                break;
            case R.string.arr304:
                s = s.replace("<a href=\"%s\">", "<u><font color=\"#5e338e\"><click>")
                        .replace("<a href='%s'>", "<u><font color=\"#5e338e\"><click>")
                        .replace("</a>", "</click></font></u>");
                break;

        }
        return s;
    }

    public static String defaultIfNull(String text, String defaultText) {
        if (text == null) {
            return defaultText;
        } else {
            return text;
        }
    }

    public static String emptyIfNull(String text) {
        return defaultIfNull(text, "");
    }

    /**
     * Case-insensitive: for productId "123456", "/m/m123456.aspx" matches the second test though
     * it has no "/123456". Null on either side gives false.
     */
    public static boolean isProductPath(String url, String productId) {
        if (url != null && productId != null) {
            url = url.toLowerCase();
            productId = productId.toLowerCase();
            return url.contains("/" + productId) || url.contains("/m/m" + productId);
        }
        return false;
    }

    public static String replaceRegex(String text, String regex, String replaceTo) {
        // Uses String.replaceAll, so regex is a pattern, and "$" or "\" in replaceTo act as group
        // references and escapes.
        return text.replaceAll(regex, replaceTo);
    }

    public static String stripYenSign(String price) {
        // Removes the HTML entity text "&#165;" wherever it appears; null gives "".
        if (price != null)
            return price.replace("&#165;", "");
        return "";
    }

}
