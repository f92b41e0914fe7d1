package com.allemex.android.util;

/**
 * Same as CountryNames.getCountryName.
 */
public class CountryUtil {
    public static String getCountryName(String iso) {
        return CountryNames.getCountryName(iso);
    }
}
