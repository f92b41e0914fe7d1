/*
 * Finishes a Facebook signup: it treats the response string as the user token, saves it through
 * UserDatabase and in App.clientToken, and sets the activity type to FIRST_SIM. It then passes the
 * fragment's phone number and promo code to VerificationFragment.
 */
package com.allemex.android.fragment;

import com.allemex.android.app.App;
import com.allemex.android.database.UserDatabase;
import com.allemex.android.model.ActivityType;

class FacebookSignupSuccessTask implements Runnable {
	final FacebookSignupSuccessListener listener;
	final String token;

	FacebookSignupSuccessTask(FacebookSignupSuccessListener listener, String token) {
		this.listener = listener;
		this.token = token;
	}

	@Override
	public void run() {
		UserDatabase.saveUserToken(App.getInstance(), token);

		App.clientToken = token;
		App.currentActivityType = ActivityType.FIRST_SIM;
		VerificationFragment.setSimData(this.listener.fragment.getFullPhoneNumber(),
				this.listener.fragment.getPromoCode());
		// Navigation is skipped if the fragment is no longer attached, but the token has already
		// been saved by then.
		if (this.listener.fragment.isAdded())
			this.listener.fragment.showFragment(new VerificationFragment());
	}
}
