package com.allemex.android.fragment;

import com.allemex.android.app.App;
import com.allemex.android.config.HeaderName;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class AuthenticatedStringRequest extends com.android.volley.toolbox.z {
    final FinishSignupFragment fragment;

    AuthenticatedStringRequest(FinishSignupFragment fragment,
                               int method,
                               String url,
                               com.android.volley.y listener,
                               com.android.volley.x errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected com.android.volley.w<String> a(com.android.volley.n response) {
        String parsed;
        com.android.volley.w result;

        try {
            parsed = new String(response.b, StringProvider.decodeText1());
            result = com.android.volley.w.a(parsed, com.android.volley.toolbox.j.a(response));
        } catch (UnsupportedEncodingException e) {
            result = com.android.volley.w.a(new com.android.volley.p(e));
        }

        return result;
    }

    @Override
    public Map<String, String> j() {
        Map<String, String> header = new HashMap<String, String>();
        header.put(HeaderName.CALLUPP_APP_TOKEN.toString(),
                App.installId);
        return header;
    }
}
