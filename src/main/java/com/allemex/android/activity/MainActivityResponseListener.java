package com.allemex.android.activity;

import android.os.Handler;

class MainActivityResponseListener implements com.android.volley.y<String>
{
    final MainActivity activity;

    MainActivityResponseListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final String s) {
        // A new Handler binds to the calling thread's looper, so the work runs later on that same
        // thread.
        this.activity.handler = new Handler();
        this.activity.handler.post(new MainActivityResponseRunnable(this, s));
    }
}
