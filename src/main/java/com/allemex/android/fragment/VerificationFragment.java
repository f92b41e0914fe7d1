package com.allemex.android.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.allemex.android.R;
import com.allemex.android.activity.FragmentListener;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.config.EncodedStrings;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.util.SimInfo;
import com.allemex.android.util.UrlBuilder;
import com.rey.material.widget.TextView;

public class VerificationFragment extends Fragment {

	private BroadcastReceiver smsReceiver;
	static String sim=null;
    static String pin=null;
    static String promotionalCode=null;
    Handler handler;
    String simId="";

    private CountDownTimer countdownTimer;
    TextView countdownView;

    private void startCountdown() {
        this.countdownTimer = new VerificationCountdownTimer(this, 120000L, 1000L);
        startTimer();
    }
    
    private void startTimer() {
        countdownTimer.start();
    }

    final void cancelTimer() {
        countdownTimer.cancel();
    }
    
    private void registerSmsReceiver() {
        IntentFilter filter = new IntentFilter("VerificationFragment");
        getActivity().registerReceiver(smsReceiver, filter);
    }

    private void createSmsReceiver() {
        smsReceiver = new SmsReceiver(this);    
    }

    private void addSim() {
        SessionUtils.ensureClientToken(getActivity());
        
        if (NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            prepareRequest();
            String iccid = SimInfo.getSimSerialNumber(getActivity());
            String imsi = SimInfo.getSubscriberId(getActivity());
            String mcc = SimInfo.getMcc(getActivity());
            String mnc = SimInfo.getMnc(getActivity());
            String operatorName = SimInfo.getSimOperatorName(getActivity());

            String url = UrlBuilder.buildUrl("", 
                    EncodedStrings.encodedString12);
            StringRequest request = new AddSimRequest(this, Request.Method.POST, url, new AddSimResponseListener(this), 
                    new AddSimErrorListener(this),
                    iccid, imsi, mcc, mnc, operatorName);

            request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0F));
            App.getInstance().addToRequestQueue(request);
            return;
        }
        DialogUtils.showNoInternetDialog(getActivity());
    }

    final void verifySim() {
        SessionUtils.ensureClientToken(getActivity());
        
        if (NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            String url = UrlBuilder.buildUrl("", 
                    EncodedStrings.encodedString13);

            StringRequest request = new VerifySimRequest(this, Request.Method.PUT, url, new VerifySimResponseListener(this), new VerifySimErrorListener(this));
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0F));
            App.getInstance().addToRequestQueue(request);
            return;
        }
        DialogUtils.showNoInternetDialog(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    public static void setSimData(String simParam, String promo) {
        sim = simParam;
        promotionalCode = promo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verification, container, false);
        bindViews(view);
        initViews();
        String url = UrlBuilder.buildUrl("", 
                EncodedStrings.encodedString12);
        addSim();
        onRequestFinished();
        startCountdown();
        return view;
    }
    
    public void bindViews(View vista) {
    	 countdownView = (TextView) vista.findViewById(R.id.tv_countdown);
    }
    
    public void initViews() {}
    
    public void prepareRequest() {}
    
    public void onRequestFinished() {}
    
    /*
     * Visualiza un Fragment
     */
     public void showFragment(Fragment fragment) {
		((FragmentListener)getActivity()).showFragment(fragment);
	}
    
    @Override
    public void onResume() {
        super.onResume();
        createSmsReceiver();
        registerSmsReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(smsReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelTimer();
    }
    
}
