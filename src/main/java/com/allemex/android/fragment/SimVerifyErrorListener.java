/*
 * Handles failures of the PIN verification request. For every status except 410, it shows the
 * "wrong code" string both as a long toast and as the PIN field's inline error. A 410 logs the
 * user out. The progress indicator is hidden on every path.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.SessionUtils;

class SimVerifyErrorListener implements Response.ErrorListener {

    final PinVerificationFragment fragment;

    public SimVerifyErrorListener(PinVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // A missing reply or empty body is treated the same as a rejected code. It is logged and
        // the user still gets the wrong-code toast and field error.
        if (response == null || response.data == null) {
            Log.e("WOW", "--  Error en onResponse callVerifySim --");
            Log.e("WOW", "Error: No response from server");
            // The toast is shown with the activity's base context, and the inline error is set on
            // the PIN field. PinFocusChangeListener clears that error when the field is focused
            // again.
            DialogUtils.showLongToast(fragment.getActivity().getBaseContext(), fragment.getResources().getString(R.string.sim_verification_code_wrong));
            fragment.pinEditText.setError(fragment.getResources().getString(R.string.sim_verification_code_wrong));
        } else {
            switch (response.statusCode) {
                // A 403 means the server rejected the code, so no log entry is written, only the
                // user-facing messages.
                case 403:
                    DialogUtils.showLongToast(fragment.getActivity().getBaseContext(), fragment.getResources().getString(R.string.sim_verification_code_wrong));
                    fragment.pinEditText.setError(fragment.getResources().getString(R.string.sim_verification_code_wrong));
                    break;
                case 410:
                    // A 410 ends the session through SessionUtils and shows no wrong-code message.
                    SessionUtils.logout(fragment.getActivity(), fragment.getActivity().getApplicationContext());
                    break;
                default:
                    // Any other status is logged with its code and then handled like a wrong PIN.
                    Log.e("WOW", "--  Error en onResponse callVerifySim --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + response.statusCode);
                    DialogUtils.showLongToast(fragment.getActivity().getBaseContext(), fragment.getResources().getString(R.string.sim_verification_code_wrong));
                    fragment.pinEditText.setError(fragment.getResources().getString(R.string.sim_verification_code_wrong));
                    break;
            }
        }
        // This always runs last, after logout too, so the spinner is cleared whatever the outcome.
        fragment.hideProgress();
    }
}
