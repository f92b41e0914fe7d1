/*
 * Copies the user's account fields from a JSON reply into App.userData one by one: id, client
 * type, login, lock and validation flags, balance, and the currency code and symbol from a nested
 * object. The setters run in order, so a JSONException partway through leaves the earlier fields
 * updated and the later ones untouched. An empty reply writes zero shared-in values and changes
 * none of the account fields.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.android.volley.Response;
import com.allemex.android.config.ClientField;
import com.allemex.android.app.App;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

class UserDataSuccessListener implements Response.Listener<String> {
    final ContactDetailActivity activity;

    UserDataSuccessListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // response is assumed non-null. Only the empty string skips parsing.
        if (!response.isEmpty()) {
            try {
                JSONObject responseOBJ = new JSONObject(response);

                // The whole parsed object is written to the debug log.
                Log.d("WOW", "- USER - :: " + responseOBJ.toString());

                App.userData.setId(responseOBJ.getInt(ClientField.ID.toString()));
                App.userData.setClientType(responseOBJ.getString(ClientField.CLIENT_TYPE.toString()));
                App.userData.setLogin(responseOBJ.getString(ClientField.LOGIN.toString()));
                // getBoolean also accepts the strings "true" and "false" and throws for any other
                // value.
                App.userData.setIsLocked(responseOBJ.getBoolean(ClientField.LOCKED.toString()));
                App.userData.setIsValidated(responseOBJ.getBoolean(ClientField.VALIDATED.toString()));
                // BigDecimal.valueOf uses the double's shortest decimal form, so 12.3 is stored as
                // 12.3.
                App.userData.setBalance(BigDecimal.valueOf(responseOBJ.getDouble(ClientField.BALANCE.toString())));

                // CURRENCY must be a nested object. Any other type throws after every top-level
                // field above has already been stored.
                JSONObject currency = responseOBJ.getJSONObject(ClientField.CURRENCY.toString());

                App.userData.setCurrencyCode(currency.getString(ClientField.CODE.toString()));
                App.userData.setCurrencySymbol(currency.getString(ClientField.SYMBOL.toString()));
            } catch (JSONException e1) {
                Log.e("WOW", "--  Error en onResponse callUserData --");
                Log.e("WOW", "Error 1: " + e1.getMessage());
            } catch (NumberFormatException e2) {
                Log.e("WOW", "--  Error en onResponse callUserData --");
                Log.e("WOW", "Error 2: " + e2.getMessage());
            }
        } else {
            // The empty-reply branch writes only the shared-in amount and count, setting them to
            // 0.0 and 0.
            App.userData.setSharedBalanceIn(BigDecimal.valueOf(0.0));
            App.userData.setSharedBalanceIn_sum(0);
        }
    }

}
