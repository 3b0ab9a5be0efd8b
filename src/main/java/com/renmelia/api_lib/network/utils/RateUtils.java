/*
 * Both methods divide with BigDecimal to exactly two decimals before converting to double, and
 * differ only in rounding. For example, amount 1999 and rate 1000 give 1.99 with FLOOR and 2.0
 * with HALF_UP. A zero rate throws ArithmeticException.
 */
package com.renmelia.api_lib.network.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Turns raw amounts into shown units: the amount divided by the rate, to two decimals.
 */
public class RateUtils {

    public static double divide2ScaleFloor(String amount, String rate) {
        return new BigDecimal(amount).divide(new BigDecimal(rate), 2, RoundingMode.FLOOR).doubleValue();
    }

    public static double divide2ScaleHalfUp(String amount, String rate) {
        return new BigDecimal(amount).divide(new BigDecimal(rate), 2, RoundingMode.HALF_UP).doubleValue();
    }
}
