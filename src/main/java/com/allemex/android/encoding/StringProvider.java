/*
 * Static helpers that each return a new String built from Base64.encodeString output with flag 0;
 * decodeAllTexts applies the same call to every entry of the private texts table.
 */
package com.allemex.android.encoding;

import com.allemex.android.codec.Base64;

public class StringProvider {

    private final static String[] texts = {
            "",
            "",
            ""

    };

    public static String decodeText1() {
        return new String(Base64.encodeString("", 0));
    }

    public static String decodeText2() {
        return new String(Base64.encodeString("", 0));
    }

    public static String decodeText3() {
        return new String(Base64.encodeString("", 0));
    }

    public static String decodeText4() {
        return new String(Base64.encodeString("", 0));
    }

    public static String decodeText5() {
        return new String(Base64.encodeString("", 0));
    }

    public static String decodeText6() {
        return new String(Base64.encodeString("", 0));
    }

    public static String decodeText7() {
        return new String(Base64.encodeString("", 0));
    }

    public static String[] decodeAllTexts() {

        // The result array matches texts in length and order, so output index i comes from
        // texts[i]; the table itself is not modified.
        String[] mTexts = new String[texts.length];

        for (int i=0; i<texts.length; i++) {
            mTexts[i] = new String(Base64.encodeString(texts[i], 0));
        }

        return mTexts;

    }

    public static String decodeText8() {
        return new String(Base64.encodeString("", 0));
    }


}
