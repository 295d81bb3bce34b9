/*
 * Small static helpers that turn two HTML numeric entities into currency symbols, return the yen
 * sign, and report login by whether the session holds a user.
 */
package com.dalreno.xgate.helper;

import com.dalreno.xgate.preference.AppPrefs;

public class CurrencyUtils {
    public static String unescapeCurrency(String text) {
        // For example, "&#165;100" becomes "¥100"; a null text throws NullPointerException.
        return text.replace("&#165;", "¥").replace("&#36;", "$");
    }

    public static String getYenSymbol() {
        return "¥";
    }

    public static class LoginState {
        public static boolean isLoggedIn() {
            return AppPrefs.Session.getUser() != null;
        }
    }
}
