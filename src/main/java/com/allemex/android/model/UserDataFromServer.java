/*
 * Groups the client's identity (id, type, login), account flags (locked, validated), country code,
 * money (balance, free calls, currency code and symbol) and the shared balance in both directions.
 * Every field has its own setter, and nothing checks that related fields agree, such as the
 * currency code and the symbol.
 */
package com.allemex.android.model;

import java.math.BigDecimal;

/**
 * The signed-in client as the server describes it, filled field by field by the parsers. Nothing
 * is set at construction: objects start null, numbers 0 and flags false.
 */
public class UserDataFromServer {

    private int id;
    private String clientType;
    private String login;
    private boolean isLocked;
    private boolean isValidated;
    private String countryCode2;
    /**
     * Null until setBalance runs, so arithmetic on getBalance() needs a null check first.
     */
    private BigDecimal balance;
    /**
     * The int default of 0 cannot be told apart from a server value of 0.
     */
    private int freeCalls;
    private String currencyCode;
    private String currencySymbol;
    /**
     * Each direction is a BigDecimal amount plus a separate int, set by separate setters; nothing
     * keeps the two in step.
     */
    private BigDecimal sharedBalanceIn;
    private int sharedBalanceIn_sum;
    private BigDecimal sharedBalanceOut;
    private int sharedBalanceOut_sum;

    public String getClientType() {
        return clientType;
    }

    public String getLogin() {
        return login;
    }

    public boolean isValidated() {
        return isValidated;
    }

    public String getCountryCode2() {
        return countryCode2;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public int getFreeCalls() {
        return freeCalls;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public BigDecimal getSharedBalanceIn() {
        return sharedBalanceIn;
    }

    public int getSharedBalanceIn_sum() {
        return sharedBalanceIn_sum;
    }

    public BigDecimal getSharedBalanceOut() {
        return sharedBalanceOut;
    }

    public int getSharedBalanceOut_sum() {
        return sharedBalanceOut_sum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    /**
     * The flag setters are named setIsLocked and setIsValidated while the getter is isValidated,
     * so bean-style tools that pair isX with setX will not match them.
     */
    public void setIsLocked(boolean locked) {
        isLocked = locked;
    }

    public void setIsValidated(boolean validated) {
        isValidated = validated;
    }

    public void setCountryCode2(String countryCode2) {
        this.countryCode2 = countryCode2;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public void setFreeCalls(int freeCalls) {
        this.freeCalls = freeCalls;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setSharedBalanceIn(BigDecimal sharedBalanceIn) {
        this.sharedBalanceIn = sharedBalanceIn;
    }

    public void setSharedBalanceIn_sum(int sharedBalanceIn_sum) {
        this.sharedBalanceIn_sum = sharedBalanceIn_sum;
    }

    public void setSharedBalanceOut(BigDecimal sharedBalanceOut) {
        this.sharedBalanceOut = sharedBalanceOut;
    }

    public void setSharedBalanceOut_sum(int sharedBalanceOut_sum) {
        this.sharedBalanceOut_sum = sharedBalanceOut_sum;
    }
}
