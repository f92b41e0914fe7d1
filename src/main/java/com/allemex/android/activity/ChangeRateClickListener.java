/*
 * Click handler for the rate-change button that shows the loading state first. With a rate chosen,
 * it sends that rate's id through requestChangeRate; otherwise it hides loading and shows the
 * error_change_rate_2 alert.
 */
package com.allemex.android.activity;

import android.view.View;

import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;

class ChangeRateClickListener implements android.view.View.OnClickListener {
    final com.allemex.android.activity.RateChangeActivity activity;

    ChangeRateClickListener(com.allemex.android.activity.RateChangeActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
        if (activity.hasRateSelected()) {
            int index = activity.ratesSpinner.getSelectedItemPosition();
            // The spinner position indexes rateIds directly, which relies on RatesParseRunnable
            // filling rateIds in spinner order.
            int rateId = activity.rateIds.get(index);
            activity.requestChangeRate(String.valueOf(rateId));
        } else {
            activity.hideLoading();
            DialogUtils.showAlert(activity, "", activity.getResources().getString(R.string.error_change_rate_2));
        }
    }
}
