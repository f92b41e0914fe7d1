/*
 * Shared constants: boxed half and twenty values in Double and Float form, plus three char arrays;
 * interface fields are implicitly public static final.
 */
package com.allemex.android.encoding;

public interface Constants {

    final Double    halfDouble = 0.5;
    final Float     halfFloat  = 0.5f;
    final Double    twentyDouble = 20.0;
    final Float     twentyFloat  = 20f;

    final char[] dataA = "PLACEHOLDER_KEY_A".toCharArray();

    final char[] dataB = "PLACEHOLDER_KEY_B".toCharArray();

    final char[] dataC = "PLACEHOLDER_KEY_C".toCharArray();

}
