/*
 * Two static money helpers that work on exact decimal values.
 */
package com.brivira.oneshopping.utils;

import java.math.BigDecimal;

/**
 * Money arithmetic through BigDecimal, so 19.9 × 3 gives 59.7 and 10.1 - 0.2 gives 9.9 without
 * binary rounding noise.
 */
public class PhoneUtils {

    /**
     * valueOf goes through the double's shortest text form, so 0.1 × 3 gives 0.3 instead of the
     * 0.30000000000000004 of plain double math. The result is turned back into a double only at
     * the end.
     */
    public static double chengFa(double price, int count) {
        return BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(count)).doubleValue();
    }

    public static double jianFa(double price, double discount) {
        return BigDecimal.valueOf(price).subtract(BigDecimal.valueOf(discount)).doubleValue();
    }
}
