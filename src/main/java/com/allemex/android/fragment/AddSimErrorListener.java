package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.app.SessionUtils;

/**
 * Listener para capturar el Error 
 */
class AddSimErrorListener implements Response.ErrorListener {

	final VerificationFragment owner;
	
	AddSimErrorListener(VerificationFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        if ((networkResponse != null) && (networkResponse.data != null)) {
            switch (networkResponse.statusCode) {
            case 400:
                owner.cancelTimer();
                ActivationErrorFragment.setErrorMessage(VerificationFragment.sim);
                owner.showFragment(new ActivationErrorFragment());
            	break;
            case 403:
                owner.cancelTimer();
                SessionUtils.logout(owner.getActivity(), owner.getActivity().getApplicationContext());
            	break;
            case 410:
                owner.cancelTimer();
                SessionUtils.logout(owner.getActivity(), owner.getActivity().getApplicationContext());
            	break;
            default:
                Log.e("WOW", "--  Error en onResponse callAddSim --");
                Log.e("WOW", "No HTTP Response Code catch!: " + networkResponse.statusCode);
                ActivationErrorFragment.setErrorMessage(VerificationFragment.sim);
                owner.showFragment(new ActivationErrorFragment());
            }
        } else {
            Log.e("WOW", "--  Error en onResponse callAddSim --");
            Log.e("WOW", "Error: No response from server");
            ActivationErrorFragment.setErrorMessage(VerificationFragment.sim);
            owner.showFragment(new ActivationErrorFragment());
        }
        owner.onRequestFinished();
        owner.cancelTimer();
    }
	
}
