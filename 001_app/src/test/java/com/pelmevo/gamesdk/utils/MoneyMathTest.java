package com.pelmevo.gamesdk.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The pay dialogs show the server's cents as yuan with two decimals, take vouchers and wallet off
 * the amount, and send the deductions back in cents.
 */
public class MoneyMathTest {

    @Test
    public void centsAndYuanConvertExactly() {
        assertEquals("19.99", MoneyMath.formatTwoDecimals(MoneyMath.divideScaled(1999, 100, 2)));
        assertEquals("0.01", MoneyMath.formatTwoDecimals(MoneyMath.divideScaled(1, 100, 2)));
        // 19.99 * 100 is 1998.9999999999998 in plain double arithmetic
        assertEquals("1999.0", String.valueOf(MoneyMath.multiplyScaled(19.99, 100, 2)));
        // half a cent rounds up
        assertEquals(0.03, MoneyMath.divideScaled(2.5, 100, 2), 0);
        assertEquals("0.13", MoneyMath.formatTwoDecimals(0.125));
        assertEquals("5.00", MoneyMath.formatTwoDecimals(5));
    }

    @Test
    public void vouchersAddUpAndLeaveTheRest() {
        double vouchers = MoneyMath.add(MoneyMath.add(0, 0.1), 0.2);
        assertEquals("0.30", MoneyMath.formatTwoDecimals(vouchers));
        assertEquals(0.0, MoneyMath.subtract(0.3, vouchers), 0);
        assertEquals(9.9, MoneyMath.subtract(MoneyMath.divideScaled(1000, 100, 2), 0.1), 0);
        assertEquals(150.0, MoneyMath.multiply(1.5, 100.0), 0);
    }
}
