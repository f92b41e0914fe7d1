package com.allemex.android.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding of money amounts.
 */
public class MoneyUtils {
    /**
     * Rounds half up to the given number of decimals, so 2.345 with 2 decimals gives 2.35.
     */
    public static BigDecimal round(BigDecimal amount, int decimals) {
        // setScale also pads, so 2.5 with 2 decimals gives 2.50; HALF_UP rounds ties away from
        // zero, so -2.345 gives -2.35.
        return amount.setScale(decimals, RoundingMode.HALF_UP);
    }
}
