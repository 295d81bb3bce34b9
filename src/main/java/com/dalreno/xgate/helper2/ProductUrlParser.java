/*
 * Holds regular expressions for recognising product and campaign URLs and pulls a numeric product
 * id out of a shop.example deep link. extractProductId parses the link with java.net.URL, checks
 * the host, and applies PRODUCT_PATH_PATTERN to the path only.
 */
package com.dalreno.xgate.helper2;

import java.io.IOException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductUrlParser {
    public final static Pattern PRODUCT_URL_PATTERN = Pattern.compile(
            "^https?://\\S+.shop.example/(m/)?\\S+/\\S+/\\S+/(\\d{4,})\\S*$");
    public final static Pattern PRODUCT_URL_WWW_PATTERN = Pattern.compile(
            "^https?://www.shop.example/(\\S*?/)?(m/)?\\S+/\\S+/\\S+/(\\d{4,})\\S*$");

    public final static Pattern PRODUCT_ID_PATTERN = Pattern.compile(
            "^\\S+(\\d{4,}).*?$");

    public final static Pattern CAMPAIGN_URL_PATTERN = Pattern.compile(
            "https?://\\S+.shop.example/landpage.aspx?\\S*&campaign=(\\S*)&url=\\S+(%2f|/)(\\d{4,})\\S*&ecid=(\\d+)$");
    /**
     * Needs at least two path segments, then an id of four or more digits, then a trailing slash
     * with an optional App/; the id is group 2.
     */
    public final static Pattern PRODUCT_PATH_PATTERN = Pattern.compile(
            "^(/\\S+?){2,}/(\\d{4,})/(App/)?$");

    public static String extractProductId(String deeplink) {
        try {
            URL url = new URL(deeplink);
            if (url.getHost().contains("shop.example")) {
                Matcher productPathMatcher = PRODUCT_PATH_PATTERN.matcher(url.getPath());
                if (productPathMatcher.find()) {
                    // group 2 holds the numeric product id
                    return (productPathMatcher.groupCount() >= 2 && productPathMatcher.group(2) != null) ?
                            productPathMatcher.group(2) : "";
                }
            }
        } catch (IOException e) {
            // MalformedURLException is an IOException, so unparseable links land here and fall
            // through to the empty result.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return "";
    }
}
