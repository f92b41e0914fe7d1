/*
 * Handles a failed Facebook signup POST. Every branch first logs the user out of the Facebook SDK
 * session. Most branches then show the fragment's social-network error dialog, while HTTP 410 ends
 * the app session through SessionUtils.logout instead. A missing response or an unlisted status
 * code is logged before its dialog. hideLoading runs last whatever the outcome, so the form is
 * always re-enabled.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.R;
import com.allemex.android.app.SessionUtils;

class FacebookSignupErrorListener implements Response.ErrorListener {
	final FinishSignupFragment fragment;

	FacebookSignupErrorListener(FinishSignupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		NetworkResponse r = error.networkResponse;
		// A timeout or lost connection gives a VolleyError with no networkResponse, and a response
		// may carry null data; both are caught here before statusCode is read.
		if (r == null || r.data == null) {
			Log.e("WOW", "--  Error en onResponse callSignUpFacebook --");
			Log.e("WOW", "Error: No response from server");
			com.facebook.login.LoginManager.getInstance().logOut();
			this.fragment.showErrorDialog(this.fragment.getActivity(),
					this.fragment.getResources().getString(R.string.label_error_signup_social_network_title),
					this.fragment.getResources().getString(R.string.label_error_signup_social_network_message));
		} else {
			// Statuses 400, 403, 404 and 409 all produce the same logout and dialog as the
			// no-response case; only 410 and the default case differ.
			switch (r.statusCode) {
				case 400:
					com.facebook.login.LoginManager.getInstance().logOut();
					this.fragment.showErrorDialog(this.fragment.getActivity(),
							this.fragment.getResources().getString(R.string.label_error_signup_social_network_title),
							this.fragment.getResources().getString(R.string.label_error_signup_social_network_message));
					break;
				case 403:
					com.facebook.login.LoginManager.getInstance().logOut();
					this.fragment.showErrorDialog(this.fragment.getActivity(),
							this.fragment.getResources().getString(R.string.label_error_signup_social_network_title),
							this.fragment.getResources().getString(R.string.label_error_signup_social_network_message));
					break;
				case 404:
					com.facebook.login.LoginManager.getInstance().logOut();
					this.fragment.showErrorDialog(this.fragment.getActivity(),
							this.fragment.getResources().getString(R.string.label_error_signup_social_network_title),
							this.fragment.getResources().getString(R.string.label_error_signup_social_network_message));
					break;
				case 409:
					com.facebook.login.LoginManager.getInstance().logOut();
					this.fragment.showErrorDialog(this.fragment.getActivity(),
							this.fragment.getResources().getString(R.string.label_error_signup_social_network_title),
							this.fragment.getResources().getString(R.string.label_error_signup_social_network_message));
					break;
				case 410:
					com.facebook.login.LoginManager.getInstance().logOut();
					// On 410 no dialog is shown; SessionUtils.logout gets the host activity and
					// its application context, so getActivity() must still be non-null when this
					// runs.
					SessionUtils.logout(this.fragment.getActivity(), this.fragment.getActivity().getApplicationContext());
					break;
				default:
					// Any other status, for example 500, is logged with its numeric code before
					// the same logout and dialog.
					Log.e("WOW", "--  Error en onResponse callSignUpFacebook --");
					Log.e("WOW", "No HTTP Response Code catch!: " + r.statusCode);
					com.facebook.login.LoginManager.getInstance().logOut();
					this.fragment.showErrorDialog(this.fragment.getActivity(),
							this.fragment.getResources().getString(R.string.label_error_signup_social_network_title),
							this.fragment.getResources().getString(R.string.label_error_signup_social_network_message));
			}
		}
		// Reached after every branch, including 410, so the progress view stops and the inputs are
		// enabled again even when the session was ended.
		this.fragment.hideLoading();
	}
}
