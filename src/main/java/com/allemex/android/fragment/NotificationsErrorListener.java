/*
 * Volley error callback for the notification list request. With no response body it logs the
 * failure and, if the list is empty, shows the empty state. HTTP 403 shows the empty state under
 * the same condition without logging, and 410 logs the user out through SessionUtils. Any other
 * status is logged and handled like a missing response.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.app.SessionUtils;

class NotificationsErrorListener implements Response.ErrorListener {
    final NotificationsFragment notificationsFragment;

    NotificationsErrorListener(NotificationsFragment notificationsFragment) {
        this.notificationsFragment = notificationsFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        // Volley leaves networkResponse null for timeouts and connection failures.
        if (networkResponse == null || networkResponse.data == null) {
            Log.e("WOW", "--  Error en onResponse callListNotifications --");
            Log.e("WOW", "Error: No response from server");
            // Items already listed are kept on failure, and the empty view appears only when there
            // is nothing to show.
            if (this.notificationsFragment.adapter.getItemCount() == 0) {
                this.notificationsFragment.showEmptyState(true);
            }
        } else {
            switch (networkResponse.statusCode) {
                case 403:
                    if (this.notificationsFragment.adapter.getItemCount() == 0) {
                        this.notificationsFragment.showEmptyState(true);
                        break;
                    }
                    break;
                case 410:
                    SessionUtils.logout(this.notificationsFragment.getActivity(), this.notificationsFragment.getActivity().getBaseContext());
                    break;
                default:
                    Log.e("WOW", "--  Error en onResponse callListNotifications --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + networkResponse.statusCode);
                    if (this.notificationsFragment.adapter.getItemCount() == 0) {
                        this.notificationsFragment.showEmptyState(true);
                        break;
                    }
                    break;
            }
        }
        // Runs after every branch, including logout, so no failure leaves the loading indicators
        // running.
        this.notificationsFragment.stopLoading();
    }
}
