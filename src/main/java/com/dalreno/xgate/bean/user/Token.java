/*
 * Pairs an account id with its login token. The static helpers read the token saved in AppPrefs or
 * test a Token for emptiness.
 */
package com.dalreno.xgate.bean.user;

import android.text.TextUtils;

import com.dalreno.xgate.preference.AppPrefs;

import java.io.Serializable;

/**
 * Login token of an account, kept in AppPrefs.
 */
public class Token implements Serializable {

    private String AccountID;
    private String Token;

    public Token() {
    }

    public Token(String accountID, String token) {
        AccountID = accountID;
        Token = token;
    }

    public String getAccountID() {
        return AccountID;
    }

    public String getToken() {
        return Token;
    }

    /**
     * The stored token string, empty when logged out.
     */
    public static String getLocalToken() {
        String token = AppPrefs.Session.getToken().getToken();
        // Turns a missing stored token into "", so callers can send the value without a null
        // check.
        return token != null ? token : "";
    }

    public static boolean isEmpty(Token token) {
        // Counts both a null Token and one whose token string is null or "" as logged out.
        return token == null || TextUtils.isEmpty(token.getToken());
    }
}
