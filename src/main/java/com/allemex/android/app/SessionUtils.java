/*
 * Static helpers over the session state kept in App's static fields. They log the user out, load
 * the install id and client token when missing, record the last device location, and read user,
 * SIM and money values with fallbacks. Readers return defaults such as "", "EUR", false or 0 when
 * that state is absent. logout resets the state and restarts at MainActivity, and the request
 * error listeners call it when the server answers 410.
 */
package com.allemex.android.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.allemex.android.R;
import com.allemex.android.activity.MainActivity;
import com.allemex.android.database.AppDatabase;
import com.allemex.android.database.UserDatabase;
import com.allemex.android.model.UserDataFromServer;
import com.allemex.android.util.FacebookPreferences;
import com.allemex.android.util.MoneyUtils;
import com.allemex.android.util.reporting.ReportingSetup;

import java.math.BigDecimal;

public class SessionUtils {
    /**
     * Removes spaces, hyphens and parentheses, so "(12) 345-67 89" becomes "123456789". A null
     * input throws NullPointerException.
     */
    public static String stripPhoneFormatting(String formattedPhone) {
        return formattedPhone.replace(" ", "").replace("-", "").replace("(", "").replace(")", "");
    }

    /**
     * Clears the default Google account and disconnects only when the client exists and is
     * connected. Otherwise it does nothing.
     */
    public static void disconnectGooglePlus() {
        if (App.plusClient != null && App.plusClient.isConnected()) {
            com.google.android.gms.plus.Plus.AccountApi.clearDefaultAccount(App.plusClient);
            App.plusClient.disconnect();
        }
    }

    /**
     * Resets reporting first, then deletes the stored user and resets the token, user data, SIMs,
     * name and phone. It then clears the Facebook login and the Google+ connection, starts
     * MainActivity and finishes the calling activity. The context is used for storage and
     * preferences, and the activity to start and finish screens.
     */
    public static void logout(Activity activity, Context context) {
        ReportingSetup.reset();
        UserDatabase.deleteUser(context);
        App.clientToken = "";
        App.userData = null;
        App.userData = new UserDataFromServer();
        App.activeSim = null;
        App.pendingSim = null;
        App.selectedSim = null;
        App.userName = "";
        App.userPhone = "";
        new FacebookPreferences(context).clearFacebookLogin();
        disconnectGooglePlus();
        Intent intent = new Intent(context, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Loads the install id from AppDatabase only when it is null or empty. An existing value is
     * kept.
     */
    public static void ensureInstallId(Context context) {
        if (App.installId == null || App.installId.isEmpty()) {
            App.installId = AppDatabase.getToken(context);
        }
    }

    /**
     * Reads the fused last location only when a client is given and fine or coarse location
     * permission is granted. A null location keeps the previous App.lastLocation. Any exception is
     * printed and ignored.
     */
    public static void updateLastLocation(Context context, GoogleApiClient locationClient) {
        try {
            if (locationClient != null && (android.support.v4.app.ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || android.support.v4.app.ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)) {
                Location location = LocationServices.FusedLocationApi.getLastLocation(locationClient);
                if (location != null) {
                    App.lastLocation = location;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills App.clientToken from the stored user when it is null or empty, which includes the ""
     * that logout leaves behind.
     */
    public static void ensureClientToken(Context context) {
        if (App.clientToken == null || App.clientToken.isEmpty()) {
            App.clientToken = UserDatabase.getUser(context).getToken();
        }
    }

    public static boolean isUserValidated() {
        if (App.userData != null) {
            return App.userData.isValidated();
        }
        return false;
    }

    /**
     * Falls back in two different ways. With no user data it returns the code "EUR". A missing or
     * empty symbol, or the literal text "null", gives the label_euro_symbol string resource.
     */
    public static String getCurrencySymbol(Context context) {
        if (App.userData == null) {
            return "EUR";
        }
        if (App.userData.getCurrencySymbol() == null || App.userData.getCurrencySymbol().isEmpty() || App.userData.getCurrencySymbol().equals("null")) {
            return context.getResources().getString(R.string.label_euro_symbol);
        }
        return App.userData.getCurrencySymbol();
    }

    public static boolean isActiveSimValidated() {
        return App.activeSim != null && App.activeSim.isValidated();
    }

    public static boolean isPendingSimValidated() {
        return App.pendingSim != null && App.pendingSim.isValidated();
    }

    /**
     * Returns the active SIM id as text, or "" when there is no active SIM.
     */
    public static String getActiveSimId() {
        if (App.activeSim != null) {
            return String.valueOf(App.activeSim.getId());
        }
        return "";
    }

    /**
     * Without user data, or before its client type is known (as after log-out), the client counts
     * as prepaid. The match against "PREPAID" is case-sensitive.
     */
    public static boolean isPrepaidClient() {
        if (App.userData != null && App.userData.getClientType() != null) {
            return App.userData.getClientType().equals("PREPAID");
        }
        return true;
    }

    /**
     * Returns "EUR" unless the user data holds a non-empty code other than the literal text
     * "null".
     */
    public static String getCurrencyCode() {
        if (App.userData == null) {
            return "EUR";
        }
        if (App.userData.getCurrencyCode() == null || App.userData.getCurrencyCode().isEmpty() || App.userData.getCurrencyCode().equals("null")) {
            return "EUR";
        }
        return App.userData.getCurrencyCode();
    }

    /**
     * Latitude and longitude come from the last recorded location as decimal strings, or "" before
     * any location is known.
     */
    public static String getLatitude() {
        if (App.lastLocation != null) {
            return String.valueOf(App.lastLocation.getLatitude());
        }
        return "";
    }

    public static String getLongitude() {
        if (App.lastLocation != null) {
            return String.valueOf(App.lastLocation.getLongitude());
        }
        return "";
    }

    /**
     * Rounds the balance to 2 decimal places with MoneyUtils.round and converts it to a float. A
     * null balance gives 0.0. Any exception, including one caused by a null App.userData, is
     * printed and also gives 0.0.
     */
    public static Float getBalance() {
        float balance = 0.0f;
        try {
            BigDecimal bigDecimal = new BigDecimal(0);
            if (App.userData.getBalance() != null) {
                bigDecimal = MoneyUtils.round(App.userData.getBalance(), 2);
            }
            balance = bigDecimal.floatValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Float.valueOf(balance);
    }
}
