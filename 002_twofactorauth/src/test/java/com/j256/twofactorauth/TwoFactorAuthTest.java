/*
 * Checks that TwoFactorAuth.getOTP returns six digits that match across two calls in a row, and
 * that generateNumber returns 287082 for a fixed secret at 59000 ms.
 */
package com.j256.twofactorauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TwoFactorAuthTest {

    @Test
    public void getOTPReturnsSixDigitsThatCanBeChecked() throws Exception {
        String code = TwoFactorAuth.getOTP();
        assertTrue(code.matches("\\d{6}"));
        assertEquals(code, TwoFactorAuth.getOTP());
    }

    @Test
    public void matchesRfc6238Sha1Vector() throws Exception {
        // 59000 ms falls in time step 1, so the expected code fixes the secret, the counter and
        // the digit extraction together.
        assertEquals("287082", TimeBasedOneTimePasswordUtil.generateNumber("GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ", 59000L));
    }
}
