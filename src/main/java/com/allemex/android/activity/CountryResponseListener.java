/*
 * On a successful country response, creates a new Handler on the calling thread and stores it in
 * MainActivity.handler. It then posts a CountryParseRunnable carrying the body to that handler.
 */
package com.allemex.android.activity;

import com.android.volley.Response;

class CountryResponseListener implements Response.Listener<String> {
    final com.allemex.android.activity.MainActivity activity;

    CountryResponseListener(com.allemex.android.activity.MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onResponse(String response) {
        activity.handler = new android.os.Handler();
        CountryParseRunnable runnable = new CountryParseRunnable(this, response);
        activity.handler.post(runnable);
    }
}
