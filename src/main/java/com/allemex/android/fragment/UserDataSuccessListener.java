package com.allemex.android.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.config.ClientField;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

class UserDataSuccessListener implements Response.Listener<String> {
    final PresentationFragment fragment;

    UserDataSuccessListener(PresentationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // The setters run one by one. If a JSONException is thrown partway through, fields set
        // earlier keep their new values, later fields keep their old values and none of the load
        // calls run.
        try {
            JSONObject client = new JSONObject(response);

            App.userData.setId(client.getInt(ClientField.ID.toString()));
            App.userData.setClientType(client.getString(ClientField.CLIENT_TYPE.toString()));
            App.userData.setLogin(client.getString(ClientField.LOGIN.toString()));
            App.userData.setIsLocked(client.getBoolean(ClientField.LOCKED.toString()));
            App.userData.setIsValidated(client.getBoolean(ClientField.VALIDATED.toString()));
            // A missing or JSON-null country is skipped, so countryCode2 keeps its previous value.
            if(!client.isNull(ClientField.COUNTRY.toString())) {
                JSONObject country = client.getJSONObject(ClientField.COUNTRY.toString());
                App.userData.setCountryCode2(country.getString(ClientField.ALFA2.toString()));
            }

            // This check runs only after the client type from this response has been stored.
            if (SessionUtils.isPrepaidClient()) {
                // BigDecimal.valueOf uses the double's canonical string form. For example, 12.1
                // becomes 12.1 rather than the long binary expansion that new BigDecimal(12.1)
                // would give.
                App.userData.setBalance(BigDecimal.valueOf(client.getDouble(ClientField.BALANCE.toString())));
                App.userData.setFreeCalls(client.getInt(ClientField.FREE_CALLS.toString()));

                JSONObject currency = client.getJSONObject(ClientField.CURRENCY.toString());
                App.userData.setCurrencyCode(currency.getString(ClientField.CODE.toString()));
                App.userData.setCurrencySymbol(currency.getString(ClientField.SYMBOL.toString()));

                fragment.loadSectionG();
                fragment.loadSectionI();
            }

            // Runs for every client type, after the prepaid loads where they apply.
            fragment.loadDefaultSim();
            fragment.loadSectionP();
            fragment.loadSectionQ();

        }catch (JSONException e) {
            Log.e("WOW", "--  Error en onResponse callUserData --");
            Log.e("WOW", "Error 1: " + e.getMessage());
        }catch (NumberFormatException e) {
            Log.e("WOW", "--  Error en onResponse callUserData --");
            Log.e("WOW", "Error 2: " + e.getMessage());
        }
    }
}
