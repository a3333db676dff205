/*
 * Gives random bytes from one shared Random.
 */
package com.brivira.oneshopping.http.utils;

import java.util.Random;

public class ByteUtil {

    private static final Random RANDOM = new Random();

    /**
     * A random value from 0 to max inclusive.
     */
    public static byte getRandomByte(int max) {
        // max must be at least 0; results above 127 wrap negative, e.g. 200 gives -56.
        return (byte) RANDOM.nextInt(max + 1);
    }
}
