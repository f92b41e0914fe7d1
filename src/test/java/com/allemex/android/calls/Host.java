/*
 * Fills the static App fields the call screens read with one prepaid, validated user and a single
 * SIM. It also offers a poll that drives the main looper until a condition holds. The fields are
 * static and outlive a test, so each test calls prepaidUser in its @Before, before it builds any
 * activity.
 */
package com.allemex.android.calls;

import android.Manifest;
import android.os.Looper;

import com.allemex.android.TestSupport;
import com.allemex.android.app.App;
import com.allemex.android.model.SimFromServer;
import com.allemex.android.model.UserDataFromServer;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** App state as PresentationFragment leaves it for a prepaid user. */
final class Host {

    private Host() {
    }

    /** Prepaid Spanish user with a validated SIM, as UserDataSuccessListener and DefaultSimRunnable set them. */
    static void prepaidUser() {
        TestSupport.hostSetup();
        App.userData = new UserDataFromServer();
        App.userData.setId(7);
        App.userData.setClientType("PREPAID");
        App.userData.setLogin("ana@example.com");
        App.userData.setIsValidated(true);
        App.userData.setCountryCode2("ES");
        App.userData.setBalance(BigDecimal.valueOf(1.5));
        App.userData.setFreeCalls(0);
        App.userData.setCurrencyCode("EUR");
        App.userData.setCurrencySymbol("€");
        App.activeSim = new SimFromServer(11, "+34600111222", true, false);
        // One SimFromServer object serves as the active, pending and selected SIM, so the three
        // always agree here.
        App.pendingSim = App.activeSim;
        App.selectedSim = App.activeSim;
        App.clientToken = "client-1";
        App.countryCode = null;
        App.tokenRefreshing = false;
        App.locationEnabled = false;
        App.firstRun = false;
        App.pushToken = null;
        // MainActivity, the launcher, builds the location client every later screen connects.
        App.locationClient = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication())
                .addApi(LocationServices.API).build();
        // The contacts and call-log permissions are granted up front so screens that check them
        // find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG);
    }

    /** Runs the main looper until the condition holds (AsyncTasks work on background threads). */
    static void until(Callable<Boolean> condition) throws Exception {
        // The wait is bounded by ten seconds of wall-clock time. Each pass idles the main looper,
        // checks the condition and sleeps 10 ms so background tasks can post their results.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        // Reached only when the ten seconds run out; an exception thrown by the condition passes
        // straight to the caller instead.
        throw new AssertionError("condition not met");
    }
}
