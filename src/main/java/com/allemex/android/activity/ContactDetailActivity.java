/*
 * Shows one contact's name, picture and phone numbers, all read from the launching intent, and
 * lets the user call a number, check its call rate, share balance with the contact or ask the
 * contact for balance. onCreate picks a layout by client type, reads the extras, binds the views
 * and wires the listeners, then sends each phone number through a NumberFormatTask whose callback
 * is rateListener. The network actions build a URL by replacing placeholder fields in a template
 * and queue a Volley request with a 10-second timeout and no retries. A call started with
 * startCall reports back through onActivityResult as a numeric code that picks which error dialog
 * to show.
 */
package com.allemex.android.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.allemex.android.R;
import com.allemex.android.adapter.PhoneContactAdapter;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.animation.SlideItemAnimator;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.config.EncodedStrings;
import com.allemex.android.config.PaymentField;
import com.allemex.android.config.TransferField;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.task.NumberCallback;
import com.allemex.android.task.NumberFormatTask;
import com.allemex.android.util.ImageUtils;
import com.allemex.android.util.MoneyUtils;
import com.allemex.android.util.PhoneNumberResponse;
import com.allemex.android.util.SimInfo;
import com.allemex.android.util.TimeFormatter;
import com.allemex.android.util.UrlBuilder;
import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

public class ContactDetailActivity extends BasePermissionActivity {

    /**
     * Filled by bindViews; refreshLayout is disabled there, so swiping the list never triggers a
     * refresh.
     */
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView phoneList;

    Handler handler;

    private TextView nameView;
    private Button giveMeBalanceButton;
    private Button shareBalanceButton;
    private CircleImageView profileImage;

    private RelativeLayout contentLayout;

    /**
     * Taken from the "PHONES" extra; stays null when the extra is absent, and addPhoneNumbers then
     * does nothing.
     */
    CharSequence phoneNumbers [];
    String contactName;
    String contactNumber;
    Bitmap contactImage;

    /**
     * Matched to phoneNumbers by index. It starts empty so lookups are safe without the extra, and
     * the "PHONE_NUMBER_TYPE" extra replaces it when present.
     */
    private ArrayList<String> phoneTypes = new ArrayList<>();

    PhoneContactAdapter phoneAdapter;
    /**
     * Created by checkCallRate and closed by hideLoading; each rate check replaces the reference
     * with a new dialog.
     */
    ProgressDialog progressDialog;

    /**
     * One shared phone-number utility instance for the whole class, obtained once when the class
     * loads.
     */
    static final com.google.i18n.phonenumbers.PhoneNumberUtil phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();

