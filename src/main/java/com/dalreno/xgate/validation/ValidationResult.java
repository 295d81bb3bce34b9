package com.dalreno.xgate.validation;

/**
 * Outcome of a validation check. SUCCESS is the only passing value. Every other constant names the
 * field or selection that was rejected, so callers can tell which input to flag.
 */
public enum ValidationResult {
    SUCCESS,                            // validate pass
    EMAIL_INVALID,                      // Email error
    NO_OPEN_ID,                         // unbinding third account
    MOBILE_INVALID,                     // Phone number error
    PASSWORD_LENGTH,                    // Password length error
    ID_NUMBER_INVAILD,                  // Error ID card
    ADDRESS_NO_RECIPIENT,               // Not to fill in the name
    ADDRESS_NO_RECIPIENT_MOBILE,        // There is no phone number to fill in
    ADDRESS_NO_PROVINCE,                // Province not filled
    ADDRESS_NO_CITY,                    // City not filled
    ADDRESS_NO_REGION,                  // Area not filled
    ADDRESS_NO_DETAIL_ADDRESS,          // The address is not filled
    CHECKOUT_NO_ID,                     // ID card is not selected
    CHECKOUT_NO_ADDRESS,                // Address not selected
    ADDRESS_CTRIP_HOTEL,
    ADDRESS_CTRIP_DELIVER_DATE,         // Booking Parcel Time Error
}
