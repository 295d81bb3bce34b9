package com.dalreno.xgate.helper2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** PayWayActivity offers UnionPay only where the billing phone is not a mainland (11-digit) number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhoneNumberValidatorTest {
    @Test
    public void onlyElevenDigitsAreMainland() {
        assertTrue(PhoneNumberValidator.isValidPhone("13800138000"));
        assertFalse(PhoneNumberValidator.isValidPhone("98765432"));
        assertFalse(PhoneNumberValidator.isValidPhone("138001380001"));
        assertFalse(PhoneNumberValidator.isValidPhone("1380013800a"));
    }
}
