package com.allemex.android.activity;

import com.allemex.android.app.App;
import com.allemex.android.config.HeaderName;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class BuyCreditsPaypalVerifyRequest extends com.android.volley.toolbox.z {

    final BuyCreditsActivity activity;

    BuyCreditsPaypalVerifyRequest(BuyCreditsActivity activity, int method, String url, com.android.volley.y
            listener, com.android.volley.x errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected com.android.volley.w<String> a(com.android.volley.n response) {
        String parsed;
        com.android.volley.w responseWrapper;
        try {
            parsed = new String(response.b, StringProvider.getCharsetName());
            responseWrapper = com.android.volley.w.a(parsed, com.android.volley.toolbox.j.a(response));
        } catch (UnsupportedEncodingException e) {
            responseWrapper = com.android.volley.w.a(new com.android.volley.p(e));
        }

        return responseWrapper;
    }

    @Override
    public Map<String, String> j() {
        Map<String, String> params = new HashMap<>();
        params.put(HeaderName.CALLUPP_CLIENT_TOKEN.toString(), App.clientToken);
        return params;
    }
}
