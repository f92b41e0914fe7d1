/*
 * A Volley string request that submits the phone number and typed PIN for SIM verification. It
 * reads both values from static fields of PinVerificationFragment when Volley builds the body, and
 * it sends the client token as its only header. The response body is decoded with StringProvider's
 * charset.
 */
package com.allemex.android.fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.allemex.android.app.App;
import com.allemex.android.config.HeaderName;
import com.allemex.android.config.PinField;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class SimVerifyRequest extends StringRequest {

    /**
     * Kept for the request's lifetime but not read by the methods below.
     */
    final PinVerificationFragment fragment;

    /**
     * The int and String arguments are the HTTP method and the URL, passed straight to
     * StringRequest.
     */
    public SimVerifyRequest(PinVerificationFragment fragment, int i, String str, Response.Listener<String> stringListener, Response.ErrorListener responseErrorListener) {
        super(i, str, stringListener, responseErrorListener);
        this.fragment = fragment;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decoding uses the charset name from StringProvider, and cache metadata is taken from
            // the response headers.
            String dataString = new String(response.data, StringProvider.decodeText1());
            return Response.success(dataString, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name becomes a ParseError, which Volley routes to the error
            // listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is built on each call, so App.clientToken is read at send time.
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put(HeaderName.CALLUPP_CLIENT_TOKEN.toString(), App.clientToken);
        return headerParams;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // These are read from static fields at body-build time. pinCode is set by
        // PinConfirmClickListener just before verifySim, and Volley form-encodes both for POST or
        // PUT.
        params.put(PinField.SIM.toString(), PinVerificationFragment.phoneNumber);
        params.put(PinField.PIN.toString(), PinVerificationFragment.pinCode);
        return params;
    }
}
