/*
 * Fragment showing the call history of one number. It reads contact details and three parallel
 * call lists from the hosting activity's intent, then fills a header and a RecyclerView, and lets
 * the user call the number again. startCall checks network and SIM state before launching
 * WhileCallActivity for a result, and onActivityResult turns the returned error code into a
 * dialog. onCreateView runs its setup steps in a fixed order because later steps use the views and
 * the adapter made by earlier ones.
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
import com.allemex.android.adapter.CallDeviceDetailAdapter;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.animation.SlideItemAnimator;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.model.CallDeviceDetail;
import com.allemex.android.util.MoneyUtils;
import com.allemex.android.util.TimeFormatter;
import com.rey.material.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;

public class CallDeviceDetailFragment extends Fragment {

    private TextView                    nameView;
    private TextView                    phoneNumberView;
    private TextView                    phoneTypeView;
    private CircleImageView             profileImage;
    private RelativeLayout              contactLayout;
    private RelativeLayout              actionLayout;
    /**
     * Decoded from the CONTACT_IMAGE extra bytes; stays null when that extra is absent or
     * BitmapFactory cannot decode it.
     */
    Bitmap                              contactImage;
    String                              contactName;
    String                              phoneNumber;
    private String                      phoneType;
    /**
     * callDateTimes, callDurations and callTypes are read as parallel lists: index i of each
     * describes the same call.
     */
    private ArrayList<String>           callDateTimes;
    private ArrayList<String>           callDurations;
    private ArrayList<String>           callTypes;
    private CallDeviceDetailAdapter          adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_call_detail, container, false);

        // All extra reads share one try, so an exception part way through is logged and leaves the
        // later fields null.
        try {
            contactName  = getActivity().getIntent().getStringExtra("CONTACT_NAME");
            phoneNumber  = getActivity().getIntent().getStringExtra("PHONE_NUMBER");
            phoneType    = getActivity().getIntent().getStringExtra("PHONE_NUMBER_TYPE");

            callDateTimes   = getActivity().getIntent().getStringArrayListExtra("LIST_DATETIMEMILLISECONDS");
            callDurations   = getActivity().getIntent().getStringArrayListExtra("LIST_DURATION");
            callTypes       = getActivity().getIntent().getStringArrayListExtra("LIST_CALL_TYPE");

            if (getActivity().getIntent().hasExtra("CONTACT_IMAGE")) {
                // The byte array extra is fetched twice, once for its data and once for its
                // length, and decoded into a Bitmap.
                contactImage  = BitmapFactory.decodeByteArray(getActivity().getIntent().getByteArrayExtra("CONTACT_IMAGE"), 0, getActivity().getIntent().getByteArrayExtra("CONTACT_IMAGE").length);
            }

        } catch (Exception e) {
            Log. e("WOW", "--  Error al recoger variable del Intent --");
            Log. e("WOW", "Error: " + e.getMessage());
        }

        // Order matters: setListeners needs the layouts found by bindViews, populateViews needs
        // the bound views and the intent fields, and addCallDetails needs the adapter created in
        // bindViews.
        setupToolbar(view);
        bindViews(view);
        setListeners();
        populateViews();
        addCallDetails();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void bindViews(View view) {
        nameView            = (TextView) view.findViewById(R.id.tv_username);
        phoneNumberView     = (TextView) view.findViewById(R.id.tv_phone_number);
        phoneTypeView       = (TextView) view.findViewById(R.id.tv_phone_number_type);
        profileImage        = (CircleImageView) view.findViewById(R.id.civ_profile);
        contactLayout       = (RelativeLayout) view.findViewById(R.id.relativeLayout6);
        actionLayout        = (RelativeLayout) view.findViewById(R.id.relativeLayout7);
        RecyclerView rvList = (RecyclerView) view.findViewById(R.id.listCallDetail);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeCallDetail);
        // Pull-to-refresh is turned off, so swiping down on the list starts no refresh.
        swipeRefreshLayout.setEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows added to the adapter go through SlideItemAnimator, which slides and fades them with
        // a delay that grows with position.
        rvList.setItemAnimator(new SlideItemAnimator());
        adapter = new CallDeviceDetailAdapter(getActivity());
        rvList.setAdapter(adapter);
    }

    public void setListeners() {
        CallContactClickListener callContactClickListener = new CallContactClickListener(this);
        RecallClickListener recallClickListener = new RecallClickListener(this);
        contactLayout.setOnClickListener(callContactClickListener);
        actionLayout.setOnClickListener(recallClickListener);
    }

    public void setupToolbar(View view) {

        // Toolbar setup is wrapped, so a host that is not an AppCompatActivity, or a missing
        // action bar, only prints a stack trace instead of stopping view creation.
        try {

            CloseClickListener closeClickListener = new CloseClickListener(this);
            Toolbar toolbar  = (Toolbar) view.findViewById(R.id.toolbar);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.title_call_detail));
            toolbar.setNavigationOnClickListener(closeClickListener);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void populateViews() {

        // With a contact name, the name is shown and actionLayout is hidden; without one, the
        // number stands in as the title and actionLayout stays visible.
        if (contactName != null && !contactName.equals("") && !contactName.isEmpty()) {
            nameView.setText(contactName);
            actionLayout.setVisibility(View.GONE);
        } else {
            nameView.setText(phoneNumber);
        }

        // The number type line is shown only when the extra is non-empty, and removed from the
        // layout otherwise.
        if (phoneType != null && !phoneType.equals("") && !phoneType.isEmpty()) {
            phoneTypeView.setText(phoneType);
            phoneTypeView.setVisibility(View.VISIBLE);
        } else {
            phoneTypeView.setVisibility(View.GONE);
        }

        // Joins the call-to label and the number with one space; a null number prints as the text
        // null.
        phoneNumberView.setText(String.format("%s %s", getResources().getString(R.string.label_call_to), phoneNumber));

        if (contactImage != null)
            profileImage.setImageBitmap(contactImage);

    }

    private void addCallDetails() {

        // One row per index of callDateTimes; if durations or types is shorter, get throws for
        // that index, the trace is printed and the loop moves on. Example: 3 times and 2 durations
        // add rows 0 and 1 and skip row 2.
        for (int i=0; i < callDateTimes.size(); i++) {

            try {
                adapter.addDetail(new CallDeviceDetail(callDateTimes.get(i), callDurations.get(i), callTypes.get(i)));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Launches the in-call screen only when the network is available and the active or pending SIM
     * is validated; otherwise it shows the SIM dialog or the no-internet dialog.
     */
    public void startCall(String phone, String contactName, Bitmap image) {

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if (SessionUtils.isActiveSimValidated() || SessionUtils.isPendingSimValidated()) {
                // Get call date
                long t                  = System.currentTimeMillis();
                // The current time is formatted as hour and minute with AM/PM and sent as
                // DATETIME.
                String translatedDate   = TimeFormatter.formatDate(t, "hh:mm a");

                Intent it = new Intent(getActivity().getBaseContext(), WhileCallActivity.class);
                it.putExtra("PHONE", phone);
                it.putExtra("CONTACT_NAME", contactName);
                it.putExtra("DATETIME", translatedDate);

                if (image != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so Bitmap.compress ignores the quality 80; the bytes go
                    // under CONTACT_IMAGE, the same key this fragment reads on entry.
                    image.compress(Bitmap.CompressFormat.PNG, 80, stream);
                    byte[] byteArray = stream.toByteArray();
                    it.putExtra("CONTACT_IMAGE", byteArray);

                }

                // Request code 1; onActivityResult does not check it, so any cancelled child
                // result reaches the error handling below.
                startActivityForResult(it, 1);

            } else {
                showSimNotValidatedDialog();
            }
        } else
            DialogUtils.showNoInternetDialog(getActivity());

    }

    public void startCallDelayed(Activity sourceActivity, Intent callIntent, boolean finishOnEnd) {
        // A Handler made on the calling thread's looper runs DeviceDetailLaunchRunnable after the
        // current message finishes, not inline.
        new Handler().post(new DeviceDetailLaunchRunnable(this, callIntent, finishOnEnd, sourceActivity));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only cancelled results are handled; any other result shows nothing.
        if (resultCode == Activity.RESULT_CANCELED) {

            try {
                // Error code returned by the call screen
                int error = data.getIntExtra("result", 0);
                // A missing result extra reads as 0 and falls to the default message; a null data
                // intent throws and is caught below with the same message.
                switch (error) {
                    case 403:
                        DialogUtils.showSpecialAlert(getActivity(), null, getResources().getString(R.string.error_sim_not_validated));
                        break;
                    case 404:
                        DialogUtils.showSpecialAlert(getActivity(), null, getResources().getString(R.string.wrong_phone_number));
                        break;
                    // 402 opens the balance dialog with a recharge option instead of a plain
                    // alert.
                    case 402:
                        showInsufficientBalanceDialog();
                        break;
                    case 417:
                        DialogUtils.showSpecialAlert(getActivity(), null, getResources().getString(R.string.error_email_not_validated));
                        break;
                    default:
                        DialogUtils.showSpecialAlert(getActivity(), null, getResources().getString(R.string.error_processing_call));
                        break;
                }
            } catch (Exception e) {
                DialogUtils.showSpecialAlert(getActivity(), null, getResources().getString(R.string.error_processing_call));
            }
        }
    }

    private void showSimNotValidatedDialog() {
        try {
            android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(getActivity());
            // The negative button, labelled with the validate-SIM title, goes to
            // CallDeviceDetailSimInventoryDialogListener; the positive, labelled close, goes to
            // DismissDialogListener.
            alert.setMessage(getResources().getString(R.string.error_sim_not_validated))
                    .setNegativeButton(getResources().getString(R.string.title_validate_sim), new CallDeviceDetailSimInventoryDialogListener(this))
                    .setPositiveButton(getResources().getString(R.string.close_), new DismissDialogListener(this));

            alert.show();

        } catch (Exception e) {e.printStackTrace();}
    }

    private void showInsufficientBalanceDialog() {

        LayoutInflater inflater     = LayoutInflater.from(getActivity());
        View dialogLayout           = inflater.inflate(R.layout.custom_alert_dialog_balance_insufficient, null);

        TextView totalBalanceAttView    = (TextView) dialogLayout.findViewById(R.id.tv_user_total_balance);

        BigDecimal totalBalance         = BigDecimal.valueOf(0.0);

        // Own balance and incoming shared balance are summed, skipping null parts, then passed
        // through MoneyUtils.round with scale 2. Example: 3.5 plus 1.25 gives 4.75, shown as 4.75
        // followed by the currency symbol.
        if (App.userData != null) {

            if (App.userData.getBalance() != null)
                totalBalance = totalBalance.add(App.userData.getBalance());

            if (App.userData.getSharedBalanceIn() != null)
                totalBalance = totalBalance.add(App.userData.getSharedBalanceIn());

            totalBalance = MoneyUtils.round(totalBalance, 2);

            // With a symbol the amount prints with two decimals; without one, BigDecimal's own
            // text is padded with a space on each side. With no user data the view keeps its
            // layout text.
            if (App.userData.getCurrencySymbol() != null)
                totalBalanceAttView.setText(String.format("%.2f %s", totalBalance, App.userData.getCurrencySymbol()));
            else
                totalBalanceAttView.setText(String.format(" %s ", totalBalance));

        }

        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(getActivity());
        alertDialog.setView(dialogLayout);
        // Not cancelable, so back press or an outside tap does not close it; the user must choose
        // recharge or close.
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(getResources().getString(R.string.recharge), new BuyCreditsClickListener(this));
        alertDialog.setNegativeButton(getResources().getString(R.string.close_), new DismissClickListener(this));

        alertDialog.create().show();

    }

}
