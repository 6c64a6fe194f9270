package com.j256.twofactorauth;

public class TwoFactorAuth {

    private static final String base32Secret = TimeBasedOneTimePasswordUtil.generateBase32Secret();

    /**
     * Returns only the code; the secret is kept for the life of the process, so a later call in
     * the same 30-second step returns the same code to check against.
     */
    public static String getOTP() throws Exception {
        String code = TimeBasedOneTimePasswordUtil.generateCurrentNumber(base32Secret);
        long interval = 30L; // every 30 seconds

        // Seconds left in the current time step (not used further)
        long remaining_time = interval - ((System.currentTimeMillis() / 1000L) % interval);

        code = TimeBasedOneTimePasswordUtil.generateCurrentNumber(base32Secret);

        return code;
    }
}
