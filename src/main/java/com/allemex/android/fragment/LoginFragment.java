package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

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
import com.rey.material.widget.EditText;
import com.rey.material.widget.ProgressView;

import java.util.Arrays;

/**
 * Login fragment
 */
public class LoginFragment extends Fragment
        implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks,
        com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {


    /* Google api variables */
    /* Request code to use when launching the resolution activity. */
    /* Bool to track whether the app is already resolving an error. */
    private static final int RC_SIGN_IN = 0;
    private boolean isResolvingError = false;
    /* Client used to interact with Google APIs. */
    static com.google.android.gms.common.api.GoogleApiClient googleApiClient;
    /* A flag indicating that a PendingIntent is in progress and prevents
    * us from starting further intents. */
    private boolean shouldResolveError = false;

    /* UI components */
    private Button loginButton;
    private ImageButton googleLoginButton, facebookLoginButton, emailLoginButton;
    EditText emailField;
    EditText passwordField;
    private TextView forgotPasswordText;
    private ProgressView progressView;

    Handler handler;
    private android.support.v7.app.AlertDialog progressDialog;

    /* Google variables */
    String googleName, googleEmail;

    /* Facebook object */
    private com.facebook.CallbackManager facebookCallbackManager;
    private com.facebook.AccessTokenTracker accessTokenTracker;
    AccessToken accessToken;

    private com.facebook.ProfileTracker profileTracker;


    /**
     * Method to disconnect from Google Services
     */
    public static void disconnectGoogleClient() {
        if (googleApiClient != null && googleApiClient.isConnected()) {
            com.google.android.gms.plus.Plus.AccountApi.clearDefaultAccount(googleApiClient);
            googleApiClient.disconnect();
        }
    }


    final void signInWithGoogle() {

        this.shouldResolveError = true;
        googleApiClient.connect();
    }

    final void signInWithFacebook() {
        //  Assign read permissions to be read from facebook
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(this.getActivity(), Arrays.asList("email", "public_profile"));
    }

    /* Facebook methods */
    private void setupFacebookTrackers() {

        this.accessTokenTracker = new LoginAccessTokenTracker(this);

        this.profileTracker = new FacebookProfileTracker(this);
    }


    /**
     * When the login button is clicked. This calls attemptEmailLogin().
     */
    final void onLoginClicked() {

        SessionUtils.ensureInstallId(this.getActivity().getBaseContext());

        this.attemptEmailLogin();

    }

    /**
     * Do the login attempt. This retrieves the values from the Views.
     */
    private void attemptEmailLogin() {

        this.clearErrors();

        if (this.validateFields()) {

            if (NetworkUtils.isNetworkAvailable(this.getActivity().getApplicationContext())) {
                this.showLoadingState();

                final String email = emailField.getText().toString().trim();
                final String password = passwordField.getText().toString().trim();

                String url = UrlBuilder.build("", EncodedStrings.emailLoginPath);

                LoginTokenRequest request = new LoginTokenRequest(
                        this,
                        1, // POST
                        url,
                        new PostLoginResponseListener(this),
                        new LoginErrorListener(this),
                        email,
                        password);

                request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                        10000, //a timeout
                        0, // maxNumRetries=0 means no retry
                        1.0f)); // backoffMultiplier needs to be 1 otherwise the timeout is increased

                // Access the RequestQueue through singleton class.
                App.getInstance().addToRequestQueue(request);
            } else {
                // Show an internet connection problem dialog
                DialogUtils.showNoInternetDialog(this.getActivity());
            }
        }
    }

    /**
     * Sends the given token to the back end to authenticate the user.
     *
     * @param facebookToken
     */
    void authenticateWithFacebook(final String facebookToken) {

        SessionUtils.ensureInstallId(this.getActivity());

        if (NetworkUtils.isNetworkAvailable(this.getActivity())) {
            this.showProgress(true);

            String url = UrlBuilder.build("", EncodedStrings.facebookLoginPath);

            FacebookTokenRequest request = new FacebookTokenRequest(
                    this,
                    1, // POST
                    url,
                    new FacebookLoginResponseListener(this),
                    new FacebookLoginErrorListener(this, facebookToken),
                    facebookToken);

            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                    10000, //a timeout
                    0, // maxNumRetries=0 means no retry
                    1.0f)); // backoffMultiplier needs to be 1 otherwise the timeout is increased

            // Access the RequestQueue through singleton class.
            App.getInstance().addToRequestQueue(request);
        }
        else {
            // Show an internet connection problem dialog
            DialogUtils.showNoInternetDialog(this.getActivity());
            // Disconnect from google in case we were connected
            disconnectGoogleClient();
            SessionUtils.logout(this.getActivity(), this.getActivity().getApplicationContext());
        }
    }

    void showProgress(boolean show) {
        try {
            android.support.v7.app.AlertDialog.Builder progressDialogBuilder;

            if (show) {
                if (progressDialog == null) {

                    progressDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this.getActivity());
                    progressDialogBuilder.setView(R.layout.custom_progress_dialog);
                    progressDialogBuilder.setCancelable(false);

                    progressDialog = progressDialogBuilder.create();
                    progressDialog.show();
                    progressDialog.getWindow()
                            .setLayout(280, 280);
                    progressDialog.getWindow()
                            .setBackgroundDrawableResource(R.color.textColorGrey);
                }
                else if (!progressDialog.isShowing()) {
                    progressDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this.getActivity());
                    progressDialogBuilder.setView(R.layout.custom_progress_dialog);
                    progressDialogBuilder.setCancelable(false);

                    progressDialog = progressDialogBuilder.create();
                    progressDialog.show();
                    progressDialog.getWindow()
                            .setLayout(280, 280);
                    progressDialog.getWindow()
                            .setBackgroundDrawableResource(R.color.textColorGrey);
                }
            }
            else if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (NullPointerException e) {
            Log.e("WOW", "-- Dialog is not showing --");
        }
    }

    /**
     * Sends the given token to the back end to authenticate the user.
     * Without a connection, shows an error and ends the session.
     *
     * @param googleToken
     */
    void authenticateWithGoogle(String googleToken) {

        SessionUtils.ensureInstallId(this.getActivity());

        if (NetworkUtils.isNetworkAvailable(this.getActivity())) {
            this.showProgress(true);

            String url = UrlBuilder.build("", EncodedStrings.googleLoginPath);

            // Request the back-end authenticate the user with the token
            GoogleTokenRequest request = new GoogleTokenRequest(
                    this,
                    1, // POST
                    url,
                    new GoogleLoginResponseListener(this),
                    new GoogleLoginErrorListener(this, googleToken),
                    googleToken);

            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                    10000, //a timeout
                    0, // maxNumRetries=0 means no retry
                    1.0f)); // backoffMultiplier needs to be 1 otherwise the timeout is increased

            // Access the RequestQueue through singleton class.
            App.getInstance().addToRequestQueue(request);
        }
        else {
            // Show an internet connection problem dialog
            DialogUtils.showNoInternetDialog(this.getActivity());
            // Disconnect client from google
            disconnectGoogleClient();
            SessionUtils.logout(this.getActivity(), this.getActivity().getApplicationContext());
        }
    }

    // Set errors to null
    public void clearErrors() {
        emailField.setError(null);
        passwordField.setError(null);
    }

    /**
     * Set the listeners for all the buttons of the screen.
     */
    public void setListeners() {
        loginButton.setOnClickListener(new LoginClickListener(this));
        // Login
        emailLoginButton.setOnClickListener(new FocusClickListener(this));
        // Google
        googleLoginButton.setOnClickListener(new GoogleLoginClickListener(this));
        // Facebook
        facebookLoginButton.setOnClickListener(new CreateAccountClickListener(this));
        // Forgot password
        forgotPasswordText.setOnClickListener(new ForgotPasswordClickListener(this));

    }

    /**
     * Validate input field components
     * @return a boolean that identifies if input fields are valid
     */
    public boolean validateFields() {

        String email = emailField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();

        boolean cancel = false;

        if (email.isEmpty()) {
            emailField.setError(getResources().getString(R.string.email_empty));
            cancel = true;
        }
        // Check for a valid password, if the user entered one.
        if (password.isEmpty()) {
            passwordField.setError(getResources().getString(R.string.password_empty));
            cancel = true;
        }

        return !cancel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the Layout
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        // Initialize client for google
        googleApiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(this.getActivity())
                .addConnectionCallbacks((com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks) this)
                .addOnConnectionFailedListener((com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener) this)
                .addApi(com.google.android.gms.plus.Plus.API)
                .addScope(new Scope("profile"))
                .build();

        // Toolbar setup
        this.setupToolbar(view);

        //Initialize views and setup listeners
        this.initViews(view);
        this.setListeners();

        return view;
    }

    public void showLoadingState() {
        progressView.setVisibility(View.VISIBLE);
        progressView.start();
        loginButton.setEnabled(false);
        emailField.setEnabled(false);
        passwordField.setEnabled(false);
        forgotPasswordText.setEnabled(false);
    }

    /**
     * Receive the result from a previous call to
     * startActivityForResult(Intent, int).  This method will be called with the
     * result the former activity provides.
     */
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {

        this.facebookCallbackManager.onActivityResult(requestCode, responseCode, intent);

        if (requestCode == RC_SIGN_IN) {
            // If the error resolution was not successful we should not resolve further errors.
            if (responseCode != Activity.RESULT_OK) {
                shouldResolveError = false;
            }

            isResolvingError = false;
            googleApiClient.connect();
        }

        super.onActivityResult(requestCode, responseCode, intent);
    }

    public void startActivityDelayed(final Activity activity, final Intent intent,
                                            boolean finishActivity) {
        Handler handler = new Handler();
        Runnable mRunnable = new DelayedStartRunnable(this,
                intent, finishActivity, activity);

        handler.post(mRunnable);
    }

    public void openIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        //  Prepare the Facebook Callbacks and Tracker
        this.facebookCallbackManager = com.facebook.CallbackManager.Factory.create();
        this.setupFacebookTrackers();
    }

    public void showFragment(Fragment fragment) {
        FragmentListener listener = (FragmentListener) this.getActivity();
        listener.showFragment(fragment);
    }

    public void setupToolbar(View v) {
        // set up toolbar
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        AppCompatActivity act = (AppCompatActivity) this.getActivity();
        act.setSupportActionBar(toolbar);

        if (act.getSupportActionBar() != null) {
            act.getSupportActionBar().setHomeButtonEnabled(true);
            act.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            act.getSupportActionBar().setTitle(getResources().getString(R.string.title_login));
        }

        toolbar.setNavigationOnClickListener(new OpenMainClickListener(this));

        // Listen for key presses on the view
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new LoginBackKeyListener(this));
    }

    /**
     * Callback of the Google Api connection.
     * Tries to resolve a failed connection with user interaction.
     *
     * @param result the result of the connection process
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {

        if (!isResolvingError) {
            if (this.shouldResolveError && result.hasResolution()) {
                try {
                    //  Starts an appropriate intent or dialog for user interaction to resolve
                    result.startResolutionForResult(this.getActivity(), RC_SIGN_IN);
                    // Don't go into this state again
                    isResolvingError = true;

                } catch (IntentSender.SendIntentException e) {
                    // The intent was canceled before it was sent.
                    // Return to the error state and attempt to
                    //  connect again.

                    Log.e("WOW", "Could not resolve ConnectionResult.", e);
                    isResolvingError = false;
                    googleApiClient.connect();
                }
            }
        }
    }

    /**
     * Sets a focus change listener for the given field.
     *
     * @param field the EditText field to be validated
     */
    public void setupFocusValidation(final EditText field) {

        field.setOnFocusChangeListener(new EditTextFocusListener(this, field));
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnected(Bundle connectionHint) {

        shouldResolveError = false;

        // Try google api
        if (com.google.android.gms.plus.Plus.PeopleApi.getCurrentPerson(googleApiClient) != null) {

            com.google.android.gms.plus.model.people.Person person = com.google.android.gms.plus.Plus.PeopleApi.getCurrentPerson(googleApiClient);

            googleName = person.getName().getFamilyName();
            googleEmail = person.getName().getGivenName();

            new GoogleIdTokenTask(this).execute();
        }
    }

    public void hideLoadingState() {
        progressView.setVisibility(View.INVISIBLE);
        progressView.stop();
        loginButton.setEnabled(true);
        emailField.setEnabled(true);
        passwordField.setEnabled(true);
        forgotPasswordText.setEnabled(true);
    }

    public void initViews(View v) {

        emailField = (EditText) v.findViewById(R.id.rey_et_user);
        passwordField = (EditText) v.findViewById(R.id.rey_et_password);
        loginButton = (Button) v.findViewById(R.id.btn_login);
        // Email login button
        emailLoginButton = (ImageButton) v.findViewById(R.id.ib_login_email);
        // Google login button
        googleLoginButton = (ImageButton) v.findViewById(R.id.ib_login_google);
        // Facebook login button
        facebookLoginButton = (ImageButton) v.findViewById(R.id.ib_login_facebook);
        // Forgot password
        forgotPasswordText = (TextView) v.findViewById(R.id.tv_remember_password);
        // Progress view
        progressView = (ProgressView) v.findViewById(R.id.rey_pv_circular_inout_color);
        // Hide progress view
        hideLoadingState();

        this.setupFocusValidation(emailField);
        this.setupFocusValidation(passwordField);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        this.accessTokenTracker.stopTracking();
        this.profileTracker.stopTracking();
        googleApiClient.disconnect();

    }
}
