package com.dalreno.xgate.helper2;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Encodes the account id for the lucky-draw link's appId parameter: URL-safe Base64 of its UTF-8
 * bytes, without padding or line breaks.
 */
public class AccountIdEncoder {
    private static final AccountIdEncoder instance = new AccountIdEncoder();

    public static AccountIdEncoder getInstance() {
        return instance;
    }

    public String encode(String accountId) {
        return Base64.encodeToString(accountId.getBytes(Charset.forName("UTF-8")),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
