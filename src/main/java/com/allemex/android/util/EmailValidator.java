/*
 * Accepts a value only when it is non-empty and matches the platform email address pattern; null
 * and empty input return false.
 */
package com.allemex.android.util;

import android.text.TextUtils;
import android.util.Patterns;

public class EmailValidator {
    public final static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
}
