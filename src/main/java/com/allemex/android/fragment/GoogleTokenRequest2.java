package com.allemex.android.fragment;

import com.allemex.android.config.HeaderName;
import com.allemex.android.app.App;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class GoogleTokenRequest2 extends com.android.volley.toolbox.z {
    final SignupFragment fragment;
    final String token;

    @Override
    protected com.android.volley.w<String> a(com.android.volley.n response) {
        String decodedString;
        com.android.volley.w<String> result;
        try {
            decodedString = new String(response.b, StringProvider.charsetName());

            result = com.android.volley.w.a(
                    decodedString,
                    com.android.volley.toolbox.j.a(response));
        } catch (UnsupportedEncodingException e) {
            result = com.android.volley.w.a(new com.android.volley.p(e));
        }
        return result;
    }

    @Override
    public Map<String, String> j() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(HeaderName.CALLUPP_APP_TOKEN.toString(), App.installId);
        paramsMap.put(HeaderName.GOOGLE_TOKEN.toString(), token);

        return paramsMap;
    }

    GoogleTokenRequest2(SignupFragment signupFragment, int post, String urlString, com.android.volley.y<String> googleTokenResponseListener, com.android.volley.x googleLoginErrorListener, String token) {
        super(post, urlString, googleTokenResponseListener, googleLoginErrorListener);
        this.fragment = signupFragment;
        this.token = token;
    }
}
