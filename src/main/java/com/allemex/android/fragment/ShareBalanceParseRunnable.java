/*
 * Turns the list response body into adapter rows, then chooses which layouts to show. It runs as a
 * message on the Handler that ShareBalanceResponseListener posts it to. It reaches the fragment's
 * adapter, total view and layouts through listener.owner. An empty body, a JSON error and a
 * number-format error all end in the same state: spinner off, empty layout on, content off.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.config.OwnerAccountField;
import com.allemex.android.model.ShareBalanceContact;
import com.allemex.android.model.UserSharedBalanceFromServer;
import com.allemex.android.util.MoneyUtils;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShareBalanceParseRunnable implements Runnable {
    final ShareBalanceResponseListener listener;
    final String json;

    ShareBalanceParseRunnable(ShareBalanceResponseListener listener,
                              String json) {
        this.listener = listener;
        this.json = json;
    }

    @Override
    public void run() {
        // Each entry overwrites this with its own currency symbol. After the loop it holds the
        // symbol of the last entry read, or stays empty if the array has no entries.
        String currencySymbol = "";

        // An empty body skips JSON parsing and is shown as an empty list.
        if (!this.json.isEmpty()) {
            try {
                // The body must be a JSON array of account objects. Each object needs an id, a
                // balance and an owner object holding login, id and a currency object with a
                // symbol. A missing key or a wrong type throws JSONException, which stops the
                // loop, though rows added before it stay in the adapter.
                JSONArray jsonArray = new JSONArray(json);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonContext = jsonArray.getJSONObject(i);

                    int id = jsonContext.getInt(OwnerAccountField.ID.toString());
                    double balance = jsonContext.getDouble(OwnerAccountField.BALANCE.toString());

                    JSONObject jsonOwner = jsonContext.getJSONObject(OwnerAccountField.OWNER.toString());

                    String login = jsonOwner.getString(
                            OwnerAccountField.LOGIN.toString());
                    // Uses the same ID key as the account id, but reads it from the nested owner
                    // object.
                    int beneficiaryId = jsonOwner.getInt(
                            OwnerAccountField.ID.toString());

                    JSONObject jsonCurrency = jsonOwner.getJSONObject(OwnerAccountField.CURRENCY.toString());
                    currencySymbol = jsonCurrency.getString(OwnerAccountField.SYMBOL.toString());

                    // Only positive balances become rows. An entry with a balance of 0 or less is
                    // skipped but still updates currencySymbol.
                    if (balance > 0) {
                        // BigDecimal.valueOf uses the double's shortest decimal string, so 12.345
                        // becomes exactly 12.345 before MoneyUtils.round brings it to two places.
                        BigDecimal balanceBD = BigDecimal.valueOf(balance);
                        balanceBD = MoneyUtils.round(balanceBD, 2);

                        // The value object is only used to copy its fields one by one into the
                        // ShareBalanceContact that the adapter stores.
                        UserSharedBalanceFromServer userBalance = new UserSharedBalanceFromServer(id, login, beneficiaryId, balanceBD,
                                currencySymbol);
                        listener.owner.adapter.addContact(
                                new ShareBalanceContact(
                                        userBalance.getId(),
                                        userBalance.getLogin(),
                                        userBalance.getBeneficiaryId(),
                                        userBalance.getBalance(),
                                        userBalance.getCurrencySymbol()));
                    }
                }

                // A count of zero shows the empty layout even when the array had entries, for
                // example when every balance was 0 or negative.
                if (listener.owner.adapter.getItemCount() <= 0) {
                    listener.owner.showEmptyView();
                    listener.owner.hideProgress();
                    listener.owner.hideBalanceContent();
                } else {
                    listener.owner.hideEmptyView();
                    listener.owner.hideProgress();
                    listener.owner.showBalanceContent();
                }

                // Example: text "25.00" with symbol "$" gives "25.00 $". If the text is still
                // blank when this runs, the result is " $".
                String totalBalance = listener.owner.totalBalance.getText().toString();
                listener.owner.totalBalance.setText(String.format("%s %s", totalBalance, currencySymbol));

            } catch (JSONException e) {
                Log.e("WOW", "--  Error en onResponse callListSharedBalanceIn --");
                Log.e("WOW", "Error 1: " + e.getMessage());

                listener.owner.hideProgress();
                listener.owner.showEmptyView();
                listener.owner.hideBalanceContent();
            } catch (NumberFormatException e) {
                Log.e("WOW", "--  Error en onResponse callListSharedBalanceIn --");
                Log.e("WOW", "Error 2: " + e.getMessage());

                listener.owner.hideProgress();
                listener.owner.showEmptyView();
                listener.owner.hideBalanceContent();
            }
        } else {
            listener.owner.hideProgress();
            listener.owner.showEmptyView();
            listener.owner.hideBalanceContent();
        }

        return;
    }
}
