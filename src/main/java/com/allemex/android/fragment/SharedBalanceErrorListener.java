/*
 * Handles a failed shared-balance request for PresentationFragment. A 410 Gone status logs the
 * session out; other statuses and missing responses are logged, and a 403 adds nothing. Every path
 * then turns loading off and shows the fragment's error state.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allemex.android.app.SessionUtils;

import org.apache.http.HttpStatus;

class SharedBalanceErrorListener implements Response.ErrorListener {

  final PresentationFragment fragment;

  SharedBalanceErrorListener(PresentationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    NetworkResponse response = error.networkResponse;
    if (response != null && response.data != null) {
      switch (response.statusCode) {
        case HttpStatus.SC_FORBIDDEN:
          break;
        case HttpStatus.SC_GONE:
          SessionUtils.logout(fragment.getActivity(), fragment.getActivity().getApplicationContext());
          break;
        default:
          Log.e("WOW", "--  Error en onResponse callSumSharedBalanceIn --");
          // Obtain HTTP Response Code
          Log.e("WOW", "No HTTP Response Code catch!: " +response.statusCode);
          break;
      }
    }
    else {
      Log.e("WOW", "--  Error en onResponse callSumSharedBalanceIn --");
      Log.e("WOW", "Error: No response from server");
    }

    // These two calls sit outside the branches, so they run on every path, including right after
    // the 410 logout.
    fragment.setLoading(false);
    fragment.setErrorVisible(true);
  }

}
