package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.ad;
import com.android.volley.n;
import com.android.volley.x;
import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.SessionUtils;

class SimVerifyErrorListener implements x {

    final VerificationFragment2 fragment;

    public SimVerifyErrorListener(VerificationFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(ad error) {
        n response = error.a;
        if (response == null || response.b == null) {
            Log.e("WOW", "--  Error en onResponse callVerifySim --");
            Log.e("WOW", "Error: No response from server");
            DialogUtils.showMessage(fragment.i().getBaseContext(), fragment.j().getString(R.string.sim_verification_code_wrong));
            fragment.pinEditText.setError(fragment.j().getString(R.string.sim_verification_code_wrong));
        } else {
            switch (response.a) {
                case 403:
                    DialogUtils.showMessage(fragment.i().getBaseContext(), fragment.j().getString(R.string.sim_verification_code_wrong));
                    fragment.pinEditText.setError(fragment.j().getString(R.string.sim_verification_code_wrong));
                    break;
                case 410:
                    SessionUtils.handleExpiredSession(fragment.i(), fragment.i().getApplicationContext());
                    break;
                default:
                    Log.e("WOW", "--  Error en onResponse callVerifySim --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + response.a);
                    DialogUtils.showMessage(fragment.i().getBaseContext(), fragment.j().getString(R.string.sim_verification_code_wrong));
                    fragment.pinEditText.setError(fragment.j().getString(R.string.sim_verification_code_wrong));
                    break;
            }
        }
        fragment.hideProgress();
    }
}
