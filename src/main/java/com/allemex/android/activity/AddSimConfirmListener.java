/*
 * Dialog button handler that runs once the user confirms the typed number. It gathers the number,
 * the promotional code and the simError flag from the add-SIM form into one intent for
 * AddSimActivity2.
 */
package com.allemex.android.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Confirms the number of the new SIM: AddSimActivity2 registers it and runs its verification
 * (the PIN/call verification when the form was opened with SIM_ERROR). The form is closed.
 */
class AddSimConfirmListener implements DialogInterface.OnClickListener {
    final AddSimNumberListener listener;
    final String phoneNumber;

    AddSimConfirmListener(AddSimNumberListener addSimNumberListener, String phoneNumber) {
        this.listener = addSimNumberListener;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AddSimActivity activity = listener.activity;
        Intent intent = new Intent(activity, AddSimActivity2.class);
        intent.putExtra("NUMBER_TO_REGISTER", phoneNumber);
        // The code is trimmed, so a field holding only spaces is sent as an empty string.
        intent.putExtra("PROMOTIONAL_CODE", activity.promoCodeInput.getText().toString().trim());
        intent.putExtra("SIM_ERROR", activity.simError);
        // Passing true closes the form after the start, so going back does not return to it.
        activity.startActivityDelayed(activity, intent, true);
    }
}
