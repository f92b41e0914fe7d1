/*
 * Both public checks go through check, which tests in a fixed order: empty, not a number, below
 * the minimum, above the maximum, then (for sharing) the user's balance. Only last does it look at
 * whether a comma was used.
 */
package com.allemex.android.util;

import com.allemex.android.app.SessionUtils;
import com.allemex.android.encoding.Constants;

import java.math.BigDecimal;

/**
 * Checks an amount of balance typed by the user before asking for it or sharing it. Amounts go
 * from Constants.halfDouble to Constants.twentyDouble EUR, both included.
 */
public class BalanceValidator {

    public static BalanceCheckResult checkBalanceToAsk(String amountText) {
        return check(amountText, false);
    }

    /**
     * Like checkBalanceToAsk, and the amount must not be more than the user's balance.
     */
    public static BalanceCheckResult checkBalanceToShare(String amountText) {
        return check(amountText, true);
    }

    private static BalanceCheckResult check(String amountText, boolean share) {
        if (amountText == null || amountText.trim().isEmpty()) {
            return BalanceCheckResult.NULL;
        }
        // A decimal comma ("2,5") is read as a dot; the caller converts the text before sending.
        boolean hasComma = amountText.contains(",");
        BigDecimal amount;
        try {
            // Text that BigDecimal rejects gives INVALID_NUMBER, such as "1,000.50" once it
            // becomes "1.000.50"; exponent forms like "1e1" parse as 10.
            amount = new BigDecimal(amountText.trim().replace(",", "."));
        } catch (NumberFormatException e) {
            return BalanceCheckResult.INVALID_NUMBER;
        }
        if (amount.compareTo(BigDecimal.valueOf(Constants.halfDouble)) < 0) {
            return BalanceCheckResult.BELOW_LIMIT;
        }
        // compareTo ignores scale, so "20,00" equals 20 and passes this check; if nothing later
        // fails, it returns NEEDS_CONVERSION.
        if (amount.compareTo(BigDecimal.valueOf(Constants.twentyDouble)) > 0) {
            return BalanceCheckResult.OVER_LIMIT;
        }
        // The balance is read only when sharing, and it is converted through its string form.
        if (share && amount.compareTo(new BigDecimal(SessionUtils.getBalance().toString())) > 0) {
            return BalanceCheckResult.INSUFFICIENT_BALANCE;
        }
        return hasComma ? BalanceCheckResult.NEEDS_CONVERSION : BalanceCheckResult.OK;
    }
}
