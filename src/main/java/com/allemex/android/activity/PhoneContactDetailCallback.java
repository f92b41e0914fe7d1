/*
 * Receives a resolved phone number for the contact detail screen. It adds a detail row to the
 * activity's phone adapter, built from the number to call, its region and its country code. A null
 * result adds nothing. Any exception while building or adding the row is printed, and the response
 * is written to the debug log instead.
 */
package com.allemex.android.activity;

import com.allemex.android.task.NumberCallback;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.model.PhoneContactDetail;
import com.allemex.android.util.PhoneNumberResponse;

class PhoneContactDetailCallback implements NumberCallback
{
    final ContactDetailActivity activity;

    PhoneContactDetailCallback(final ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deliverResult(final PhoneNumberResponse phoneNumberResponse) {
        if (phoneNumberResponse != null) {
            try {
                this.activity.phoneAdapter.addDetail(new PhoneContactDetail(phoneNumberResponse.getNumberToCall(), phoneNumberResponse.getNumberPhoneRegion(), phoneNumberResponse.getCountryCode()));
            }
            catch (Exception ex) {
                ex.printStackTrace();
                DialogUtils.logDebug(phoneNumberResponse.toString());
            }
        }
    }
}
