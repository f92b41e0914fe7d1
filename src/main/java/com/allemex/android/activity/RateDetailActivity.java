/*
 * Lets the user look up rates from this SIM to a destination number. onCreate reads the ALPHA2,
 * ID_SIM and PHONE_NUMBER extras, binds the views, shows the SIM's own country and number, and
 * fills a destination country spinner from the local database. Two request methods query the same
 * rate URL for a number and hand the result to different listeners, one of which also receives a
 * label. showRateDialog shows a rate text between two flags. showLoading and hideLoading lock the
 * radio buttons, spinner and search button while a request runs.
 */
package com.allemex.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.allemex.android.R;
import com.allemex.android.adapter.CountryCodeSpinnerAdapter;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.config.EncodedStrings;
import com.allemex.android.config.TransferField;
import com.allemex.android.database.AppDatabase;
import com.allemex.android.model.Country;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.task.NumberCallback;
import com.allemex.android.util.ImageUtils;
import com.allemex.android.util.UrlBuilder;
import com.rey.material.widget.Button;
import com.rey.material.widget.ProgressView;
import com.rey.material.widget.RadioButton;
import com.rey.material.widget.Spinner;
import com.rey.material.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RateDetailActivity extends BasePermissionActivity {

	private TextView locationLabel;
	private TextView numberLabel;
	private ImageView flagImage;
	Handler handler;
	Spinner locationSpinner;
	Button searchButton;
	RadioButton switchRadioOne;
	RadioButton switchRadioTwo;
	private ProgressView progressView;
	private String idSim;
	private String phoneNumber;
	String countryCode;
	
    List<String> alpha2List;
    List<String> phonePrefixes;
	private List<String> spinnerItems;
	/**
	 * A single shared libphonenumber instance; getInstance returns the same object on every call,
	 * so it is held in a static field.
	 */
	static final com.google.i18n.phonenumbers.PhoneNumberUtil phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
	List<String> countryNames;
	com.google.i18n.phonenumbers.Phonenumber.PhoneNumber parsedNumber;
	
	private NumberCallback numberCallback = new RateDetailResultListener(this);
	
	/**
	 * Resolves a string resource by name. An unknown name gives resource id 0, and the method
	 * returns an empty result instead of throwing.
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
     * Posts the flag loader to a new Handler on the current looper, so it runs after the work now
     * in progress, such as onCreate, has returned.
     */
    private void loadFlag(String alpha2, ImageView image) {
        handler = new Handler();
        FlagImageLoader r = new FlagImageLoader(this,alpha2,image);
        handler.post(r);
    }
    
    /**
     * The phoneNumber parameter shadows the field of the same name, so NUMBER_B gets the number
     * passed in, not the SIM's own number. phoneLabel is not sent to the server; it goes only to
     * the response listener.
     */
    void requestRateDetail(String phoneNumber, String phoneLabel) 
    {
    	SessionUtils.ensureClientToken(getApplicationContext());
    	
    	if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
    		String urlStr = UrlBuilder.build("", EncodedStrings.rateDetailUrl)
    				.replace(TransferField.ID_SIM.toString(), idSim)
    				.replace(TransferField.NUMBER_B.toString(), phoneNumber);
    		
        	RateSimRequest myReq = new RateSimRequest(
					this,
					Request.Method.GET, 
					urlStr,
					new RateSimResponseListener(this, phoneLabel),
					new RateSimErrorListener(this));
			
            // One attempt with a 10 second timeout and no retries, so a failure goes straight to
            // RateSimErrorListener.
            myReq.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            App.getInstance().addToRequestQueue(myReq);
        } else {
        	DialogUtils.showNoInternetDialog(getApplicationContext());
        }
    }
    
    /**
     * The dialog layout is inflated with no parent. Each flag goes through loadFlagWithFallback,
     * so a missing country drawable shows the ZZ flag instead. rateText is parsed as HTML, so any
     * markup in it is rendered, not shown as text.
     */
    void showRateDialog(String fromAlpha2, String toAlpha2, String rateText)
    {
    	View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_rate_detail, null);
		TextView rateLabel = (TextView) dialogView.findViewById(R.id.tv_detail_rate);
		ImageView fromFlag = (ImageView) dialogView.findViewById(R.id.iv_from_flag);
		ImageView toFlag = (ImageView) dialogView.findViewById(R.id.iv_to_flag);
		
		loadFlagWithFallback(fromAlpha2, fromFlag);
		
		loadFlagWithFallback(toAlpha2, toFlag);
		
		rateLabel.setText(Html.fromHtml(rateText));
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
			.setView(dialogView)
			.setPositiveButton(getResources().getString(R.string.close_), new DismissDialogListener(this));
		
		alertDialog.create().show();
    }
    
    /**
     * Uses the same URL and tokens as requestRateDetail, but builds a RateDetailRequest with its
     * own success and error listeners and no label.
     */
    void requestRateInfo(String phoneNumber) 
    {
    	SessionUtils.ensureClientToken(getApplicationContext());
    	
    	if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
    		String urlStr = UrlBuilder.build("", EncodedStrings.rateDetailUrl)
    				.replace(TransferField.ID_SIM.toString(), idSim)
    				.replace(TransferField.NUMBER_B.toString(), phoneNumber);
    		
        	RateDetailRequest myReq = new RateDetailRequest(
					this,
					Request.Method.GET, 
					urlStr,
					new RateDetailSuccessListener(this),
					new RateDetailErrorListener(this));
			
            myReq.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            App.getInstance().addToRequestQueue(myReq);
        } else {
        	DialogUtils.showNoInternetDialog(getApplicationContext());
        }
    }
    
    /**
     * Maps a code to a drawable named voi_ plus the lower-cased code, so US gives voi_us.
     * Locale.ROOT keeps the lower-casing free of locale rules such as the Turkish dotted i. A
     * missing drawable gives id 0, which ContextCompat.getDrawable rejects with an exception, and
     * the catch then loads voi_zz instead.
     */
    private void loadFlagWithFallback(String alpha2, ImageView image) {
    	try {
            String alpha2Value = "voi_"+alpha2;
            alpha2Value = alpha2Value.toLowerCase(Locale.ROOT);
            int countryResId = getResources().getIdentifier(alpha2Value, "drawable", getPackageName());
            ImageUtils.setIconDrawable(image, ContextCompat.getDrawable(getApplicationContext(),  countryResId));
            image.setVisibility(View.VISIBLE);
    	} catch (Exception e) {
    		e.printStackTrace();
    		int countryResId = getResources().getIdentifier("voi_zz", "drawable", getPackageName());
            ImageUtils.setIconDrawable(image, ContextCompat.getDrawable(getApplicationContext(),  countryResId));
            image.setVisibility(View.VISIBLE);
    	}
    }
    
    /**
     * Upper-cases countryCode to match alpha2List. If the code is absent, the location label keeps
     * its old text, but the flag and number are set anyway.
     */
    private void updateCountryLabels() {
    	if (alpha2List.contains(countryCode.toUpperCase())) {
	    	locationLabel.setText(countryNames.get(alpha2List.indexOf(countryCode.toUpperCase())));
    	}
    	
    	loadFlag(countryCode, flagImage);
    	
    	numberLabel.setText(phoneNumber);
    }
    
    /**
     * Builds parallel lists that share indexes, with a placeholder at index 0 whose code is ZZ.
     * Each spinner row is the country name followed by its prefix in parentheses, so a prefix of
     * 34 gives the name then (34).
     */
    private void loadCountries() {
    	List<Country> countries = AppDatabase.getCountries(RateDetailActivity.this);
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
        
        // The adapter receives the display rows and the codes together, so both lists must keep
        // the same length and order.
        CountryCodeSpinnerAdapter adapter = 
        		new CountryCodeSpinnerAdapter(this, R.layout.custom_spinner_1, spinnerItems, alpha2List);
        adapter.setDropDownViewResource(R.layout.custom_spinner_1_dropdown);
		locationSpinner.setAdapter(adapter);

		updateCountryLabels();
    }
    
    public void setSpinnerListener(Spinner spinner) {
    	spinner.setOnItemSelectedListener(
				new LocationSpinnerListener(this,spinner));
    }
    
    public void setupToolbar() {
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		toolbar.setNavigationOnClickListener(new RateDetailCloseListener(this));
	}
    
    public void bindViews() {
    	
    	// Bind views
    	locationLabel = (TextView) findViewById(R.id.rey_tv_location_a);
		numberLabel = (TextView) findViewById(R.id.rey_tv_number_a);
		locationSpinner = (Spinner) findViewById(R.id.rey_spn_location_b);
		searchButton = (Button) findViewById(R.id.btn_search_rate);
		progressView = (ProgressView) findViewById(R.id.rey_pv_circular_inout_color);
		flagImage = (ImageView) findViewById(R.id.iv_location_country_a);
		switchRadioOne = (com.rey.material.widget.RadioButton) findViewById(R.id.switches_rb1);
		switchRadioTwo = (com.rey.material.widget.RadioButton) findViewById(R.id.switches_rb2);
		
		// Initial state
		hideLoading();
		// hideLoading in the previous step enables the search button, so it is disabled again here
		// to start off.
		searchButton.setEnabled(false);
		
		// Setup location spinner
		setSpinnerListener(locationSpinner);
		
		// One listener instance serves both radio buttons and receives both of their check
		// changes.
		PhoneTypeCheckedListener phoneTypeListener = 
				new PhoneTypeCheckedListener(this);
		
		switchRadioOne.setOnCheckedChangeListener(phoneTypeListener);
		switchRadioTwo.setOnCheckedChangeListener(phoneTypeListener);
	}
	
	/**
	 * Disables both radio buttons, the destination spinner and the search button while the
	 * progress view runs.
	 */
	public void showLoading() {
		progressView.setVisibility(View.VISIBLE);
		progressView.start();
		
		switchRadioOne.setEnabled(false);
		switchRadioTwo.setEnabled(false);
		locationSpinner.setEnabled(false);
		searchButton.setEnabled(false);
	}
	
	/**
	 * Re-enables every input that showLoading turned off, including the search button.
	 */
	public void hideLoading() {
		progressView.setVisibility(View.INVISIBLE);
		progressView.stop();
		
		switchRadioOne.setEnabled(true);
		switchRadioTwo.setEnabled(true);
		locationSpinner.setEnabled(true);
		searchButton.setEnabled(true);
	}
	
	public void setupSearchButton() {
		// Setup search button
		searchButton.setOnClickListener(new PriceClickListener(this));
	}

    /**
     * getStringExtra returns null for a missing extra; the catch only logs, so any field not yet
     * read stays null. bindViews must come before setupSearchButton and loadCountries, which use
     * the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.rate_detail);
        
        try {
        	countryCode = getIntent().getStringExtra("ALPHA2");
            idSim = getIntent().getStringExtra("ID_SIM");
            phoneNumber = getIntent().getStringExtra("PHONE_NUMBER");
        } catch (Exception e) {
        	e.printStackTrace();
        }
        
        setupToolbar();
        bindViews();
        setupSearchButton();
        loadCountries();
    }
    
    @Override
	protected void onResume() {
    	super.onResume();
		App.getInstance().trackScreen(getResources().getString(R.string.analytics_screen_price));
	}
    
    /**
     * Returns true in every state, so this check never blocks a caller.
     */
    public boolean isSelectionValid() {
    	return true;
    }
}
