package com.allemex.android.fragment;

import com.allemex.android.app.App;
import com.allemex.android.config.HeaderName;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class FacebookTokenRequest extends com.android.volley.toolbox.z {

    final LoginFragment fragment;
    final String token;

    FacebookTokenRequest(LoginFragment loginFragment, int i, String str, com.android.volley.y listener, com.android.volley.x errorListener, String str2) {
        super(i, str, listener, errorListener);
        this.fragment = loginFragment;
        this.token = str2;
    }

    @Override
    protected com.android.volley.w<String> a(com.android.volley.n response) {
        try {
            return com.android.volley.w.a(new String(response.b, StringProvider.charsetName()), com.android.volley.toolbox.j.a(response));
        } catch (UnsupportedEncodingException e) {
            return com.android.volley.w.a(new com.android.volley.p(e));
        }
    }

    @Override
    public Map<String, String> j() {
        Map<String, String> params = new HashMap<>();
        params.put(HeaderName.CALLUPP_APP_TOKEN.toString(), App.installId);
        params.put(HeaderName.FACEBOOK_TOKEN.toString(), token);
        return params;
    }
}
