/*
 * Exposes one static array that names three columns in order: id, name, amount.
 */
package com.allemex.android.config;

public class ColumnNames {
    public static final String[] columns = {"id", "name", "amount"};
}
