package com.allemex.android.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding of money amounts. round is the one method; formatMoney, roundMoney and scale are the
 * names some callers use for it.
 */
public class MoneyUtils {
    /**
     * Rounds half up to the given number of decimals, so 2.345 with 2 decimals gives 2.35.
     */
    public static BigDecimal round(BigDecimal amount, int decimals) {
        return amount.setScale(decimals, RoundingMode.HALF_UP);
    }

    public static BigDecimal formatMoney(BigDecimal amount, int decimals) {
        return round(amount, decimals);
    }

    public static BigDecimal roundMoney(BigDecimal amount, int decimals) {
        return round(amount, decimals);
    }

    public static BigDecimal scale(BigDecimal amount, int decimals) {
        return round(amount, decimals);
    }
}
