/*
 * Builds the share-balance call. The caller supplies method, URL, listeners, the target SIM and
 * the amount. Volley then asks this request for its header and form parameters, and later for the
 * decoded reply. The decoded string goes unchanged to the success listener.
 */
package com.allemex.android.activity;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.allemex.android.config.AmountField;
import com.allemex.android.config.HeaderName;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Share-balance call. It sends the target SIM and the amount as form parameters and decodes the
 * reply with the charset named by StringProvider.decodeText1().
 */
class SharedBalanceRequest extends StringRequest {
    /**
     * Held as a plain Activity and not read by any method here.
     */
    final android.app.Activity activity;
    final String sim;
    final String amount;

    /**
     * sim and amount are stored as given. Phone formatting is stripped only when the parameters
     * are built.
     */
    SharedBalanceRequest(android.app.Activity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String sim, String amount) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.sim = sim;
        this.amount = amount;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The charset comes from StringProvider.decodeText1(), not the Content-Type header, so
            // the server's declared charset is ignored.
            parsed = new String(response.data, StringProvider.decodeText1());
        } catch (UnsupportedEncodingException e) {
            // Volley delivers this ParseError to the error listener, not the success listener.
            return Response.error(new ParseError(e));
        }
        // The cache entry follows the reply's own cache headers.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getHeaders() {
        // The token is read from App.clientToken each time headers are requested.
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put(HeaderName.CALLUPP_CLIENT_TOKEN.toString(), App.clientToken);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Only the SIM passes through SessionUtils.stripPhoneFormatting. The amount is sent
        // exactly as it was received.
        params.put(AmountField.SIM.toString(), SessionUtils.stripPhoneFormatting(sim));
        params.put(AmountField.AMOUNT.toString(), amount);
        return params;
    }
}
