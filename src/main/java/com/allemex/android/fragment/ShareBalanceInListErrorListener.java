package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.app.SessionUtils;

class ShareBalanceInListErrorListener implements Response.ErrorListener {
    final ShareBalanceInFragment owner;

    ShareBalanceInListErrorListener(ShareBalanceInFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;

        if (networkResponse != null && networkResponse.data != null) {
            if (networkResponse.statusCode == 410) {
                SessionUtils.logout(owner.getActivity(), owner.getActivity().getApplicationContext());
                return;
            }
            Log.e("WOW", "--  Error en onResponse callListSharedBalanceIn --");
            Log.e("WOW", "No HTTP Response Code catch!: " + networkResponse.statusCode);
        } else {
            Log.e("WOW", "--  Error en onResponse callListSharedBalanceIn --");
            Log.e("WOW", "Error: No response from server");
        }

        // Without a list the screen shows its empty view.
        owner.hideProgress();
        owner.showEmptyView();
        owner.hideBalanceContent();
    }
}
