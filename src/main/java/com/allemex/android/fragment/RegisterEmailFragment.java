/*
 * Sign-up screen. It builds the form, fills the phone-prefix and country spinners from the local
 * country table, loads currencies from the server, validates input and submits the sign-up. On
 * register, validateForm runs first, then checkPhoneNumber starts a NumberFormatTask whose result
 * goes to PhoneCheckResultHandler. registerUser queues a SignUpRequest answered by
 * RegisterSignUpResponseListener and SignUpErrorListener. The phone-prefix and country spinners
 * share one index space with four parallel country lists, and the currency spinner shares one with
 * currencyCodes, so a selected position is used directly as a list index.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.allemex.android.R;
import com.allemex.android.activity.FragmentListener;
import com.allemex.android.adapter.IconSpinnerAdapter;
import com.allemex.android.adapter.IconTitleSpinnerAdapter;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.config.EncodedStrings;
import com.allemex.android.database.AppDatabase;
import com.allemex.android.model.Country;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.task.NumberCallback;
import com.allemex.android.task.NumberFormatTask;
import com.allemex.android.util.EmailValidator;
import com.allemex.android.util.PhoneNumberResponse;
import com.allemex.android.util.SimInfo;
import com.allemex.android.util.UrlBuilder;
import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;
import com.rey.material.widget.ProgressView;
import com.rey.material.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class RegisterEmailFragment extends Fragment {

    private com.rey.material.widget.Spinner phonePrefixSpinner;
    private Spinner countryFlagSpinner;
    /**
     * Package-private because CountryParseRunnable sets its adapter. Its positions index
     * currencyCodes.
     */
    Spinner currencySpinner;
    /**
     * SignUpErrorListener writes server-side email errors to this field.
     */
    EditText emailField;
    private EditText passwordField;
    private EditText passwordConfirmField;
    /**
     * PhoneCheckResultHandler sets the phone-wrong error on this field when the number check
     * returns no result.
     */
    EditText phoneField;
    private com.rey.material.widget.EditText promoCodeField;
    private Button registerButton;

    private com.rey.material.widget.ProgressView progressView;

    /**
     * Replaced by CountryResponseListener on each currency response. startActivityDelayed uses its
     * own local Handler instead.
     */
    Handler handler;
    /**
     * countryCodes, countryNames, phonePrefixes and countryLabels are filled in one loop, so index
     * i in each list refers to the same country.
     */
    private List<String> countryCodes;
    private List<String> countryNames;
    private List<String> phonePrefixes;
    /**
     * Null until CountryParseRunnable has parsed the currency response, so registerUser depends on
     * that response having arrived.
     */
    List<String> currencyCodes;
    private List<String> countryLabels;

    /**
     * One handler instance is reused for every phone check.
     */
    private NumberCallback phoneCheckCallback = new PhoneCheckResultHandler(this);

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public RegisterEmailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {

        // bindViews must run before hideLoading, setListeners, loadCurrencies' callbacks and
        // populateCountrySpinners, because they all use the bound views. Calling hideLoading here
        // starts the form enabled with the progress view hidden.
        View view = inflater.inflate(R.layout.fragment_register_email, container, false);
        setupToolbar(view);
        bindViews(view);
        hideLoading();
        setListeners();
        // The currency request is asynchronous and its result is parsed on a posted runnable, so
        // the currency spinner stays empty until that completes. Without a network, only the
        // no-internet dialog is shown.
        loadCurrencies();
        populateCountrySpinners();
        return view;

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Shows and starts the progress view, then disables every text field, every spinner and the
     * register button while a request runs. hideLoading reverses exactly the same set of views.
     */
    public void showLoading(){
        progressView.setVisibility(View.VISIBLE);
        progressView.start();

        emailField.setEnabled(false);
        passwordField.setEnabled(false);
        passwordConfirmField.setEnabled(false);
        phoneField.setEnabled(false);
        promoCodeField.setEnabled(false);
        phonePrefixSpinner.setEnabled(false);
        countryFlagSpinner.setEnabled(false);
        currencySpinner.setEnabled(false);
        registerButton.setEnabled(false);
    }

    public void hideLoading(){
        progressView.setVisibility(View.INVISIBLE);
        progressView.stop();

        emailField.setEnabled(true);
        passwordField.setEnabled(true);
        passwordConfirmField.setEnabled(true);
        phoneField.setEnabled(true);
        promoCodeField.setEnabled(true);
        phonePrefixSpinner.setEnabled(true);
        countryFlagSpinner.setEnabled(true);
        currencySpinner.setEnabled(true);
        registerButton.setEnabled(true);
    }

    /**
     * Reads the countries from AppDatabase in database order and builds four parallel lists. For
     * example, a country Spain with prefix +34 and code ES adds "Spain (+34)", "Spain", "ES" and
     * "+34" at the same index. The prefix spinner gets the labels and the country spinner gets the
     * names; both adapters also receive countryCodes. The SIM country is then preselected in both
     * spinners.
     */
    private void populateCountrySpinners() {
        List<Country> countrys = AppDatabase.getCountries(getActivity().getBaseContext());
        countryCodes = new ArrayList<>();
        countryLabels = new ArrayList<>();
        phonePrefixes = new ArrayList<>();
        countryNames = new ArrayList<>();
        for (Country country : countrys) {
            countryLabels.add(country.getName()+" ("+country.getPhonePrefix()+")");
            countryNames.add(country.getName());
            countryCodes.add(country.getAlpha2());
            phonePrefixes.add(country.getPhonePrefix());
        }
        IconTitleSpinnerAdapter phoneSpinnerAdapter = new IconTitleSpinnerAdapter(getActivity(), R.layout.custom_spinner_1, countryLabels,countryCodes);
        phoneSpinnerAdapter.setDropDownViewResource(R.layout.custom_spinner_1_dropdown);
        phonePrefixSpinner.setAdapter(phoneSpinnerAdapter);

        IconSpinnerAdapter countrySpinnerAdapter = new IconSpinnerAdapter(getActivity(), R.layout.custom_spinner_1, countryNames,countryCodes);
        countrySpinnerAdapter.setDropDownViewResource(R.layout.custom_spinner_1_dropdown);
        countryFlagSpinner.setAdapter(countrySpinnerAdapter);

        selectDefaultCountry(phonePrefixSpinner,countryFlagSpinner,countryCodes);
    }

    /**
     * Only the register button is wired here. The back key and toolbar listeners are set in
     * setupToolbar, and the focus listeners in bindViews.
     */
    public void setListeners() {
        registerButton.setOnClickListener(new RegisterClickListener(this));
    }

    /**
     * The phone check starts only when every validation passes. Otherwise validateForm has already
     * marked the failing fields.
     */
    final void onRegisterClicked() {
        if (validateForm()) {
            checkPhoneNumber();
        }
    }

    /**
     * Joins the selected prefix string and the trimmed typed number with nothing between them. For
     * example, +52 and " 5512345678 " give +525512345678. The prefix spinner position must be a
     * valid index into phonePrefixes.
     */
    final String getPhoneNumber(){
        String prefix = phonePrefixes.get(phonePrefixSpinner.getSelectedItemPosition());
        String number = phoneField.getText().toString().trim();
        return prefix+number;
    }

    /**
     * Returns the trimmed promo code text. An empty field gives an empty string.
     */
    final String getPromoCode(){
        return ""+promoCodeField.getText().toString().trim();
    }

    /**
     * Packs the SIM country code and the full number into a PhoneNumberResponse and runs a
     * NumberFormatTask on it; the result arrives later through phoneCheckCallback. showLoading is
     * not called here, yet PhoneCheckResultHandler calls hideLoading when the check fails.
     */
    private void checkPhoneNumber(){
        PhoneNumberResponse response = new PhoneNumberResponse(getDefaultCountryCode(),getPhoneNumber());
        NumberFormatTask task = new NumberFormatTask();
        task.callback = this.phoneCheckCallback;
        task.execute(response);
    }

    /**
     * Returns the SIM country ISO code in upper case, or an empty string when the SIM reports
     * none. For example, "us" becomes "US".
     */
    private String getDefaultCountryCode() {
        String defaultCountryCode = SimInfo.getSimCountryIso(getActivity());
        if (defaultCountryCode == null || defaultCountryCode.isEmpty()) {
            defaultCountryCode = "";
        }
        return defaultCountryCode.toUpperCase();
    }

    /**
     * Finds the first countryCodes entry that equals the SIM country code, ignoring case, and
     * selects that index in both spinners. With no SIM code or no match, both spinners stay on
     * index 0, the first country from the database.
     */
    private void selectDefaultCountry(com.rey.material.widget.Spinner phoneSpinner, Spinner countrySpinner, List<String> spinnerElements) {
        String defaultCountryCode = SimInfo.getSimCountryIso(getActivity());
        if (defaultCountryCode == null || defaultCountryCode.isEmpty()) {
            defaultCountryCode = "";
        }
        int index = 0;
        for (int i = 0; i < countryCodes.size(); i++) {
            String currentCountry = countryCodes.get(i).toLowerCase();
            // For example, SIM code "mx" matches an entry "MX" at index 5, so both spinners select
            // position 5.
            if (currentCountry.equals(defaultCountryCode.toLowerCase())) {
                index = i;
                break;
            }
        }
        phoneSpinner.setSelection(index);
        countrySpinner.setSelection(index);
    }

    /**
     * Clears errors, then checks for a network. If one is available, it locks the form and queues
     * a POST sign-up with the trimmed email and password plus the currency code and country code
     * chosen by spinner position. Otherwise it shows the no-internet dialog and leaves the form
     * enabled. SignUpErrorListener unlocks the form on failure.
     */
    final void registerUser() {
        clearErrors();
        if (NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            showLoading();
            String email = emailField.getText().toString().trim();
            String password = passwordField.getText().toString().trim();
            // Both lists must already cover the selected positions: currencyCodes comes from the
            // parsed currency response and countryCodes from populateCountrySpinners.
            String currencyCode = currencyCodes.get(currencySpinner.getSelectedItemPosition());
            String alfa2 = countryCodes.get(countryFlagSpinner.getSelectedItemPosition());
            String url = UrlBuilder.build("", EncodedStrings.signUpEndpoint);
            SignUpRequest signUpRequest = new SignUpRequest(this, Request.Method.POST, url, new RegisterSignUpResponseListener(this), new SignUpErrorListener(this), email, password, currencyCode,alfa2);
            // A 10000 ms timeout (8 * 1250), zero retries and a backoff multiplier of 1. A slow
            // sign-up therefore fails once after ten seconds instead of being sent again.
            signUpRequest.setRetryPolicy(new DefaultRetryPolicy(8 * 1250, 0, 1f));
            App.getInstance().addToRequestQueue(signUpRequest);
        } else{
            DialogUtils.showNoInternetDialog(getActivity());
        }
    }

    /**
     * Calls SessionUtils.ensureInstallId before building the currency request, whose headers carry
     * App.installId. Without a network it only shows the no-internet dialog, and the currency
     * spinner gets no adapter.
     */
    private void loadCurrencies(){
        SessionUtils.ensureInstallId(getActivity().getBaseContext());
        if(NetworkUtils.isNetworkAvailable(getActivity())){
            String url = UrlBuilder.build("", EncodedStrings.currencyEndpoint);
            AppTokenRequest currencyRequest = new AppTokenRequest(this, Request.Method.GET, url,  new CountryResponseListener(this), new CurrencyErrorListener(this));
            // Same policy as the sign-up request: a single attempt with a ten-second timeout.
            currencyRequest.setRetryPolicy(new DefaultRetryPolicy(8 * 1250, 0, 1f));
            App.getInstance().addToRequestQueue(currencyRequest);
        }
        else{
            DialogUtils.showNoInternetDialog(getActivity());
        }
    }

    /**
     * Clears errors on the four validated text fields. The promo code field's error is cleared
     * only by its focus listener.
     */
    public void clearErrors(){
        emailField.setError(null);
        passwordField.setError(null);
        passwordConfirmField.setError(null);
        phoneField.setError(null);
    }

    /**
     * Checks every rule without stopping at the first failure, so all failing fields show errors
     * at once, and returns true only when none failed. A later check on the same field overwrites
     * an earlier error: if an empty email also fails isValidEmail, the empty-email message
     * replaces the invalid-email one.
     */
    public boolean validateForm() {
        boolean result = true;
        String email = emailField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        String confirmPassword = passwordConfirmField.getText().toString().trim();
        String phoneNumber = phoneField.getText().toString().trim();

        // Passwords are compared after trimming, so "abc " and "abc" count as equal.
        if (!password.equals(confirmPassword)) {
            passwordField.setError(getResources().getString(R.string.password_not_equals));
            passwordConfirmField.setError(getResources().getString(R.string.password_not_equals));
            result = false;
        }

        if (!EmailValidator.isValidEmail(email)) {
            emailField.setError(getResources().getString(R.string.user_not_email));
            result = false;
        }

        if (email.isEmpty()) {
            emailField.setError(getResources().getString(R.string.email_empty));
            result = false;
        }
        if (password.isEmpty()) {
            passwordField.setError(getResources().getString(R.string.password_empty));
            result = false;
        }
        if (confirmPassword.isEmpty()) {
            passwordConfirmField.setError(getResources().getString(R.string.password_empty));
            result = false;
        }
        if (phoneNumber.isEmpty()) {
            phoneField.setError(getResources().getString(R.string.phone_empty));
            result = false;
        }
        // A negative position means no selection. These three checks fail the form without setting
        // any visible error.
        if (phonePrefixSpinner.getSelectedItemPosition()<0){
            result = false;
        }
        if (countryFlagSpinner.getSelectedItemPosition()<0){
            result = false;
        }
        if (currencySpinner.getSelectedItemPosition()<0){
            result = false;
        }

        String promoCode = promoCodeField.getText().toString().trim();
        // The limit is 16 characters after trimming, so a 17-character code fails. An empty code
        // is accepted.
        if(!promoCode.isEmpty() && promoCode.trim().length()>16){
            promoCodeField.setError(getResources().getString(R.string.promotional_code_too_long));
            result = false;
        }
        return result;
    }

    public void setupSpinner(com.rey.material.widget.Spinner s){
        // No extra setup is applied to the spinners.
    }

    /**
     * Attaches an ErrorClearFocusListener, so focusing the field removes its error.
     */
    public void setupFocusClear(EditText e){
        e.setOnFocusChangeListener(new ErrorClearFocusListener(this,e));
    }

    /**
     * Installs the toolbar as the support action bar with an up button and the create-account
     * title, and routes up-navigation to MainActivity. It then makes the root view focusable and
     * focused so that its key listener receives the back key. The host activity must be an
     * AppCompatActivity, or the cast throws.
     */
    public void setupToolbar(View view) {
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setHomeButtonEnabled(true);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setTitle(getResources().getString(R.string.create_account));
        }
        toolbar.setNavigationOnClickListener(new ToolbarNavClickListener(this) );
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new RegisterEmailBackKeyListener(this));
    }

    /**
     * The host activity must implement FragmentListener, or the cast throws ClassCastException.
     */
    public void showFragment(Fragment t){
        ((FragmentListener) getActivity()).showFragment(t);
    }

    /**
     * Posts a NavigateRunnable on a Handler for the calling thread, so navigation runs after the
     * current key or click callback returns rather than inside it.
     */
    public void startActivityDelayed(Activity activity, Intent intent, boolean finish){
        Handler handler = new Handler();
        handler.post(new NavigateRunnable(this,intent,finish,activity));
    }

    /**
     * Looks up every view by id and gives all five text fields the focus-based error clearing. It
     * must run before any method that touches these fields. The register button gets its listener
     * later, in setListeners.
     */
    public void bindViews(View v){
        phonePrefixSpinner = (com.rey.material.widget.Spinner) v.findViewById(R.id.rey_spn_phone_prefix);
        setupSpinner(phonePrefixSpinner);
        countryFlagSpinner = (Spinner) v.findViewById(R.id.rey_spn_country_flag);
        setupSpinner(countryFlagSpinner);
        currencySpinner = (Spinner) v.findViewById(R.id.rey_spn_currency);
        setupSpinner(currencySpinner);
        emailField = (com.rey.material.widget.EditText) v.findViewById(R.id.rey_et_user);
        setupFocusClear(emailField);
        passwordField = (com.rey.material.widget.EditText) v.findViewById(R.id.rey_et_password);
        setupFocusClear(passwordField);
        passwordConfirmField = (com.rey.material.widget.EditText) v.findViewById(R.id.rey_et_password_confirm);
        setupFocusClear(passwordConfirmField);
        phoneField = (com.rey.material.widget.EditText) v.findViewById(R.id.rey_et_phone);
        setupFocusClear(phoneField);
        promoCodeField = (com.rey.material.widget.EditText) v.findViewById(R.id.rey_et_promo_code);
        setupFocusClear(promoCodeField);
        registerButton = (Button) v.findViewById(R.id.btn_register);

        progressView = (ProgressView) v.findViewById(R.id.rey_pv_circular_inout_color);
    }
}
