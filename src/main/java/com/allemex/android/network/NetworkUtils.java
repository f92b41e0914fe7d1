/*
 * Asks ConnectivityManager for the active network and reports whether that network is connected.
 */
package com.allemex.android.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check made before every server request.
 */
public class NetworkUtils {
    /**
     * True when the device has an active network that is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, which counts as no network.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Null means there is no default network; a network that is still connecting also gives
        // false.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
