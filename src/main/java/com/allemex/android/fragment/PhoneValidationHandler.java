package com.allemex.android.fragment;

import com.allemex.android.R;
import com.allemex.android.task.NumberCallback;
import com.allemex.android.util.PhoneNumberResponse;

class PhoneValidationHandler implements NumberCallback {

    final SignupEmailFragment fragment;

    PhoneValidationHandler(SignupEmailFragment signupEmailFragment) {
        fragment = signupEmailFragment;
    }

    @Override
    public void onPhoneValidated(PhoneNumberResponse validationResponse) {
        if (validationResponse != null) {
            try {
                String questionMessage = fragment.j().getString(R.string.correct_number_question).replace("###1", fragment.getFullPhoneNumber());

                new android.support.v7.app.ad(fragment.i())
                        .b(questionMessage)
                        .b(fragment.j().getString(android.R.string.cancel), new CancelClickListener3(this))
                        .a(fragment.j().getString(android.R.string.ok), new ConfirmClickListener2(this))
                        .c();
            } catch (Exception e) {
                fragment.hideLoading();
                e.printStackTrace();
            }
        } else {
            fragment.hideLoading();
            fragment.phoneField.setError(fragment.j().getString(R.string.phone_wrong));
        }
    }
}
