package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.app.SessionUtils;
import com.allemex.android.config.OwnerAccountField;
import com.allemex.android.model.ShareBalanceContact;
import com.allemex.android.util.MoneyUtils;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * Answer to the sent tab's list of balances shared out, read as ShareBalanceParseRunnable reads the
 * received list: each row with a positive balance goes to the tab's adapter. A failure shows what
 * the received tab shows for its own (410 ends the session).
 */
class ShareBalanceOutListListener implements Response.Listener<String>, Response.ErrorListener {
    final ShareBalanceOutFragment owner;

    ShareBalanceOutListListener(ShareBalanceOutFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonContext = jsonArray.getJSONObject(i);
                double balance = jsonContext.getDouble(OwnerAccountField.BALANCE.toString());
                JSONObject jsonOwner = jsonContext.getJSONObject(OwnerAccountField.OWNER.toString());
                if (balance > 0) {
                    owner.adapter.addContact(new ShareBalanceContact(
                            jsonContext.getInt(OwnerAccountField.ID.toString()),
                            jsonOwner.getString(OwnerAccountField.LOGIN.toString()),
                            jsonOwner.getInt(OwnerAccountField.ID.toString()),
                            MoneyUtils.round(BigDecimal.valueOf(balance), 2),
                            jsonOwner.getJSONObject(OwnerAccountField.CURRENCY.toString()).getString(OwnerAccountField.SYMBOL.toString())));
                }
            }
        } catch (JSONException e) {
            Log.e("WOW", "--  Error en onResponse callListSharedBalanceOut --");
            Log.e("WOW", "Error 1: " + e.getMessage());
        }
        owner.showListState(false);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null && networkResponse.data != null && networkResponse.statusCode == 410) {
            SessionUtils.logout(owner.getActivity(), owner.getActivity().getApplicationContext());
            return;
        }
        Log.e("WOW", "--  Error en onResponse callListSharedBalanceOut --");
        owner.showListState(false);
    }
}
