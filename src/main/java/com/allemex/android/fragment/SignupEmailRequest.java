/*
 * Volley POST request that registers an account. The constructor keeps the email, password,
 * currency code and alpha-2 country code; getHeaders sends the email and password as basic
 * authentication beside the install id, and getParams sends all four as form fields together with
 * extra values read from App. The body is decoded the same way as in CurrencyRequest, and
 * SignUpSuccessRunnable uses its text as the client token.
 */
package com.allemex.android.fragment;

import com.allemex.android.app.App;
import com.allemex.android.config.BasicAuthHeader;
import com.allemex.android.config.HeaderName;
import com.allemex.android.config.LoginField;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class SignupEmailRequest extends com.android.volley.toolbox.StringRequest {

    private final SignupEmailFragment fragment;
    /**
     * These fields are set once in the constructor and read again each time Volley asks for
     * headers or parameters.
     */
    final String email;
    final String password;
    final String currencyCode;
    final String alpha2Code;

    SignupEmailRequest(SignupEmailFragment signupEmailFragment, int paramInt,
                   String paramString, com.android.volley.Response.Listener<String> paramListener, com.android.volley.Response.ErrorListener paramErrorListener,
                   String email, String password, String currencyCode, String alpha2Code) {

        super(paramInt, paramString, paramListener, paramErrorListener);
        this.fragment = signupEmailFragment;
        this.email = email;
        this.password = password;
        this.currencyCode = currencyCode;
        this.alpha2Code = alpha2Code;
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
        // BasicAuthHeader.buildBasicAuth builds the authorization value from the same email and
        // password that are also sent as form fields.
        headers.put(HeaderName.AUTHORIZATION.toString(), BasicAuthHeader.buildBasicAuth(this.email, this.password));

        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley calls getParams when it builds the request body, so App.pendingPhone,
        // App.pendingPin and App.pendingCode are read at that moment, not when the request is
        // created.
        Map<String, String> params = new HashMap<>();
        params.put(LoginField.LOGIN.toString(), this.email);
        params.put(LoginField.PASSWORD.toString(), this.password);
        params.put(LoginField.CURRENCY_CODE.toString(), this.currencyCode);
        params.put(LoginField.ALFA2.toString(), this.alpha2Code);
        // The device type value comes from StringProvider.decodeText2() rather than from user
        // input.
        params.put(LoginField.DEVICE_TYPE.toString(), StringProvider.decodeText2());
        params.put(LoginField.CAMPAIGN_CODE.toString(), App.pendingPhone);
        params.put(LoginField.RESELLER_CODE.toString(), App.pendingPin);
        params.put(LoginField.PRESCRIPTOR_CODE.toString(), App.pendingCode);

        return params;
    }
}
