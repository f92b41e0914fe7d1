/*
 * Shows the history of calls to one number. onCreateView reads the contact's name, number, number
 * type, optional image bytes and three parallel string lists from the host activity's intent. It
 * then sets up the toolbar, binds the views, attaches click listeners, fills the header and adds
 * one adapter row per list index. initViews has to run before the listener, header and row steps,
 * because they all use the fields it assigns. startCall checks the network and the SIM validation
 * state before launching WhileCallActivity for a result, and onActivityResult turns a canceled
 * result's numeric code into a matching dialog.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.allemex.android.R;
import com.allemex.android.activity.WhileCallActivity;
import com.allemex.android.adapter.CallServerDetailAdapter;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.animation.SlideItemAnimator;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.model.CallServerDetail;
import com.allemex.android.util.MoneyUtils;
import com.allemex.android.util.TimeFormatter;
import com.rey.material.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Detail of past calls.
 */
public class CallServerDetailFragment extends Fragment{

    /**
     * Decoded from the CONTACT_IMAGE intent extra. It stays null when the extra is absent or the
     * bytes do not decode, and populateViews then leaves the layout's own image in place.
     */
    Bitmap contactImage;
    // UI References
    private TextView usernameText;
    private TextView phoneNumberText;
    private TextView phoneNumberTypeText;
    private CircleImageView profileImage;
    private RelativeLayout nameLayout, phoneLayout;
    //  Adapter for the call details
    private CallServerDetailAdapter adapter;
    //  Vars
    String phoneNumber;
    String contactName;
    private String phoneNumberType;

    /**
     * These three lists come from intent extras and are treated as parallel: index i of each one
     * describes the same call.
     */
    private ArrayList<String> datetimeMillisList;
    private ArrayList<String> priceList;
    private ArrayList<String> durationList;


    /**
     * Adds call details based on a list of strings.
     */
    private void addCallDetails(){
        // The timestamp list sets the row count. For example, with three timestamps but only two
        // prices, the third get on priceList throws, the catch prints it, and only two rows are
        // added.
        for (int i = 0; i < datetimeMillisList.size(); i++){
            try{
                adapter.addDetail(new CallServerDetail(datetimeMillisList.get(i), durationList.get(i), priceList.get(i)));
            }catch (Exception e){e.printStackTrace();}
        }
    }

