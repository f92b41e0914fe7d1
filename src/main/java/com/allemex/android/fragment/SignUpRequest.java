/*
 * Volley POST request for account sign-up. The credentials go out twice: in a Basic Authorization
 * header built from login and password, and as form parameters. The parameters also carry
 * currency, country, device type and the pending App values. Headers add the install-id token and,
 * when known, the session's latitude and longitude. The body is decoded like AppTokenRequest, with
 * the charset name from StringProvider.decodeText1().
 */
package com.allemex.android.fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.config.BasicAuthHeader;
import com.allemex.android.config.HeaderName;
import com.allemex.android.config.LoginField;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class SignUpRequest extends StringRequest {
    final RegisterEmailFragment fragment;
    /**
     * The trimmed email from the form. It is used both in the Authorization header and as the
     * login parameter.
     */
    final String login;
    final String password;
    final String currencyCode;
    /**
     * The alpha-2 code of the country selected in the country spinner.
     */
    final String alpha2Code;
    SignUpRequest(RegisterEmailFragment registerEmailFragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String login, String password, String currencyCode,String alpha2Code) {
        super(method, url, listener, errorListener);
        fragment = registerEmailFragment;
        this.login = login;
        this.password = password;
        this.currencyCode = currencyCode;
        this.alpha2Code = alpha2Code;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        Response<String> ret;
        try {
            // An unknown charset name becomes a ParseError delivered to SignUpErrorListener.
            String utf8String = new String(response.data, StringProvider.decodeText1());
            ret = Response.success(utf8String, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            ret = Response.error(new com.android.volley.ParseError(e));
        }
        return ret;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(HeaderName.CALLUPP_APP_TOKEN.toString(), App.installId);
        // The Basic value is built from the same login and password that are also sent as form
        // parameters.
        headers.put(HeaderName.AUTHORIZATION.toString(), BasicAuthHeader.buildBasicAuth(login, password));

        // Each coordinate header is added only when the stored value is neither empty nor the text
        // "null". For example, a latitude stored as "null" sends no latitude header.
        String lat = SessionUtils.getLatitude();
        if(!lat.equals("null") && !lat.equals("")) {
            headers.put(HeaderName.LATITUDE.toString(), SessionUtils.getLatitude());
        }
        String lng = SessionUtils.getLongitude();
        if(!lng.equals("null") && !lng.equals("")) {
            headers.put(HeaderName.LONGITUDE.toString(), SessionUtils.getLongitude());
        }
        return headers;
    }

    @Override
    protected Map<String, String> getParams(){
        Map<String, String> signupParams = new HashMap<>();
        signupParams.put(LoginField.LOGIN.toString(),login);
        signupParams.put(LoginField.PASSWORD.toString(),password);
        signupParams.put(LoginField.CURRENCY_CODE.toString(),currencyCode);
        signupParams.put(LoginField.ALFA2.toString(),alpha2Code);
        signupParams.put(LoginField.DEVICE_TYPE.toString(), StringProvider.decodeText2());
        signupParams.put(LoginField.CAMPAIGN_CODE.toString(),App.pendingPhone);
        signupParams.put(LoginField.RESELLER_CODE.toString(),App.pendingPin);
        signupParams.put(LoginField.PRESCRIPTOR_CODE.toString(),App.pendingCode);

        return signupParams;
    }
}
