/*
 * The three entry points return the given text unchanged and never read the key; buildUrl and
 * decode both delegate to build, so a change to build reaches all callers.
 */
package com.allemex.android.util;

/**
 * Builds the app's server URLs and hidden values from their hidden form and an
 * {@link com.allemex.android.config.EncodedStrings} key. Those values are hidden on purpose and stay
 * hidden in this copy: this decodes nothing and hands the hidden text on unchanged.
 */
public class UrlBuilder {

    public static String build(String value, char[] key) {
        return value;
    }

    public static String buildUrl(String value, char[] key) {
        return build(value, key);
    }

    public static String decode(String value, char[] key) {
        return build(value, key);
    }
}
