/*
 * Immutable record; every value comes from the constructor and has a getter.
 */
package com.allemex.android.model;

import java.math.BigDecimal;

/**
 * A shared-balance account as the server lists it: its id, the owner's login and id, the balance
 * and the owner's currency symbol.
 */
public class UserSharedBalanceFromServer {

    /**
     * id and beneficiaryId are both int and sit first and third in the constructor, so passing one
     * in the other's place compiles without warning.
     */
    private int id;
    private String login;
    private int beneficiaryId;
    /**
     * BigDecimal, so the amount keeps its decimal digits exactly.
     */
    private BigDecimal balance;
    private String currencySymbol;

    public UserSharedBalanceFromServer(int id, String login, int beneficiaryId, BigDecimal balance,
                                       String currencySymbol) {
        this.id = id;
        this.login = login;
        this.beneficiaryId = beneficiaryId;
        this.balance = balance;
        this.currencySymbol = currencySymbol;
    }

    public int getId() {
        return id;
    }

    public String getLogin() {
        return login;
    }

    public int getBeneficiaryId() {
        return beneficiaryId;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }
}
