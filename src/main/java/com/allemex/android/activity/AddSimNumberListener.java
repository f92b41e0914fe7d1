/*
 * Handles the result of a phone-number lookup for AddSimActivity. On success it hides the loading
 * state and asks the user to confirm the prefixed number, handing the confirmation to
 * AddSimConfirmListener. On failure it marks the phone input as wrong.
 */
package com.allemex.android.activity;

import android.app.AlertDialog;

import com.allemex.android.R;
import com.allemex.android.task.NumberCallback;
import com.allemex.android.util.PhoneNumberResponse;

class AddSimNumberListener implements NumberCallback {
    final AddSimActivity activity;

    AddSimNumberListener(AddSimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deliverResult(PhoneNumberResponse response) {
        if (response != null) { // Returns null when error
            activity.hideLoading();
            // The prefix comes from the activity's current selectedIndex, so that index must be
            // valid for phonePrefixes; e.g. prefix "+34" and number "600111222" give
            // "+34600111222", which also fills "###1" in the question.
            String phone = activity.phonePrefixes.get(activity.selectedIndex);
            String fullPhone = phone + response.getNumberToCall();
            String dialogMessage = activity.getResources().getString(R.string.correct_number_question);
            dialogMessage = dialogMessage.replace("###1", fullPhone);
            // Any exception while building or showing the dialog is only printed, so loading is
            // already hidden but no confirmation appears.
            try {
                new AlertDialog.Builder(activity)
                        .setMessage(dialogMessage)
                        .setNegativeButton(activity.getResources().getString(android.R.string.cancel), null)
                        .setPositiveButton(activity.getResources().getString(android.R.string.ok),
                                new AddSimConfirmListener(this, fullPhone)).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.phoneInput.setError(activity.getResources().getString(R.string.wrong_phone_number));
            activity.hideLoading();
        }

    }
}
