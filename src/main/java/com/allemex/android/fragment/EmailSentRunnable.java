/*
 * Runs after a successful password-recovery request. It first lets the fragment react through
 * onRecoverySuccess, then shows a message dialog with the email_send_correctly text and a null
 * second argument.
 */
package com.allemex.android.fragment;

import com.allemex.android.R;

class EmailSentRunnable implements Runnable {
    final PasswordRecoverySuccessListener listener;

    EmailSentRunnable(PasswordRecoverySuccessListener stringSuccessListener) {
        this.listener = stringSuccessListener;
    }

    @Override
    public void run() {
        listener.fragment.onRecoverySuccess();
        listener.fragment.showMessageDialog(listener.fragment.getActivity(), null, listener.fragment.getResources().getString(R.string.email_send_correctly));
    }
}
