/*
 * Lists contacts so the user can ask one of them for balance. bindViews attaches a
 * ContactShareReceiveAdapter and posts a loader runnable that fills it after onCreate, and the
 * search menu's query listener filters that adapter. loadContacts gives the adapter a click
 * listener. showAskBalanceDialog collects an amount, and askBalance and requestBalanceTransfer
 * send it in a GET with the stripped number. showEmptyView and showContactList switch between an
 * empty placeholder and the list.
 */
package com.allemex.android.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.allemex.android.R;
import com.allemex.android.adapter.ContactShareReceiveAdapter;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.config.EncodedStrings;
import com.allemex.android.config.PaymentField;
import com.allemex.android.model.AddressBookContact;
import com.allemex.android.model.Contact;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.util.UrlBuilder;
import com.rey.material.widget.EditText;
import com.rey.material.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedList;

public class ShareBalanceInActivity extends BasePermissionActivity {
	
	private SwipeRefreshLayout refreshLayout;
	private RecyclerView contactsList;
	Handler handler;
	
	ContactShareReceiveAdapter contactsAdapter;
	LinkedList<AddressBookContact> addressBookContacts;
	private RelativeLayout emptyView;
	private SearchView.OnQueryTextListener searchListener;
	
	private ArrayList<Contact> contacts = new ArrayList<Contact>();
	
	/**
	 * Casts the list's adapter back to ContactShareReceiveAdapter, the type set in bindViews.
	 */
	void filterContacts(String query) {
		
		ContactShareReceiveAdapter rAdapter = 
				(ContactShareReceiveAdapter) contactsList.getAdapter();
		rAdapter.filterContacts(query);
	}
	
	/**
	 * Strips formatting from the number before passing it on. requestBalanceTransfer strips the
	 * number again when it fills the URL.
	 */
	void askBalance(String number, String amount) {
		SessionUtils.ensureClientToken(getApplicationContext());
		String phoneNumber = SessionUtils.stripPhoneFormatting(number);
		requestBalanceTransfer(phoneNumber, amount);
	}
	
	/**
	 * The balance is printed after a leading space with two decimals, so 12.5 becomes 12.50
	 * followed by the currency symbol. String.format uses the default locale, so the separator may
	 * be a comma. The hint comes from a freshly inflated view, so the symbol is appended once per
	 * dialog.
	 */
	void showAskBalanceDialog(String number, String name, Bitmap picture) {
		
		Float balance = SessionUtils.getBalance();
		
    	View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_alert_dialog_share_balance_2, null);

		CircleImageView bookImage = (CircleImageView) dialogView.findViewById(R.id.profile_image);
		TextView labelText = (TextView) dialogView.findViewById(R.id.rey_tv_title);
		TextView addressView = (TextView) dialogView.findViewById(R.id.rey_tv_username);
		TextView secondAddressView = (TextView) dialogView.findViewById(R.id.rey_tv_phone_number);
		TextView balanceLabel = (TextView) dialogView.findViewById(R.id.rey_tv_your_balance);
		
		EditText amountView = (EditText) dialogView.findViewById(R.id.rey_et_balance);
		
		if (picture != null) {
			bookImage.setImageBitmap(picture);
		}
		
		labelText.setText(this.getResources().getString(R.string.label_title_give_me_balance));
		addressView.setText(name);
		secondAddressView.setText(number);
		balanceLabel.setText(String.format(" %.2f %s",balance,SessionUtils.getCurrencySymbol(getApplicationContext())));
		amountView.setHint(amountView.getHint() + " " + SessionUtils.getCurrencySymbol(getApplicationContext()));
		
		// The dialog is not cancelable, so only the buttons close it. The cancel button has no
		// listener and just dismisses.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
			.setView(dialogView)
			.setCancelable(false)
			.setPositiveButton(getResources().getString(R.string.ask_balance), new ShareBalanceInAmountDialogListener(this, amountView, number, name, picture))
			.setNegativeButton(getResources().getString(android.R.string.cancel), null);
		
		alertDialog.create().show();
		
	}
	
	/**
	 * The template's PHONE_NUMBER and AMOUNT tokens take the stripped number and the amount text
	 * exactly as given.
	 */
	private void requestBalanceTransfer(String number, String amount) {
		SessionUtils.ensureClientToken(getApplicationContext());
    	
    	if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
    		String urlStr = UrlBuilder.build("", EncodedStrings.askBalanceUrl)
    				.replace(PaymentField.PHONE_NUMBER.toString(), SessionUtils.stripPhoneFormatting(number))
    				.replace(PaymentField.AMOUNT.toString(), amount);
    				
        	ShareBalanceInRequest myReq = new ShareBalanceInRequest(
					this,
					Request.Method.GET, 
					urlStr, 
					new ShareBalanceInResponseListener(this),
					new ShareBalanceInErrorListener(this));
			
            // One attempt with a 10 second timeout and no retries, so a failure goes straight to
            // the error listener.
            myReq.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            App.getInstance().addToRequestQueue(myReq);
        } else {
        	DialogUtils.showNoInternetDialog(getApplicationContext());
        }
	}
	
	/**
	 * Shows the empty placeholder and hides the whole swipe layout that holds the list.
	 * showContactList does the reverse.
	 */
	final void showEmptyView() {
		emptyView.setVisibility(View.VISIBLE);
		refreshLayout.setVisibility(View.GONE);
	}

	final void showContactList() {
		emptyView.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
	}
	
	public void setupToolbar() {
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		toolbar.setNavigationOnClickListener(new ShareBalanceInCloseListener(this));
		
	}
	
	/**
	 * Swipe-to-refresh is turned off. The adapter is set before the loader is posted, and the
	 * loader runs only after onCreate returns and the current looper work ends.
	 */
	public void bindViews() {
		// Bind views
		emptyView = (RelativeLayout) findViewById(R.id.rl_contact_empty);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeContacts);
		refreshLayout.setEnabled(false);
		contactsList = (RecyclerView) findViewById(R.id.listContacts);
		contactsList.setLayoutManager(new LinearLayoutManager(this));
		
		contactsAdapter = new ContactShareReceiveAdapter(this);
		contactsList.setAdapter(contactsAdapter);

        handler = new Handler();
        ShareBalanceInContactsLoader r = new ShareBalanceInContactsLoader(this);
        handler.post(r);
	}
	
	/**
	 * Only creates the listener. onCreateOptionsMenu attaches it, and since the menu is built
	 * after onCreate, this has to be called in onCreate.
	 */
	public void setupSearchListener() {
		
		searchListener = new ShareBalanceInSearchListener(this);
	}
	
	/**
	 * Only sets the adapter's click listener; the contacts themselves come from the loader posted
	 * in bindViews.
	 */
	public void loadContacts() {
		
		contactsAdapter.setListener(new ShareBalanceInContactClickListener(this));
		
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_contacts);
        
        setupToolbar();
        
        setupSearchListener();
        
        bindViews();
        
        loadContacts();
    }
    
    /**
     * Returning true shows the menu. The search view sends query text to the listener made in
     * setupSearchListener.
     */
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_search_only, menu);
		
		MenuItem searchItem = menu.findItem(R.id.action_search);

		SearchView searchView = (SearchView) searchItem.getActionView();
		searchView.setQueryHint(getText(R.string.search_contact));
		searchView.setOnQueryTextListener(searchListener);

		return true;
	}
}
