/*
 * Screen that finishes a social-network signup. It collects a phone prefix and number, a country
 * flag, a currency and an optional promo code, and then queues a Google or a Facebook signup
 * request. onCreateView binds the views and wires the register button. It then requests the signup
 * configuration over the network and fills the prefix and flag spinners from AppDatabase
 * countries, preselecting the SIM's country. The provider tokens and the names are static fields
 * that other classes set through the static setters; the request classes read them later. The
 * register flow runs validateForm and then NumberFormatTask, whose PhoneCheckCallback asks the
 * user to confirm the number. The listeners call back into showLoading, hideLoading,
 * showErrorDialog and showFragment.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Context;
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
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.model.Country;
import com.allemex.android.task.NumberCallback;
import com.allemex.android.task.NumberFormatTask;
import com.allemex.android.util.PhoneNumberResponse;
import com.allemex.android.util.SimInfo;
import com.allemex.android.util.UrlBuilder;
import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;
import com.rey.material.widget.ProgressView;
import com.rey.material.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class FinishSignupFragment extends Fragment{
    private Spinner phonePrefixSpinner;
    private Spinner flagSpinner;
    /**
     * The signup methods read currencyCodes at currencySpinner's selected position, so whatever
     * fills these two must keep them in the same order.
     */
    Spinner currencySpinner;
    /**
     * alpha2Codes, phonePrefixes, displayNames and countryNames are parallel lists built by
     * loadCountries. Index i in each list refers to the same country, which is why a spinner
     * position can index any of them.
     */
    private List<String> alpha2Codes;
    private List<String> phonePrefixes;
    private List<String> displayNames;
    private List<String> countryNames;
    List<String> currencyCodes;
    
    EditText phoneInput;
    private EditText promoCodeInput;
    private Button registerButton;
    private ProgressView progressView;
    
    /**
     * Created once in the constructor and attached to each NumberFormatTask that
     * showPhoneConfirmation starts.
     */
    private NumberCallback phoneCheckCallback;
    /**
     * Static, so the value is shared by every instance; only setGoogleToken and setFacebookToken
     * write it, and the most recent call wins.
     */
    static int signupType; // 1 = Google, 2 = Facebook

    /**
     * Written only through the static setters below and read by GoogleSignupRequest and
     * FacebookSignupRequest when they build their form bodies.
     */
    static String googleToken;
    static String firstName;
    static String lastName;
    /**
     * Each success listener replaces this with a new Handler before posting its task.
     */
    Handler handler;

    static String facebookToken;

    /**
     * Android recreates fragments through a public no-argument constructor. The callback is built
     * here so it already exists before any view is bound.
     */
    public FinishSignupFragment() {
        phoneCheckCallback = new PhoneCheckCallback(this);
    }

    /**
     * Must run after bindViews, because it sets adapters on phonePrefixSpinner and flagSpinner.
     * Both spinners get adapters over the same country order.
     */
    private void loadCountries() {
    	List<Country> countries = AppDatabase.getCountries(getActivity().getBaseContext());
    	alpha2Codes = new ArrayList<>();
    	displayNames = new ArrayList<>();
    	phonePrefixes = new ArrayList<>();
    	countryNames = new ArrayList<>();
    	for (Country country : countries) {
    		// The label joins name and prefix; for example, a country named Chile with prefix "56"
    		// is shown as "Chile (56)".
    		displayNames.add(country.getName() + " (" + country.getPhonePrefix() + ")");
    		countryNames.add(country.getName());
    		alpha2Codes.add(country.getAlpha2());
    		phonePrefixes.add(country.getPhonePrefix());
    	}
        // Populate phone number drop-down
        IconTitleSpinnerAdapter adapter = new IconTitleSpinnerAdapter(getActivity(), R.layout.custom_spinner_1, displayNames, alpha2Codes);
        adapter.setDropDownViewResource(R.layout.custom_spinner_1_dropdown);
        phonePrefixSpinner.setAdapter(adapter);

        IconSpinnerAdapter adapter2 = new IconSpinnerAdapter(getActivity(), R.layout.custom_spinner_1, countryNames, alpha2Codes);
        adapter2.setDropDownViewResource(R.layout.custom_spinner_1_dropdown);
        flagSpinner.setAdapter(adapter2);

        // The default is selected only after both adapters are set, so the chosen index refers to
        // the lists just loaded.
        selectDefaultCountry(phonePrefixSpinner, flagSpinner, alpha2Codes);
    }

    /**
     * Joins the prefix at the prefix spinner's position with the trimmed input and adds no
     * separator: prefix "56" and input " 912345678 " give "56912345678". With no selection the
     * position is -1 and get throws, which validateForm guards against on the register path.
     */
    final String getFullPhoneNumber () {
        int position = phonePrefixSpinner.getSelectedItemPosition();
        String prefix = phonePrefixes.get(position);
        String number = phoneInput.getText().toString().trim();
        return prefix + number;
    }

    /**
     * The empty-string prefix only forces a String result; the value is the trimmed promo text and
     * may be empty.
     */
    final String getPromoCode () {
        return "" + promoCodeInput.getText().toString().trim();
    }

    /**
     * Calls SessionUtils.ensureInstallId first. When a network is available, it queues a
     * single-attempt GET whose response goes to FinishSignupCountryResponseListener; otherwise it
     * only shows the no-internet dialog.
     */
    private void fetchSignupConfig() {
        SessionUtils.ensureInstallId(getActivity().getBaseContext());

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            String requestURL = UrlBuilder.build("", EncodedStrings.encodedString04);
            AuthenticatedStringRequest postRequest = new AuthenticatedStringRequest(this, Request.Method.GET, requestURL,
                    new FinishSignupCountryResponseListener(this),
                    new FinishSignupCurrencyErrorListener(this)
            );
            // The policy is a 10-second timeout, zero retries and a backoff multiplier of 1, so a
            // request that times out goes straight to the error listener without being resent.
            postRequest.setRetryPolicy( new DefaultRetryPolicy( 10000, 0, 1f));
            App.getInstance().addToRequestQueue( postRequest );
        } else {
            DialogUtils.showNoInternetDialog(getActivity());
        }
    }

    /**
     * Compares the SIM's ISO code with each alpha2Codes entry, ignoring case, and selects the same
     * index on both spinners. For example, SIM code "cl" matching entry "CL" at index 7 selects 7
     * on both; with no SIM code or no match, index 0 is used.
     */
    private void selectDefaultCountry (Spinner phoneSpinner, Spinner countrySpinner, List<String> defaultAlfaTwoCodes) {
        String countryIso = SimInfo.getSimCountryIso(getActivity());
        // A missing SIM code becomes an empty string so the toLowerCase call below cannot fail on
        // null.
        if (countryIso == null || countryIso.isEmpty()) countryIso = "";
        int spinnerIndex = 0;
        for (int i = 0; i < alpha2Codes.size(); i++ ) {
            if (alpha2Codes.get(i).toLowerCase().equals(countryIso.toLowerCase())) {
                spinnerIndex = i;
                break;
            }
        }
        phoneSpinner.setSelection(spinnerIndex);
        countrySpinner.setSelection(spinnerIndex);
    }

    /**
     * Each token setter also records its provider in signupType; the other provider's token field
     * is left as it was.
     */
    public static void setGoogleToken (String googleToken) {
        FinishSignupFragment.googleToken = googleToken;
        signupType = 1; // Google singup type
    }
    public static void setFacebookToken (String facebookToken) {
        FinishSignupFragment.facebookToken = facebookToken;
        signupType = 2; // Facebook singup type
    }

    /**
     * Both the Google and the Facebook requests read these names, whatever the parameter names
     * say.
     */
    public static void setUserName (String googleFirstName, String googleLastName) {
        FinishSignupFragment.firstName = googleFirstName;
        FinishSignupFragment.lastName = googleLastName;
    }

    /**
     * Entry point of the register flow. An invalid form stops here with errors left on the fields;
     * a valid one starts the phone check, whose callback asks for confirmation.
     */
    final void submitIfValid () {
        if (validateForm()) showPhoneConfirmation();
    }

    /**
     * Clears the phone error and, when offline, shows the no-internet dialog and returns.
     * Otherwise it disables the form and queues a Google signup POST. The form stays disabled
     * until the error listener calls hideLoading or the success task moves on.
     */
    final void googleSignUp () {
        clearPhoneError();
        if (!NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            DialogUtils.showNoInternetDialog(getActivity());
            return;
        }
        showLoading();
        // The selected positions are read now and frozen into the request. A position of -1 would
        // make get throw, and validateForm rejects that case on the register path.
        String currencyCode = currencyCodes.get(currencySpinner.getSelectedItemPosition());
        String alfa2 = alpha2Codes.get(flagSpinner.getSelectedItemPosition());

        // Request a string response from the provided URL.
        String requestURL = UrlBuilder.build("", EncodedStrings.encodedString07);
        GoogleSignupRequest googleSignupRequest = new GoogleSignupRequest(this, Request.Method.POST, requestURL,
                new GoogleSignupSuccessListener(this),
                new GoogleSignupErrorListener(this),
                currencyCode,
                alfa2);

        // Same single-attempt, 10-second policy as the configuration request.
        googleSignupRequest.setRetryPolicy( new DefaultRetryPolicy( 10000, 0, 1f));
        App.getInstance().addToRequestQueue( googleSignupRequest );
    }

    /**
     * Follows the same steps as googleSignUp but queues a FacebookSignupRequest, whose error
     * listener also logs out of the Facebook SDK.
     */
    final void facebookSignUp () {
        clearPhoneError();
        if (!NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            DialogUtils.showNoInternetDialog(getActivity());
            return;
        }
        showLoading();
        String currencyCode = currencyCodes.get(currencySpinner.getSelectedItemPosition());
        String alfa2 = alpha2Codes.get(flagSpinner.getSelectedItemPosition());

        // Request a string response from the provided URL.
        String requestURL = UrlBuilder.build("", EncodedStrings.encodedString08);
        FacebookSignupRequest facebookSignupRequest = new FacebookSignupRequest(this, Request.Method.POST, requestURL,
                new FacebookSignupSuccessListener(this),
                new FacebookSignupErrorListener(this),
                currencyCode,
                alfa2);

        facebookSignupRequest.setRetryPolicy( new DefaultRetryPolicy( 10000, 0, 1f));
        App.getInstance().addToRequestQueue( facebookSignupRequest );
    }

    /**
     * Hands the SIM country code and the full number to NumberFormatTask. The result arrives in
     * phoneCheckCallback, which either shows the confirmation dialog or marks the number wrong.
     */
    private void showPhoneConfirmation () {
        PhoneNumberResponse response = new PhoneNumberResponse(getCountryCode(), getFullPhoneNumber());
        NumberFormatTask task = new NumberFormatTask();
        task.callback = phoneCheckCallback;
        task.execute(response);
    }

    /**
     * Returns the SIM's ISO code in upper case, for example "cl" becomes "CL"; with no SIM code it
     * returns an empty string.
     */
    private String getCountryCode () {
        String code = SimInfo.getSimCountryIso(getActivity());
        if (code == null || code.isEmpty()) code = "";
        return code.toUpperCase();
    }
    
    public void clearPhoneError () {
        phoneInput.setError( null );
    }

    public void setRegisterClickListener () {
    	registerButton.setOnClickListener(new ReloadClickListener(this));
    }

    /**
     * Checks every rule without returning early, so all field errors appear at once. The phone
     * must be non-empty, each of the three spinners must have a selection, and the trimmed promo
     * code may have at most 16 characters: 17 characters fail and an empty code passes.
     */
    public boolean validateForm () {
        boolean isValid = true;

        // Validar Numero de Telefono
        String phoneNumber = phoneInput.getText().toString().trim();
        if (phoneNumber.isEmpty()) {
            phoneInput.setError(getResources().getString(R.string.phone_empty));
            isValid = false;
        }
        if (phonePrefixSpinner.getSelectedItemPosition()<0) isValid = false;
        if (flagSpinner.getSelectedItemPosition()<0) isValid = false;
        if (currencySpinner.getSelectedItemPosition()<0) isValid = false;

        String code = promoCodeInput.getText().toString().trim();
        if ( !code.isEmpty() && code.trim().length() > 16 ) {
            promoCodeInput.setError( getResources().getString(R.string.promotional_code_too_long));
            isValid = false;
        }

        return isValid;
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be bound before hideLoading, setRegisterClickListener and loadCountries
        // touch them; the same layout is inflated whatever signupType holds.
        View root = inflater.inflate(R.layout.fragment_signup_google, container, false);
        setupToolbar(root);
        bindViews(root);
        // Starts the screen with the progress view hidden and every input enabled.
        hideLoading();
        setRegisterClickListener();

        // Get signup config
        fetchSignupConfig();

        // Get Countries
        loadCountries();
        return root;
    }

    /**
     * Starts the progress view and disables every input and the register button, so the form
     * cannot be edited or submitted again while a request runs; hideLoading reverses each step.
     */
    public void showLoading () {
        progressView.setVisibility(View.VISIBLE);
        progressView.start();

        phoneInput.setEnabled(false);
        promoCodeInput.setEnabled(false);
        phonePrefixSpinner.setEnabled(false);
        flagSpinner.setEnabled(false);
        currencySpinner.setEnabled(false);
        registerButton.setEnabled(false);

    }

    /**
     * Posts the activity start through a new Handler instead of starting it at once, so it runs
     * after the current event has finished; FinishSignupStartActivityRunnable receives newScreen,
     * noAnim and ctx.
     */
    public void redirectTo (Activity ctx, Intent newScreen, boolean noAnim) {
        Handler handler = new Handler();
        FinishSignupStartActivityRunnable task = new FinishSignupStartActivityRunnable(
        		this,
                newScreen,
                noAnim,
                ctx
        );
        handler.post(task);
    }

    /**
     * The dialog cannot be cancelled, so it only closes through OK, which runs
     * ShowNewFragmentClickListener; a null or empty title is left off.
     */
    public void showErrorDialog (Context context, String title, String message) {
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(context);
        if (title != null && !title.isEmpty()) dialogBuilder.setTitle(title);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(context.getResources().getString(android.R.string.ok),
                new ShowNewFragmentClickListener(this));
        dialogBuilder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The host activity must implement FragmentListener; otherwise this cast throws
     * ClassCastException.
     */
    public void showFragment (Fragment fragment) {
        ((FragmentListener)getActivity()).showFragment(fragment);
    }

    /**
     * Any exception here, for example a host that is not an AppCompatActivity or a layout without
     * R.id.toolbar, is printed and ignored, so the fragment still opens.
     */
    public void setupToolbar (View root) {
        try {
            Toolbar toolbar = (Toolbar) root.findViewById(R.id.toolbar);

            ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.title_finish_signup));
            toolbar.setNavigationOnClickListener( new ToolbarBackListener( this));
            // The toolbar takes focus so that its key listener receives hardware key events.
            toolbar.setFocusableInTouchMode(true);
            toolbar.requestFocus();
            toolbar.setOnKeyListener( new FinishSignupBackKeyListener(this) );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setFocusClearError (EditText input) {
        input.setOnFocusChangeListener(
        		new FinishSignupFocusErrorClearListener(
        				this,
                        input
                ));
    }

    public void setupSpinner (Spinner spn) {
    }

    public void hideLoading () {
        progressView.setVisibility(View.INVISIBLE);
        progressView.stop();

        phoneInput.setEnabled(true);
        promoCodeInput.setEnabled(true);
        phonePrefixSpinner.setEnabled(true);
        flagSpinner.setEnabled(true);
        currencySpinner.setEnabled(true);
        registerButton.setEnabled(true);
    }

    /**
     * Must run before any other method reads these fields; each cast assumes the layout uses
     * exactly these widget types for the given ids.
     */
    public void bindViews (View root) {
        phonePrefixSpinner = (Spinner) root.findViewById(R.id.rey_spn_phone_prefix);
        flagSpinner = (Spinner) root.findViewById(R.id.rey_spn_country_flag);
        currencySpinner = (Spinner) root.findViewById(R.id.rey_spn_currency);
        phoneInput = (EditText) root.findViewById(R.id.rey_et_phone);
        promoCodeInput = (EditText) root.findViewById(R.id.rey_et_promo_code);
        registerButton = (Button) root.findViewById(R.id.btn_register);
        progressView = (ProgressView) root.findViewById(R.id.rey_pv_circular_inout_color);

        setupSpinner(phonePrefixSpinner);
        setupSpinner(flagSpinner);
        setupSpinner(currencySpinner);
        setFocusClearError(phoneInput);
        setFocusClearError(promoCodeInput);
    }

}
