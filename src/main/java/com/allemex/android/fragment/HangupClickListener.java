/*
 * Hang-up button handler: it runs only while callEnded is set and a call record exists, then
 * either ends the call locally and closes with RESULT_OK, or falls back to fetching the record
 * details.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.allemex.android.R;
import com.allemex.android.app.App;
import com.allemex.android.broadcast.PhoneStateReceiver;

class HangupClickListener implements View.OnClickListener {
	private final WhileCallFragment fragment;

	HangupClickListener(WhileCallFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		if (fragment.callEnded && (fragment.cdr != null)) {
			// The flag is cleared first, so further taps are ignored.
			fragment.callEnded = false;

			fragment.hangupButton.applyStyle(R.style.LightFABColorGrey);

			boolean callEnded = PhoneStateReceiver.endCall(fragment.getActivity().getApplicationContext());

			if (callEnded) {
				App.firstRun = false;
				fragment.callEnded = false;

				Intent data = new Intent();

				fragment.getActivity().setResult(Activity.RESULT_OK, data);
				fragment.getActivity().finish();
			} else {
				// The id is passed as a decimal string; for example, 42 becomes "42".
				fragment.fetchCdrDetails(String.valueOf(fragment.cdr.getIdCdr()));
			}
		}
	}
}
