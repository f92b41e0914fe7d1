/*
 * Runs on a successful call-list response: it parses a JSON array of call records, rebuilds the
 * fragment's list from scratch and hides the loading state. The fragment is reached through the
 * response listener's fragment field. An empty body shows the empty view instead. Parse errors are
 * logged and end loading, and malformed JSON also raises a generic alert.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.R;
import com.allemex.android.config.CallRecordField;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.model.Call;
import com.allemex.android.util.TimeFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CallListResponseTask implements Runnable {
    final CallsServerResponseListener owner;
    final String responseJson;

    CallListResponseTask(CallsServerResponseListener owner, String responseJson) {
        this.owner = owner;
        this.responseJson = responseJson;
    }

    @Override
    public void run() {
        // An empty body shows the empty view without clearing the adapter.
        if (responseJson.isEmpty()) {
            owner.fragment.setEmptyVisible(true);
            owner.fragment.hideLoadingState();
        }
        else {
            try {
                JSONArray array = new JSONArray(responseJson);
                // Clearing before the loop makes a repeated response replace rather than append;
                // if parsing fails partway, the list keeps only the records added before the
                // failure.
                owner.fragment.callsAdapter.clear();
                owner.fragment.callsList.removeAllViewsInLayout();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    Long startDate = object.getLong(CallRecordField.START_DATE.toString());
                    long duration = object.getLong(CallRecordField.DURATION.toString());
                    Call c = new Call();
                    c.setNumber(object.getString(CallRecordField.NUMBER_B.toString()));
                    // Date text, raw milliseconds, duration text and price are each stored as a
                    // one-element list on the Call.
                    c.getDateTime().add(TimeFormatter.formatDate(startDate, "dd/MM/yyyy HH:mm:ss"));
                    c.getDateTimeMilliseconds().add(startDate.toString());
                    c.getDuration().add(TimeFormatter.formatDuration(duration));
                    String price = object.getString(CallRecordField.PRICE.toString());
                    c.getPrice().add(price);
                    // The cost flag is set only when the price parses as a number above zero:
                    // "0.50" sets it, "0" does not, and "abc" throws NumberFormatException, which
                    // is caught below and stops the loop.
                    if (price != null && !price.isEmpty() && !price.equals("null"))
                        if (Double.valueOf(price) > 0)
                            c.setIsCallCost(true);
                    owner.fragment.addCall(c);
                }
                owner.fragment.hideLoadingState();
            }

            catch (JSONException e) {
                Log.e("WOW", "--  Error en onResponse callListNotifications --");
                Log.e("WOW", "Error 1: " + e.getMessage());
                owner.fragment.hideLoadingState();
                DialogUtils.showAlert(owner.fragment.getActivity(), null, owner.fragment.getResources().getString(R.string.generic_error));
            }

            catch (NumberFormatException e) {
                Log.e("WOW", "--  Error en onResponse callListNotifications --");
                Log.e("WOW", "Error 2: " + e.getMessage());
                owner.fragment.hideLoadingState();
            }
        }
    }
}
