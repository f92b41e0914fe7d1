/*
 * Turns sign-up failures into form feedback. Known statuses set an error on the email field or log
 * the session out, other failures are logged, and the form is then re-enabled.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.R;
import com.allemex.android.app.SessionUtils;

class SignUpErrorListener implements Response.ErrorListener {
    final RegisterEmailFragment fragment;
    SignUpErrorListener(RegisterEmailFragment registerEmailFragment) {
        fragment = registerEmailFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        // A missing response or body, as with a timeout or no connection, is only logged. The user
        // sees no field error.
        if(networkResponse!=null && networkResponse.data != null){
            switch (networkResponse.statusCode) {
                // 400 marks the email as wrong and 409 marks it as already registered. 403 shows
                // nothing.
                case 400:
                    fragment.emailField.setError(fragment.getResources().getString(R.string.user_wrong_email));
                    break;
                case 403:
                    break;
                case 409:
                    fragment.emailField.setError(fragment.getResources().getString(R.string.user_exists));
                    break;
                case 410:
                    // 410 logs the session out through SessionUtils. hideLoading still runs
                    // afterwards on this fragment.
                    SessionUtils.logout(fragment.getActivity(),fragment.getActivity().getApplicationContext());
                    break;
                default:
                    Log.e("WOW","--  Error en onResponse callSignUp --");
                    Log.e("WOW","No HTTP Response Code catch!: "+networkResponse.statusCode);
                    break;
            }
        }else {
            Log.e("WOW","--  Error en onResponse callSignUp --");
            Log.e("WOW","Error: No response from server");
        }
        // Runs after every branch above, re-enabling the form that registerUser locked with
        // showLoading.
        fragment.hideLoading();

    }

}
