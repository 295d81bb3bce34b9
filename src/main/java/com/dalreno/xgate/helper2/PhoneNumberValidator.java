package com.dalreno.xgate.helper2;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberValidator {
    private static final Pattern PHONE_PATTERN = Pattern.compile("^(\\d{11})$");

    /**
     * Only a string of exactly eleven digits passes. The anchors make find() act as a full match.
     */
    public static Boolean isValidPhone(String phone) {
        Matcher matcher = PHONE_PATTERN.matcher(phone);
        // a second find() would start after the first match, so match only once
        boolean found = matcher.find();
        Log.d("orderListTel", phone + found);
        return found;
    }
}
