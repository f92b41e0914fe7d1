/*
 * Volley image listener that places a downloaded bitmap into the CircleImageView captured when it
 * was created.
 */
package com.allemex.android.fragment;

import android.graphics.Bitmap;

import com.android.volley.Response;

import de.hdodenhof.circleimageview.CircleImageView;

class ProfileImageListener implements Response.Listener<Bitmap> {
    final CircleImageView imageView;
    final BalanceFragment balanceFragment;

    ProfileImageListener(BalanceFragment balanceFragment, CircleImageView circleImageView) {
        this.balanceFragment = balanceFragment;
        this.imageView = circleImageView;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        // The view given at construction is updated even if the fragment has since changed its
        // view. The balanceFragment field is not read here.
        this.imageView.setImageBitmap(bitmap);
    }
}
