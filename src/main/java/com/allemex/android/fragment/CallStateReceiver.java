/*
 * Handles call-state broadcasts for the in-call fragment: each one re-enables the speaker button,
 * the first non-ending one records the number and schedules an update, and END_CALL resets the
 * flags and closes with RESULT_OK.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.allemex.android.R;
import com.allemex.android.app.App;

class CallStateReceiver extends BroadcastReceiver {
	private final WhileCallFragment fragment;

	CallStateReceiver(WhileCallFragment fragment) {
		this.fragment = fragment;
	}

	public void onReceive(Context context, Intent intent) {
		fragment.speakerButton.setEnabled(true);
		fragment.speakerButton.applyStyle(R.style.LightFABColorWhite);

		// App.locationEnabled works as a once-per-call guard, so repeated broadcasts during one
		// call don't rerun the update.
		if (!(App.locationEnabled) && !(intent.hasExtra("END_CALL"))) {
			App.locationEnabled = true;

			App.pushToken = intent.getStringExtra("PHONE_NUMBER");

			fragment.postDelayedUpdate();
		}

		// Clearing the flags lets a later call record its number again and start with the speaker off.
		if (intent.hasExtra("END_CALL")) {
			App.locationEnabled = false;
			App.firstRun = false;

			Intent data = new Intent();

			fragment.getActivity().setResult(Activity.RESULT_OK, data);
			fragment.getActivity().finish();
		}
	}
}
