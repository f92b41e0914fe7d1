/*
 * Opens the support Twitter page through an ACTION_VIEW intent.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class TwitterClickListener implements View.OnClickListener {
    final SupportFragment owner;

    TwitterClickListener(SupportFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String url = "www.twitter.com/CarrierApp";

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        Intent urlIntent =
                new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        owner.startActivity(urlIntent);
    }
}
