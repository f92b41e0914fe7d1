/*
 * AsyncTask that gets a Google ID token for the signed-in account and hands it to
 * MainActivity.routeToNextScreen. doInBackground reads the account name from activity.apiClient
 * and asks GoogleAuthUtil for a token scoped to the server audience. onPostExecute then runs on
 * the main thread with the result. When there is no account or the token call throws, null is
 * delivered instead of a token.
 */
package com.allemex.android.activity;

import android.accounts.Account;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.plus.Plus;

import java.io.IOException;

class GoogleIdTokenTask extends AsyncTask {
    final com.allemex.android.activity.MainActivity activity;

    GoogleIdTokenTask(com.allemex.android.activity.MainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    protected String fetchIdToken(Void[] voids) {
        String googleToken = null;
        final String name = Plus.AccountApi.getAccountName(activity.apiClient);
        // Without a signed-in account there is nothing to ask a token for.
        if (name == null) {
            return null;
        }
        // The account name is paired with the "com.google" account type that GoogleAuthUtil
        // expects.
        final Account account = new Account(name, "com.google");
        try {
            String audience = "audience:server:client_id:YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
            // getToken blocks on network I/O, which is why this call belongs in doInBackground and
            // not on the main thread.
            googleToken = GoogleAuthUtil.getToken(activity.getApplicationContext(), account, audience);
        } catch (IOException e) {
            Log.e("WOW", "Error retrieving ID token.", e);
        } catch (GoogleAuthException e) {
            Log.e("WOW", "Error retrieving ID token.", e);
        }
        return googleToken;
    }

    protected void deliverToken(String token) {
        // Both branches end in routeToNextScreen, so a null token still moves the activity on, and
        // routeToNextScreen receives null in that case.
        if (token != null) {
            activity.routeToNextScreen(token);
        } else {
            activity.routeToNextScreen(null);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchIdToken((Void[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // fetchIdToken returns a String or null, and casting null succeeds.
        deliverToken((String)result);
    }
}
