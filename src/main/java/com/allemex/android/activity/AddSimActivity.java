/*
 * Collects a phone number and an optional promotional code for registering a SIM, with a country
 * spinner that starts on the SIM's country. onCreate inflates the add_sim layout, reads the
 * SIM_ERROR extra, and then sets up the toolbar, views, continue button and country list in that
 * order. bindViews has to run before the other setup steps because they use the view fields it
 * fills. The country data is kept in four lists that share the same index. submitPhone hands the
 * number to NumberFormatTask, and the task's result goes to registrationCallback.
 */
package com.allemex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.allemex.android.R;
import com.allemex.android.adapter.IconTitleSpinnerAdapter;
import com.allemex.android.database.AppDatabase;
import com.allemex.android.model.Country;
import com.allemex.android.task.NumberCallback;
import com.allemex.android.task.NumberFormatTask;
import com.allemex.android.util.PhoneNumberResponse;
import com.allemex.android.util.SimInfo;
import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;
import com.rey.material.widget.ProgressView;
import com.rey.material.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class AddSimActivity extends BasePermissionActivity {

    EditText phoneInput;
    EditText promoCodeInput;
    /**
     * Comes from the SIM_ERROR intent extra and stays false when the extra is missing or cannot be
     * read.
     */
    boolean simError;
    private Button continueButton;
    private ProgressView progressView;
    private Spinner phonePrefixSpinner;
    private NumberCallback registrationCallback = new AddSimNumberListener(this);
    /**
     * Has the same index as countryAlpha2s and the spinner, so a spinner position is also an index
     * into this list.
     */
    List<String> phonePrefixes;
    private List<String> countryAlpha2s;
    private List<String> countryLabels;
    private List<String> countryNames;
    /**
     * Set only when the SIM country matches a row, so it keeps the int default of 0 when there is
     * no match.
     */
    int selectedIndex;

    /**
     * Matches ignoring case. For example, SIM ISO "es" matches alpha-2 "ES" at index 5, so the
     * loop breaks with count 5 and the spinner selects row 5.
     */
    private void selectDefaultCountry(Spinner spinner, List<String> list) {
        String defaultCountry = SimInfo.getSimCountryIso(this);
        if (defaultCountry == null || defaultCountry.isEmpty()) {
            defaultCountry = "ES";
        }
        int count = 0;
        for (String alpha2 : countryAlpha2s) {
            if (alpha2.toLowerCase().equals(defaultCountry.toLowerCase())) {
                selectedIndex = count;
                break;
            }
            ++count;
        }
        // Fall back to the first country when no match was found
        if (count >= countryAlpha2s.size()) {
            count = 0;
        }
        phonePrefixSpinner.setSelection(count);
    }

    /**
     * The region passed is the SIM country (or ES), not the spinner selection. The callback must
     * be assigned before execute so the result has somewhere to go.
     */
    void submitPhone(String phone) {
        PhoneNumberResponse phoneNumberResponse = new PhoneNumberResponse(getDefaultCountryCode(), phone);
        NumberFormatTask task = new NumberFormatTask();
        task.callback = registrationCallback;
        task.execute(phoneNumberResponse);
    }

    /**
     * Upper-cases the code, so "es" becomes "ES"; this is the same fallback as
     * selectDefaultCountry.
     */
    private String getDefaultCountryCode() {
        String defaultCountry = SimInfo.getSimCountryIso(this);
        if (defaultCountry == null || defaultCountry.isEmpty()) {
            defaultCountry = "ES";
        }
        return defaultCountry.toUpperCase();
    }

    /**
     * Rebuilds all four lists in the same loop so their indices stay aligned. A country named
     * Spain with prefix +34 gets the label "Spain (+34)".
     */
    private void setupCountryList() {
        List<Country> countryList = AppDatabase.getCountries(this);

        countryAlpha2s = new ArrayList<>();
        countryLabels = new ArrayList<>();
        phonePrefixes = new ArrayList<>();
        countryNames = new ArrayList<>();
        for (Country country : countryList) {
            countryLabels.add(country.getName() + " (" + country.getPhonePrefix() + ")");
            countryNames.add(country.getName());
            countryAlpha2s.add(country.getAlpha2());
            phonePrefixes.add(country.getPhonePrefix());
        }

        IconTitleSpinnerAdapter spinnerAdapter = new IconTitleSpinnerAdapter(this, R.layout.custom_spinner_1, countryLabels, countryAlpha2s);
        spinnerAdapter.setDropDownViewResource(R.layout.custom_spinner_1_dropdown);
        phonePrefixSpinner.setAdapter(spinnerAdapter);

        // Runs after setAdapter because setSelection needs the adapter's rows in place.
        selectDefaultCountry(phonePrefixSpinner, countryAlpha2s);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so the runnable runs after the current
     * message finishes rather than immediately.
     */
    public void startActivityDelayed(Activity activity, Intent intent, boolean finishActivity) {
        Handler handler = new Handler();

        handler.post(new StartActivityRunnable(this, intent, finishActivity, activity));
    }

    public void setupFocusListener(EditText editText) {
        editText.setOnFocusChangeListener(new ClearErrorOnFocusListener(this, editText));
    }

    public void setupSpinnerListener(Spinner spinner) {
        spinner.setOnItemSelectedListener(new SpinnerPrefixListener(this, spinner));
    }

    public void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new FinishAddSimListener(this));
    }

    /**
     * hideLoading is called here because it needs the progress view and inputs bound, and it
     * leaves the form enabled at start.
     */
    public void bindViews() {
        phoneInput = (EditText) findViewById(R.id.rey_et_phone);
        promoCodeInput = (EditText) findViewById(R.id.rey_et_promo_code);
        phonePrefixSpinner = (Spinner) findViewById(R.id.rey_spn_phone_prefix);
        continueButton = (Button) findViewById(R.id.btn_continue);
        progressView = (ProgressView) findViewById(R.id.rey_pv_circular_inout_color);

        hideLoading();
        setupFocusListener(phoneInput);
        setupSpinnerListener(phonePrefixSpinner);
    }

    /**
     * Disables the button and every input while work is in progress, so the form cannot be edited
     * or resubmitted until hideLoading.
     */
    public void showLoading() {
        progressView.setVisibility(View.VISIBLE);
        progressView.start();
        continueButton.setEnabled(false);
        phoneInput.setEnabled(false);
        promoCodeInput.setEnabled(false);
        phonePrefixSpinner.setEnabled(false);
    }

    public void hideLoading() {
        progressView.setVisibility(View.INVISIBLE);
        progressView.stop();
        continueButton.setEnabled(true);
        phoneInput.setEnabled(true);
        promoCodeInput.setEnabled(true);
        phonePrefixSpinner.setEnabled(true);
    }

    public void setupContinueButton() {
        continueButton.setOnClickListener(new AddSimClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_sim);

        // If reading the extra throws, the exception is printed and simError keeps its default of
        // false.
        try {
            simError = getIntent().getBooleanExtra("SIM_ERROR", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setupToolbar();
        bindViews();
        setupContinueButton();
        setupCountryList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both checks always run, so both errors can show at once. An empty promo code passes; one of
     * 17 characters after trimming gets the too-long error.
     */
    public boolean validateInputs() {
        boolean valid = true;

        String phone = phoneInput.getText().toString().trim();
        if (phone.isEmpty()) {
            phoneInput.setError(getResources().getString(R.string.phone_empty));
            valid = false;
        }

        String promoCode = promoCodeInput.getText().toString().trim();
        if (!promoCode.isEmpty() && promoCode.trim().length() > 16) {
            promoCodeInput.setError(getResources().getString(R.string.promotional_code_too_long));
            valid = false;
        }

        return valid;
    }
}
