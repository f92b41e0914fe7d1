/*
 * When loading the profile picture for HomeActivityBness fails, the round image view shows the
 * bundled default user image instead, so a failed download still leaves a picture in place.
 */
package com.allemex.android.activity;

import com.allemex.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

class ProfileBnessImageErrorListener implements com.android.volley.Response.ErrorListener
{
    final CircleImageView imageView;
    final HomeActivityBness homeActivity;

    ProfileBnessImageErrorListener(final HomeActivityBness homeActivity, final CircleImageView imageView) {
        this.homeActivity = homeActivity;
        this.imageView = imageView;
    }

    @Override
    public void onErrorResponse(final com.android.volley.VolleyError error) {
        this.imageView.setImageResource(R.drawable.im_user_default);
    }
}
