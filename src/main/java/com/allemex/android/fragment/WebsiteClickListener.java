/*
 * Opens the support website through an ACTION_VIEW intent.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WebsiteClickListener implements View.OnClickListener {
    final SupportFragment owner;

    WebsiteClickListener(SupportFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String url = "www.carrier.example";

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        Intent urlIntent =
                new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        owner.startActivity(urlIntent);
    }
}
