/*
 * Handles failures of the call-list request by logging the user out or showing the empty state,
 * depending on the HTTP status. It then hides the loading indicator. The empty state appears only
 * when the adapter holds no calls, so a failed refresh leaves an existing list on screen.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.app.SessionUtils;

class CallListErrorListener implements Response.ErrorListener {
    final CallsServerFragment owner;

    CallListErrorListener(CallsServerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // Both the response and its body must be present to branch on status; otherwise the
        // failure is treated as no response from the server.
        if (networkResponse != null && networkResponse.data != null) {
            switch (networkResponse.statusCode) {
                case 403: {
                    if (owner.callsAdapter.getItemCount() == 0) {
                        owner.setEmptyVisible(true);
                    }
                    break;
                }

                // 410 ends the session through SessionUtils.logout instead of changing the list.
                case 410: {
                    SessionUtils.logout(owner.getActivity(), owner.getActivity().getBaseContext());
                    break;
                }

                default: {
                    Log.e("WOW", "--  Error en onResponse callListNotifications --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + networkResponse.statusCode);
                    if (owner.callsAdapter.getItemCount() == 0) {
                        owner.setEmptyVisible(true);
                    }
                }
            }
        }
        else {
            Log.e("WOW", "--  Error en onResponse callListNotifications --");
            Log.e("WOW", "Error: No response from server");
            if (owner.callsAdapter.getItemCount() == 0) {
                owner.setEmptyVisible(true);
            }
        }
        // Runs after every branch, including logout, so the loading state is hidden whatever the
        // status.
        owner.hideLoadingState();
    }
}
