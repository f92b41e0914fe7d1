/*
 * Handles a click on the price button. With a valid selection, it builds an example international
 * number of the chosen line type for the selected region, asks RateDetailActivity for its rate and
 * logs an analytics event; otherwise it hides the loading indicator it just showed.
 */
package com.allemex.android.activity;

import android.view.View;

import com.allemex.android.R;
import com.allemex.android.app.App;

class PriceClickListener implements View.OnClickListener {
    final RateDetailActivity activity;

    PriceClickListener(RateDetailActivity rateDetailActivity) {
        this.activity = rateDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // Loading is shown before validation, so the invalid path below has to hide it again; on
        // the valid path it stays on after this method returns.
        this.activity.showLoading();
        if (this.activity.isSelectionValid()) {
            com.google.i18n.phonenumbers.PhoneNumberUtil phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
            String alpha2 = this.activity.alpha2List.get(this.activity.locationSpinner.getSelectedItemPosition());
            String phoneNumber;
            String phoneLabel;
            // A checked first switch means fixed line; any other state, including neither switch
            // checked, falls to the mobile branch.
            if (this.activity.switchRadioOne.isChecked()) {
                com.google.i18n.phonenumbers.Phonenumber.PhoneNumber exampleNumber = phoneUtil.getExampleNumberForType(alpha2, com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType.FIXED_LINE);
                // Joins "+", the country code and the national number with no separator. For example, 34 and 612345678 give
                // "+34612345678".
                phoneNumber = "+" + exampleNumber.getCountryCode() + String.valueOf(exampleNumber.getNationalNumber());
                phoneLabel = this.activity.getResources().getString(R.string.label_phone_fixed);
            } else {
                com.google.i18n.phonenumbers.Phonenumber.PhoneNumber exampleNumber = phoneUtil.getExampleNumberForType(alpha2, com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType.MOBILE);
                phoneNumber = "+" + exampleNumber.getCountryCode() + String.valueOf(exampleNumber.getNationalNumber());
                phoneLabel = this.activity.getResources().getString(R.string.label_phone_mobile);
            }
            this.activity.requestRateDetail(phoneNumber, phoneLabel);
            // The selected region's alpha-2 code is passed as the event label.
            App.getInstance().trackEvent(this.activity.getResources().getString(R.string.analytics_event_action_price), this.activity.getResources().getString(R.string.analytics_event_action_price_exactly), alpha2);
            return;
        }
        this.activity.hideLoading();
    }
}
