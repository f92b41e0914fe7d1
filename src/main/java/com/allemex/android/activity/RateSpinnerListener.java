/*
 * Selection handler for RateChangeActivity's rates spinner. Choosing the placeholder at position 0
 * disables the change button and clears the rate label. Choosing a plan enables the button only
 * when its id differs from the current plan id in selectedIndex, and shows that plan's rateCodes
 * text in italics.
 */
package com.allemex.android.activity;

import android.text.Html;
import android.view.View;

import com.allemex.android.R;
import com.rey.material.widget.Spinner;

class RateSpinnerListener implements Spinner.OnItemSelectedListener {
    final com.allemex.android.activity.RateChangeActivity activity;
    final Spinner spinner;

    RateSpinnerListener(com.allemex.android.activity.RateChangeActivity mactivity, Spinner spinner1) {
        activity = mactivity;
        spinner = spinner1;
    }

    @Override
    public void onItemSelected(Spinner spinner, View view, int position, long id) {
        // The position comes from the spinner that fired the event, while the switch tests the
        // spinner held in the field, so only a listener built for rey_spn_rates acts.
        int index = spinner.getSelectedItemPosition();
        switch (this.spinner.getId()) {
            case R.id.rey_spn_rates:
                // Read before the placeholder check. Position 0 maps to the id 0 that
                // RatesParseRunnable puts first.
                int rateId = activity.rateIds.get(index);
                if (index != 0) {
                    // e.g. with current plan id 7, choosing id 7 leaves the button disabled, while
                    // choosing id 9 enables it.
                    if (rateId == activity.selectedIndex) {
                        activity.changeRateButton.setEnabled(false);
                    } else {
                        activity.changeRateButton.setEnabled(true);
                    }
                    String description = "<i>" + activity.rateCodes.get(index) + "</i>";
                    activity.rateLabel.setText(Html.fromHtml(description));
                } else {
                    activity.changeRateButton.setEnabled(false);
                    activity.rateLabel.setText("");
                    return;
                }
                break;
            default:
                return;
        }
    }
}
