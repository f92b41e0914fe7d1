package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.SessionUtils;

class LoginErrorListener implements com.android.volley.x {

    final LoginFragment fragment;

    LoginErrorListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override // com.android.volley.x
    public void a(com.android.volley.ad error) {
        com.android.volley.n networkResponse = error.a;
        // A status code with a null body counts as no response and is only logged.
        if (networkResponse == null || networkResponse.b == null) {
            Log.e("WOW", "--  Error en onResponse callLogIn --");
            Log.e("WOW", "Error: No response from server");
        } else {
            switch (networkResponse.a) {
                // 401 and 404 are handled alike, and both fields get the same invalid-credentials
                // message.
                case 401:
                case 404:
                    fragment.emailField.setError(fragment.j().getString(R.string.invalid_credentials));
                    fragment.passwordField.setError(fragment.j().getString(R.string.invalid_credentials));
                    break;
                case 403:
                    DialogUtils.showLongToast(fragment.i().getApplicationContext(), fragment.j().getString(R.string.user_blocked));
                    break;
                // 410 ends the local session and logs out instead of showing a field error.
                case 410:
                    LoginFragment.clearSession();
                    SessionUtils.logout(fragment.i(), fragment.i().getApplicationContext());
                    break;
                default:
                    Log.e("WOW", "--  Error en onResponse callLogIn --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + networkResponse.a);
                    break;
            }
        }
        // Runs after every branch, so the loading state always clears.
        fragment.hideLoadingState();
    }
}
