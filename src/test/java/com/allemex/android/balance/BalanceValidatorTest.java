package com.allemex.android.balance;

import com.allemex.android.app.App;
import com.allemex.android.util.BalanceCheckResult;
import com.allemex.android.util.BalanceValidator;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;

/** The amount rules of asking and sharing balance: 0.5 to 20 EUR, sharing no more than the balance. */
public class BalanceValidatorTest {

    @Test
    public void amountsGiveEachResultOfTheRules() {
        App.userData = new com.allemex.android.model.UserDataFromServer();
        App.userData.setBalance(new BigDecimal("10"));

        assertEquals(BalanceCheckResult.NULL, BalanceValidator.checkBalanceToAsk(""));
        assertEquals(BalanceCheckResult.NULL, BalanceValidator.checkBalanceToShare("  "));
        assertEquals(BalanceCheckResult.INVALID_NUMBER, BalanceValidator.checkBalanceToAsk("5 €"));
        assertEquals(BalanceCheckResult.INVALID_NUMBER, BalanceValidator.checkBalanceToShare("1,2,3"));
        assertEquals(BalanceCheckResult.BELOW_LIMIT, BalanceValidator.checkBalanceToAsk("0.49"));
        assertEquals(BalanceCheckResult.BELOW_LIMIT, BalanceValidator.checkBalanceToShare("-3"));
        assertEquals(BalanceCheckResult.OK, BalanceValidator.checkBalanceToAsk("0.5"));
        assertEquals(BalanceCheckResult.OK, BalanceValidator.checkBalanceToAsk("20"));
        assertEquals(BalanceCheckResult.OVER_LIMIT, BalanceValidator.checkBalanceToAsk("20.01"));
        assertEquals(BalanceCheckResult.OVER_LIMIT, BalanceValidator.checkBalanceToShare("25"));
        assertEquals(BalanceCheckResult.NEEDS_CONVERSION, BalanceValidator.checkBalanceToAsk("2,5"));
        // Asking is not bound by the own balance; sharing is (10 EUR here).
        assertEquals(BalanceCheckResult.OK, BalanceValidator.checkBalanceToAsk("15"));
        assertEquals(BalanceCheckResult.INSUFFICIENT_BALANCE, BalanceValidator.checkBalanceToShare("15"));
        assertEquals(BalanceCheckResult.INSUFFICIENT_BALANCE, BalanceValidator.checkBalanceToShare("10,01"));
        assertEquals(BalanceCheckResult.OK, BalanceValidator.checkBalanceToShare("10"));
    }
}
