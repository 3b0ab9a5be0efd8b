/*
 * Static helpers that either format with DecimalFormat or compute exactly with BigDecimal. wanYuan
 * builds on thousands, and the others stand alone.
 */
package com.renmelia.api_lib.network.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Number formatting for amounts and counts.
 */
public class NumberUtils {

    /** Groups thousands, e.g. 1234.5 gives "1,234.50" with decimals and "1,235" without. */
    public static String thousands(double value, boolean decimals) {
        return new DecimalFormat(decimals ? "#,##0.00" : "#,##0").format(value);
    }

    /** A view count, in 万 from ten thousand up, e.g. 12345 gives "1.2万". */
    public static String wanSeeNum(long count) {
        // Pattern 0.# drops a trailing zero, so 20000 gives 2万 and 15600 gives 1.6万.
        return count < 10000 ? String.valueOf(count) : new DecimalFormat("0.#").format(count / 10000.0) + "万";
    }

    /** An amount, in 万 from ten thousand up. */
    public static String wanYuan(double amount) {
        // The amount is divided before grouping and keeps two decimals; for example, 123456
        // becomes 12.3456, shown as 12.35万.
        return amount < 10000 ? thousands(amount, true) : thousands(amount / 10000, true) + "万";
    }

    /** The sum of two decimal strings, rounded half up to the scale. */
    public static String add(String a, String b, int scale) {
        // The sum is exact before rounding, so "1.005" plus "0" at scale 2 gives "1.01". A
        // non-numeric string makes the BigDecimal constructor throw NumberFormatException.
        return new BigDecimal(a).add(new BigDecimal(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static boolean isNumeric(String text) {
        // Only unsigned runs of digits pass: "12" is true, "-1" and "1.5" are false, and null
        // gives false.
        return text != null && text.matches("\\d+");
    }
}
