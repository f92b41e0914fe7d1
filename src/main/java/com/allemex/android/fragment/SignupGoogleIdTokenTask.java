/*
 * Gets a Google ID token off the main thread and hands it to the fragment's Google login.
 * doInBackground calls fetchIdToken on a worker thread, and onPostExecute passes its result to
 * handleIdToken on the main thread. The account name is read from SignupFragment.googleApiClient,
 * so that client must be connected before execute().
 */
package com.allemex.android.fragment;

import android.accounts.Account;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

class SignupGoogleIdTokenTask extends AsyncTask<Void, Void, String> {

    final SignupFragment fragment;

    /**
     * Gets an ID token from Google and logs any error that may occur.
     */
    protected String fetchIdToken(Void... params) {
        // Stays null when getToken throws, which makes handleIdToken skip the login call.
        String backendAuthCode = null;
        String accountName = com.google.android.gms.plus.Plus.AccountApi.getAccountName(SignupFragment.googleApiClient);

        // Retrieve a token for the given account and scope.
        Account account = new Account(accountName, "com.google");

        String scopes = "audience:server:client_id:YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
        try {
            // getToken does blocking network I/O and must not run on the main thread, so it
            // belongs in the doInBackground path.
            backendAuthCode = com.google.android.gms.auth.GoogleAuthUtil.getToken(
                    fragment.getActivity(),
                    account,
                    scopes);
        } catch (IOException e) {
            Log.e("WOW", "Error retrieving ID token.", e);
        } catch (com.google.android.gms.auth.GoogleAuthException e) {
            Log.e("WOW", "Error retrieving ID token.", e);
        }
        return backendAuthCode;
    }


    /**
     * Sends the ID token to the backend login.
     */
    protected void handleIdToken(String IdToken) {
        Log.i("WOW", "ID token retrieved: " + (IdToken != null));
        if (IdToken != null) {
// Successfully retrieved a valid ID token.
            fragment.loginWithGoogleToken(IdToken);
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchIdToken(params);
    }

    @Override
    protected void onPostExecute(String token) {
        handleIdToken(token);
    }

    SignupGoogleIdTokenTask(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }
}
