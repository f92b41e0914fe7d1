/*
 * Shows a password recovery form with an email field, a send button and a circular progress
 * indicator, and asks the server to start a reset for the typed address. onCreateView inflates the
 * layout, wires the toolbar's up navigation, binds the views and attaches the send button's click
 * listener; the listener classes get this fragment and call back into it. requestPasswordReset
 * checks the network, validates the address, locks the form through showLoading and queues a GET
 * request on the app-wide Volley queue. onRecoverySuccess and hideLoading are the two ways to
 * unlock the form again, and only the first also clears the typed address.
 */
package com.allemex.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.allemex.android.R;
import com.allemex.android.config.EmailField;
import com.allemex.android.config.EncodedStrings;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.util.EmailValidator;
import com.allemex.android.util.UrlBuilder;
import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;
import com.rey.material.widget.ProgressView;

public class PasswordRecoveryFragment extends Fragment {

    private EditText emailField;
    private Button sendButton;
    Handler handler;
    private ProgressView progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_password_recovery, container, false);
        setupToolbar(rootView);
        // bindViews must run before bindSendButton, because sendButton stays null until it is
        // looked up here.
        bindViews(rootView);
        bindSendButton();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setupToolbar(View rootView) {
        // The host must be an AppCompatActivity; any other activity makes these casts throw
        // ClassCastException.
        final Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        // The title and up arrow are set only when setSupportActionBar left an action bar in
        // place.
        if (((AppCompatActivity)getActivity()).getSupportActionBar() != null){
            ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.title_remember_passwprd));
        }
        toolbar.setNavigationOnClickListener(new ClosePasswordRecoveryClickListener(this));
    }

    public void bindViews(View rootView) {
        emailField = (EditText) rootView.findViewById(R.id.rey_et_email);
        sendButton = (Button) rootView.findViewById(R.id.btn_send_email);
        progressView = (ProgressView)rootView.findViewById(R.id.rey_pv_circular_inout_color);
        // FocusErrorClearListener gets both the field and this fragment; clearError is the method
        // here that removes the shown error.
        attachFocusListener(emailField);
    }

    public void attachFocusListener(EditText field){
        field.setOnFocusChangeListener(new FocusErrorClearListener(this, field));
    }

    public void clearError(){
        emailField.setError(null);
    }

    public void bindSendButton(){
        sendButton.setOnClickListener(new RecoverPasswordClickListener(this));
    }

    final void requestPasswordReset() {
        // The install id is ensured before any check, so it runs even when the device is offline
        // or the address is invalid.
        SessionUtils.ensureInstallId(getActivity());
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if(validateEmail()){
                showLoading();
                String email = emailField.getText().toString().trim();
                String url = UrlBuilder.buildUrl("", EncodedStrings.encodedString10).replace(
                        EmailField.EMAIL.toString(), email);
                PasswordRecoveryAppTokenRequest passwordRecoveryAppTokenRequest = new PasswordRecoveryAppTokenRequest(this, Request.Method.GET, url,
                        new PasswordRecoverySuccessListener(this), new PasswordRecoveryErrorListener(this));
                // Sets a 10000 ms timeout and 0 retries, so the 1.0 backoff multiplier never
                // applies and one timeout ends the request.
                passwordRecoveryAppTokenRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0,
                        1.0f));
                App.getInstance().addToRequestQueue(passwordRecoveryAppTokenRequest);
            }
        } else {
            // The offline path leaves the form enabled, because showLoading is never reached.
            DialogUtils.showNoInternetDialog(getActivity());
        }
    }

    /**
     * The empty check runs first, so only one error is shown at a time. Because of the trim, "   "
     * gets the empty message rather than the format message.
     */
    public boolean validateEmail(){
        boolean isValid = true;
        String email = emailField.getText().toString().trim();
        if(email.isEmpty()){
            emailField.setError(getResources().getString(R.string.email_empty));
            isValid = false;
        } else if(!EmailValidator.isValidEmail(email)) {
            emailField.setError(getResources().getString(R.string.user_not_email));
            isValid = false;
        }

        return isValid;
    }

    /**
     * Disabling both inputs stops a second request from starting while one is in flight.
     */
    public void showLoading() {
        progressView.setVisibility(View.VISIBLE);
        progressView.start();
        emailField.setEnabled(false);
        sendButton.setEnabled(false);
    }

    public void hideLoading() {
        // INVISIBLE rather than GONE keeps the spinner's space in the layout, so the form does not
        // shift.
        progressView.setVisibility(View.INVISIBLE);
        progressView.stop();
        emailField.setEnabled(true);
        sendButton.setEnabled(true);
    }

    /**
     * Does the same as hideLoading and also empties the field, so the sent address is not left
     * behind.
     */
    final void onRecoverySuccess() {
        progressView.setVisibility(View.INVISIBLE);
        progressView.stop();
        emailField.setText("");
        emailField.setEnabled(true);
        sendButton.setEnabled(true);
    }

    public void showMessageDialog(Context context, String title, String message){
        // Any exception from building or showing the dialog is printed and swallowed, so the
        // caller never sees a failure.
        try {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(context);
            // A null or empty title leaves the dialog with only its message.
            if(title != null && !title.isEmpty())
                builder.setTitle(title);
            builder.setMessage(message);
            // The OK button's FinishOnClickListener gets this fragment rather than the dialog
            // context.
            builder.setPositiveButton(context.getResources().getString(android.R.string.ok), new FinishOnClickListener(this));
            builder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
