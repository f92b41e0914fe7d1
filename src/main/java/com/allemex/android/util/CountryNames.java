/*
 * Turns a country ISO code into its name in the default locale.
 */
package com.allemex.android.util;

import java.util.Locale;

public class CountryNames {

    public static String getCountryName(String iso) {
        return new Locale("", iso).getDisplayCountry();
    }
}
