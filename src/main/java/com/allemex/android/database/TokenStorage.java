package com.allemex.android.database;

import android.content.Context;

/**
 * The signup tasks store the user token through this name; the token lives in UserDatabase.
 */
public class TokenStorage {
    public static void saveUserToken(Context context, String token) {
        UserDatabase.saveUserToken(context, token);
    }
}
