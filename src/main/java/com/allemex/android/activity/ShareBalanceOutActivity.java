/*
 * Shows address-book contacts in a searchable list and sends a share-balance request for a chosen
 * phone number and amount. onCreate sets up the toolbar, the search listener and the list, then
 * posts a contacts loader to the main thread so it runs after setup finishes. The search box
 * filters the adapter through applySearchFilter. showShareDialog builds the confirmation dialog
 * for one contact, and its positive button hands the amount field to
 * ShareBalanceOutAmountDialogListener. sendShareBalance queues the POST and calls the empty hooks
 * onBeforeShare, onNetworkAvailable and onNetworkUnavailable at fixed points.
 */
package com.allemex.android.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.allemex.android.R;
import com.allemex.android.adapter.ContactShareSendAdapter;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.config.EncodedStrings;
import com.allemex.android.model.AddressBookContact;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.util.UrlBuilder;
import com.rey.material.widget.EditText;
import com.rey.material.widget.ProgressView;
import com.rey.material.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.LinkedList;

public class ShareBalanceOutActivity extends BasePermissionActivity  {

    LinkedList<AddressBookContact> contacts;
    RecyclerView contactsList;
    /**
     * The same adapter is set on contactsList in setupViews, and applySearchFilter reads it back
     * from the view rather than from this field.
     */
    ContactShareSendAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Created in onCreate and attached when the options menu is built, so setupSearchListener must
     * run first or the search box gets a null listener.
     */
    private SearchView.OnQueryTextListener searchListener;
    private ProgressView progressView;
    private RelativeLayout emptyContactsLayout;


    /**
     * The filter text is passed on unchanged, so filterContacts decides what an empty or null
     * filter does.
     */
    void applySearchFilter(String filter){
        ContactShareSendAdapter adapter = (ContactShareSendAdapter) contactsList.getAdapter();
        adapter.filterContacts(filter);
    }

    void showShareDialog(final String contactPhone, final String contactName, final Bitmap photoContact) {

        Float currentBalance = SessionUtils.getBalance();

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated without a parent, because the dialog builder attaches it as its content view.
        View dialogView = layoutInflater.inflate(R.layout.custom_alert_dialog_share_balance_2, null);
        CircleImageView imageContact = (CircleImageView) dialogView.findViewById(R.id.profile_image);

        TextView txtTitle = (TextView) dialogView.findViewById(R.id.rey_tv_title);
        TextView txtName = (TextView) dialogView.findViewById(R.id.rey_tv_username);
        TextView txtPhone = (TextView) dialogView.findViewById(R.id.rey_tv_phone_number);
        TextView txtBalance = (TextView) dialogView.findViewById(R.id.rey_tv_your_balance);

        final EditText textAmount = (EditText) dialogView.findViewById(R.id.rey_et_balance);

        // Without a bitmap, the image view keeps whatever the layout gives it.
        if(photoContact != null){
            imageContact.setImageBitmap(photoContact);
        }

        txtTitle.setText(getResources().getString(R.string.label_title_share_balance));

        txtName.setText(contactName);
        txtPhone.setText(contactPhone);
        // Formatted with the default locale. For example, a balance of 12.5 with symbol "€" gives
        // " 12.50 €", or " 12,50 €" where the locale uses a comma.
        txtBalance.setText(String.format(" %.2f %s", currentBalance, SessionUtils.getCurrencySymbol(getApplicationContext())));

        // The currency symbol is appended to the layout's hint, so "Amount" becomes "Amount €".
        String newHint = textAmount.getHint() + " " + SessionUtils.getCurrencySymbol(getApplicationContext());

        textAmount.setHint(newHint);


        android.support.v7.app.AlertDialog.Builder okdialog = new android.support.v7.app.AlertDialog.Builder(this);

        okdialog.setView(dialogView);
        // Back presses and outside touches do not close the dialog, so it ends only through one of
        // its two buttons.
        okdialog.setCancelable(false);
        // The listener gets the EditText itself, so it reads the amount when the button is
        // pressed, not when the dialog is built.
        okdialog.setPositiveButton(getResources().getString(R.string.share_balance),
                new ShareBalanceOutAmountDialogListener(this, textAmount, contactPhone, contactName, photoContact));
        // With a null listener, Cancel only dismisses the dialog.
        okdialog.setNegativeButton(getResources().getString(android.R.string.cancel), null);
        okdialog.create().show();

    }

