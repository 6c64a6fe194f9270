package com.j256.twofactorauth;

public class TwoFactorAuth {

    private static final String base32Secret = TimeBasedOneTimePasswordUtil.generateBase32Secret();

    /**
     * Returns only the code; the secret is kept for the life of the process, so a later call in
     * the same 30-second step returns the same code to check against.
     */
    public static String getOTP() throws Exception {
        return TimeBasedOneTimePasswordUtil.generateCurrentNumber(base32Secret);
    }
}
