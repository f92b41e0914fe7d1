/*
 * Volley error callback for an avatar image request: on any failure it puts the bundled default
 * user drawable into the circular avatar view, so the view is never left blank.
 */
package com.allemex.android.fragment;

import com.android.volley.Response;
import com.allemex.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

class AvatarErrorListener implements Response.ErrorListener {
	private final CircleImageView avatarView;
	private final BalanceFragment fragment;

	AvatarErrorListener(BalanceFragment fragment, CircleImageView avatarView) {
		this.fragment = fragment;
		this.avatarView = avatarView;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		avatarView.setImageResource(R.drawable.im_user_default);
	}
}
