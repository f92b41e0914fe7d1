package com.allemex.android.network;

import android.content.Context;

/**
 * Same check as NetworkUtils.isNetworkAvailable.
 */
public class ConnectionUtils {
    public static boolean isOnline(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
