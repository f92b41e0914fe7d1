package com.allemex.android.activity;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.allemex.android.app.App;
import com.allemex.android.config.ContentType;
import com.allemex.android.config.HeaderName;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists the user's SIMs. Sends the client token and the JSON content type; the reply is decoded
 * with the charset named by StringProvider.decodeText1().
 */
class SimListRequest extends StringRequest {
    final SimInventoryActivity activity;

    SimListRequest(SimInventoryActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String responseText = new String(response.data, StringProvider.decodeText1());
            return Response.success(responseText, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(HeaderName.CALLUPP_CLIENT_TOKEN.toString(), App.clientToken);
        headers.put(HeaderName.CONTENT_TYPE.toString(), ContentType.JSON.toString());
        return headers;
    }
}
