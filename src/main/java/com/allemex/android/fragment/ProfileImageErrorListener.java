/*
 * Volley error callback for a profile image request. Any failure replaces the image with the
 * bundled default avatar, whatever the error was. It accepts a general Fragment, so it is not tied
 * to one screen.
 */
package com.allemex.android.fragment;

import android.support.v4.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

class ProfileImageErrorListener implements Response.ErrorListener {
    final CircleImageView imageView;
    final Fragment fragment;

    // Serves both MyAccountFragment and BalanceFragment.
    ProfileImageErrorListener(Fragment fragment, CircleImageView circleImageView) {
        this.fragment = fragment;
        this.imageView = circleImageView;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.imageView.setImageResource(R.drawable.im_user_default);
    }
}
