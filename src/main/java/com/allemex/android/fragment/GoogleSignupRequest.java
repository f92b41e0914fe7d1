/*
 * Builds the Google signup POST. The headers carry App.installId and, when SessionUtils holds
 * them, latitude and longitude. The form body pairs the Google token and the names stored
 * statically on FinishSignupFragment with the currency and country passed to the constructor, the
 * device type from StringProvider.decodeText2() and App's pending codes. The body of a successful
 * response is decoded with the charset from StringProvider.decodeText1() and passed to the
 * supplied listener.
 */
package com.allemex.android.fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.config.GoogleLoginField;
import com.allemex.android.config.HeaderName;
import com.allemex.android.config.LoginField;
import com.allemex.android.encoding.StringProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class GoogleSignupRequest extends StringRequest {
	final FinishSignupFragment fragment;
	/**
	 * Captured from the spinners in googleSignUp at construction time, so a spinner change after
	 * queuing does not affect this request.
	 */
	final String currencyCode;
	final String alpha2Code;

	GoogleSignupRequest(FinishSignupFragment fragment,
						int method,
						String requestURL,
	                    Response.Listener<String> listener,
	                    Response.ErrorListener errorListener,
	                    String currencyCode,
	                    String alpha2Code) {
		super(method, requestURL, listener, errorListener);
		this.fragment = fragment;
		this.currencyCode = currencyCode;
		this.alpha2Code = alpha2Code;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String utf8String = null;
		try {
			// An unsupported charset name throws here, and the catch converts it into a ParseError
			// for the error listener.
			utf8String = new String(response.data, StringProvider.decodeText1());
			return Response.success(utf8String, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	public Map<String, String> getHeaders() {
		Map<String,String> params = new HashMap<>();
		params.put(HeaderName.CALLUPP_APP_TOKEN.toString(), App.installId);
		// "null" text and the empty string both mean no coordinate, so the header is added only
		// for a real value; each getter is read again when the value is stored.
		if (!SessionUtils.getLatitude().equals("null") && !SessionUtils.getLatitude().equals("")){
			params.put(HeaderName.LATITUDE.toString(), SessionUtils.getLatitude());
		}
		if (!SessionUtils.getLongitude().equals("null") && !SessionUtils.getLongitude().equals("")){
			params.put(HeaderName.LONGITUDE.toString(), SessionUtils.getLongitude());
		}
		return params;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String,String> params = new HashMap<>();
		// The static fields are read when Volley builds the body, so setGoogleToken and
		// setUserName must have been called before the request is dispatched.
		params.put(GoogleLoginField.GOOGLE_TOKEN.toString(), FinishSignupFragment.googleToken );
		params.put(GoogleLoginField.CURRENCY_CODE.toString(), this.currencyCode );
		params.put(GoogleLoginField.ALFA2.toString(), this.alpha2Code );
		params.put(GoogleLoginField.FIRST_NAME.toString(), FinishSignupFragment.firstName );
		params.put(GoogleLoginField.LAST_NAME.toString(), FinishSignupFragment.lastName );
		params.put(GoogleLoginField.DEVICE_TYPE.toString(), StringProvider.decodeText2() );
		params.put(GoogleLoginField.CAMPAIGN_CODE.toString(), App.pendingPhone );
		// These two keys use the shared LoginField set rather than GoogleLoginField.
		params.put(LoginField.RESELLER_CODE.toString(), App.pendingPin );
		params.put(LoginField.PRESCRIPTOR_CODE.toString(), App.pendingCode );
		return params;
	}
}
