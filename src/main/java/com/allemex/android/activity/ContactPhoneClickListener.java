/*
 * Handles the info button on one of a contact's numbers. It normalises the chosen number to E.164,
 * using the user's country as the default region, then asks the activity for the call rate. After
 * that it records an analytics price event tagged with the number's region. Any exception on that
 * path shows a generic error toast instead.
 */
package com.allemex.android.activity;

import android.view.View;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.allemex.android.R;
import com.allemex.android.adapter.OnNumberInfoListener;
import com.allemex.android.app.App;
import com.allemex.android.alert.DialogUtils;

class ContactPhoneClickListener implements OnNumberInfoListener {
    final ContactDetailActivity activity;

    ContactPhoneClickListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfoClick(View view, int item) {
        // The raw text is stored first and replaced by the formatted form only after a successful
        // parse, so on failure contactNumber keeps the unformatted text.
        activity.contactNumber = activity.phoneNumbers[item].toString();
        try {
            // getCountryCode2 supplies the default region, so a number written without a leading +
            // is read as a national number of the user's country.
            Phonenumber.PhoneNumber phNumber = ContactDetailActivity.phoneUtil.parse(activity.contactNumber, App.userData.getCountryCode2());
            activity.contactNumber = ContactDetailActivity.phoneUtil.format(phNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
            activity.checkCallRate(activity.contactNumber);
            // The region code is worked out again from the parsed country calling code, so it
            // names the number's country, not the user's.
            App.getInstance().trackEvent(activity.getResources().getString(R.string.analytics_event_action_price),
                    activity.getResources().getString(R.string.analytics_event_action_price_normal),
                    ContactDetailActivity.phoneUtil.getRegionCodeForCountryCode(phNumber.getCountryCode()));
        } catch (Exception e) {
            // Catches every exception, including a parse failure, so no rate check or analytics
            // event happens on that path.
            e.printStackTrace();
            DialogUtils.logDebug("Unexpected output");
            DialogUtils.showLongToast(activity, activity.getResources().getString(R.string.generic_error));
        }
    }
}
