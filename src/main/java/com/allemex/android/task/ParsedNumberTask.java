package com.allemex.android.task;

import android.os.AsyncTask;

import com.google.a.a.g;
import com.google.a.a.i;
import com.allemex.android.util.SimDetails;

public class ParsedNumberTask extends AsyncTask<SimDetails, Integer, SimDetails> {

    public ParsedNumberCallback callback = null;

    public ParsedNumberTask() {

    }

    // This is not validating the number itself, it will never complain.
    protected SimDetails parseNumber (SimDetails... simDetails) {

        // These checks are done in order to get the correct ISO code
        SimDetails parsedNumber = null;

        try {
            i phoneUtil = i.a();

            com.google.a.a.p numberProto = phoneUtil.a(simDetails[0].getPhoneNumber(),
                    simDetails[0].getIsoCountrySim());

            simDetails[0].setCountryCode(numberProto.a());

            simDetails[0].setRegion(phoneUtil.b(simDetails[0].getCountryCode()));

            parsedNumber = simDetails[0];

        } catch (g e) {

        }

        return parsedNumber;
    }

    @Override
    protected SimDetails doInBackground(SimDetails... simDetails) {
        return parseNumber(simDetails);
    }

    @Override
    protected void onPostExecute(SimDetails parsedNumber) {
        deliverResult(parsedNumber);
    }

    protected void deliverResult(SimDetails parsedNumber) {
        callback.deliverResult(parsedNumber);
    }
}
