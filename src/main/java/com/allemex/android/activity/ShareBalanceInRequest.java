package com.allemex.android.activity;

import com.android.volley.n;
import com.android.volley.p;
import com.android.volley.toolbox.j;
import com.android.volley.toolbox.z;
import com.android.volley.w;
import com.android.volley.x;
import com.android.volley.y;
import com.allemex.android.app.App;
import com.allemex.android.encoding.StringProvider;
import com.allemex.android.config.HeaderName;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A request whose result is decoded as text with the charset from StringProvider, and which sends
 * the client token on every call.
 */
class ShareBalanceInRequest extends z {
    final ShareBalanceInActivity activity;

    ShareBalanceInRequest(ShareBalanceInActivity activity, int method, String string, y<String> listener, x errorListener) {
        super(method, string, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected w<String> a(n response) {
        String parsed;
        w<String> finalResponse;
        try {
            // The decoded text becomes the success result, paired with whatever j.a derives from
            // the same response.
            parsed = new String(response.b, StringProvider.decodeText1());
            finalResponse = w.a(parsed, j.a(response));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset is returned as an error result rather than thrown.
            finalResponse = w.a(new p(e));
        }

        return finalResponse;
    }

    @Override
    public Map<String, String> j() {
        // A new map is built on every call. App.clientToken is put as it is, even when null.
        Map<String, String> params = new HashMap<String, String>();
        // Token
        params.put(HeaderName.CALLUPP_CLIENT_TOKEN.toString(), App.clientToken);
        return params;
    }
}
