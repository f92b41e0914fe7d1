/*
 * Toggles the speakerphone during a call, using App.firstRun as the speaker state: a tap that sets
 * it true turns the speaker on and greys the button, and one that sets it false turns it off and
 * whitens it.
 */
package com.allemex.android.fragment;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.allemex.android.R;
import com.allemex.android.app.App;

class SpeakerToggleClickListener implements View.OnClickListener {
	private final WhileCallFragment fragment;

	SpeakerToggleClickListener(WhileCallFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		// This is the same guard as hang-up: taps before a call record exists, or after callEnded
		// is cleared, change nothing.
		if (fragment.callEnded && (fragment.cdr != null)) {
			AudioManager audioManager = null;

			if (App.firstRun) {
				App.firstRun = false;

				audioManager = (AudioManager) fragment.getActivity().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

				audioManager.setMode(AudioManager.MODE_NORMAL);

				audioManager.setSpeakerphoneOn(false);

				fragment.speakerButton.applyStyle(R.style.LightFABColorWhite);
			} else {
				App.firstRun = true;

				audioManager = (AudioManager) fragment.getActivity().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

				audioManager.setMode(AudioManager.MODE_NORMAL);

				audioManager.setSpeakerphoneOn(true);

				fragment.speakerButton.applyStyle(R.style.LightFABColorGrey);
			}
		}
	}
}
