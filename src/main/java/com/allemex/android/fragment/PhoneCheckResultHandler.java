/*
 * Callback for the NumberFormatTask phone check. A non-null result shows a dialog asking the user
 * to confirm the full number, with PhoneCheckCancelClickListener and
 * PhoneCheckConfirmClickListener receiving this handler. A null result unlocks the form and marks
 * the phone field as wrong.
 */
package com.allemex.android.fragment;

import android.support.v7.app.AlertDialog;

import com.allemex.android.R;
import com.allemex.android.task.NumberCallback;
import com.allemex.android.util.PhoneNumberResponse;

class PhoneCheckResultHandler implements NumberCallback {
    final RegisterEmailFragment fragment;
    PhoneCheckResultHandler(RegisterEmailFragment registerEmailFragment) {
        fragment = registerEmailFragment;
    }

    @Override
    public void deliverResult(PhoneNumberResponse data) {
        if (data!=null) {
            try {
                String question = fragment.getResources().getString(R.string.correct_number_question);
                // The ###1 placeholder in the string resource is replaced by the selected prefix
                // followed by the typed number. For example, prefix +34 and 600111222 give
                // +34600111222.
                question = question.replace("###1",fragment.getPhoneNumber());
                new AlertDialog.Builder(fragment.getActivity()).setMessage(question)
                        .setNegativeButton(fragment.getResources().getString(android.R.string.cancel), new PhoneCheckCancelClickListener(this))
                        .setPositiveButton(fragment.getResources().getString(android.R.string.ok), new PhoneCheckConfirmClickListener(this))
                        .show();
            }
            catch (Exception e) {
                // Any failure while building or showing the dialog, such as the fragment no longer
                // being attached when getResources is called, unlocks the form and prints the
                // stack trace.
                fragment.hideLoading();
                e.printStackTrace();
            }
        } else {
            fragment.hideLoading();
            fragment.phoneField.setError(fragment.getResources().getString(R.string.phone_wrong));
        }
    }
}
