/*
 * Handles a failed Google signup POST. With no response, or with status 400, 403, 404, 409 or an
 * unlisted code, it shows the fragment's error dialog with the Google-specific message. For 410 it
 * ends the app session through SessionUtils.logout instead. Unlike the Facebook listener, it does
 * no Facebook SDK logout. hideLoading then re-enables the form whatever the status.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.R;
import com.allemex.android.app.SessionUtils;

class GoogleSignupErrorListener implements Response.ErrorListener {
	final FinishSignupFragment fragment;

	GoogleSignupErrorListener(FinishSignupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse (VolleyError error) {
		NetworkResponse r = error.networkResponse;

		// A timeout or lost connection leaves networkResponse null, and a response may carry null
		// data; both cases land here before statusCode is read.
		if (r == null || r.data == null) {
			Log.e("WOW", "--  Error en onResponse callSignUpGoogle --");
			Log.e("WOW", "Error: No response from server");
			this.fragment.showErrorDialog(this.fragment.getActivity(),
					this.fragment.getResources().getString(R.string.label_error_signup_social_network_title),
					this.fragment.getResources().getString(R.string.label_error_signup_social_network_google_message));
		} else {
			// The four listed client errors are separate cases but behave the same as the
			// no-response branch.
			switch (r.statusCode) {
				case 400:
					this.fragment.showErrorDialog(this.fragment.getActivity(),
							this.fragment.getResources().getString(R.string.label_error_signup_social_network_title),
							this.fragment.getResources().getString(R.string.label_error_signup_social_network_google_message));
					break;
				case 403:
					this.fragment.showErrorDialog(this.fragment.getActivity(),
							this.fragment.getResources().getString(R.string.label_error_signup_social_network_title),
							this.fragment.getResources().getString(R.string.label_error_signup_social_network_google_message));
					break;
				case 404:
					this.fragment.showErrorDialog(this.fragment.getActivity(),
							this.fragment.getResources().getString(R.string.label_error_signup_social_network_title),
							this.fragment.getResources().getString(R.string.label_error_signup_social_network_google_message));
					break;
				case 409:
					this.fragment.showErrorDialog(this.fragment.getActivity(),
							this.fragment.getResources().getString(R.string.label_error_signup_social_network_title),
							this.fragment.getResources().getString(R.string.label_error_signup_social_network_google_message));
					break;
				case 410:
					// No dialog is shown for 410; logout needs the host activity and its
					// application context, so the fragment must still be attached.
					SessionUtils.logout(this.fragment.getActivity(), this.fragment.getActivity().getApplicationContext());
					break;
				default:
					// An unlisted code, for example 500, is logged with its number before the
					// dialog is shown.
					Log.e("WOW", "--  Error en onResponse callSignUpGoogle --");
					Log.e("WOW", "No HTTP Response Code catch!: " + r.statusCode);
					this.fragment.showErrorDialog(this.fragment.getActivity(),
							this.fragment.getResources().getString(R.string.label_error_signup_social_network_title),
							this.fragment.getResources().getString(R.string.label_error_signup_social_network_google_message));
			}
		}

		// Runs after every branch, including 410, so the progress view stops and the inputs become
		// usable again.
		this.fragment.hideLoading();
		if (r != null){
			Log.e("WOW", "No HTTP Response Code catch!: " + r.statusCode);
			this.fragment.showErrorDialog(this.fragment.getActivity(),
					this.fragment.getResources().getString(R.string.label_error_signup_social_network_title),
					this.fragment.getResources().getString(R.string.label_error_signup_social_network_google_message));
		}
	}
}
