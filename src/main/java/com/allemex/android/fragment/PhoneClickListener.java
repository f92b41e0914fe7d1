/*
 * Opens the phone dialer pre-filled with the support number when the SupportFragment's phone row
 * is tapped.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PhoneClickListener implements View.OnClickListener {
    final SupportFragment owner;

    PhoneClickListener(SupportFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String phone = "+34 000 000 000";

        // Opens the dialer with the support number; the user places the call.
        Intent phoneIntent =
                new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
        owner.startActivity(phoneIntent);
    }
}