    /**
     * Offers a SIM validation action and a close action. Any exception while building or showing
     * the dialog is printed, and then no dialog appears.
     */
    private void showSimNotValidatedDialog() {

        try {

            new android.support.v7.app.AlertDialog.Builder(this.getActivity())
                    .setMessage(getResources().getString(R.string.error_sim_not_validated))
                    .setNegativeButton(getResources().getString(R.string.title_validate_sim), new DetailSimInventoryListener(this))
                    .setPositiveButton(getResources().getString(R.string.close_), new NoOpDetailDialogListener(this)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showInsufficientBalanceDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View discView = inflater.inflate(R.layout.custom_alert_dialog_balance_insufficient, null);
        TextView titleView = (TextView) discView.findViewById(R.id.tv_user_total_balance);

        // Set value and currency locale based
        BigDecimal totalBalance = BigDecimal.valueOf(0.0);

        // The total is the user's own balance plus the incoming shared balance, each skipped when
        // null. When userData itself is null, the label keeps its layout text and the dialog still
        // shows.
        if (App.userData != null){
            if (App.userData.getBalance() != null) {
                totalBalance = totalBalance.add(App.userData.getBalance());
            }
            if (App.userData.getSharedBalanceIn() != null) {
                totalBalance = totalBalance.add(App.userData.getSharedBalanceIn());
            }

            // Brought to two decimal places before display, so a sum such as 3.456 plus 1.2 is not
            // shown with three decimals.
            totalBalance = MoneyUtils.round(totalBalance, 2);

            if (App.userData.getCurrencySymbol() != null) {
                // Formats with the default locale, so a total of 4.66 with the symbol "€" reads
                // "4.66 €", or uses a comma separator in locales that write one.
                titleView.setText(String.format("%.2f %s", totalBalance, App.userData.getCurrencySymbol()));
            } else {
                // Without a symbol, the BigDecimal's own string form is shown padded by a space on
                // each side.
                titleView.setText(String.format(" %s ", totalBalance));
            }
        }

        // Build the dialog
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this.getActivity());
        builder.setView(discView);
        // Not cancelable, so the dialog closes only through the recharge or close button.
        builder.setCancelable(false);
        // Set recharge button
        builder.setPositiveButton(getResources().getString(R.string.recharge), new DetailBuyCreditsListener(this));
        // Set close button
        builder.setNegativeButton(getResources().getString(R.string.close_), new CloseDetailDialogListener(this));
        // Create the dialog
        android.support.v7.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // Populate the Views with the contact info.

    private void populateViews(){
        // Set name and phone depending on the case
        if (contactName != null && !contactName.equals("") && !contactName.isEmpty()){
            // A known name becomes the title and the separate phone row is hidden; otherwise the
            // bare number is used as the title.
            usernameText.setText(contactName);
            phoneLayout.setVisibility(View.GONE);
        }else {
            usernameText.setText(phoneNumber);
        }

        // Phone number type and call to number
        if (phoneNumberType != null && !phoneNumberType.equals("") && !phoneNumberType.isEmpty()){
            // The type label is shown only when a non-empty type arrived in the intent.
            phoneNumberTypeText.setText(phoneNumberType);
            phoneNumberTypeText.setVisibility(View.VISIBLE);
        }else {
            phoneNumberTypeText.setVisibility(View.GONE);
        }
        phoneNumberText.setText(String.format("%s %s", getResources().getString(R.string.label_call_to), phoneNumber));

        if (contactImage != null){
            //Update the user image
            profileImage.setImageBitmap(contactImage);
        }
    }

    /**
     * Order matters here: intent values are read before populateViews and addCallDetails use them,
     * and initViews must precede every call that touches a view or the adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the Layout

        View v = inflater.inflate(R.layout.fragment_call_detail, container, false);

        try {

            contactName = this.getActivity().getIntent().getStringExtra("CONTACT_NAME");
            phoneNumber = this.getActivity().getIntent().getStringExtra("PHONE_NUMBER");
            phoneNumberType = this.getActivity().getIntent().getStringExtra("PHONE_NUMBER_TYPE");

            datetimeMillisList = this.getActivity().getIntent().getStringArrayListExtra("LIST_DATETIMEMILLISECONDS");
            durationList = this.getActivity().getIntent().getStringArrayListExtra("LIST_DURATION");
            priceList = this.getActivity().getIntent().getStringArrayListExtra("LIST_PRICE");

            // The hasExtra guard skips decoding when no image was sent; decodeByteArray returns
            // null for bytes it cannot decode.
            if (this.getActivity().getIntent().hasExtra("CONTACT_IMAGE")){
                contactImage = BitmapFactory.decodeByteArray(
                        this.getActivity().getIntent().getByteArrayExtra("CONTACT_IMAGE"), 0, this.getActivity().getIntent().getByteArrayExtra("CONTACT_IMAGE").length);
            }

        }catch (Exception e){
            // A failure while reading extras is only logged. Fields not yet assigned stay null,
            // and the rest of onCreateView still runs.
            Log.e("WOW", "--  Error al recoger variable del Intent --");
            Log.e("WOW", "Error: " + e.getMessage());
        }

        // Toolbar setup
        setupToolbar(v);

        // Initialize views
        initViews(v);

        // Setup click listeners for the layout and its children
        setupClickListeners();

        // Set the fields
        populateViews();

        // Add call details
        addCallDetails();


        return v;
    }

    /*
      * Set up the click listeners of the name and phone layouts.
      */
    public void setupClickListeners() {
        // Both listeners hold this fragment. nameLayout and phoneLayout must already be bound by
        // initViews, or these calls throw.
        nameLayout.setOnClickListener(new ShareCallClickListener(this));

        phoneLayout.setOnClickListener(new PhoneLayoutClickListener(this));

    }

    /**
     * Receive the result from a previous call to
     * startActivityForResult(Intent, int). This method will be called with the
     * result the former activity provides.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a canceled result is handled; RESULT_OK returns without a dialog. requestCode is
        // not checked, so a cancel from any request lands here.
        if (resultCode == Activity.RESULT_CANCELED) {
            try {
                // A missing "result" extra reads as 0 and falls to the default branch. A null data
                // intent throws, and the catch shows the same generic error.
                int res = data.getIntExtra("result", 0);

                switch (res) {
                    //  Insufficient user balance
                    case 402:

                        this.showInsufficientBalanceDialog();

                        break;
                    //  Sim was not validated
                    case 403:

                        DialogUtils.showSpecialAlert(this.getActivity(), null, getResources().getString(R.string.error_sim_not_validated));

                        break;
                    //  The number in incorrect
                    case 404:

                        DialogUtils.showSpecialAlert(this.getActivity(), null, getResources().getString(R.string.wrong_phone_number));

                        break;
                    //  Email was not validated
                    case 417:

                        DialogUtils.showSpecialAlert(this.getActivity(), null, getResources().getString(R.string.error_email_not_validated));

                        break;
                    default:

                        DialogUtils.showSpecialAlert(this.getActivity(), null, getResources().getString(R.string.error_processing_call));

                        break;
                }
            } catch (Exception e) {
                DialogUtils.showSpecialAlert(this.getActivity(), null, getResources().getString(R.string.error_processing_call));

            }
        }

    }

    /**
     * new Handler() binds to the calling thread's looper, so this must run on a thread that has
     * one. post queues the runnable for a later turn of that loop instead of running it now.
     */
    public void startActivityDelayed(final Activity activity, final Intent intent,
                                            boolean finishActivity) {
        Handler handler = new Handler();
        Runnable mRunnable = new DelayedIntentRunnableDetail(this, intent, finishActivity, activity);
        handler.post(mRunnable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    public void setupToolbar(View v) {

        // If the host is not an AppCompatActivity or has no action bar, the cast or call throws;
        // the exception is printed and the toolbar is left partly configured.
        try{
            // set up toolbar
            Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
            ((AppCompatActivity) this.getActivity()).setSupportActionBar(toolbar);

            ((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
            ((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) this.getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.title_call_detail));

            toolbar.setNavigationOnClickListener(new FinishClickListener(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /* Start a WhileCallActivity with phoneNumber, contactName and contactImage passed as arguments */
    public void startCall(String phoneNumber, String contactName, Bitmap contactImage) {

        //  Check internet connection
        if (NetworkUtils.isNetworkAvailable(this.getActivity())) {
            // Check that sim is properly activated, otherwise create appropriate warning dialog.
            if (!SessionUtils.isActiveSimValidated() && !SessionUtils.isPendingSimValidated()){

                // Reached only when the SIM is neither validated nor pending validation; a pending
                // validation is enough to place the call.
                this.showSimNotValidatedDialog();
            }else{
                // The call start time in 12-hour form with an AM/PM marker, for example "03:45
                // PM".
                String dateTime = TimeFormatter.formatDate(System.currentTimeMillis(), "hh:mm a");

                Intent intent = new Intent(this.getActivity().getBaseContext(), WhileCallActivity.class);
                intent.putExtra("PHONE", phoneNumber);
                intent.putExtra("CONTACT_NAME", contactName);
                intent.putExtra("DATETIME", dateTime);

                if (contactImage != null){
                    ByteArrayOutputStream bStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument of 80 has no effect on the bytes
                    // written.
                    contactImage.compress(Bitmap.CompressFormat.PNG, 80, bStream);
                    intent.putExtra("CONTACT_IMAGE", bStream.toByteArray());
                }

                // Uses request code 1; a canceled result comes back through onActivityResult.
                this.startActivityForResult(intent, 1);
            }
        }else{
            // Show an internet connection problem dialog
            DialogUtils.showNoInternetDialog(this.getActivity());
        }
    }

    /**
     * Binds every view field and creates the adapter, so it must run before setupClickListeners,
     * populateViews and addCallDetails.
     */
    public void initViews(View v){
        // Variables
        usernameText = (TextView) v.findViewById(R.id.tv_username);
        phoneNumberText = (TextView) v.findViewById(R.id.tv_phone_number);
        phoneNumberTypeText = (TextView) v.findViewById(R.id.tv_phone_number_type);
        profileImage = (CircleImageView)  v.findViewById(R.id.civ_profile);
        nameLayout = (RelativeLayout) v.findViewById(R.id.relativeLayout6);
        phoneLayout = (RelativeLayout) v.findViewById(R.id.relativeLayout7);

        // Swipe to refresh is disabled
        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeCallDetail);
        // Disabled so that pulling down on this screen never starts a refresh.
        swipeLayout.setEnabled(false);

        //  List setup
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.listCallDetail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());

        // Configure behavior
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new SlideItemAnimator());

        // Starts empty; rows arrive later from addCallDetails.
        adapter = new CallServerDetailAdapter(this.getActivity()); //  Call the adapter

        recyclerView.setAdapter(adapter);
    }
}
