/*
 * Handles the add-SIM button by showing the loading indicator first, then either submitting the
 * trimmed phone text or hiding the indicator again when the activity's validation rejects the
 * inputs.
 */
package com.allemex.android.activity;

import android.view.View;

class AddSimClickListener implements View.OnClickListener {
    final AddSimActivity activity;

    AddSimClickListener(AddSimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
        if (activity.validateInputs()) {
            String txt = activity.phoneInput.getText().toString();
            activity.submitPhone(txt.trim());
        } else {
            activity.hideLoading();
        }
    }
}
