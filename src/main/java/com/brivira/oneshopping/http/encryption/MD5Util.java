/*
 * Hashes a string with MD5 and returns the digest as text.
 */
package com.brivira.oneshopping.http.encryption;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * Lowercase hex (32 chars) of the MD5 of the UTF-8 bytes.
     */
    public static String MD5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // Masking with 0xff keeps each byte positive, so %02x gives two digits, e.g. byte
                // -1 gives ff and 10 gives 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected; rethrowing it
            // unchecked spares callers a try.
            throw new IllegalStateException(e);
        }
    }
}
