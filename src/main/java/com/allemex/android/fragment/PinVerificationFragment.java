/*
 * Drives SIM verification by PIN. The user can type a received code, checked through verifySim, or
 * request a verification call through callVerify. Both methods send a Volley request whose
 * listeners call back into this fragment, and showProgress locks input until a listener calls
 * hideProgress. The SIM id and phone number arrive through the static setSimData, which must run
 * before callVerify. showState switches among three layouts, and a countdown timer started by
 * startCountdown is cancelled in onDetach.
 */
package com.allemex.android.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.allemex.android.R;
import com.allemex.android.activity.FragmentListener;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.config.EncodedStrings;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.util.UrlBuilder;
import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;
import com.rey.material.widget.ProgressView;
import com.rey.material.widget.TextView;

public class PinVerificationFragment extends Fragment {

    /**
     * These static fields are shared by every instance and survive fragment recreation, so the
     * values from the latest setSimData call apply to whichever instance is showing.
     */
    private static boolean callRequested;
    static String simId;
    static String phoneNumber;
    TextView countdownText;
    EditText pinEditText;
    Button tryAgainIvrButton;
    Button noSmsButton;
    Handler handler;
    static String pinCode;
    private ProgressView progressView;
    private Button checkPinButton;
    private CountDownTimer countDownTimer;
    private RelativeLayout layoutNotAuto;
    private RelativeLayout layoutCallIvr;
    private RelativeLayout layoutCallIvrNo;

    /**
     * A new CallCountdownTimer replaces any previous reference without cancelling it. Only the
     * latest timer is cancelled by cancelTimer.
     */
    final void startCountdown() {
        // The arguments are 20 * 1000 = 20000 and 1000.
        countDownTimer = new CallCountdownTimer(this, 20 * 1000, 1000);
        startTimer();
    }

    private void startTimer() {
        countDownTimer.start();
    }

    /**
     * The null check covers detaching before startCountdown was ever called.
     */
    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Starts the verification call. It needs phoneNumber set through setSimData, because the
     * message text is built from it before the request is created.
     */
    final void callVerify() {
        // The client token is ensured before the request is built, so the request built next can
        // use it.
        SessionUtils.ensureClientToken(getActivity());
        if (NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            // Progress is shown before queuing, which disables the PIN field and check button
            // until a listener calls hideProgress.
            showProgress();
            // The "###1" marker in the string resource is replaced by the number. String.replace
            // throws NullPointerException if phoneNumber is still null.
            String msg = getResources().getString(R.string.we_are_calling_you).replace("###1", phoneNumber);
            DialogUtils.showAlert(getActivity(), null, msg);
            String url = UrlBuilder.build("", EncodedStrings.callVerifyEndpoint);
            StringRequest callVerifyRequest = new CallVerifyRequest(this, Request.Method.POST, url, new CallVerifySuccessListener(this), new CallVerifyErrorListener(this));
            // In Volley, a 10000 ms timeout with 0 retries and a 1.0 backoff means a single
            // attempt that fails after 10 seconds instead of being resent.
            callVerifyRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            App.getInstance().addToRequestQueue(callVerifyRequest);
        } else {
            // With no network, only a dialog is shown and progress is never started, so the inputs
            // stay enabled.
            DialogUtils.showNoInternetDialog(getActivity());
        }
    }

    /**
     * Submits the typed PIN. Validation runs first, so an empty or blank PIN never triggers the
     * network check or a request.
     */
    final void verifySim() {
        SessionUtils.ensureClientToken(getActivity());
        if (validatePin()) {
            if (NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
                showProgress();
                String url = UrlBuilder.build("", EncodedStrings.simVerifyEndpoint);
                // PUT to the SIM verification endpoint. On success, VerifySimSuccessListener leads
                // to PinVerifySimSuccessRunnable.
                StringRequest callVerifyRequest = new SimVerifyRequest(this, Request.Method.PUT, url, new VerifySimSuccessListener(this), new SimVerifyErrorListener(this));
                // The same single-attempt, 10-second policy as callVerify.
                callVerifyRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
                App.getInstance().addToRequestQueue(callVerifyRequest);
            } else {
                DialogUtils.showNoInternetDialog(getActivity());
            }
        }
    }