    /**
     * Builds a drawable name from the country code, so "ES" becomes "voi_es". If no drawable has
     * that name, getIdentifier returns 0 and getDrawable throws, and the catch shows the "voi_zz"
     * drawable instead. The view is made visible in both paths.
     */
    private void loadFlag (String countryCode, ImageView view){
        try {
            String id = "voi_" + countryCode;
            id = id.toLowerCase(Locale.ROOT);
            int resId = getResources().getIdentifier(id, "drawable", getPackageName());
            ImageUtils.setIconDrawable(view, ContextCompat.getDrawable(getApplicationContext(), resId));
            view.setVisibility(View.VISIBLE);
        }
        catch (Exception ex){
            ex.printStackTrace();
            int resId = getResources().getIdentifier("voi_zz", "drawable", getPackageName());
            ImageUtils.setIconDrawable(view, ContextCompat.getDrawable(getApplicationContext(), resId));
            view.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The rate string is rendered as HTML, so markup from the caller shows as formatting. The
     * close button's listener is empty; the dialog closes only through the button's default
     * dismissal.
     */
    void showRateDetail(String callFrom, String callTo, String rate){

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ContactDetailActivity.this);
        View view = layoutInflaterAndroid.inflate(R.layout.custom_rate_detail, null);

        com.rey.material.widget.TextView rateView = (com.rey.material.widget.TextView)
                view.findViewById(R.id.tv_detail_rate);

        ImageView flagFrom = (ImageView) view.findViewById(R.id.iv_from_flag);
        loadFlag(callFrom, flagFrom);

        ImageView flagTo = (ImageView) view.findViewById(R.id.iv_to_flag);
        loadFlag(callTo, flagTo);

        rateView.setText(Html.fromHtml(rate));
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ContactDetailActivity.this);

        alertDialogBuilder.setView(view);
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.close_),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                }
        );
        alertDialogBuilder.create().show();

    }
    /**
     * Each number is queried with the type at the same index. When there are fewer types than
     * numbers, or a type is null, the generic "number" label is used; for example, with three
     * numbers and two types the third number gets the generic label.
     */
    private void addPhoneNumbers(CharSequence[] phoneNumbers){

        if (phoneNumbers != null && phoneNumbers.length > 0) {

            for (int i = 0; i < phoneNumbers.length; i++){
                if (phoneTypes != null && i < phoneTypes.size() && phoneTypes.get(i) != null ) {
                    queryContactRate(phoneNumbers[i].toString(), phoneTypes.get(i));
                }
                else {
                    queryContactRate(phoneNumbers[i].toString(), getResources().getString(R.string.number));
                }
            }
        }
    }

    /**
     * Receives the results of every NumberFormatTask started by queryContactRate; it is built at
     * field initialization with a reference to this activity.
     */
    private NumberCallback rateListener = new PhoneContactDetailCallback(this);

    /**
     * Shows a dialog with the contact's picture, name and number and the user's current balance,
     * plus an amount field. It cannot be cancelled by tapping outside, so only the two buttons
     * close it. The amount field is passed to ShareBalanceClickListener so the amount can be read
     * when the button is tapped.
     */
    final void showShareBalanceDialog(final String phone, final String contactName, final Bitmap image) {

        final Float yourBalance = SessionUtils.getBalance();
        LayoutInflater layoutInflaterAndroid =
                LayoutInflater.from(ContactDetailActivity.this);

        View v = layoutInflaterAndroid.inflate(R.layout.custom_alert_dialog_share_balance_2, null);

        CircleImageView contactImageView = (CircleImageView) v.findViewById(R.id.profile_image);
        com.rey.material.widget.TextView title = (com.rey.material.widget.TextView) v.findViewById(R.id.rey_tv_title);

        com.rey.material.widget.TextView username = (com.rey.material.widget.TextView)
                v.findViewById(R.id.rey_tv_username);

        com.rey.material.widget.TextView phoneNumber = (com.rey.material.widget.TextView)
                v.findViewById(R.id.rey_tv_phone_number);

        final com.rey.material.widget.TextView yourBalanceView = (com.rey.material.widget.TextView)
                v.findViewById(R.id.rey_tv_your_balance);

        final EditText balanceInput = (EditText)
                v.findViewById(R.id.rey_et_balance);

        if (image!=null){
            contactImageView.setImageBitmap(image);
        }

        title.setText(getResources().getString(R.string.label_title_share_balance));

        username.setText(contactName);

        phoneNumber.setText(phone);

        // Two decimals in the default locale, so a balance of 12.5 prints as " 12.50" followed by
        // the currency symbol; a null balance prints as "null".
        yourBalanceView.setText(String.format(" %.2f %s", yourBalance, SessionUtils.getCurrencySymbol(getApplicationContext())));
        balanceInput.setHint(balanceInput.getHint() + " " + SessionUtils.getCurrencySymbol(getApplicationContext()));

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ContactDetailActivity.this);
        alertDialogBuilder.setView(v);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.share_balance),
                new ShareBalanceClickListener(this, balanceInput, phone, contactName, image)
        );
        alertDialogBuilder.setNegativeButton(getResources().getString(android.R.string.cancel), null);
        alertDialogBuilder.create().show();
    }

    /**
     * Looks a string resource up by its name at run time and returns "" when no string of that
     * name exists, since getIdentifier returns 0 in that case.
     */
    final String getResourceString(String name){

        String package_name = getPackageName();
        int resId = getResources().getIdentifier(name, "string", package_name);
        if (resId != 0){
            return getString(resId);
        }
        else {
            return "";
        }
    }

    /**
     * The region used to format the number comes from the user's stored country code when there is
     * one, otherwise from the SIM. The number, region and type go to the task together, and its
     * result reaches rateListener.
     */
    private void queryContactRate(String phoneNumber, String phoneType){
        String cc2;
        if (App.userData != null && App.userData.getCountryCode2() != null){
            cc2 = App.userData.getCountryCode2();
        }
        else {
            cc2 = getDefaultCountryCode();
        }
        PhoneNumberResponse response = new PhoneNumberResponse(
                cc2,
                phoneNumber, phoneType);

        NumberFormatTask task = new NumberFormatTask();
        task.callback = rateListener;
        task.execute(response);
    }

    /**
     * Uses the same layout as the share dialog, with a different title and button label; the
     * positive button gets AskBalanceClickListener with the amount field, phone, name and image.
     */
    final void showAskBalanceDialog(final String phone, final String contactName, final Bitmap image) {

        final Float yourBalance = SessionUtils.getBalance();
        LayoutInflater layoutInflaterAndroid =
                LayoutInflater.from(ContactDetailActivity.this);

        View v = layoutInflaterAndroid.inflate(R.layout.custom_alert_dialog_share_balance_2, null);

        CircleImageView contactImageView = (CircleImageView) v.findViewById(R.id.profile_image);
        com.rey.material.widget.TextView title = (com.rey.material.widget.TextView) v.findViewById(R.id.rey_tv_title);

        com.rey.material.widget.TextView username = (com.rey.material.widget.TextView)
                v.findViewById(R.id.rey_tv_username);

        com.rey.material.widget.TextView phoneNumber = (com.rey.material.widget.TextView)
                v.findViewById(R.id.rey_tv_phone_number);

        final com.rey.material.widget.TextView yourBalanceView = (com.rey.material.widget.TextView)
                v.findViewById(R.id.rey_tv_your_balance);

        final EditText balanceInput = (EditText)
                v.findViewById(R.id.rey_et_balance);

        if (image!=null){
            contactImageView.setImageBitmap(image);
        }

        username.setText(contactName);

        title.setText(getResources().getString(R.string.label_title_give_me_balance));

        phoneNumber.setText(phone);

        yourBalanceView.setText(String.format(" %.2f %s", yourBalance, SessionUtils.getCurrencySymbol(getApplicationContext())));
        balanceInput.setHint(balanceInput.getHint() + " " + SessionUtils.getCurrencySymbol(getApplicationContext()));

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ContactDetailActivity.this);
        alertDialogBuilder.setView(v);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.ask_balance),
                new AskBalanceClickListener(this, balanceInput, phone, contactName, image)
        );
        alertDialogBuilder.setNegativeButton(getResources().getString(android.R.string.cancel), null);
        alertDialogBuilder.create().show();
    }

    /**
     * Only submits when the network is available; otherwise it shows the no-internet dialog. The
     * client token is checked after the request is queued.
     */
    final void transferBalance(String phone, String amount) {
        try {
            if (NetworkUtils.isNetworkAvailable(this)) {
                submitBalanceTransfer(phone, amount);
                SessionUtils.ensureClientToken(getApplicationContext());
            }
            else {
                DialogUtils.showNoInternetDialog(ContactDetailActivity.this);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Uses the SIM's country ISO code and falls back to "ES" when the SIM gives none. The result
     * is upper-cased, so "es" becomes "ES".
     */
    private String getDefaultCountryCode (){
        String countryCode = SimInfo.getSimCountryIso(this);
        if (countryCode == null || countryCode.isEmpty()){
            countryCode = "ES";
        }
        return countryCode.toUpperCase();
    }

    /**
     * The validate button opens SimInventoryActivity and closes this screen only when online;
     * offline it shows the no-internet dialog and the user stays here.
     */
    private void showSimNotValidatedDialog() {
        try {
            new AlertDialog.Builder(
                    ContactDetailActivity.this)
                    .setMessage(
                            getResources().getString(
                                    R.string.error_sim_not_validated))
                    .setNegativeButton(getResources().getString(R.string.title_validate_sim),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    if (NetworkUtils.isNetworkAvailable(ContactDetailActivity.this)) {
                                        Intent i = new Intent(
                                                ContactDetailActivity.this,
                                                SimInventoryActivity.class);
                                        ContactDetailActivity.this
                                                .startActivity(i);
                                        ContactDetailActivity.this.finish();


                                    } else {
                                        DialogUtils
                                                .showNoInternetDialog(ContactDetailActivity.this);
                                    }

                                }
                            })
                    .setPositiveButton(getResources().getString(R.string.close_),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            }).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the sum of the user's own balance and the balance shared in, rounded to two places.
     * For example, 3.40 and 1.25 give 4.65. Without user data the balance text keeps the layout's
     * default.
     */
    private void showInsufficientBalanceDialog() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View view = layoutInflaterAndroid.inflate(
                R.layout.custom_alert_dialog_balance_insufficient, null);

        com.rey.material.widget.TextView message1 = (com.rey.material.widget.TextView) view
                .findViewById(R.id.tv_user_total_balance);

        BigDecimal totalBalance = BigDecimal.valueOf(0.0);
        if (App.userData != null) {
            if (App.userData.getBalance() != null) {
                totalBalance = totalBalance.add(App.userData.getBalance());
            }
            if (App.userData.getSharedBalanceIn() != null) {
                totalBalance = totalBalance.add(App.userData
                        .getSharedBalanceIn());
            }

            totalBalance = MoneyUtils
                    .round(totalBalance, 2);
            if (App.userData.getCurrencySymbol() != null) {

                message1.setText(String.format("%.2f %s",
                        totalBalance, App.userData
                                .getCurrencySymbol()));
            } else {

                // Without a currency symbol, %s prints the BigDecimal's own string form.
                message1.setText(String.format(" %s ",
                        totalBalance));
            }
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                this);

        alertDialogBuilder.setView(view);
        alertDialogBuilder.setCancelable(false);

        // Recharge opens the credit purchase screen and finishes this one.
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.recharge),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent i = new Intent(ContactDetailActivity.this,
                                BuyCreditsActivity.class);
                        ContactDetailActivity.this.startActivity(i);
                        ContactDetailActivity.this.finish();
                    }
                });

        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.close_),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                }

        );
        alertDialogBuilder.create().show();
    }

    // Posts the launch of the given intent to the main message queue
    public void launchActivity(Activity activity, Intent intent, boolean finishCaller) {
        // The Handler is bound to the looper of the calling thread, and the runnable gets the
        // intent, the finish flag and the caller.
        new Handler().post(new StartContactDetailActivityRunnable(this, intent, finishCaller, activity));
    }

    /**
     * The toolbar's navigation icon finishes this activity instead of navigating up through the
     * task.
     */
    public void setupToolbar() {
        try {
            final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Must run after setContentView, since it looks views up in the inflated layout. setListeners
     * relies on the phoneAdapter created here, so it must run afterwards.
     */
    public void bindViews() {

        nameView = (TextView) findViewById(R.id.tv_user_name);
        shareBalanceButton = (Button) findViewById(R.id.btn_share_balance);
        giveMeBalanceButton = (Button) findViewById(R.id.btn_giveme_balance);
        profileImage = (CircleImageView) findViewById(R.id.civ_profile);
        phoneList = (RecyclerView) findViewById(R.id.listPhoneNumbers);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipePhoneNumbers);
        contentLayout = (RelativeLayout) findViewById(R.id.relativeLayout7);

        refreshLayout.setEnabled(false);

        phoneList.setLayoutManager(new LinearLayoutManager(ContactDetailActivity.this));
        phoneList.setItemAnimator(new SlideItemAnimator());
        phoneAdapter = new PhoneContactAdapter(this);
        phoneList.setAdapter(phoneAdapter);
    }

    public void showLoading() {
    }

    /**
     * Cancels only a dialog that is showing, so calling it with no rate check in progress does
     * nothing.
     */
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    public void resetState() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (resultCode == Activity.RESULT_CANCELED) {
                int result = data.getIntExtra("result", 0);

                switch (result) {
                    // 402 means the balance is too low, so the recharge dialog is shown instead of
                    // a plain alert.
                    case 402:
                        showInsufficientBalanceDialog();
                        break;
                    case 403:
                        DialogUtils.showSpecialAlert(this, null, getResources().getString(R.string.error_sim_not_validated));
                        break;
                    case 404:
                        DialogUtils.showSpecialAlert(this, null, getResources().getString(R.string.wrong_phone_number));
                        break;
                    case 417:
                        DialogUtils.showSpecialAlert(this, null, getResources().getString(R.string.error_email_not_validated));
                        break;
                    default:
                        DialogUtils.showSpecialAlert(this, null, getResources().getString(R.string.error_processing_call));
                        break;
                }
            }
        } catch (Exception ex) {
            DialogUtils.showSpecialAlert(this, null, getResources().getString(R.string.error_processing_call));
        }
    }

    // Set layout and actionbar configurations
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Prepaid clients and other clients get different layouts. Both must hold the view ids
        // that bindViews looks up.
        if (SessionUtils.isPrepaidClient()) {
            setContentView(R.layout.activity_contact_detail);
        } else {
            setContentView(R.layout.activity_contact_detail_bness);
        }

        // The extras are read in order. An exception stops the rest from being read, so later
        // fields keep their defaults; for example, an unreadable image leaves the fields read
        // before it in place.
        try {
            phoneNumbers = getIntent().getCharSequenceArrayExtra("PHONES");
            contactName = getIntent().getStringExtra("CONTACT_NAME");

            if (getIntent().hasExtra("PHONE_NUMBER_TYPE")) {
                phoneTypes = getIntent().getStringArrayListExtra("PHONE_NUMBER_TYPE");
            }

            if (getIntent().hasExtra("CONTACT_IMAGE")) {
                // decodeByteArray returns null for bytes it cannot decode, and the later null
                // check then keeps the default picture.
                contactImage = BitmapFactory.decodeByteArray(getIntent().getByteArrayExtra("CONTACT_IMAGE"), 0, getIntent().getByteArrayExtra("CONTACT_IMAGE").length);
            }

        } catch (Exception ex) {
            Log.e("WOW", "--  Error al recoger variable del Intent --");
            Log.e("WOW", "Error: " + ex.getMessage());
        }

        setupToolbar();

        bindViews();

        setListeners();
        // Runs after bindViews and setListeners, so the adapter and its listeners exist before any
        // results arrive through rateListener.
        addPhoneNumbers(phoneNumbers);

        nameView.setText(contactName);
        if (contactImage != null) {
            profileImage.setImageBitmap(contactImage);
        }
    }

    /**
     * The adapter's two listeners and the three button or layout listeners are separate classes
     * that receive this activity.
     */
    public void setListeners() {

        // The call button calls the number, the info button checks its rate.
        phoneAdapter.setClickListener(new ContactItemClickListener(this));

        phoneAdapter.setInfoListener(new ContactPhoneClickListener(this));

        contentLayout.setOnClickListener(new ShareAppClickListener(this));


        shareBalanceButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Balances below 1 open the recharge dialog instead of the share flow; for
                // example, 0.99 is refused and 1.00 passes.
                if (SessionUtils.getBalance() < 1) {
                    showInsufficientBalanceDialog();
                } else {
                    new ShareBalanceOutClickListener(ContactDetailActivity.this).onClick(v);
                }
            }
        });


        giveMeBalanceButton.setOnClickListener(new AskBalanceInClickListener(this));
    }

    /**
     * The gate checked by sendInvite, submitBalanceTransfer and requestBalanceShare; as written it
     * lets every request through.
     */
    public boolean canProceed() {
        return true;
    }

    /**
     * Does nothing when offline; the response goes to the two SumSharedBalanceOut listeners.
     */
    public void fetchSharedBalanceOutSum() {
        if (NetworkUtils.isNetworkAvailable(ContactDetailActivity.this)) {

            String url = UrlBuilder.build("", EncodedStrings.encodedString33);

            StringRequest sr = new SumSharedBalanceOutRequest(this, Request.Method.GET,
                    url, new SumSharedBalanceOutSuccessListener(this), new SumSharedBalanceOutErrorListener(this));

            // The initial timeout is 10000 ms, the retry count of 0 allows a single attempt, and
            // the backoff multiplier of 1 leaves the timeout unchanged.
            sr.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    0,
                    1));

            App.getInstance().addToRequestQueue(sr);
        }
    }

    /**
     * A GET for the user's data with the same timeout policy; it does nothing when offline.
     */
    public void fetchUserData() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            String url = UrlBuilder.build("", EncodedStrings.encodedString11);

            StringRequest sr = new UserDataRequest(this, Request.Method.GET,
                    url, new UserDataSuccessListener(this), new UserDataErrorListener(this));

            sr.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    0,
                    1));

            App.getInstance().addToRequestQueue(sr);
        }
    }

    /**
     * The PHONE_NUMBER placeholder in the URL template is replaced with the number stripped of its
     * formatting before the GET is queued.
     */
    public void sendInvite(String phoneNumber) {
        resetState();
        if (canProceed()) {
            if (NetworkUtils.isNetworkAvailable(ContactDetailActivity.this)) {
                showLoading();
                String url = UrlBuilder.build("",
                        EncodedStrings.encodedPhoneNumberUrl)
                        .replace(PaymentField.PHONE_NUMBER.toString(), SessionUtils.stripPhoneFormatting(phoneNumber));

                StringRequest sr = new InviteRequest(this, Request.Method.GET,
                        url, new InviteSuccessListener(this), new InviteErrorListener(this));

                sr.setRetryPolicy(new DefaultRetryPolicy(
                        10000,
                        0,
                        1));

                App.getInstance().addToRequestQueue(sr);
            } else {
                hideLoading();
                DialogUtils.showNoInternetDialog(ContactDetailActivity.this);
            }
        }
    }

    /**
     * Both placeholders in the template are replaced. The amount is inserted exactly as given, so
     * its text form ends up in the URL.
     */
    public void submitBalanceTransfer(String phoneNumber, String amount) {
        Log.d("WOW", "Amount: " + amount);

        resetState();
        if (canProceed()) {
            if (NetworkUtils.isNetworkAvailable(ContactDetailActivity.this)) {
                showLoading();
                String url = UrlBuilder.build("",
                        EncodedStrings.encodedString38)
                        .replace(PaymentField.PHONE_NUMBER.toString(), SessionUtils.stripPhoneFormatting(phoneNumber))
                        .replace(PaymentField.AMOUNT.toString(), amount);

                StringRequest sr = new GiveSharedBalanceRequest(this, Request.Method.GET,
                        url, new BalanceAskSuccessListener(this), new GiveSharedBalanceErrorListener(this));

                sr.setRetryPolicy(new DefaultRetryPolicy(
                        10000,
                        0,
                        1));

                App.getInstance().addToRequestQueue(sr);
            } else {
                hideLoading();
                DialogUtils.showNoInternetDialog(ContactDetailActivity.this);
            }
        }
    }

    /**
     * Requires the network and a SIM that is either validated or pending validation. The start
     * time is formatted as "hh:mm a", for example "03:07 PM".
     */
    public void startCall(String number, String name, Bitmap image) {
        if (NetworkUtils.isNetworkAvailable(this)) {

            if (SessionUtils.isActiveSimValidated() || SessionUtils.isPendingSimValidated()) {
                String startTime = TimeFormatter.formatDate(
                        System.currentTimeMillis(),
                        "hh:mm a");

                Intent intent = new Intent(this, WhileCallActivity.class);

                intent.putExtra("PHONE", number);
                intent.putExtra("CONTACT_NAME", name);
                intent.putExtra("DATETIME", startTime);

                if (image != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 80 has no effect on the bytes
                    // passed to the call screen.
                    image.compress(Bitmap.CompressFormat.PNG, 80, stream);
                    intent.putExtra("CONTACT_IMAGE", stream.toByteArray());
                }
                // Request code 1; the call screen's outcome comes back through onActivityResult.
                startActivityForResult(intent, 1);
            } else {
                showSimNotValidatedDialog();
            }
        } else {
            DialogUtils.showNoInternetDialog(ContactDetailActivity.this);
        }
    }

    /**
     * Shows a progress dialog, then asks for the rate between the active SIM and the number. The
     * dialog is cancelled by hideLoading.
     */
    public void checkCallRate(String number) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoading();
            SessionUtils.ensureClientToken(ContactDetailActivity.this);

            progressDialog = ProgressDialog.show(ContactDetailActivity.this, "",
                    getResources().getString(R.string.checking_rate), false);

            // Dashes and spaces are removed, so "+34 600-123-456" becomes "+34600123456"; other
            // characters stay as they are.
            String parsedNumber = number.replace("-", "");
            parsedNumber = parsedNumber.replace(" ", "");
            String url = UrlBuilder.build("", EncodedStrings.encodedString23)
                    .replace(TransferField.ID_SIM.toString(), SessionUtils.getActiveSimId())
                    .replace(TransferField.NUMBER_B.toString(), parsedNumber);

            StringRequest sr = new ContactDetailStringRequest(this, Request.Method.GET,
                    url, new CallRateSuccessListener(this), new ContactDetailErrorListener(this));

            sr.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    0,
                    1));

            App.getInstance().addToRequestQueue(sr);

        } else {
            DialogUtils.showNoInternetDialog(ContactDetailActivity.this);
        }
    }

    /**
     * A POST request. The phone and amount go to the request and success-listener constructors
     * rather than into the URL.
     */
    public void requestBalanceShare(String contactPhone, String amount) {
        resetState();
        if (canProceed()) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                showLoading();
                String url = UrlBuilder.build("",
                        EncodedStrings.encodedString37);

                StringRequest sr = new SharedBalanceRequest(this, Request.Method.POST,
                        url, new SharedBalanceSuccessListener(this, contactPhone, amount), new SharedBalanceErrorListener(this), contactPhone, amount);

                sr.setRetryPolicy(new DefaultRetryPolicy(
                        10000,
                        0,
                        1));

                App.getInstance().addToRequestQueue(sr);
            } else {
                hideLoading();
                DialogUtils.showNoInternetDialog(ContactDetailActivity.this);
            }
        }
    }
}
