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
 * Share-balance call from the contacts list. It sends the target SIM and the amount as form
 * parameters and decodes the reply with the charset named by StringProvider.decodeText1().
 */
class SimTopupRequest extends StringRequest {
    final ShareBalanceOutActivity activity;
    final String sim;
    final String amount;

    SimTopupRequest(ShareBalanceOutActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String sim, String amount) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.sim = sim;
        this.amount = amount;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, StringProvider.decodeText1());
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put(HeaderName.CALLUPP_CLIENT_TOKEN.toString(), App.clientToken);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Formatting is stripped from the SIM number; the amount already has a point as decimal
        // separator after the dialog's conversion.
        params.put(AmountField.SIM.toString(), SessionUtils.stripPhoneFormatting(sim));
        params.put(AmountField.AMOUNT.toString(), amount);
        return params;
    }
}
