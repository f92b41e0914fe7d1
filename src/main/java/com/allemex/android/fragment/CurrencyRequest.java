package com.allemex.android.fragment;

import com.allemex.android.app.App;
import com.allemex.android.config.HeaderName;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class CurrencyRequest extends com.android.volley.toolbox.z {

    private final SignupEmailFragment fragment;

    CurrencyRequest(SignupEmailFragment signupEmailFragment, int paramInt,
                    String paramString, com.android.volley.y<String> paramListener, com.android.volley.x paramErrorListener) {
        super(paramInt, paramString, paramListener, paramErrorListener);
        this.fragment = signupEmailFragment;
    }

    @Override
    protected com.android.volley.w<String> a(com.android.volley.n networkResponse) {
        com.android.volley.w<String> result = null;

        try {
            String str = new String(networkResponse.b, StringProvider.decodeText1());

            result = com.android.volley.w.a(str, com.android.volley.toolbox.j.a(networkResponse));
        } catch (UnsupportedEncodingException e) {
            result = com.android.volley.w.a(new com.android.volley.p(e));
        }

        return result;
    }

    @Override
    public Map<String, String> j() {
        Map<String, String> headers = new HashMap<>();

        headers.put(HeaderName.CALLUPP_APP_TOKEN.toString(), App.installId);

        return headers;
    }
}
