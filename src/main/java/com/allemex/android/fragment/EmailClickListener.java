/*
 * Opens an email composer addressed to the support address when the SupportFragment's email row is
 * tapped.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class EmailClickListener implements View.OnClickListener {
    final SupportFragment owner;

    EmailClickListener(SupportFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String email = "support@carrier.example";

        // ACTION_SENDTO with a mailto URI matches only apps that handle mailto. If none is
        // installed, startActivity throws ActivityNotFoundException.
        Intent emailIntent =
                new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        owner.startActivity(emailIntent);
    }
}
