/*
 * Fetches a Google ID token for the Google+ account that is currently signed in, then hands it to
 * LoginFragment to authenticate. doInBackground runs fetchIdToken off the main thread, and
 * onPostExecute passes its result to deliverIdToken on the main thread.
 * LoginFragment.googleApiClient must already hold a signed-in account before the task is executed.
 */
package com.allemex.android.fragment;

import android.accounts.Account;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.plus.Plus;

import java.io.IOException;

class GoogleIdTokenTask extends AsyncTask {
    final LoginFragment loginFragment;

    GoogleIdTokenTask(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    protected String fetchIdToken(Void... voidArr) {
        String str = null;
        String accountName = Plus.AccountApi.getAccountName(LoginFragment.googleApiClient);
        Account account = new Account(accountName, "com.google");
        try {
            // Network and auth failures are only logged, so str stays null and deliverIdToken
            // treats that as no token.
            str = GoogleAuthUtil.getToken(this.loginFragment.getActivity(), account, "audience:server:client_id:YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com");
        } catch (IOException e) {
            Log.e("WOW", "Error retrieving ID token.", e);
        } catch (GoogleAuthException e2) {
            Log.e("WOW", "Error retrieving ID token.", e2);
        }
        return str;
    }

    protected void deliverIdToken(String str) {
        Log.i("WOW", "ID token received: " + (str != null));
        // A null token is only logged, and authenticateWithGoogle is called only when a token was
        // actually obtained.
        if (str != null) {
            this.loginFragment.authenticateWithGoogle(str);
        }
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return fetchIdToken((Void[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        deliverIdToken((String) obj);
    }
}
