/*
 * Parses the call-record reply once CdrResponseListener posts it: it stores the record id and
 * maximum duration on the fragment, and for prepaid clients shows that duration in the status
 * text.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.R;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.config.LimitField;
import com.allemex.android.model.CdrFromServer;
import com.allemex.android.util.TimeFormatter;

import org.json.JSONException;
import org.json.JSONObject;

class CdrParseRunnable implements Runnable {
	private final String response;
	private final CdrResponseListener listener;

	CdrParseRunnable(CdrResponseListener listener, String response) {
		this.listener = listener;
		this.response = response;
	}

	@Override
	public void run() {
		// An empty body leaves the fragment untouched.
		if (!response.isEmpty()) {
			try {
				// This is set before parsing, so a body that fails to parse still leaves the
				// connection marked ready.
				listener.fragment.connectionReady = true;

				JSONObject json = new JSONObject(response);
				listener.fragment.cdr = new CdrFromServer(json.getLong(LimitField.ID.toString()),
						json.getString(LimitField.MAX_DURATION.toString()));

				if (SessionUtils.isPrepaidClient()) {
					String duration = TimeFormatter.formatDuration(Long.valueOf(listener.fragment.cdr.getMaxDuration()).longValue());

					// The ###1 placeholder in the localized template is replaced by the formatted
					// duration.
					String state3 = (listener.fragment.getResources().getString(R.string.label_cdr_state_3)).replace(
							"###1", duration);

					listener.fragment.stateText.setText(state3);
				}
			} catch (JSONException e) {
				Log.e("WOW", "--  Error en onResponse callCdr --");
			}
		}
	}
}
