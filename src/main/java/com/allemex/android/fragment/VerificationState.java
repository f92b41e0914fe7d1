/*
 * Screen states that the verification listeners and timer pass to showState.
 */
package com.allemex.android.fragment;

public enum VerificationState {
    NOT_AUTO,
    CALL_IVR,
    CALL_IVR_NO
}
