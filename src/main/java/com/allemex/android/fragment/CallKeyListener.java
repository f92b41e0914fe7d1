/*
 * Makes Back on the in-call screen finish the host activity with RESULT_OK rather than navigate
 * back.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

class CallKeyListener implements View.OnKeyListener {
	private final WhileCallFragment fragment;

	CallKeyListener(WhileCallFragment fragment) {
		this.fragment = fragment;
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean result = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				Intent data = new Intent();

				fragment.getActivity().setResult(Activity.RESULT_OK, data);
				fragment.getActivity().finish();
			}

			// Consuming both the down and up events means only the up event finishes the activity,
			// and the system never handles Back.
			result = true;
		}

		return result;
	}
}
