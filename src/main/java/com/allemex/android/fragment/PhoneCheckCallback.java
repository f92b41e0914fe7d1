/*
 * Receives the result of the NumberFormatTask that showPhoneConfirmation starts. A non-null result
 * opens a dialog asking the user to confirm the full phone number, and a null result marks the
 * phone field as wrong.
 */
package com.allemex.android.fragment;

import com.allemex.android.R;
import com.allemex.android.task.NumberCallback;
import com.allemex.android.util.PhoneNumberResponse;

class PhoneCheckCallback implements NumberCallback {
	final FinishSignupFragment fragment;

	PhoneCheckCallback(FinishSignupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void deliverResult(PhoneNumberResponse response) {
		if (response != null) {
			try {
				String dialogMessage = this.fragment.getResources().getString(R.string.correct_number_question)
						.replace("###1", this.fragment.getFullPhoneNumber());
				android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this.fragment.getActivity());
				dialogBuilder.setMessage(dialogMessage)
						.setNegativeButton(this.fragment.getResources().getString(android.R.string.cancel),
								new EmptyDialogClickListener(this))
						.setPositiveButton(this.fragment.getResources().getString(android.R.string.ok),
								new ConfirmDialogClickListener(this))
						.show();
			} catch (Exception e) {
				// Building the dialog can throw, for example when a detached fragment calls
				// getResources; loading is hidden so the form is usable again.
				this.fragment.hideLoading();
				e.printStackTrace();
			}
		}
		else {
			// A null result is treated as an invalid number: loading stops and the phone input
			// shows the wrong-number error.
			this.fragment.hideLoading();
			this.fragment.phoneInput.setError(this.fragment.getResources().getString(R.string.phone_wrong));
		}
	}
}
