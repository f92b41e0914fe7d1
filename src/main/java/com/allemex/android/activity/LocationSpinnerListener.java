/*
 * Reacts to a location spinner selection by looking up an example fixed-line number for the chosen
 * region and storing it in RateDetailActivity's parsedNumber field. The search button is enabled
 * only when such a number exists.
 */
package com.allemex.android.activity;

import android.view.View;

import com.allemex.android.R;
import com.rey.material.widget.Spinner;

class LocationSpinnerListener implements com.rey.material.widget.Spinner.OnItemSelectedListener {
    final RateDetailActivity activity;
    final Spinner spinner;

    LocationSpinnerListener(RateDetailActivity rateDetailActivity, Spinner spinner) {
        this.activity = rateDetailActivity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(Spinner spinner, View view, int position, long id) {
        // The position indexes alpha2List and countryNames directly, so both lists must line up
        // with the spinner entries; for example, position 3 picks alpha2List.get(3).
        int selectedItemPosition = spinner.getSelectedItemPosition();
        // The switch reads the id of the spinner given at construction, not the callback's
        // argument. Only rey_spn_location_b acts, and any other id returns with the button
        // untouched.
        switch (this.spinner.getId()) {
            case R.id.rey_spn_location_b:
                // The search is only possible for regions with an example fixed-line number.
                this.activity.parsedNumber = RateDetailActivity.phoneUtil.getExampleNumberForType(this.activity.alpha2List.get(selectedItemPosition), com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType.FIXED_LINE);
                if (this.activity.parsedNumber != null) {
                    String countryName = this.activity.countryNames.get(spinner.getSelectedItemPosition());
                    this.activity.searchButton.setEnabled(true);
                    return;
                } else {
                    this.activity.searchButton.setEnabled(false);
                    return;
                }
            default:
                return;
        }
    }
}
