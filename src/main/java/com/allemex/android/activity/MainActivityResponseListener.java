package com.allemex.android.activity;

import android.os.Handler;

class MainActivityResponseListener implements com.android.volley.Response.Listener<String>
{
    final MainActivity activity;

    MainActivityResponseListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String s) {
        // A new Handler binds to the calling thread's looper, so the work runs later on that same
        // thread.
        this.activity.handler = new Handler();
        this.activity.handler.post(new MainActivityResponseRunnable(this, s));
    }
}
