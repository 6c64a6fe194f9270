package com.j256.twofactorauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TwoFactorAuthTest {

    @Test
    public void getOTPReturnsSixDigits() throws Exception {
        assertTrue(TwoFactorAuth.getOTP().matches("\\d{6}"));
    }

    @Test
    public void matchesRfc6238Sha1Vector() throws Exception {
        assertEquals("287082", TimeBasedOneTimePasswordUtil.generateNumber("GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ", 59000L));
    }
}