    final void showEmptyContacts(){
        emptyContactsLayout.setVisibility(View.VISIBLE);
    }

    final void hideEmptyContacts(){
        emptyContactsLayout.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressView.start();
        progressView.setVisibility(View.VISIBLE);
    }

    final void hideProgress() {
        progressView.stop();
        progressView.setVisibility(View.GONE);
    }

    public void onBeforeShare() {}

    public void onNetworkAvailable() {}

    public void onNetworkUnavailable() {}

    public void onNoConnection() {}



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The setup calls below look up views in this layout, so it has to be set first.
        setContentView(R.layout.activity_contacts);

        setupToolbar();
        setupSearchListener();
        setupViews();

        // Runs after setupViews because it needs the adapter created there. Both finish before the
        // posted loader runs.
        setupContactClickListener();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_only, menu);

        SearchView mSearchView =
                (SearchView) menu.findItem(R.id.action_search).getActionView();
        mSearchView.setQueryHint(getText(R.string.search_contact));
        mSearchView.setOnQueryTextListener(searchListener);
        return true;
    }

    public void setupToolbar() {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        // The action bar can be null, so the up arrow is enabled only when it exists. The
        // navigation listener is set on the toolbar either way.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        myToolbar.setNavigationOnClickListener(new ShareBalanceOutCloseListener(this));
    }

    public void setupSearchListener() {
        searchListener = new ShareBalanceOutSearchListener(this);
    }

    public void setupViews() {
        emptyContactsLayout = (RelativeLayout) findViewById(R.id.rl_contact_empty);
        ImageView iconArrow = (ImageView) findViewById(R.id.iv_icon_arrow);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeContacts);
        contactsList = (RecyclerView) findViewById(R.id.listContacts);
        progressView = (ProgressView) findViewById(R.id.rey_pv_circular_inout_color);

        // The spinner starts and the empty-state layout is hidden before any contacts are loaded.
        // Pull-to-refresh stays off for this list.
        showProgress();
        hideEmptyContacts();

        iconArrow.setColorFilter(Color.parseColor("#CCCCCC"));
        refreshLayout.setEnabled(false);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        contactsList.setLayoutManager(layoutManager);

        adapter = new ContactShareSendAdapter(this);
        contactsList.setAdapter(adapter);

        // The Handler is bound to the main looper. Posting defers the loader until the current
        // message, including the rest of onCreate, has finished, so the click listener is already
        // set.
        Handler handler = new Handler();
        handler.post(new ShareBalanceOutContactsLoader(this));
    }

    public void sendShareBalance(final String phone, final String amount, final String name) {

        onBeforeShare();

        if (NetworkUtils.isNetworkAvailable(this)) {

            onNetworkAvailable();

            String url = UrlBuilder.build(
                    "",
                    EncodedStrings.encodedString37);

            ShareBalanceOutRequest request = new ShareBalanceOutRequest(this, com.android.volley.Request.Method.POST,
                    url, new ShareBalanceOutResponseListener(this, amount, phone),
                    new ShareBalanceOutErrorListener(this),
                    phone,
                    amount);

            // A 10 second timeout, no retries and a backoff multiplier of 1, so a slow server
            // gives one failure instead of a second POST of the same share.
            request.setRetryPolicy(
                    new com.android.volley.DefaultRetryPolicy(
                            10000,
                            0,
                            1.0F)
            );

            App.getInstance().addToRequestQueue(request);

        } else {

            onNetworkUnavailable();

            // When offline, no request is queued.
            DialogUtils.showNoInternetDialog(this);
        }
    }
    public void setupContactClickListener() {
        adapter.setListener(new ShareBalanceOutContactClickListener(this));
    }


}
