/*
 * Shows or hides the soft keyboard for an activity, logging and swallowing any exception.
 */
package com.allemex.android.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {

    public static void toggleKeyboard(Activity activity, boolean show) {
        try {
            // toggleSoftInput flips the keyboard's current state rather than forcing it open,
            // while hiding targets the decor view's window token.
            if (show) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            } else {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            Log.e("WOW", e.toString());
        }
    }

}