    /**
     * Exactly one of the three layouts is VISIBLE and the other two are GONE. The views must
     * already be bound, or this throws NullPointerException.
     */
    void showState(VerificationState verificationState) {
        switch (verificationState) {
            case NOT_AUTO:
                layoutNotAuto.setVisibility(View.VISIBLE);
                layoutCallIvr.setVisibility(View.GONE);
                layoutCallIvrNo.setVisibility(View.GONE);
                break;
            case CALL_IVR:
                layoutNotAuto.setVisibility(View.GONE);
                layoutCallIvr.setVisibility(View.VISIBLE);
                layoutCallIvrNo.setVisibility(View.GONE);
                break;
            case CALL_IVR_NO:
                layoutNotAuto.setVisibility(View.GONE);
                layoutCallIvr.setVisibility(View.GONE);
                layoutCallIvrNo.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Call this before the fragment sends callVerify or verifySim. The values go into static
     * fields, not into this instance.
     */
    public static void setSimData(String ID_SIM, String PHONE_NUMBER, boolean callRequested) {
        simId = ID_SIM;
        phoneNumber = PHONE_NUMBER;
        PinVerificationFragment.callRequested = callRequested;
    }

    public void clearPinError() {
        pinEditText.setError(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain every id read by bindViews.
        View view = inflater.inflate(R.layout.fragment_verification_wrong, container, false);
        // The order matters: setupListeners and showState use fields that bindViews assigns.
        bindViews(view);
        setupListeners();
        // Every new view starts in the NOT_AUTO layout.
        showState(VerificationState.NOT_AUTO);
        return view;
    }

    public void setupListeners() {
        checkPinButton.setOnClickListener(new PinConfirmClickListener(this));
        noSmsButton.setOnClickListener(new NoSmsClickListener(this));
        tryAgainIvrButton.setOnClickListener(new TryAgainIvrClickListener(this));
    }

    public void bindViews(View view) {
        countdownText = (TextView) view.findViewById(R.id.tv_error_description2_countdown);
        pinEditText = (EditText) view.findViewById(R.id.rey_et_pin);
        checkPinButton = (Button) view.findViewById(R.id.btn_check_pin_code);
        tryAgainIvrButton = (Button) view.findViewById(R.id.btn_try_again_ivr);
        noSmsButton = (Button) view.findViewById(R.id.btn_no_sms);
        progressView = (ProgressView) view.findViewById(R.id.rey_pv_circular_inout_color);
        layoutNotAuto = (RelativeLayout) view.findViewById(R.id.rl_1);
        layoutCallIvr = (RelativeLayout) view.findViewById(R.id.rl_2);
        layoutCallIvrNo = (RelativeLayout) view.findViewById(R.id.rl_3);
        // Installed on the PIN field so gaining focus can clear a previous validation error.
        setupFocusListener(pinEditText);

    }

    public void setupFocusListener(EditText editText) {
        editText.setOnFocusChangeListener(new PinFocusChangeListener(this, editText));
    }

    /**
     * Only the PIN field and check button are disabled. The no-SMS and try-again buttons stay
     * active during a request.
     */
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
        progressView.start();
        pinEditText.setEnabled(false);
        checkPinButton.setEnabled(false);
    }

    /**
     * Undoes showProgress. INVISIBLE keeps the spinner's layout space, so the surrounding views do
     * not shift.
     */
    public void hideProgress() {
        progressView.setVisibility(View.INVISIBLE);
        progressView.stop();
        pinEditText.setEnabled(true);
        checkPinButton.setEnabled(true);
    }

    /**
     * The hosting activity must implement FragmentListener, or the cast throws ClassCastException.
     */
    public void navigateTo(Fragment f) {
        ((FragmentListener) getActivity()).showFragment(f);
    }

    /**
     * Returns false and sets the empty-code error when the trimmed text is empty. It performs no
     * check on length or digits.
     */
    public boolean validatePin() {
        boolean valid = true;
        // Trimming makes input of only spaces, such as "   ", count as empty.
        String pin = pinEditText.getText().toString().trim();
        if (pin.isEmpty()) {
            pinEditText.setError(getResources().getString(R.string.verification_code_empty));
            valid = false;
        }
        return valid;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling on detach stops a running countdown from ticking against a fragment with no
        // activity.
        cancelTimer();
    }
}
