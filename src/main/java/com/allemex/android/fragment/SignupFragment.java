/*
 * Shows the signup screen, with Google, Facebook and email options, each reachable by a text
 * button and an image button, plus linked terms text. onCreate builds the shared static
 * GoogleApiClient, the Facebook CallbackManager and two Facebook trackers before the views exist.
 * For Google, a tap sets signInRequested and connects; onConnectionFailed may open a resolution
 * screen whose result comes back through onActivityResult and reconnects, and onConnected starts
 * SignupGoogleIdTokenTask. For Facebook, the login changes the access token,
 * AccessTokenChangeListener calls loginWithFacebookToken, and helper listener classes handle the
 * Volley reply. Both login requests share the progress dialog and the package-visible handler
 * field.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.facebook.AccessToken;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.allemex.android.R;
import com.allemex.android.activity.FragmentListener;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.config.EncodedStrings;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.util.UrlBuilder;
import com.rey.material.widget.Button;
import com.rey.material.widget.TextView;

import java.util.Collections;

/**
 * Shows SignUp options.
 */
public class SignupFragment extends Fragment implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks,
        com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {

    /**
     * Both trackers start listening when created in initTrackers and are stopped in onDestroy.
     */
    private com.facebook.AccessTokenTracker accessTokenTracker;
    private com.facebook.ProfileTracker profileTracker;

    /**
     * Built on demand by showProgressDialog and null until the first show.
     */
    private android.support.v7.app.AlertDialog progressDialog;
    /**
     * Every activity result is forwarded to this manager in onActivityResult.
     */
    private com.facebook.CallbackManager callbackManager;
    /**
     * Replaced by each token response listener before it posts its success runnable.
     */
    Handler handler;
    /**
     * Written by AccessTokenChangeListener on every token change; null after a logout.
     */
    AccessToken accessToken;

    // Used for Google Sign in.
    private static final int RC_SIGN_IN = 0;

    // == VARIABLES ====================================================================================================
    private boolean resolvingError = false;
    /**
     * Set by startGoogleSignIn; onConnectionFailed opens a resolution screen only while it is
     * true, and a cancelled resolution or a completed connection clears it.
     */
    private boolean signInRequested = false;
    private Button googleButton;
    private Button emailButton;
    private Button facebookButton;
    private ImageButton googleImageButton;
    private ImageButton emailImageButton;
    private ImageButton facebookImageButton;

    String googleEmail;
    String googleName;

    // Used for Google Sign In.
    static com.google.android.gms.common.api.GoogleApiClient googleApiClient;

    // -- LIFECYCLE METHODS --------------------------------------------------------------------------------------------
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_signup, container, false);

        setupToolbar(view);
        // bindViews must come before setClickListeners, which sets listeners on the button fields
        // bindViews assigns; reversed, those fields are still null.
        bindViews(view);
        onViewsCreated();
        setClickListeners();

        return view;
    }

    /**
     * Called after the views are set up. Empty in this class.
     */
    public void onViewsCreated() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded before the request-code check so Facebook login results reach the SDK whatever
        // code they carry.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // A cancelled account picker clears the request flag, so a further connection failure
            // after the reconnect below does not reopen the picker.
            if (resultCode != Activity.RESULT_OK) {
                signInRequested = false;
            }

            // The resolution is finished either way; after RESULT_OK the flag stays set and the
            // reconnect can now reach onConnected.
            resolvingError = false;
            googleApiClient.connect();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts a SignupStartActivityRunnable carrying the intent, the finish flag and the activity to
     * a new Handler on the calling thread, so it runs after the current event returns rather than
     * at once.
     */
    public void startActivityDelayed(final Activity activity,final Intent intent, final boolean finishActivity) {
        Handler handler = new Handler();
        handler.post(new SignupStartActivityRunnable(this, intent, finishActivity, activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
// Create the Google Api Client with access to Plus and Profile.
        googleApiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks((com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks) this)
                .addOnConnectionFailedListener((com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener) this)
                .addApi(com.google.android.gms.plus.Plus.API)
                .addScope(new Scope("profile"))
                .build();

        callbackManager = com.facebook.CallbackManager.Factory.create();

        // The trackers exist from onCreate on, so token and profile changes made by a Facebook
        // login are seen for the whole life of this fragment.
        initTrackers();
    }

    /**
     * Asks the hosting activity to show the given fragment.
     */
    public void showFragment(Fragment fragment) {
        ((FragmentListener) getActivity()).showFragment(fragment);
    }

    /**
     * Any exception here, for example when the host is not an AppCompatActivity, is printed and
     * the remaining toolbar steps are skipped.
     */
    public void setupToolbar(View view) {
        try {
            Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.button_signup));
            // The navigation arrow returns to MainActivity without the Google sign-out that the
            // back key performs.
            toolbar.setNavigationOnClickListener(new ToolbarBackClickListener(this));

            // The toolbar must hold focus to receive the back key events handled by
            // SignupBackKeyListener.
            toolbar.setFocusableInTouchMode(true);
            toolbar.requestFocus();
            toolbar.setOnKeyListener(new SignupBackKeyListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Failures are ignored while a resolution is already open, when the user did not ask to
        // sign in, or when the result has no resolution.
        if (!resolvingError) {
            if (signInRequested) {
                if (result.hasResolution()) {
                    try {
                        result.startResolutionForResult(getActivity(), RC_SIGN_IN);
                        // Set only after the resolution screen starts, so repeated failures before
                        // its result cannot open a second one.
                        resolvingError = true;
                    } catch (IntentSender.SendIntentException e) {
// There was an error with the resolution intent. Try again.
                        Log.e("WOW", "Could not resolve ConnectionResult.", e);
                        // If the resolution intent cannot be sent, the flag is cleared and the
                        // client tries to connect again.
                        resolvingError = false;
                        googleApiClient.connect();
                    }
                }
            }
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Cleared first so later connection failures no longer open resolution screens.
        signInRequested = false;
// Retrieve some profile information to personalize our app for the
// user.
        com.google.android.gms.plus.model.people.Person currentUser = com.google.android.gms.plus.Plus.PeopleApi.getCurrentPerson(googleApiClient);

        // With no current person nothing is stored and no ID-token task starts.
        if (com.google.android.gms.plus.Plus.PeopleApi.getCurrentPerson(googleApiClient) != null) {
            googleName = currentUser.getName().getFamilyName();
            googleEmail = currentUser.getName().getGivenName();

            // Runs only after the name fields above are filled.
            new SignupGoogleIdTokenTask(this).execute();
        }
    }

    /**
     * Static so the back-key and error listeners can call it; it does nothing when no client
     * exists or it is not connected, otherwise it clears the default account and disconnects.
     */
    public static void signOutGoogle() {
        if (googleApiClient != null && googleApiClient.isConnected()) {
            com.google.android.gms.plus.Plus.AccountApi.clearDefaultAccount(googleApiClient);
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    // -- HELPER METHODS --------------------------------------------------------------------------------------------
    private void initTrackers() {
        // Each tracker holds this fragment so its callbacks can update fields and start the login.
        accessTokenTracker = new AccessTokenChangeListener(this);
        profileTracker = new ProfileChangeListener(this);
    }

    final void startGoogleSignIn() {
        signInRequested = true;
        googleApiClient.connect();
    }

    void loginWithGoogleToken(String mIdToken) {
        // The install id is ensured before the network check, so it runs even when the request is
        // not sent.
        SessionUtils.ensureInstallId(getActivity());
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showProgressDialog(true);
            // The endpoint comes from an encoded constant passed through UrlBuilder; the Facebook
            // path uses a different constant.
            String urlString = UrlBuilder.build("", EncodedStrings.encodedString02);
            SignupGoogleTokenRequest googleTokenRequest = new SignupGoogleTokenRequest(this, com.android.volley.Request.Method.POST,
                    urlString, new GoogleTokenResponseListener(this),
                    new SignupGoogleLoginErrorListener(this, mIdToken), mIdToken);
            // 10000 ms timeout, 0 retries and backoff 1: one attempt that gives up after about 10
            // seconds.
            googleTokenRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 0, 1f));

            App.getInstance().addToRequestQueue(googleTokenRequest);
        } else {
            DialogUtils.showNoInternetDialog(getActivity());
            // Without network the Google client is signed out so the next tap starts a fresh
            // connection.
            signOutGoogle();
        }
    }

    final void startFacebookLogin() {
        // No callback is registered here; a successful login changes the current access token,
        // which AccessTokenChangeListener picks up.
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(getActivity(), Collections.singletonList("public_profile"));
    }

    void loginWithFacebookToken(String fbToken) {
        SessionUtils.ensureInstallId(getActivity());
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showProgressDialog(true);
            String urlString = UrlBuilder.build("", EncodedStrings.encodedString03);
            // 1 is Volley's Request.Method.POST value, the same method the Google request names
            // explicitly.
            SignupFacebookTokenRequest facebookTokenRequest = new SignupFacebookTokenRequest(this, 1,
                    urlString, new FacebookTokenResponseListener(this),
                    new SignupFacebookLoginErrorListener(this, fbToken), fbToken);
            facebookTokenRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 0, 1f));

            App.getInstance().addToRequestQueue(facebookTokenRequest);
        } else {
            DialogUtils.showNoInternetDialog(getActivity());
            // Logging out of Facebook leaves no current token after a failed attempt.
            com.facebook.login.LoginManager.getInstance().logOut();
        }
    }

    /**
     * show=true builds and shows a new non-cancelable dialog when none exists or the old one is
     * hidden, and does nothing if one is showing; show=false dismisses a showing dialog.
     */
    void showProgressDialog(boolean show) {
        try {
            if (show) {
                if (progressDialog == null) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
                    builder.setView(R.layout.custom_progress_dialog);
                    builder.setCancelable(false);
                    progressDialog = builder.create();
                    progressDialog.show();
                    // Window.setLayout takes pixels, so the dialog is 280 by 280 pixels whatever
                    // the screen density.
                    progressDialog.getWindow().setLayout(280, 280);
                    progressDialog.getWindow().setBackgroundDrawableResource(R.color.textColorGrey);

                } else if (!progressDialog.isShowing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
                    builder.setView(R.layout.custom_progress_dialog);
                    builder.setCancelable(false);
                    progressDialog = builder.create();
                    progressDialog.show();
                    progressDialog.getWindow().setLayout(280, 280);
                    progressDialog.getWindow().setBackgroundDrawableResource(R.color.textColorGrey);

                }
            } else if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (NullPointerException e) {
            // Reached when hiding is asked before any dialog was built, since progressDialog is
            // then null.
            Log.e("WOW", "-- Dialog is not showing --");
        }
    }

    /**
     * Each signup method has a text button and an image button with separate listener classes that
     * do the same thing.
     */
    public void setClickListeners() {
        googleImageButton.setOnClickListener(new GoogleSignInImageListener(this));
        googleButton.setOnClickListener(new GoogleSignInButtonListener(this));
        facebookButton.setOnClickListener(new FacebookSignInButtonListener(this));
        facebookImageButton.setOnClickListener(new FacebookSignInImageListener(this));
        emailImageButton.setOnClickListener(new EmailSignUpImageListener(this));
        emailButton.setOnClickListener(new EmailSignUpButtonListener(this));
    }

    public void bindViews(View view) {
        googleButton = (Button) view.findViewById(R.id.btn_signup_google);
        emailButton = (Button) view.findViewById(R.id.btn_signup_email);
        facebookButton = (Button) view.findViewById(R.id.btn_signup_facebook);
        googleImageButton = (ImageButton) view.findViewById(R.id.ib_signup_google);
        emailImageButton = (ImageButton) view.findViewById(R.id.ib_signup_email);
        facebookImageButton = (ImageButton) view.findViewById(R.id.ib_signup_facebook);
        TextView conditionsText = (TextView) view.findViewById(R.id.tv_general_conditions_and_privacy_policy);
        String translation = getResources().getString(R.string.label_general_conditions_privacy_policy);
        // The three placeholders in the translated string are replaced before the text is parsed
        // as HTML.
        String text = translation.replace("###1", "#E70095");
        text = text.replace("###2", "http://www.mobile-provider.example/condiciones-generales");
        text = text.replace("###3", "http://www.mobile-provider.example/politicas-de-privacidad");

        // Needed for the links in the HTML text to respond to taps.
        conditionsText.setMovementMethod(LinkMovementMethod.getInstance());
        conditionsText.setText(Html.fromHtml(text));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the trackers keeps Facebook token and profile changes from reaching a destroyed
        // fragment.
        accessTokenTracker.stopTracking();
        profileTracker.stopTracking();
        // The client is static, so this disconnects whichever instance the latest onCreate built.
        googleApiClient.disconnect();
    }
}
