package com.pelmevo.gamesdk.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic in decimal, so that yuan amounts add up without binary rounding errors
 * (0.1 + 0.2 gives 0.3). The server counts in cents, the screens in yuan with two decimals.
 * Rounding is half up.
 */
public final class MoneyMath {

    /**
     * v1 / v2 rounded to scale decimals, e.g. cents to yuan: divideScaled(1999, 100, 2) is 19.99.
     */
    public static double divideScaled(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * v1 * v2 rounded to scale decimals, e.g. yuan to cents: multiplyScaled(19.99, 100, 2) is 1999.
     */
    public static double multiplyScaled(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double subtract(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double multiply(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * The amount with exactly two decimals, e.g. 5 as "5.00" and 0.125 as "0.13".
     */
    public static String formatTwoDecimals(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
