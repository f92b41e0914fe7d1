/*
 * Immutable list row built from the same five values, in the same order, as
 * UserSharedBalanceFromServer's constructor.
 */
package com.allemex.android.model;

import java.math.BigDecimal;

/**
 * A row of the shared-balance list; the login is shown as the name.
 */
public class ShareBalanceContact {

    private int id;
    private String name;
    private int beneficiaryId;
    /**
     * BigDecimal keeps the amount's exact decimal digits; MoneyUtils.round can fix its scale, e.g.
     * 3.5 with 2 decimals gives 3.50.
     */
    private BigDecimal balance;
    private String currencySymbol;

    public ShareBalanceContact(int id, String name, int beneficiaryId, BigDecimal balance,
                               String currencySymbol) {
        this.id = id;
        this.name = name;
        this.beneficiaryId = beneficiaryId;
        this.balance = balance;
        this.currencySymbol = currencySymbol;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }
}
