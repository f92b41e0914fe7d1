package com.allemex.android.fragment;

import com.allemex.android.app.App;
import com.allemex.android.config.HeaderName;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class CurrencyRequest extends com.android.volley.toolbox.StringRequest {

    private final SignupEmailFragment fragment;

    CurrencyRequest(SignupEmailFragment signupEmailFragment, int paramInt,
                    String paramString, com.android.volley.Response.Listener<String> paramListener, com.android.volley.Response.ErrorListener paramErrorListener) {
        super(paramInt, paramString, paramListener, paramErrorListener);
        this.fragment = signupEmailFragment;
    }

    @Override
    protected com.android.volley.Response<String> parseNetworkResponse(com.android.volley.NetworkResponse networkResponse) {
        com.android.volley.Response<String> result = null;

        try {
            String str = new String(networkResponse.data, StringProvider.decodeText1());

            result = com.android.volley.Response.success(str, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
            result = com.android.volley.Response.error(new com.android.volley.ParseError(e));
        }

        return result;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        headers.put(HeaderName.CALLUPP_APP_TOKEN.toString(), App.installId);

        return headers;
    }
}
