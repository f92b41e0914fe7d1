/*
 * Shows a downloaded profile bitmap in the round image view of HomeActivityBness. The bitmap is
 * set exactly as Volley delivers it, with no scaling or check in this class.
 */
package com.allemex.android.activity;

import android.graphics.Bitmap;

import de.hdodenhof.circleimageview.CircleImageView;

class ProfileBnessImageResponseListener implements com.android.volley.Response.Listener<Bitmap>
{
    final CircleImageView imageView;
    final HomeActivityBness homeActivity;

    ProfileBnessImageResponseListener(final HomeActivityBness homeActivity, final CircleImageView imageView) {
        this.homeActivity = homeActivity;
        this.imageView = imageView;
    }

    @Override
    public void onResponse(final Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
    }
}
