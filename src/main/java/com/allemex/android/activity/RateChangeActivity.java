/*
 * Shows a SIM's phone number, country name and flag, and sends the server requests that list
 * rates, read account info and switch the SIM's price plan. onCreate reads the ALPHA2, ID_SIM and
 * PHONE_NUMBER extras, binds the views, builds the country lists from the local database and then
 * asks for the SIM's rates. Each request method refreshes the client token, checks connectivity,
 * fills placeholder tokens in a URL template and queues a Volley request. The results go to
 * separate listener objects that are given this activity. showLoading and hideLoading lock and
 * unlock the rate spinner and change button.
 */
package com.allemex.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.config.EncodedStrings;
import com.allemex.android.config.SimLookupField;
import com.allemex.android.config.SimPricePlanField;
import com.allemex.android.config.SimRequestField;
import com.allemex.android.database.AppDatabase;
import com.allemex.android.model.Country;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.util.UrlBuilder;
import com.rey.material.widget.Button;
import com.rey.material.widget.ProgressView;
import com.rey.material.widget.Spinner;
import com.rey.material.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class RateChangeActivity extends BasePermissionActivity {

	private TextView locationLabel;
	private TextView numberLabel;
	private ImageView flagImage;
	Handler handler;
	TextView yourRateLabel;
	TextView rateLabel;
	Spinner ratesSpinner;
	Button changeRateButton;
	ProgressView progressView;
	
    private List<String> alpha2List;
    private List<String> spinnerItems;
    private List<String> phonePrefixes;
    private List<String> countryNames;
    List<String> rateDescriptions;
    List<String> rateCodes;
    List<Integer> rateIds;
    int selectedIndex;
    private String idSim;
    private String phoneNumber;
    private String countryCode;
	
	/**
	 * Looks up a string resource by its name at run time. getIdentifier returns 0 when no resource
	 * of that name exists, and the method then returns an empty string instead of throwing.
	 */
	String getStringByName(String name)
	{
	    String packageName = getPackageName();
	    int resId = getResources().getIdentifier(name, "string", packageName);
	    if (resId == 0) {
	        return "";
	    } else {
	        return getString(resId);
	    }
	}
	
    /**
     * Each call makes a new Handler on the calling thread's looper and posts the flag runnable to
     * it. The flag therefore loads after the current work on that looper, such as the rest of
     * onCreate, has finished.
     */
    private void loadFlag(String alpha2, ImageView image) {
        handler = new Handler();
        LoadFlagImageRunnable r = new LoadFlagImageRunnable(this,alpha2,image);
        handler.post(r);
    }
    
    /**
     * Sends a PUT that moves this SIM to the price plan idRate. The template's ID_SIM and
     * ID_PRICE_PLAN tokens are replaced with idSim and idRate, so idSim must already be set from
     * the intent.
     */
    void requestChangeRate(String idRate)
    {
    	SessionUtils.ensureClientToken(getApplicationContext());
    	if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
    		String urlStr = UrlBuilder.build("", EncodedStrings.changePricePlanUrl)
    				.replace(SimPricePlanField.ID_SIM.toString(), idSim)
    				.replace(SimPricePlanField.ID_PRICE_PLAN.toString(), idRate);
    		
        	ChangeRateRequest myReq = new ChangeRateRequest(
					this,
					Request.Method.PUT, 
					urlStr,
					new ChangeRateResponseListener(this),
					new ChangeRateErrorListener(this));
			
            // A 10000 ms timeout, zero retries and a backoff multiplier of 1.0 give a single
            // attempt, so a timeout goes straight to the error listener.
            myReq.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            App.getInstance().addToRequestQueue(myReq);
        } else {
        	// With no connection, no request is queued and neither listener is called.
        	DialogUtils.showNoInternetDialog(getApplicationContext());
        }
    }
    
    /**
     * alpha2List holds upper-case codes, so countryCode is upper-cased before the lookup. An
     * unknown code leaves the location label unchanged, but the flag and number are still set.
     * countryCode must be non-null here.
     */
    private void showCurrentCountry() {
    	if (alpha2List.contains(countryCode.toUpperCase())) {
	    	locationLabel.setText(countryNames.get(alpha2List.indexOf(countryCode.toUpperCase())));
    	}
    	
    	loadFlag(countryCode, flagImage);
    	
    	numberLabel.setText(phoneNumber);
    }
    
    /**
     * Builds four parallel lists that share indexes. Index 0 is a placeholder row: the
     * select-country text, with the code ZZ in alpha2List. The first database country therefore
     * sits at index 1, and the third at index 3, in every list.
     */
    private void loadCountries() {
    	List<Country> countries = AppDatabase.getCountries(RateChangeActivity.this);
        alpha2List= new ArrayList<>();
        spinnerItems = new ArrayList<>();
        phonePrefixes = new ArrayList<>();
        countryNames = new ArrayList<>();
        spinnerItems.add(getResources().getString(R.string.country_select));
        countryNames.add(getResources().getString(R.string.country_select));
        alpha2List.add("ZZ");
        phonePrefixes.add(getResources().getString(R.string.country_select));
        for (Country item:countries) {
        	spinnerItems.add(item.getName()+" ("+item.getPhonePrefix()+")");
        	countryNames.add(item.getName());
    		alpha2List.add(item.getAlpha2().toUpperCase());
    		phonePrefixes.add(item.getPhonePrefix());
    	}
        
		showCurrentCountry();

    }
    
    /**
     * Fills the ###1 token with the phone number and ###2 with the description at the spinner's
     * selected position, so rateDescriptions must have an entry at that position. The OK button's
     * listener is given this activity.
     */
    final void showConfirmDialog() {
		
		String alertDialogBody = getResources().getString(R.string.rate_change_ok)
				.replace("###1", phoneNumber);
		int pos = ratesSpinner.getSelectedItemPosition();
		alertDialogBody = alertDialogBody.replace("###2", rateDescriptions.get(pos));
		
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
				.setMessage(alertDialogBody)
				.setPositiveButton(getResources().getString(android.R.string.ok), new FinishDialogClickListener(this));
		alertDialog.show();
	}
    
    /**
     * Sends a GET for this SIM's rates, with the ID_SIM token replaced by idSim. onCreate calls it
     * last, after the views and country data are ready.
     */
    private void requestRates() 
    {
    	SessionUtils.ensureClientToken(getApplicationContext());
    	
    	if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
    		String urlStr = UrlBuilder.build("", EncodedStrings.simRatesUrl)
    				.replace(SimRequestField.ID_SIM.toString(), idSim);
    		
        	RateSimDetailRequest myReq = new RateSimDetailRequest(
					this,
					Request.Method.GET, 
					urlStr,
					new RateSimDetailListener(this),
					new RateSimDetailErrorListener(this));
			
            myReq.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            App.getInstance().addToRequestQueue(myReq);
        } else {
        	DialogUtils.showNoInternetDialog(getApplicationContext());
        }
    }
    
    /**
     * Uses the same request pattern as requestRates, but with the account info template, its
     * ID_SIM token and the rates listeners.
     */
    final void requestAccountInfo()
    {
    	SessionUtils.ensureClientToken(getApplicationContext());
    	
    	if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
    		String urlStr = UrlBuilder.build("", EncodedStrings.accountInfoUrl).replace(SimLookupField.ID_SIM.toString(), idSim);
        	RatesDetailRequest myReq = new RatesDetailRequest(
					this,
					Request.Method.GET, 
					urlStr, 
					new RatesResponseListener(this),
					new RatesErrorListener(this));
			
            myReq.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            App.getInstance().addToRequestQueue(myReq);
        } else {
        	DialogUtils.showNoInternetDialog(getApplicationContext());
        }
    }
    
    public void setSpinnerListener(Spinner spinner) {
    	spinner.setOnItemSelectedListener(
				new RateSpinnerListener(this,spinner));
    }
    
    public void setupToolbar() {
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		toolbar.setNavigationOnClickListener(new RateChangeCloseListener(this));
	}
    
    public void bindViews() {
    	
    	// Bind views
    	locationLabel = (TextView) findViewById(R.id.rey_tv_location_a);
		numberLabel = (TextView) findViewById(R.id.rey_tv_number_a);
		yourRateLabel = (TextView) findViewById(R.id.rey_tv_your_rate_description);
		rateLabel = (TextView) findViewById(R.id.rey_tv_rate_description);
		ratesSpinner = (Spinner) findViewById(R.id.rey_spn_rates);
		changeRateButton = (Button) findViewById(R.id.btn_change_rate);
		progressView = (ProgressView) findViewById(R.id.rey_pv_circular_inout_color);
		flagImage = (ImageView) findViewById(R.id.iv_location_country_a);
		
		// Initial state
		hideLoading();
		// hideLoading in the previous step enables the change button, so this disable has to come
		// after it for the button to start off.
		changeRateButton.setEnabled(false);
		
		// Setup rates spinner
		setSpinnerListener(ratesSpinner);
		
	}
	
	/**
	 * Shows and starts the progress view, and disables the spinner and the change button while it
	 * runs.
	 */
	public void showLoading() {
		progressView.setVisibility(View.VISIBLE);
		progressView.start();
		
		ratesSpinner.setEnabled(false);
		changeRateButton.setEnabled(false);
	}
	
	/**
	 * Reverses showLoading. The change button is re-enabled whatever the spinner currently shows.
	 */
	public void hideLoading() {
		progressView.setVisibility(View.INVISIBLE);
		progressView.stop();
		
		ratesSpinner.setEnabled(true);
		changeRateButton.setEnabled(true);
	}
	
	public void setupChangeButton() {
		// Setup change button
		changeRateButton.setOnClickListener(new ChangeRateClickListener(this));
	}

    /**
     * The extras are read first because loadCountries and requestRates use countryCode,
     * phoneNumber and idSim, and a missing extra is null. bindViews has to come before
     * setupChangeButton and loadCountries, which use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.rate_change);
        
        countryCode = getIntent().getStringExtra("ALPHA2");
        idSim = getIntent().getStringExtra("ID_SIM");
        phoneNumber = getIntent().getStringExtra("PHONE_NUMBER");
        
        setupToolbar();
        bindViews();
        setupChangeButton();
        loadCountries();
        
        requestRates();
    }
    
    @Override
	protected void onResume() {
    	super.onResume();
		App.getInstance().trackScreen(getResources().getString(R.string.analytics_screen_rate_change));
	}
    
    /**
     * Position 0, or -1 when nothing is selected, gives false. Only positions from 1 upward count
     * as a chosen rate.
     */
    public boolean hasRateSelected() {
    	int pos = ratesSpinner.getSelectedItemPosition();
    	return pos > 0;
    }
}
