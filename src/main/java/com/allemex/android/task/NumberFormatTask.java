package com.allemex.android.task;

import android.os.AsyncTask;

import com.google.a.a.g;
import com.google.a.a.i;
import com.google.a.a.n;
import com.google.a.a.p;
import com.allemex.android.util.PhoneNumberResponse;

public class NumberFormatTask extends AsyncTask<PhoneNumberResponse, Integer, PhoneNumberResponse> {

    public NumberCallback callback = null;

    public NumberFormatTask() {

    }

    // This is not validating the number itself, it will never complain.
    private String formatNumber(String number, String regionCode) {
        // These checks are done in order to get the correct ISO code
        i phoneUtil = i.a();
        n phoneNumberType = null;
        do {
            try {
                p phoneNumber = phoneUtil.a(number, regionCode);
                phoneNumberType = phoneUtil.c(phoneNumber);
                if(phoneNumberType.equals(n.IS_POSSIBLE)) {
                    String ISOResult = phoneUtil.b(phoneNumber);
                    if(ISOResult == null) {
                        ISOResult = phoneUtil.b(phoneNumber.a());
                    }
                    return ISOResult;
                }
            } catch (g e) {

            }
            number+="0";
        } while (phoneNumberType == null || !phoneNumberType.equals(n.TOO_LONG));
        return null;
    }

    private boolean isPossibleNumber(String number, String regionCode){
        n phoneNumberType = null;
        i phoneUtil = i.a();
        do {
            try {
                p phoneNumber = phoneUtil.a(number, regionCode);
                phoneNumberType = phoneUtil.c(phoneNumber);
                if(phoneNumberType.equals(n.IS_POSSIBLE)) {
                    return true;
                }
            } catch (g e) {
            }
            number+="0";
        } while (phoneNumberType == null || !phoneNumberType.equals(n.TOO_LONG));

        return false;
    }

    @Override
    protected PhoneNumberResponse doInBackground(PhoneNumberResponse... numbers) {

        PhoneNumberResponse validatedNumber = null;

        i phoneUtil = i.a();

        try {
            p phoneNumber = phoneUtil.a(numbers[0].getNumberToCall(), numbers[0].getIsoCountrySim());
            numbers[0].setNumberCountryCode(phoneNumber.a());
            numbers[0].setNumberPhoneRegion(formatNumber(numbers[0].getNumberToCall(), numbers[0].getIsoCountrySim()));
            if(isPossibleNumber(numbers[0].getNumberToCall(), numbers[0].getIsoCountrySim())) {
                validatedNumber = numbers[0];
            } else {
                validatedNumber = numbers[0];
            }
        }
        catch (g e) {
            return validatedNumber;
        }

        return validatedNumber;
    }

    @Override
    protected void onPostExecute(PhoneNumberResponse validatedNumber) {
        deliverResult(validatedNumber);
    }

    protected void deliverResult(PhoneNumberResponse validatedNumber) {
        callback.deliverResult(validatedNumber);
    }

}
