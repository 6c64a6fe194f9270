/*
 * Generates a random Base32 secret and turns that secret and a time into six-digit codes. The time
 * becomes a 30-second step counter, which is signed with HMAC-SHA1 under the decoded secret and
 * then cut down to digits.
 */
package com.j256.twofactorauth;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base32;

/**
 * Time-based one-time passwords (RFC 6238): HMAC-SHA1 over 30-second steps, 6 digits.
 */
public class TimeBasedOneTimePasswordUtil {

    private static final long TIME_STEP_MILLIS = 30000L;

    /** 10 random bytes, which are 16 Base32 characters. */
    public static String generateBase32Secret() {
        byte[] secret = new byte[10];
        new SecureRandom().nextBytes(secret);
        return new Base32().encodeToString(secret);
    }

    public static String generateCurrentNumber(String base32Secret) throws GeneralSecurityException {
        return generateNumber(base32Secret, System.currentTimeMillis());
    }

    static String generateNumber(String base32Secret, long timeMillis) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(new Base32().decode(base32Secret), "HmacSHA1"));
        // The step number is written as an 8-byte big-endian long, e.g. 59000 / 30000 = step 1, so
        // every time within the same 30 s gives the same code.
        byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(timeMillis / TIME_STEP_MILLIS).array());
        // The low 4 bits of the last byte choose a start from 0 to 15; the SHA-1 hash has 20
        // bytes, so 4 bytes starting at 15 still fit.
        int offset = hash[hash.length - 1] & 0xF;
        // Clearing the top bit keeps the value non-negative before % 1000000, and %06d pads the
        // result, so 1234 becomes "001234".
        int number = (ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7FFFFFFF) % 1000000;
        return String.format("%06d", number);
    }
}
