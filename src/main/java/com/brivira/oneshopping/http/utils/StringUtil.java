/*
 * Small text helpers: random codes built from fixed character sets through one shared Random,
 * money amounts rounded half up to two decimals, and comma-joined id lists made with
 * TextUtils.join.
 */
package com.brivira.oneshopping.http.utils;

import android.text.TextUtils;

import com.brivira.oneshopping.http.response.bean.CartGoods;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class StringUtil {

    private static final Random RANDOM = new Random();
    private static final String DIGITS = "0123456789";
    private static final String LOWER = "abcdefghijklmnopqrstuvwxyz";

    public static String getRandomNumbers(int length) {
        return random(DIGITS, length);
    }

    /**
     * ASCII letters and digits; upper-case letters only when withUpperCase.
     */
    public static String getRandomString(int length, boolean withUpperCase) {
        // Without upper case the set has 36 characters, with it 62; each position is drawn on its
        // own, so characters can repeat.
        return random(DIGITS + LOWER + (withUpperCase ? LOWER.toUpperCase() : ""), length);
    }

    private static String random(String chars, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * Rounded half up to 2 decimals.
     */
    public static double formatDouble2(double value) {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 1.005 rounds to
        // 1.01 rather than down; NaN or infinity throws NumberFormatException.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The amount with 2 decimals, e.g. 12.5 gives "12.50".
     */
    public static String formatDb(double value) {
        // toPlainString avoids exponent notation, so very small or very large amounts still read
        // as plain digits.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatDb(String value) {
        // Throws NumberFormatException when the text is not a number.
        return formatDb(Double.parseDouble(value));
    }

    /**
     * The goods ids of the selected cart lines, comma-joined.
     */
    public static String getGoodsIds2Map(Map<Integer, CartGoods> map) {
        List<Integer> ids = new ArrayList<>();
        // The ids follow the map's iteration order and repeat if two lines share a goods id; an
        // empty map gives an empty string.
        for (CartGoods goods : map.values()) {
            ids.add(goods.getGoods_id());
        }
        return TextUtils.join(",", ids);
    }

    public static String set2String(Set<Integer> set) {
        return TextUtils.join(",", set);
    }
}
