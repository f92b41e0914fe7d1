/*
 * Receives the result of the NumberFormatTask started by validatePhoneNumber. A non-null result
 * opens a dialog asking the user to confirm the full phone number, while null marks the phone
 * field as wrong and re-enables the form.
 */
package com.allemex.android.fragment;

import com.allemex.android.R;
import com.allemex.android.task.NumberCallback;
import com.allemex.android.util.PhoneNumberResponse;

class PhoneValidationHandler implements NumberCallback {

    final SignupEmailFragment fragment;

    PhoneValidationHandler(SignupEmailFragment signupEmailFragment) {
        fragment = signupEmailFragment;
    }

    @Override
    public void deliverResult(PhoneNumberResponse validationResponse) {
        if (validationResponse != null) {
            try {
                // The '###1' placeholder in the question string is replaced with the prefix plus
                // the typed number, for example '+52' and '5512345678' give '+525512345678'.
                String questionMessage = fragment.getResources().getString(R.string.correct_number_question).replace("###1", fragment.getFullPhoneNumber());

                new android.support.v7.app.AlertDialog.Builder(fragment.getActivity())
                        .setMessage(questionMessage)
                        .setNegativeButton(fragment.getResources().getString(android.R.string.cancel), new PhoneValidationCancelClickListener(this))
                        .setPositiveButton(fragment.getResources().getString(android.R.string.ok), new PhoneValidationConfirmClickListener(this))
                        .show();
            } catch (Exception e) {
                // getResources throws IllegalStateException if the fragment is no longer attached;
                // the catch hides the progress view and re-enables the form.
                fragment.hideLoading();
                e.printStackTrace();
            }
        } else {
            fragment.hideLoading();
            fragment.phoneField.setError(fragment.getResources().getString(R.string.phone_wrong));
        }
    }
}
