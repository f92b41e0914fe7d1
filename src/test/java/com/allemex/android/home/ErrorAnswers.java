package com.allemex.android.home;

import com.allemex.android.app.App;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Error listeners of the requests App's queue finishes, kept before Volley drops them, so a test
 * can give them the status codes a server may answer.
 */
final class ErrorAnswers {

    private ErrorAnswers() {
    }

    static List<Response.ErrorListener> record() {
        final List<Response.ErrorListener> listeners = new ArrayList<>();
        App.getInstance().getRequestQueue().addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                listeners.add(request.getErrorListener());
            }
        });
        return listeners;
    }

    static VolleyError status(int code) {
        return new VolleyError(new NetworkResponse(code, new byte[0], Collections.<String, String>emptyMap(), false));
    }
}
