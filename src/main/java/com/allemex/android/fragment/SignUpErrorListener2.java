package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.R;
import com.allemex.android.app.SessionUtils;

class SignUpErrorListener2 implements com.android.volley.x {

    private final SignupEmailFragment fragment;

    SignUpErrorListener2(SignupEmailFragment signupEmailFragment) {
        fragment = signupEmailFragment;
    }

    @Override
    public void a(com.android.volley.ad error) {
        com.android.volley.n response = error.a;

        if (response != null && response.b != null) {
            switch (response.a) {
                case 400:
                    fragment.emailField.setError(fragment.j().getString(R.string.user_wrong_email));
                    break;
                case 403:
                    break;
                case 409:
                    fragment.emailField.setError(fragment.j().getString(R.string.user_exists));
                    break;
                case 410:
                    SessionUtils.logout(fragment.i(), fragment.i().getApplicationContext());
                    break;
                default:
                    Log.e("WOW", "-- " + " Error en onResponse callSignUp " + "--");
                    Log.e("WOW", "No HTTP Response Code catch!: " + response.a );
                    break;
            }
        } else {
            Log.e("WOW", "-- " + " Error en onResponse callSignUp " + "--");
            Log.e("WOW", "Error: No response from server");
        }
        fragment.hideLoading();
    }
}
