package com.j256.twofactorauth;

public class TwoFactorAuthExample {
    public static void main(String[] args) throws Exception {
        // Runs until the process is stopped; the code changes every 30 seconds.
        while (true) {
            System.out.println("Secret code = " + TwoFactorAuth.getOTP());
            Thread.sleep(1000);
        }
    }
}
