package com.allemex.android.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

class ProfileImageErrorListener implements Response.ErrorListener {
    final CircleImageView imageView;
    final MyAccountFragment myAccountFragment;

    ProfileImageErrorListener(MyAccountFragment myAccountFragment, CircleImageView circleImageView) {
        this.myAccountFragment = myAccountFragment;
        this.imageView = circleImageView;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.imageView.setImageResource(R.drawable.im_user_default);
    }
}
