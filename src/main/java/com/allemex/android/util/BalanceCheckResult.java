package com.allemex.android.util;

/**
 * Outcome of BalanceValidator for an amount typed by the user.
 */
public enum BalanceCheckResult {
    /** A valid amount, ready to send as typed. */
    OK,
    /** Nothing typed. */
    NULL,
    /** Not a number. */
    INVALID_NUMBER,
    /** A valid amount written with a decimal comma, e.g. "2,5"; the caller sends it with a dot. */
    NEEDS_CONVERSION,
    /** Below Constants.halfDouble (0.5 EUR). */
    BELOW_LIMIT,
    /** Above Constants.twentyDouble (20 EUR). */
    OVER_LIMIT,
    /** More than the user's own balance (sharing only). */
    INSUFFICIENT_BALANCE
}
