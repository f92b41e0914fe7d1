/*
 * Receives the number-format task's result and pushes its region value to the dialer's flag image
 * and prefix text, both updated through posted runnables.
 */
package com.allemex.android.fragment;

import com.allemex.android.task.NumberCallback;
import com.allemex.android.util.PhoneNumberResponse;

import java.util.Locale;

class PhoneLookupResultListener implements NumberCallback {
    final DialerFragment dialer;

    PhoneLookupResultListener(DialerFragment dialer) {
        this.dialer = dialer;
    }

    @Override
    public void deliverResult(PhoneNumberResponse phoneNumberResponse) {
        if (phoneNumberResponse != null) {
            try {
                // The flag gets the lowercased value to match resource names, while the prefix
                // shows it unchanged.
                dialer.loadFlagImage(phoneNumberResponse.getNumberPhoneRegion().toLowerCase(Locale.ROOT), dialer.flagImage);
                dialer.setPrefixText(phoneNumberResponse.getNumberPhoneRegion(), dialer.prefixText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no result both get null, so the flag loader fails and hides the flag while the
            // prefix text is cleared.
            try {
                dialer.loadFlagImage(null, dialer.flagImage);
                dialer.setPrefixText(null, dialer.prefixText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
