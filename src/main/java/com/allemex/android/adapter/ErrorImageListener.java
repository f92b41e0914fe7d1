/*
 * Volley failure callback for a notification avatar request: it shows the bundled ic_user drawable
 * in place of the photo. NotificationAdapter creates one per request, paired with a
 * BitmapLoadListener.
 */
package com.allemex.android.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

class ErrorImageListener implements Response.ErrorListener {

    final CircleImageView avatarView;
    final NotificationAdapter adapter;

    ErrorImageListener(NotificationAdapter adapter, CircleImageView avatarView) {
        this.adapter = adapter;
        this.avatarView = avatarView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        avatarView.setImageResource(R.drawable.ic_user);
    }

}
