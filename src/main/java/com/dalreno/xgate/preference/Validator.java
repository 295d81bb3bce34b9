/*
 * Form checks for email, account, sign-up, address and checkout input. Each check returns the
 * first failing ValidationResult, or SUCCESS. getErrorMessage maps a result to a localized string.
 * Checks run in a fixed order, so the message names the earliest missing or invalid field, and
 * both address validators share one private helper.
 */
package com.dalreno.xgate.preference;

import android.content.Context;
import android.text.TextUtils;

import com.obleria.common.util.RegexUtils;
import com.dalreno.xgate.R;
import com.dalreno.xgate.bean.address.Address;
import com.dalreno.xgate.validation.ValidationResult;

public class Validator {
    /*
     * -------------------------------------
     * 表单验证
     * -------------------------------------
     */
    public static ValidationResult validateEmail(String email) {
        boolean valid = RegexUtils.isValidEmail(email);
        if (!valid) return ValidationResult.EMAIL_INVALID;
        return ValidationResult.SUCCESS;
    }

    /**
     * 校验填写会员信息（openid，邮箱，手机）
     */
    public static ValidationResult validateAccount(String openId, String email, String mobile) {
        // Order matters: an empty openid combined with a bad email reports NO_OPEN_ID, not
        // EMAIL_INVALID.
        if(TextUtils.isEmpty(openId)) {
            return ValidationResult.NO_OPEN_ID;
        }
        if (!RegexUtils.isValidEmail(email)) {
            return ValidationResult.EMAIL_INVALID;
        }
        if (!RegexUtils.isValidMobile(mobile)) {
            return ValidationResult.MOBILE_INVALID;
        }
        return ValidationResult.SUCCESS;
     }

    /**
     * 校验注册（openid，email，password）
     */
    public static ValidationResult validateSignUp(String openId, String email, String password) {
        if(TextUtils.isEmpty(openId)) {
            return ValidationResult.NO_OPEN_ID;
        }
        if (!RegexUtils.isValidEmail(email)) {
            return ValidationResult.EMAIL_INVALID;
        }
        // The password must be 6 to 32 characters inclusive, so 5 fails and 32 passes. A null
        // password throws inside isLengthInRange.
        if (!isLengthInRange(password, 6, 32)) {
            return ValidationResult.PASSWORD_LENGTH;
        }

        return ValidationResult.SUCCESS;
    }

    public static ValidationResult validateAddress( String recipientName, String recipientTelephone, String province, String city,
                                                   String region, String addressDetail, String hotelCtrip) {
        // Address fields are checked before the hotel name, so the hotel error appears only once
        // every address field passes.
        ValidationResult addresValidation = checkAddressFields(recipientName, recipientTelephone, province, city, region, addressDetail);
        if (addresValidation != ValidationResult.SUCCESS) return addresValidation;
        if (TextUtils.isEmpty(hotelCtrip)) return ValidationResult.ADDRESS_CTRIP_HOTEL;
        return ValidationResult.SUCCESS;
    }
    public static ValidationResult validateProvince(int provinceId) {
        // Zero is taken to mean no province was chosen; any other id passes, including a negative
        // one.
        if (provinceId == 0) return ValidationResult.ADDRESS_NO_PROVINCE;
        return ValidationResult.SUCCESS;
    }
    /**
     * Runs the same field checks as validateAddress but without the hotel-name requirement.
     */
    public static ValidationResult validateAddressFields(String recipientName, String recipientTelephone, String province, String city, String region, String addressDetail) {
        return checkAddressFields(recipientName, recipientTelephone, province, city, region, addressDetail);
    }

    /**
     * Emptiness is checked before the mobile pattern, so an empty number gives
     * ADDRESS_NO_RECIPIENT_MOBILE rather than MOBILE_INVALID.
     */
    private static ValidationResult checkAddressFields(String receiveFullName, String receiveMobile, String province, String city, String region, String addressDetail) {
        if (TextUtils.isEmpty(receiveFullName)) return ValidationResult.ADDRESS_NO_RECIPIENT;
        if (TextUtils.isEmpty(receiveMobile))   return ValidationResult.ADDRESS_NO_RECIPIENT_MOBILE;
        if (RegexUtils.isValidMobile(receiveMobile) == false) return ValidationResult.MOBILE_INVALID;
        if (TextUtils.isEmpty(province))        return ValidationResult.ADDRESS_NO_PROVINCE;
        if (TextUtils.isEmpty(city))            return ValidationResult.ADDRESS_NO_CITY;
        if (TextUtils.isEmpty(region))          return ValidationResult.ADDRESS_NO_REGION;
        if (TextUtils.isEmpty(addressDetail))   return ValidationResult.ADDRESS_NO_DETAIL_ADDRESS;
        return ValidationResult.SUCCESS;
    }

    /**
     * The ID is checked only when ccidRequired is true; when it is false, a missing ccid is
     * ignored and only the address is checked.
     */
    public static ValidationResult validateCheckout(String ccid, Address curAddr, boolean ccidRequired) {
        if(ccidRequired && TextUtils.isEmpty(ccid))
            return ValidationResult.CHECKOUT_NO_ID;
        if (curAddr == null)
            return ValidationResult.CHECKOUT_NO_ADDRESS;
        return ValidationResult.SUCCESS;
    }


    /**
     * Results without a case here, SUCCESS among them, give an empty string. A null error throws
     * when the switch runs.
     */
    public static String getErrorMessage(Context cx, ValidationResult error) {
        String msg = "";
        switch (error) {
            case EMAIL_INVALID:         msg = cx.getString(R.string.valid_email_invalid);   break;
            case NO_OPEN_ID:            msg = cx.getString(R.string.valid_no_openid);  break;
            case MOBILE_INVALID:        msg = cx.getString(R.string.valid_mobile_invalid);  break;
            case PASSWORD_LENGTH:       msg = cx.getString(R.string.valid_password_length); break;
            case ADDRESS_NO_RECIPIENT:          msg = cx.getString(R.string.address_no_recipient); break;
            case ADDRESS_NO_RECIPIENT_MOBILE:   msg = cx.getString(R.string.address_no_recipient_mobile); break;
            case ADDRESS_NO_PROVINCE:           msg = cx.getString(R.string.address_no_province); break;
            case ADDRESS_NO_CITY:               msg = cx.getString(R.string.address_no_city); break;
            case ADDRESS_NO_REGION:             msg = cx.getString(R.string.address_no_region); break;
            case ADDRESS_NO_DETAIL_ADDRESS:     msg = cx.getString(R.string.address_no_detail); break;

            case CHECKOUT_NO_ID:        msg = cx.getString(R.string.order_fill_in_idcard); break;
            case CHECKOUT_NO_ADDRESS:   msg = cx.getString(R.string.order_fill_in_address); break;

            case ADDRESS_CTRIP_HOTEL:           msg = cx.getString(R.string.valid_ctrip_hotel_name);break;
            case ADDRESS_CTRIP_DELIVER_DATE:    msg = cx.getString(R.string.valid_ctrip_deliver_date);; break;
            case ID_NUMBER_INVAILD:             msg = cx.getString(R.string.valid_idcard_no);; break;

        }
        return msg;
    }

    /**
     * Both bounds are inclusive.
     */
    private static boolean isLengthInRange(String val, int min, int max) {
        return val.length() >= min && val.length() <= max;
    }
}
