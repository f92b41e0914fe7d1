package com.allemex.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.allemex.android.config.CountryField;
import com.allemex.android.database.AppDatabase;
import com.allemex.android.model.Country;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryLoader extends AsyncTask<JSONArray, Void, Void> {

    public Context context;

    @Override
    protected Void doInBackground(JSONArray... params) {

        try {
            for (int i = 0; i < params[0].length(); i++) {
                JSONObject object = params[0].getJSONObject(i);

                AppDatabase.saveCountry(context, new Country(
                                object.getString(CountryField.NAME.toString()),
                                object.getString(CountryField.ALFA2.toString()),
                                object.getString(CountryField.ALFA3.toString()),
                                object.getString(CountryField.PHONE_PREFIX.toString())
                        )
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
