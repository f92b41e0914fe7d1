package com.allemex.android.task;

import android.os.AsyncTask;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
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
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

            com.google.i18n.phonenumbers.Phonenumber.PhoneNumber numberProto = phoneUtil.parse(simDetails[0].getPhoneNumber(),
                    simDetails[0].getIsoCountrySim());

            simDetails[0].setCountryCode(numberProto.getCountryCode());

            simDetails[0].setRegion(phoneUtil.getRegionCodeForCountryCode(simDetails[0].getCountryCode()));

            parsedNumber = simDetails[0];

        } catch (NumberParseException e) {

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
