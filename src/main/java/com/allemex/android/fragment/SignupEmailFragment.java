/*
 * Email sign-up screen. onCreateView binds the form, fills the phone-prefix and country spinners
 * from AppDatabase and starts a Volley request whose listener later fills the currency spinner. A
 * register click clears errors and calls requestPhonePermission, which validates the form and asks
 * the host activity for the phone-state permission; signUp then posts the form, and
 * SignUpSuccessListener or SignupEmailErrorListener handles the reply. Helper classes in this
 * package read and write the package-private fields currencyCodes, currencySpinner, emailField,
 * phoneField and handler. showLoading locks the form for the length of each sign-up request.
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

import com.allemex.android.R;
import com.allemex.android.activity.BasePermissionActivity;
import com.allemex.android.activity.FragmentListener;
import com.allemex.android.adapter.IconSpinnerAdapter;
import com.allemex.android.adapter.IconTitleSpinnerAdapter;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.config.EncodedStrings;
import com.allemex.android.database.AppDatabase;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.model.Country;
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

public class SignupEmailFragment extends Fragment {

    /* Spinner */
    private Spinner phonePrefixSpinner;
    private Spinner countryFlagSpinner;
    /**
     * Package-private so CountryListParser can set its adapter once the currencies arrive.
     */
    Spinner currencySpinner;

    /* EditText */
    EditText emailField;
    private EditText passwordField;
    private EditText passwordConfirmField;
    /**
     * Package-private so PhoneValidationHandler can put its error message on it.
     */
    EditText phoneField;
    private EditText promoCodeField;

    /* Boton */
    private Button registerButton;

    /* Progress bar */
    private ProgressView progressView;

    /*Callbacks*/
    private NumberCallback validationCallback = new PhoneValidationHandler(this);

    /* Lista de paises */
    private List<String> alpha2Codes;
    /**
     * displayNames, phonePrefixes and countryNames are filled together with alpha2Codes in one
     * loop, so the same index refers to the same country in all four lists and in both country
     * spinners.
     */
    private List<String> displayNames;
    private List<String> phonePrefixes;
    private List<String> countryNames;
    /**
     * Filled by CountryListParser from the currency response; signUp needs it filled, since it
     * reads it by the currency spinner's selected position.
     */
    List<String> currencyCodes;

    /**
     * Replaced by each Volley success listener with a new Handler before that listener posts its
     * work.
     */
    Handler handler;

    // Metodos para agregar Views al Spinner

    private void populateCountries() {
        // Reads the countries from the local AppDatabase synchronously while the view is being
        // created.
        List<Country> countries = AppDatabase.getCountries(getActivity().getBaseContext());

        alpha2Codes = new ArrayList<>();
        displayNames = new ArrayList<>();
        phonePrefixes = new ArrayList<>();
        countryNames = new ArrayList<>();

        for (Country country : countries) {
            // Label shown in the phone spinner, for example Mexico with prefix +52 becomes 'Mexico
            // (+52)'.
            displayNames.add(country.getName() + " (" + country.getPhonePrefix() + ")");
            countryNames.add(country.getName());
            alpha2Codes.add(country.getAlpha2());
            phonePrefixes.add(country.getPhonePrefix());
        }

        IconTitleSpinnerAdapter phoneAdapter = new IconTitleSpinnerAdapter(getActivity(), R.layout.custom_spinner_1, displayNames, alpha2Codes);
        phoneAdapter.setDropDownViewResource(R.layout.custom_spinner_1_dropdown);
        phonePrefixSpinner.setAdapter(phoneAdapter);

        IconSpinnerAdapter countryAdapter = new IconSpinnerAdapter(getActivity(), R.layout.custom_spinner_1, countryNames, alpha2Codes);
        countryAdapter.setDropDownViewResource(R.layout.custom_spinner_1_dropdown);
        countryFlagSpinner.setAdapter(countryAdapter);

        // Runs after the lists are filled, since it searches alpha2Codes for the SIM country.
        selectDefaultCountry(phonePrefixSpinner, countryFlagSpinner, alpha2Codes);
    }

    /**
     * Joins the prefix at the phone spinner's selected position with the trimmed typed number, so
     * '+52' and ' 5512345678 ' give '+525512345678'. It needs a selection of 0 or more, which
     * validateForm checks.
     */
    final String getFullPhoneNumber() {
        return phonePrefixes.get(phonePrefixSpinner.getSelectedItemPosition()) + this.phoneField.getText().toString().trim();
    }

    /**
     * Returns the trimmed promo code, which is an empty string when the field is blank.
     */
    final String getPromoCode() {
        return "" + this.promoCodeField.getText().toString().trim();
    }

    /* Metodos de carga de servicios*/
    private void loadCurrencies() {
        // Makes sure App.installId exists, since CurrencyRequest sends it as a header.
        SessionUtils.ensureInstallId(getActivity().getBaseContext());

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            String endPoint = UrlBuilder.build("", EncodedStrings.encodedString04);
            CurrencyRequest stringRequest = new CurrencyRequest(this, com.android.volley.Request.Method.GET,
                    endPoint, new CountryListListener(this), new SignupEmailCurrencyErrorListener(this));

            // A 10 second timeout, no retries and a backoff multiplier of 1, so a slow server
            // fails once instead of the request being repeated.
            stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 0, 1f));
            App.getInstance().addToRequestQueue(stringRequest);
        } else
            DialogUtils.showNoInternetDialog(getActivity());
    }

    /**
     * Stops, leaving field errors shown, when validation fails; otherwise asks the host, which
     * must be a BasePermissionActivity, for READ_PHONE_STATE with request code 100, passing
     * runnables for the granted and denied outcomes.
     */
    final void requestPhonePermission() {
        if (!validateForm()) {
            return;
        }
        ((BasePermissionActivity) getActivity()).requestPermission(android.Manifest.permission.READ_PHONE_STATE, 100, new PhoneStatePermissionGrantedRunnable(this), new PhoneStatePermissionDeniedRunnable(this));
    }

    /**
     * Sends the registration. showLoading locks the form until SignupEmailErrorListener calls
     * hideLoading or the success path moves on to VerificationFragment.
     */
    final void signUp() {
        clearErrors();

        if (NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            showLoading();
            String emailValue = emailField.getText().toString().trim();
            String passwordValue = passwordField.getText().toString().trim();
            // Currency and country are taken from their lists by the selected spinner positions,
            // which relies on those lists matching the order shown in the spinners.
            String currencyCode = currencyCodes.get(currencySpinner.getSelectedItemPosition());
            String alpha2Code = alpha2Codes.get(countryFlagSpinner.getSelectedItemPosition());
            // The endpoint is built the same way as in loadCurrencies, with a different encoded
            // path constant.
            String endPoint = UrlBuilder.build("", EncodedStrings.encodedString06);
            SignupEmailRequest stringRequest = new SignupEmailRequest(this, com.android.volley.Request.Method.POST,
                    endPoint, new SignUpSuccessListener(this), new SignupEmailErrorListener(this), emailValue, passwordValue, currencyCode, alpha2Code);

            // The same single-attempt policy as the currency request, so a timeout does not make
            // the retry policy send the sign-up a second time.
            stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 0, 1f));
            App.getInstance().addToRequestQueue(stringRequest);
        } else
            DialogUtils.showNoInternetDialog(getActivity());
    }

    final void validatePhoneNumber() {
        // Pairs the SIM country code with the full number; the task returns its result through its
        // callback field, which is set before execute.
        PhoneNumberResponse phoneValidation = new PhoneNumberResponse(getDeviceCountryCode(), getFullPhoneNumber());
        NumberFormatTask task = new NumberFormatTask();

        task.callback = validationCallback;
        task.execute(phoneValidation);
    }

    /**
     * Upper-cases the SIM country ISO code, so 'mx' gives 'MX'; a missing or empty code gives an
     * empty string.
     */
    private String getDeviceCountryCode() {
        String iso2 = SimInfo.getSimCountryIso(getActivity());
        return (iso2 == null || iso2.isEmpty() ? "" : iso2).toUpperCase();
    }

    // Metodo de seleccion de pais
    private void selectDefaultCountry(Spinner phoneSpinner, Spinner countrySpinner, List<String> alpha2Codes) {
        String iso2 = SimInfo.getSimCountryIso(getActivity());
        String deviceCountry = iso2 == null || iso2.isEmpty() ? "" : iso2;

        // Position 0 is the fallback when the SIM has no country or when none of the codes matches
        // it.
        int positionFound = 0;

        // Compares case-insensitively, so SIM 'mx' matches the code 'MX'; the first match wins,
        // and both spinners get the same position because the lists are parallel.
        for (int i = 0; i < this.alpha2Codes.size(); i++) {
            if (this.alpha2Codes.get(i).toLowerCase().equals(deviceCountry.toLowerCase())) {
                positionFound = i;
                break;
            }
        }
        phoneSpinner.setSelection(positionFound);
        countrySpinner.setSelection(positionFound);

    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: bindViews must run before hideLoading, setupRegisterButton and the
        // loaders, which all use the bound views, and hideLoading sets the starting state with the
        // progress hidden and all inputs enabled.
        View view = inflater.inflate(R.layout.fragment_signup_email, container, false);

        setupToolbar(view);
        bindViews(view);
        hideLoading();
        setupRegisterButton();

        // Asynchronous: the currency spinner stays empty until the response is parsed, while
        // populateCountries below fills the other two spinners at once.
        loadCurrencies();
        populateCountries();

        return view;
    }

    // Codigo de visualizacion en pantalla
    public void showLoading() {
        // Disables every input and the register button so the form cannot be edited or submitted
        // again while a request is running.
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

    /**
     * The promo code field is not included here; its error is cleared when the field gains focus.
     */
    public void clearErrors() {
        emailField.setError(null);
        passwordField.setError(null);
        passwordConfirmField.setError(null);
        phoneField.setError(null);
    }

    public void setupRegisterButton() {
        registerButton.setOnClickListener(new SignupEmailRegisterClickListener(this));
    }

    /**
     * Runs every check instead of stopping at the first failure, so all failing fields show their
     * errors together; the spinner checks fail without showing a message.
     */
    public boolean validateForm() {
        boolean valid = true;

        String email = emailField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        String passwordConfirm = passwordConfirmField.getText().toString().trim();
        String phone = phoneField.getText().toString().trim();

        if (!password.equals(passwordConfirm)) {
            passwordField.setError(getResources().getString(R.string.password_not_equals));
            passwordConfirmField.setError(getResources().getString(R.string.password_not_equals));
            valid = false;
        }
        if (!EmailValidator.isValidEmail(email)) {
            emailField.setError(getResources().getString(R.string.user_not_email));
            valid = false;
        }
        // Comes after the format check, so for an empty email this message replaces the format
        // message whenever both checks fail.
        if (email.isEmpty()) {
            emailField.setError(getResources().getString(R.string.email_empty));
            valid = false;
        }
        if (password.isEmpty()) {
            passwordField.setError(getResources().getString(R.string.password_empty));
            valid = false;
        }
        if (passwordConfirm.isEmpty()) {
            passwordConfirmField.setError(getResources().getString(R.string.password_empty));
            valid = false;
        }
        if (phone.isEmpty()) {
            phoneField.setError(getResources().getString(R.string.phone_empty));
            valid = false;
        }
        if (phonePrefixSpinner.getSelectedItemPosition() < 0) {
            valid = false;
        }
        if (countryFlagSpinner.getSelectedItemPosition() < 0) {
            valid = false;
        }
        if (currencySpinner.getSelectedItemPosition() < 0) {
            valid = false;
        }

        String promoCode = promoCodeField.getText().toString().trim();

        // Length is counted after trimming: 16 characters pass, 17 fail, and an empty code is
        // allowed.
        if (!promoCode.isEmpty() && promoCode.trim().length() > 16) {
            promoCodeField.setError(getResources().getString(R.string.promotional_code_too_long));
            valid = false;
        }

        return valid;
    }

    /**
     * Reverses showLoading; onCreateView also calls it once to set the starting state.
     */
    public void hideLoading() {
        this.progressView.setVisibility(View.INVISIBLE);
        this.progressView.stop();
        this.emailField.setEnabled(true);
        this.passwordField.setEnabled(true);
        this.passwordConfirmField.setEnabled(true);
        this.phoneField.setEnabled(true);
        this.promoCodeField.setEnabled(true);
        this.phonePrefixSpinner.setEnabled(true);
        this.countryFlagSpinner.setEnabled(true);
        this.currencySpinner.setEnabled(true);
        this.registerButton.setEnabled(true);
    }

    /**
     * Finds every view by id and attaches a FocusClearListener to each of the five text fields;
     * the form fields stay null until this runs.
     */
    public void bindViews(View view) {
        this.phonePrefixSpinner = (Spinner) view.findViewById(R.id.rey_spn_phone_prefix);
        this.countryFlagSpinner = (Spinner) view.findViewById(R.id.rey_spn_country_flag);
        this.currencySpinner = (Spinner) view.findViewById(R.id.rey_spn_currency);
        this.emailField = (EditText) view.findViewById(R.id.rey_et_user);
        this.passwordField = (EditText) view.findViewById(R.id.rey_et_password);
        this.passwordConfirmField = (EditText) view.findViewById(R.id.rey_et_password_confirm);
        this.phoneField = (EditText) view.findViewById(R.id.rey_et_phone);
        this.promoCodeField = (EditText) view.findViewById(R.id.rey_et_promo_code);
        this.registerButton = (Button) view.findViewById(R.id.btn_register);
        this.progressView = (ProgressView) view.findViewById(R.id.rey_pv_circular_inout_color);
        onSpinnerAttached(this.phonePrefixSpinner);
        onSpinnerAttached(this.countryFlagSpinner);
        onSpinnerAttached(this.currencySpinner);
        attachFocusClearer(this.emailField);
        attachFocusClearer(this.passwordField);
        attachFocusClearer(this.passwordConfirmField);
        attachFocusClearer(this.phoneField);
        attachFocusClearer(this.promoCodeField);
    }

    public void attachFocusClearer(EditText et) {
        et.setOnFocusChangeListener(new FocusClearListener(this, et));
    }

    public void onSpinnerAttached(Spinner spinner) {
    }

    /**
     * Posts the navigation to a Handler on the calling thread, so starting and finishing happen
     * after the current callback returns.
     */
    public void navigateToActivity(final Activity activityToFinish, final Intent intent, final boolean finishActivity) {
        Handler mainHandler = new Handler();
        final Runnable runnable = new SignupEmailNavigateRunnable(this, intent, finishActivity, activityToFinish);
        mainHandler.post(runnable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The host activity must implement FragmentListener; otherwise the cast throws
     * ClassCastException.
     */
    public void showFragment(Fragment fragment) {
        ((FragmentListener) getActivity()).showFragment(fragment);
    }

    /**
     * Requires an AppCompatActivity host; any exception, for example from a missing toolbar, is
     * printed and the remaining setup steps are skipped.
     */
    public void setupToolbar(View view) {
        try {
            Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);

            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.button_signup_email));
            toolbar.setNavigationOnClickListener(new GoToMainListener(this));

            /*Listener para el boton fisico del dispositivo*/
            toolbar.setFocusableInTouchMode(true);
            // The toolbar takes focus so that its key listener receives the hardware back key.
            toolbar.requestFocus();
            toolbar.setOnKeyListener(new SignupEmailBackKeyListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
