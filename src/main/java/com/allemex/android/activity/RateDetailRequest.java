package com.allemex.android.activity;

import com.allemex.android.app.App;
import com.allemex.android.config.HeaderName;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * String request for rate detail that sends the client token header.
 */
class RateDetailRequest extends com.android.volley.toolbox.z {
    final RateDetailActivity activity;

    RateDetailRequest(RateDetailActivity rateDetailActivity, int i, String str, com.android.volley.y yVar, com.android.volley.x xVar) {
        super(i, str, yVar, xVar);
        this.activity = rateDetailActivity;
    }

    /**
     * Decodes the body bytes with the charset name from StringProvider.decodeText1(). An
     * unsupported charset becomes an error result instead of an exception.
     */
    @Override
    protected com.android.volley.w<String> a(com.android.volley.n response) {
        try {
            return com.android.volley.w.a(new String(response.b, StringProvider.decodeText1()), com.android.volley.toolbox.j.a(response));
        } catch (UnsupportedEncodingException e) {
            return com.android.volley.w.a(new com.android.volley.p(e));
        }
    }

    /**
     * A new map is built on each call, and App.clientToken is read at that moment.
     */
    @Override
    public Map<String, String> j() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(HeaderName.CALLUPP_CLIENT_TOKEN.toString(), App.clientToken);
        return headers;
    }
}
