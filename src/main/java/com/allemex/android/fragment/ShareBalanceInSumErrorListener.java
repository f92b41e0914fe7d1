package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.app.SessionUtils;

class ShareBalanceInSumErrorListener implements Response.ErrorListener {
    final ShareBalanceInFragment owner;

    ShareBalanceInSumErrorListener(ShareBalanceInFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;

        if (networkResponse != null && networkResponse.data != null && networkResponse.statusCode == 410) {
            SessionUtils.logout(owner.getActivity(), owner.getActivity().getApplicationContext());
        } else {
            Log.e("WOW", "--  Error en onResponse callSumSharedBalanceIn --");
        }
    }
}
