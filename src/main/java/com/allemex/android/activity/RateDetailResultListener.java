/*
 * Receives a looked-up phone number. A result shows loading and requests rate info for the number
 * to call, while a null result only hides the loading indicator.
 */
package com.allemex.android.activity;

import com.allemex.android.task.NumberCallback;
import com.allemex.android.util.PhoneNumberResponse;

class RateDetailResultListener implements NumberCallback {
    final RateDetailActivity activity;

    RateDetailResultListener(RateDetailActivity rateDetailActivity) {
        this.activity = rateDetailActivity;
    }

    @Override
    public void deliverResult(PhoneNumberResponse phoneNumber) {
        if (phoneNumber != null) {
            this.activity.showLoading();
            this.activity.requestRateInfo(phoneNumber.getNumberToCall());
            return;
        }
        this.activity.hideLoading();
    }
}
