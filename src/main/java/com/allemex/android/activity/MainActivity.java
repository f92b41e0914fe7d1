/*
 * Picks the first screen from what the local databases hold: a stored user, only an install token,
 * or nothing. A missing token is requested from the server by requestAppToken. With an install
 * token, fetchProfile loads the countries if needed and starts the Google auto sign-in. That
 * sign-in needs a connected GoogleApiClient, so fetchProfile either runs GoogleIdTokenTask at once
 * or sets signInPending, which the connection callback consumes. routeToNextScreen then sends any
 * Google token to the server.
 */
package com.allemex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.allemex.android.R;
import com.allemex.android.app.App;
import com.allemex.android.config.EncodedStrings;
import com.allemex.android.database.AppDatabase;
import com.allemex.android.database.UserDatabase;
import com.allemex.android.fragment.WelcomeFragment;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.util.UrlBuilder;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.plus.Plus;
import com.rey.material.widget.ProgressView;

/**
 * Launcher. A saved user token goes straight on to PresentationActivity. A saved app token shows
 * the welcome screens. Without either, the app token is asked from the server first.
 */
public class MainActivity extends BasePermissionActivity implements FragmentListener {

    /**
     * Created on the main thread in onCreate; startActivityDelayed posts screen changes through
     * it.
     */
    Handler handler;
    /**
     * Plus (account name for the Google auto sign-in) and location; also kept as App.locationClient.
     */
    GoogleApiClient apiClient;
    /** Set when fetchProfile runs before the client is connected: the auto sign-in waits for it. */
    boolean signInPending;
    private ProgressView progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        progressView = (ProgressView) findViewById(R.id.rey_pv_circular_inout_color);
        handler = new Handler();

        // Two connection callbacks are registered: LocationConnectionCallbacks refreshes the
        // location, and the inner one runs a pending sign-in.
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(new LocationConnectionCallbacks(this))
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle connectionHint) {
                        // The flag is cleared before the task starts, so a later reconnect does
                        // not run the sign-in a second time.
                        if (signInPending) {
                            signInPending = false;
                            new GoogleIdTokenTask(MainActivity.this).execute(new Void[0]);
                        }
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                    }
                })
                .addOnConnectionFailedListener(new GooglePlayConnectionFailedListener(this))
                .addApi(Plus.API)
                .addApi(LocationServices.API)
                .build();
        // Shared through App so that LocationConnectionCallbacks can pass this same client to
        // SessionUtils.
        App.locationClient = apiClient;

        // A stored user is checked first, so a device holding both a user and an app token skips
        // the welcome screens.
        if (UserDatabase.hasUser(this)) {
            // Already signed in: the client token is loaded and the account data is fetched there.
            App.clientToken = UserDatabase.getUser(this).getToken();
            // finish is true, so this launcher leaves the back stack once PresentationActivity has
            // started.
            startActivityDelayed(this, new Intent(this, PresentationActivity.class), true);
        } else if (AppDatabase.hasToken(this)) {
            App.installId = AppDatabase.getToken(this);
            // The spinner is hidden while the welcome fragment shows; a Google token later turns
            // it back on in routeToNextScreen.
            setProgressVisible(false);
            showFragment(new WelcomeFragment());
            fetchProfile();
        } else {
            requestAppToken();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connecting in onStart and disconnecting in onStop ties the client to the visible
        // lifetime, and each connect fires both callbacks again.
        apiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        apiClient.disconnect();
    }

    /**
     * Asks the server for the app token (install id). Success goes through
     * AppTokenResponseListener; failures are logged by AppTokenErrorListener.
     */
    void requestAppToken() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            setProgressVisible(true);
            String url = UrlBuilder.build("", EncodedStrings.appTokenUrl);
            AuthorizedStringRequest request = new AuthorizedStringRequest(this, Request.Method.POST, url,
                    new AppTokenResponseListener(this), new AppTokenErrorListener(this));
            // 10000 ms timeout, 0 retries and a backoff multiplier of 1.0 make a single attempt
            // that fails after 10 seconds without an answer.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            App.getInstance().addToRequestQueue(request);
        } else {
            setProgressVisible(false);
            // Without a network no request is queued, and nothing in this class retries it later.
            com.allemex.android.alert.DialogUtils.showNoInternetDialog(this);
        }
    }

    /**
     * Runs once the app token is known: loads the countries when none are stored yet and tries the
     * Google auto sign-in with the account of the device.
     */
    public void fetchProfile() {
        // Countries are requested only while none are stored and the network is up; being offline
        // skips the call, and it is not retried here.
        if (AppDatabase.getCountries(this).isEmpty() && NetworkUtils.isNetworkAvailable(this)) {
            String url = UrlBuilder.build("", EncodedStrings.countriesUrl);
            CountryRequest request = new CountryRequest(this, Request.Method.GET, url,
                    new CountryResponseListener(this), new CountryErrorListener(this));
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            App.getInstance().addToRequestQueue(request);
        }
        // The token task needs a connected client for the account name.
        if (apiClient != null && apiClient.isConnected()) {
            new GoogleIdTokenTask(this).execute(new Void[0]);
        } else {
            // The inner onConnected callback reads this flag and starts the token task once the
            // client connects.
            signInPending = true;
        }
    }

    /**
     * Called with the Google token of the device account, or null when there is none. A token is
     * sent to the server; its answer opens PresentationActivity, its error shows the welcome
     * screens again.
     */
    public void routeToNextScreen(String googleToken) {
        // A null token (no device account) or no network hides the spinner and leaves the current
        // screen as it is.
        if (googleToken == null || !NetworkUtils.isNetworkAvailable(this)) {
            setProgressVisible(false);
            return;
        }
        setProgressVisible(true);
        String url = UrlBuilder.build("", EncodedStrings.googleLoginPath);
        GoogleLoginRequest request = new GoogleLoginRequest(this, Request.Method.POST, url,
                new GoogleAutoLoginResponseListener(this), new GoogleAutoLoginErrorListener(this), googleToken);
        // The same single 10-second attempt as the other requests in this class.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
        App.getInstance().addToRequestQueue(request);
    }

    /**
     * Either shows and starts the circular progress, or stops and hides it; INVISIBLE keeps its
     * layout space.
     */
    public void setProgressVisible(boolean visible) {
        if (visible) {
            progressView.setVisibility(View.VISIBLE);
            progressView.start();
        } else {
            progressView.stop();
            progressView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showFragment(Fragment fragment) {
        // A null fragment is ignored. State loss is allowed, since server answers can arrive after
        // the activity has saved its state.
        if (fragment != null) {
            android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container_body, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Posts the start, so it runs after the current message; activity is finished afterwards when
     * finish is true.
     */
    public void startActivityDelayed(Activity activity, Intent intent, boolean finish) {
        // The runnable starts intent from this activity but finishes the activity passed in, which
        // may be a different one.
        handler.post(new MainStartActivityRunnable(this, intent, finish, activity));
    }
}
