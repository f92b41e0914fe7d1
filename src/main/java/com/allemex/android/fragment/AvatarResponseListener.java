/*
 * Volley success callback for an avatar image request: it shows the decoded bitmap in the circular
 * avatar view that was passed in when the request was built.
 */
package com.allemex.android.fragment;

import android.graphics.Bitmap;

import com.android.volley.Response;

import de.hdodenhof.circleimageview.CircleImageView;

class AvatarResponseListener implements Response.Listener<Bitmap> {
	private final CircleImageView avatarView;
	private final BalanceFragment fragment;

	AvatarResponseListener(BalanceFragment fragment, CircleImageView avatarView) {
		this.fragment = fragment;
		this.avatarView = avatarView;
	}

	@Override
	public void onResponse(Bitmap bitmap) {
		avatarView.setImageBitmap(bitmap);
	}
}
