package com.allemex.android.fragment;

import com.android.volley.n;
import com.android.volley.p;
import com.android.volley.w;
import com.android.volley.x;
import com.android.volley.y;
import com.android.volley.toolbox.j;
import com.android.volley.toolbox.z;
import com.allemex.android.app.App;
import com.allemex.android.config.HeaderName;
import com.allemex.android.config.SimIdField;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class CallVerifyRequest extends z {

    final VerificationFragment2 fragment;

    public CallVerifyRequest(VerificationFragment2 fragment, int i, String str, y<String> stringListener, x responseErrorListener) {
        super(i, str, stringListener, responseErrorListener);
        this.fragment = fragment;
    }

    @Override
    protected w<String> a(n response) {
        try {
            String dataString = new String(response.b, StringProvider.charsetName());
            return w.a(dataString, j.a(response));
        } catch (UnsupportedEncodingException e) {
            return w.a(new p(e));
        }
    }

    @Override
    public Map<String, String> j() {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put(HeaderName.CALLUPP_CLIENT_TOKEN.toString(), App.clientToken);
        return headerParams;
    }

    @Override
    protected Map<String, String> o() {
        Map<String, String> params = new HashMap<>();
        params.put(SimIdField.ID_SIM.toString(), VerificationFragment2.simId);
        params.put(SimIdField.LANGUAGE_CODE.toString(), Locale.getDefault().getLanguage());
        return params;
    }
}
