/*
 * Click listener that places a call from the detail screen through fragment.startCall, passing the
 * fragment's number, contact name and image. A null number or name becomes an empty string, while
 * the image is passed as is.
 */
package com.allemex.android.fragment;

import android.view.View;

class ShareCallClickListener implements View.OnClickListener {
    final CallServerDetailFragment fragment;

    ShareCallClickListener(CallServerDetailFragment callServerDetailFragment) {
        fragment = callServerDetailFragment;
    }

    @Override
    public void onClick(View view) {
        String phoneNumber = fragment.phoneNumber;
        String contactName = "";
        String number;
        if (phoneNumber != null)
            number = fragment.phoneNumber;
        else
            number = "";
        if (fragment.contactName != null)
            contactName = fragment.contactName;
        fragment.startCall(number, contactName, fragment.contactImage);
    }
}
