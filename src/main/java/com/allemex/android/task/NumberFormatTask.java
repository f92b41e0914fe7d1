package com.allemex.android.task;

import android.os.AsyncTask;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.allemex.android.util.PhoneNumberResponse;

public class NumberFormatTask extends AsyncTask<PhoneNumberResponse, Integer, PhoneNumberResponse> {

    public NumberCallback callback = null;

    public NumberFormatTask() {

    }

    // This is not validating the number itself, it will never complain.
    private String findRegionCode(String number, String regionCode) {
        // These checks are done in order to get the correct ISO code
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        PhoneNumberUtil.ValidationResult validationResult = null;
        do {
            try {
                Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(number, regionCode);
                validationResult = phoneUtil.isPossibleNumberWithReason(phoneNumber);
                if(validationResult.equals(PhoneNumberUtil.ValidationResult.IS_POSSIBLE)) {
                    String ISOResult = phoneUtil.getRegionCodeForNumber(phoneNumber);
                    if(ISOResult == null) {
                        ISOResult = phoneUtil.getRegionCodeForCountryCode(phoneNumber.getCountryCode());
                    }
                    return ISOResult;
                }
            } catch (NumberParseException e) {

            }
            number+="0";
        } while (validationResult == null || !validationResult.equals(PhoneNumberUtil.ValidationResult.TOO_LONG));
        return null;
    }

    private boolean isPossibleNumber(String number, String regionCode){
        PhoneNumberUtil.ValidationResult validationResult = null;
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        do {
            try {
                Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(number, regionCode);
                validationResult = phoneUtil.isPossibleNumberWithReason(phoneNumber);
                if(validationResult.equals(PhoneNumberUtil.ValidationResult.IS_POSSIBLE)) {
                    return true;
                }
            } catch (NumberParseException e) {
            }
            number+="0";
        } while (validationResult == null || !validationResult.equals(PhoneNumberUtil.ValidationResult.TOO_LONG));

        return false;
    }

    @Override
    protected PhoneNumberResponse doInBackground(PhoneNumberResponse... numbers) {

        PhoneNumberResponse validatedNumber = null;

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        try {
            Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(numbers[0].getNumberToCall(), numbers[0].getIsoCountrySim());
            numbers[0].setNumberCountryCode(phoneNumber.getCountryCode());
            numbers[0].setNumberPhoneRegion(findRegionCode(numbers[0].getNumberToCall(), numbers[0].getIsoCountrySim()));
            if(isPossibleNumber(numbers[0].getNumberToCall(), numbers[0].getIsoCountrySim())) {
                validatedNumber = numbers[0];
            } else {
                validatedNumber = numbers[0];
            }
        }
        catch (NumberParseException e) {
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
