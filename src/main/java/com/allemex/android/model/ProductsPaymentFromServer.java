/*
 * Immutable product record of id, name and price, fixed at construction.
 */
package com.allemex.android.model;

import java.math.BigDecimal;

/**
 * A recharge product offered for PayPal purchase.
 */
public class ProductsPaymentFromServer {

    private int id;
    private String name;
    /**
     * BigDecimal keeps a price such as 4.99 exact, which a double cannot.
     */
    private BigDecimal amount;

    public ProductsPaymentFromServer(int id, String name, BigDecimal amount) {
        this.id = id;
        this.name = name;
        this.amount = amount;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
