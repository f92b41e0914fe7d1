/*
 * Immutable country record; all four strings are set once by the constructor and only read back.
 */
package com.allemex.android.model;

/**
 * A country as stored in the country table: name, ISO alpha-2 and alpha-3 codes and the phone
 * prefix, in that order.
 */
public class Country {

    private String name;
    private String alpha2;
    private String alpha3;
    /**
     * Kept as a string, so leading zeros or a plus sign stay exactly as given.
     */
    private String phonePrefix;

    public Country(String name, String alpha2, String alpha3, String phonePrefix) {
        this.name = name;
        this.alpha2 = alpha2;
        this.alpha3 = alpha3;
        this.phonePrefix = phonePrefix;
    }

    public String getName() {
        return name;
    }

    public String getAlpha2() {
        return alpha2;
    }

    public String getAlpha3() {
        return alpha3;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }
}
