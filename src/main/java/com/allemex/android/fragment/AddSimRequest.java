package com.allemex.android.fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.allemex.android.app.App;
import com.allemex.android.config.HeaderName;
import com.allemex.android.config.AddSimField;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class AddSimRequest extends StringRequest {

	final VerificationFragment owner;
	final String iccid;
	final String imsi;
	final String mcc;
	final String mnc;
	final String operatorName;
	
	AddSimRequest(
			VerificationFragment owner,
			int method, String url, Response.Listener listener, Response.ErrorListener errorListener,
			String iccid, String imsi, String mcc, String mnc, String operatorName) {
		super(method, url, listener, errorListener);
		this.owner = owner;
		this.iccid = iccid;
		this.imsi = imsi;
		this.mcc = mcc;
		this.mnc = mnc;
		this.operatorName = operatorName;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String responseBody = new String(response.data, StringProvider.decodeText1());
         return Response.success(responseBody, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
        	return Response.error(new ParseError(e));
		}
	}
	
	@Override
	public Map<String, String> getHeaders() {
		HashMap<String,String> headers = new HashMap<>();
        headers.put(HeaderName.CALLUPP_CLIENT_TOKEN.toString(), App.clientToken);
        return headers;
	}
	
	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
        params.put(AddSimField.SIM.toString(), VerificationFragment.sim);
        params.put(AddSimField.ICCID.toString(), iccid);
        params.put(AddSimField.IMSI.toString(), imsi);
        params.put(AddSimField.MCC.toString(), mcc);
        params.put(AddSimField.MNC.toString(), mnc);
        params.put(AddSimField.OPERATOR_NAME.toString(), operatorName);
        params.put(AddSimField.PROMOTIONAL_CODE.toString(), VerificationFragment.promotionalCode);
        return params;
	}

}
