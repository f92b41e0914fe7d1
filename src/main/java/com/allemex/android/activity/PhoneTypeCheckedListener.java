/*
 * Keeps RateDetailActivity's two switch radios mutually exclusive.
 */
package com.allemex.android.activity;

import android.widget.CompoundButton;

class PhoneTypeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RateDetailActivity activity;

    PhoneTypeCheckedListener(RateDetailActivity rateDetailActivity) {
        this.activity = rateDetailActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Only the button that was just checked stays checked.
        if (checked) {
            // Comparing by reference picks the button that fired. Unchecked events skip the block,
            // so the setChecked(false) this causes on the other button goes no further.
            this.activity.switchRadioOne.setChecked(this.activity.switchRadioOne == compoundButton);
            this.activity.switchRadioTwo.setChecked(this.activity.switchRadioTwo == compoundButton);
        }
    }
}
