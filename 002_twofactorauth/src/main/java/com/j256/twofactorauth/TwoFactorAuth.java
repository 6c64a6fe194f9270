package com.j256.twofactorauth;

public class TwoFactorAuth {

    /**
     * Returns only the code; the secret is discarded, so the result cannot be checked against
     * anything later.
     */
    public static String getOTP() throws Exception {
        // A fresh secret is generated on every call
        String base32Secret = TimeBasedOneTimePasswordUtil.generateBase32Secret();
        String code = TimeBasedOneTimePasswordUtil.generateCurrentNumber(base32Secret);
        long interval = 30L; // every 30 seconds

        // Seconds left in the current time step (not used further)
        long remaining_time = interval - ((System.currentTimeMillis() / 1000L) % interval);

        code = TimeBasedOneTimePasswordUtil.generateCurrentNumber(base32Secret);

        return code;
    }
}
