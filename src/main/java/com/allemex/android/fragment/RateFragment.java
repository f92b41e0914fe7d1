package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.config.EncodedStrings;
import com.allemex.android.model.SimFromServer;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.util.SimInfo;
import com.allemex.android.util.UrlBuilder;
import com.rey.material.widget.Spinner;

import java.util.List;

/**
 * Fragment showing SIM cards linked to account.
 *
 */
public class RateFragment extends Fragment {

  // Layout views
  private com.rey.material.widget.ProgressView progressView;
  private com.rey.material.widget.Button rateDetailButton, rateChangeButton, addSimButton;
  com.rey.material.widget.Spinner simSpinner;
  private ScrollView scrollView;
  private RelativeLayout errorLayout;

  // Lists
  List<String> simIds, phoneNumbers, alpha2Codes;

  // Selected indices
  int selectedSimIndex = -1;

  // Network handler
  Handler handler;

  /**
   * Show progress bar on screen
   */
  private void showProgress() {
    progressView.start();
    progressView.setVisibility(View.VISIBLE);
  }

  /**
   * Hide progress bar from screen
   */
  final void hideProgress() {
    progressView.stop();
    progressView.setVisibility(View.GONE);
  }

  /**
   * Show list on screen
   */
  final void showList() {
    scrollView.setVisibility(View.VISIBLE);
  }

  /**
   * Hide list from screen
   */
  private void hideList() {
    scrollView.setVisibility(View.GONE);
  }

  /**
   * Show error on screen
   */
  final void showError() {
    errorLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Hide error from screen
   */
  final void hideError() {
    errorLayout.setVisibility(View.GONE);
  }

  /**
   * Get the SIM's country iso code in upper case
   *
   * @return iso country code, empty if unknown
   */
  final String getCountryCode() {
    String countryCode = SimInfo.getSimCountryIso(getActivity());
    if (countryCode == null || countryCode.isEmpty()) {
      countryCode = "";
    }
    return countryCode.toUpperCase();
  }

  /**
   * Populate panel list with SIM cards sent from server (validated and unblocked)
   */
  void populateSims(List<SimFromServer> simlist) {
    Handler handler;
    handler = new Handler();
    PopulateSimsRunnable populateSimsRunnable = new PopulateSimsRunnable(this, simlist);
    handler.post(populateSimsRunnable);
  }

  /**
   * Inflate and setup the fragment layout.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Inflate view from XML
    View view = inflater.inflate(R.layout.fragment_rate, container, false);

    // Setup back key for views
    setupBackKey(view);

    // Bind layout views
    bindViews(view);

    // Set view click listeners
    setClickListeners();

    // Load user SIM cards
    loadSims();

    // Return the complete view
    return view;
  }

  /**
   * Set all click listeners for this view
   */
  public void setClickListeners() {
    rateDetailButton.setOnClickListener(new RateDetailClickListener(this));
    rateChangeButton.setOnClickListener(new RateChangeClickListener(this));
    addSimButton.setOnClickListener(new AddSimClickListener(this));
  }

  /**
   * Start a new activity from the current activity delayed
   * @param activity current activity
   * @param intent new activity intent
   * @param finishThis boolean to finish old one
   */
  public void startActivityDelayed(final Activity activity, final Intent intent, final boolean finishThis)
  {
    Handler handler;
    handler = new Handler();
    handler.post(new RateStartActivityRunnable(this, intent, finishThis, activity));
  }

  /**
   * Hands the saved state bundle on to the superclass
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Replace this fragment with a new one
   *
   * @param newFragment: new fragment to replace this
   */
  public void replaceFragment(final Fragment newFragment) {
    Handler handler;
    handler = new Handler();
    handler.post(new RateReplaceFragmentRunnable(this, newFragment));
  }

  /**
   * Setup back button press
   *
   * @param view View where the back button listener will be attached
   */
  public void setupBackKey( View view ) {
    view.setFocusableInTouchMode(true);
    view.requestFocus();
    view.setOnKeyListener( new RateBackKeyListener(this) );
  }

  /**
   * Override for Fragment's onViewCreated callback
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    // Re-Set toolbar title
    try {
      ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.title_rates));
    } catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Setup the panel spinner
   *
   * @param spinner spinner widget
   */
  public void setupSpinner (final Spinner spinner) {
    spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, spinner));
  }

  public void loadSims() {

    SessionUtils.ensureClientToken(getActivity());

    // Checks if device is connected to internet
    if (NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {

      showProgress();
      hideList();
      hideError();

      // Build URL for query
      String callListSimsURL = UrlBuilder.buildUrl("", EncodedStrings.listSimsEndpoint);

      // Setup request for query
      StringRequest callListSims = new ListSimsRequest(this, Request.Method.GET, callListSimsURL, new ListSimsResponseListener(this), new ListSimsErrorListener(this));

      // Set timeout and retry policy for the request
      callListSims.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0F));

      // Add request to queue
      App.getInstance().addToRequestQueue(callListSims);
    } else {
      DialogUtils.showNoInternetDialog(getActivity());
    }
  }

  /**
   * Bind all views from layout
   *
   * @param view root view for the fragment
   */
  public void bindViews(View view) {
    progressView = (com.rey.material.widget.ProgressView)view.findViewById(R.id.rey_pv_circular_inout_color);
    rateDetailButton = (com.rey.material.widget.Button)view.findViewById(R.id.btn_rate_detail);
    rateChangeButton = (com.rey.material.widget.Button)view.findViewById(R.id.btn_rate_change);
    addSimButton = (com.rey.material.widget.Button)view.findViewById(R.id.btn_add_sim);
    simSpinner = (com.rey.material.widget.Spinner)view.findViewById(R.id.rey_spn_sims);
    scrollView = (ScrollView)view.findViewById(R.id.scrollView);
    errorLayout = (RelativeLayout)view.findViewById(R.id.rl_error_sim);

    setupSpinner(simSpinner);
  }

  /**
   * Lifecycle override that only defers to the superclass
   */
  @Override
  public void onResume() {
    super.onResume();
  }
}
