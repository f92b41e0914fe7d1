/*
 * Volley success callback that defers parsing: it stores a new main-thread Handler on the fragment
 * and posts a ParseNotificationsRunnable carrying the raw body.
 */
package com.allemex.android.fragment;

import android.os.Handler;

import com.android.volley.Response;

class NotificationsResponseListener implements Response.Listener<String> {
    final NotificationsFragment notificationsFragment;

    NotificationsResponseListener(NotificationsFragment notificationsFragment) {
        this.notificationsFragment = notificationsFragment;
    }

    @Override
    public void onResponse(String str) {
        this.notificationsFragment.handler = new Handler();
        this.notificationsFragment.handler.post(new ParseNotificationsRunnable(this, str));
    }
}
