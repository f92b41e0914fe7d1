/*
 * Shows the user's call history fetched from the server in a pull-to-refresh list and lets the
 * user open a call's details or place a call. onCreateView sets up the toolbar, binds the views,
 * creates the adapter and starts the first load. loadCallsFromServer sends a Volley GET whose
 * listener classes feed rows back through addCall, which folds back-to-back calls to the same
 * number into one row. Placing a call opens WhileCallActivity for a result, and onActivityResult
 * turns a cancelled result's error code into a dialog. Activity starts and fragment swaps are
 * posted to a Handler rather than run at once.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.allemex.android.R;
import com.allemex.android.activity.CallServerDetailActivity;
import com.allemex.android.activity.WhileCallActivity;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.animation.SlideItemAnimator;
import com.allemex.android.model.Call;
import com.allemex.android.model.ContactCallInfo;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.util.ContactHelper;
import com.allemex.android.util.MoneyUtils;
import com.allemex.android.util.TimeFormatter;
import com.rey.material.widget.ProgressView;
import com.rey.material.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;

public class CallsServerFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Replaced by CallsServerResponseListener on each response and used there to post the parsing
	 * task.
	 */
	Handler handler;
	RecyclerView callsList;

	/**
	 * Holds the list rows. It is created in bindViews, so any method that touches it needs the
	 * view bound first.
	 */
	com.allemex.android.adapter.CallLogAdapter callsAdapter;
	SwipeRefreshLayout swipeRefresh;
	private ProgressView progressView;
	private RelativeLayout emptyLayout;


	/**
	 * The negative button leads to the SIM inventory screen and the positive one only closes the
	 * dialog. Any failure while building or showing the dialog is only logged.
	 */
	private void showSimNotValidatedDialog(){
		try{
			android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
			builder.setMessage(getResources().getString(R.string.error_sim_not_validated))
					.setNegativeButton(getResources().getString(R.string.title_validate_sim), new SimInventoryDialogListener(this))
					.setPositiveButton(getResources().getString(R.string.close_), new NoOpDialogDismissListener(this));
			builder.show();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Shows balance plus shared incoming balance, counting null parts as zero. For example, 3.40
	 * and 1.25 with symbol "$" show "4.65 $". With no user data, the text stays as inflated from
	 * the layout. The dialog can't be cancelled, so the user must pick recharge or close.
	 */
	private void showBalanceInsufficientDialog() {
		View balanceView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_alert_dialog_balance_insufficient, null);
		TextView userTotalBalance = (TextView) balanceView.findViewById(R.id.tv_user_total_balance);		BigDecimal saldo = BigDecimal.valueOf(0.0);
		if (com.allemex.android.app.App.userData != null) {
			if (com.allemex.android.app.App.userData.getBalance() != null) {
				saldo = saldo.add(com.allemex.android.app.App.userData.getBalance());
			}

			if (com.allemex.android.app.App.userData.getSharedBalanceIn() != null) {
				saldo = saldo.add(com.allemex.android.app.App.userData.getSharedBalanceIn());
			}

			saldo = MoneyUtils.round(saldo, 2);
			if (com.allemex.android.app.App.userData.getCurrencySymbol() != null) {
				userTotalBalance.setText(String.format("%.2f %s", saldo, com.allemex.android.app.App.userData.getCurrencySymbol()));
			} else {
				userTotalBalance.setText(String.format(" %s ", saldo));
			}
		}

		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
		builder.setView(balanceView);
		builder.setCancelable(false);
		builder.setPositiveButton(getResources().getString(R.string.recharge), new CallsServerBuyCreditsDialogListener(this));
		builder.setNegativeButton(getResources().getString(R.string.close_), new CloseBalanceDialogListener(this));
		builder.create().show();
	}

	/**
	 * Falls back to "ES" when the SIM reports no country, then upper-cases the result, so "fr"
	 * becomes "FR".
	 */
	private String getDefaultCountryCode(){
		String countryRegion = com.allemex.android.util.SimInfo.getSimCountryIso(getActivity());
		if(countryRegion==null || countryRegion.isEmpty())
			countryRegion = "ES";
		return countryRegion.toUpperCase();
	}

	/**
	 * The click listener is bound to idx, the adapter position of the row the menu belongs to.
	 */
	void showPopupMenu(View v, int menuRes, int idx) {
		PopupMenu popup = new PopupMenu(getActivity(), v);
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(menuRes, popup.getMenu());
		popup.setOnMenuItemClickListener(new CallMenuItemClickListener(this, idx));
		popup.show();
	}

	/**
	 * Appends one server call to the list, or merges it into the last row when the numbers match
	 * exactly. Only the last row is compared, so calls to A, A, B, A give three rows. If the
	 * number can't be parsed, the call is dropped and the loading and empty states are left
	 * unchanged.
	 */
	void addCall(Call call){
		String countryRegion;
		if(com.allemex.android.app.App.userData!=null && com.allemex.android.app.App.userData.getCountryCode2()!=null)
			countryRegion = com.allemex.android.app.App.userData.getCountryCode2();
		else
			countryRegion = getDefaultCountryCode();

		try{
			com.google.i18n.phonenumbers.PhoneNumberUtil phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
			// The region comes from the number's own dialling code. The user's country, or else
			// the SIM country, is used only to read numbers without a prefix.
			call.setCountryRegion(phoneUtil.getRegionCodeForCountryCode(phoneUtil.parse(call.getNumber(), countryRegion).getCountryCode()));
			if(callsAdapter.getItemCount()>0) {
				if(!((Call) callsAdapter.getCalls().get(callsAdapter.getItemCount() - 1)).getNumber().equals(call.getNumber())) {
					ContactHelper contactHelper = new ContactHelper(getActivity().getApplicationContext());
					// The contact name and photo are looked up only for a new row; a merged call
					// keeps the row's existing contact data.
					ContactCallInfo contactCallInfo = contactHelper.lookupContact(call.getNumber());
					if (contactCallInfo != null) {
						if (contactCallInfo.getContactName() != null) {
							call.setContactName(contactCallInfo.getContactName());
						} 
						if (contactCallInfo.getContactPhoto() != null) {
							call.setContactProfileImage(contactCallInfo.getContactPhoto());
						}
					}
					callsAdapter.addCall(call);
				}else{
					// Same number as the previous entry: merge into it
					Call callDevice = (Call) callsAdapter.getCalls().get(callsAdapter.getItemCount() - 1);
					// The value at index 0 of each incoming list is appended to the matching list
					// of the existing row.
					callDevice.getDateTime().add(call.getDateTime().get(0));
					callDevice.getDateTimeMilliseconds().add(call.getDateTimeMilliseconds().get(0));
					callDevice.getDuration().add(call.getDuration().get(0));
					callDevice.getPrice().add(call.getPrice().get(0));
					// Once any merged call has a cost, the flag stays true.
					if (!callDevice.isCallCost()) {
						callDevice.setIsCallCost(call.isCallCost());
					}
				}
			}else{
				ContactHelper contactHelper = new ContactHelper(getActivity().getApplicationContext());
				ContactCallInfo contactCallInfo = contactHelper.lookupContact(call.getNumber());
				if(contactCallInfo!=null){
					if(contactCallInfo.getContactName()!=null){
						call.setContactName(contactCallInfo.getContactName());
					}
					if(contactCallInfo.getContactPhoto()!=null){
						call.setContactProfileImage(contactCallInfo.getContactPhoto());
					}
				}
				callsAdapter.addCall(call);
			}

			setLoading(false);
			if(callsAdapter.getItemCount() > 0) {
				setEmptyVisible(false);
			}else{
				setEmptyVisible(true);
			}
		}catch(com.google.i18n.phonenumbers.NumberParseException e){
			e.printStackTrace();
		}
	}

	/**
	 * Hiding only when visible avoids stopping a progress view that is already stopped.
	 */
	private void setLoading(boolean show){
		if(show){
			this.progressView.start();
			this.progressView.setVisibility(View.VISIBLE);
		}else if(this.progressView.getVisibility() == View.VISIBLE){
			this.progressView.stop();
			this.progressView.setVisibility(View.GONE);
		}
	}

	void setEmptyVisible(boolean visible){
		if(visible){
			emptyLayout.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE keeps the empty layout's space in the layout, unlike GONE.
			emptyLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Passes the row's data as extras. The photo, if any, goes as PNG bytes; the quality value 80
	 * has no effect because PNG is lossless.
	 */
	void openCallDetail(int position){
		Intent callDetailIntent = new Intent(getActivity(), CallServerDetailActivity.class);
		callDetailIntent.putExtra("CONTACT_NAME", ((Call) callsAdapter.getCalls().get(position)).getContactName());
		callDetailIntent.putExtra("PHONE_NUMBER", ((Call) callsAdapter.getCalls().get(position)).getNumber());
		callDetailIntent.putStringArrayListExtra("LIST_DATETIMEMILLISECONDS", ((Call) callsAdapter.getCalls().get(position)).getDateTimeMilliseconds());
		callDetailIntent.putStringArrayListExtra("LIST_DURATION", ((Call) callsAdapter.getCalls().get(position)).getDuration());
		callDetailIntent.putStringArrayListExtra("LIST_PRICE", ((Call) callsAdapter.getCalls().get(position)).getPrice());

		if (((Call) callsAdapter.getCalls().get(position)).getContactProfileImage() != null) {
			Bitmap contactProfileImg = ((Call) callsAdapter.getCalls().get(position)).getContactProfileImage();
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			contactProfileImg.compress(Bitmap.CompressFormat.PNG, 80, stream);
			callDetailIntent.putExtra("CONTACT_IMAGE",stream.toByteArray());
		}
		startActivityAndMaybeFinish(getActivity(), callDetailIntent, false);
	}

	/**
	 * The refresh reset is posted to run later, and only when the swipe layout is on screen.
	 */
	public void hideLoadingState(){
		if(this.swipeRefresh.isShown())
			this.swipeRefresh.post(new ResetRefreshRunnable(this));
		setLoading(false);
	}

	public void resetRefreshState() {
		swipeRefresh.setEnabled(true);
		setEmptyVisible(false);
	}

	/**
	 * Uses callsAdapter, so it must run after bindViews, as onCreateView does.
	 */
	public void bindListeners() {
		callsAdapter.setItemClickListener(new CallItemClickListener(this));
		callsAdapter.setAvatarClickListener(new CallItemLongClickListener(this));
	}

	public boolean canLoadCalls() {
		return true;
	}

	/**
	 * The client token is ensured before each request is sent.
	 */
	public void refreshCalls() {
		com.allemex.android.app.SessionUtils.ensureClientToken(getActivity());
		loadCallsFromServer();
	}

	public void loadCallsFromServer() {
		// Re-enables swipe and hides the empty view before the load decides what to show.
		resetRefreshState();

		if (canLoadCalls()) {
			if( NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext()) ) {
				onLoadStart();
				String reqUrl = com.allemex.android.util.UrlBuilder.buildUrl("", com.allemex.android.config.EncodedStrings.encodedString31);
				// Success and error are handled by separate listener classes that call back into
				// this fragment.
				StringRequest callsRequest = new CallListRequest(this, Request.Method.GET, reqUrl, new CallsServerResponseListener(this), new CallListErrorListener(this));
				// Sets a 10-second timeout with no retries and a backoff multiplier of 1.
				callsRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0F));
				//Add it to the volley request queue
				com.allemex.android.app.App.getInstance().addToRequestQueue(callsRequest);

			}else{
				// Offline, the empty view shows only if the list has no rows yet, so earlier
				// results stay visible.
				hideLoadingState();
				if (callsAdapter.getItemCount() == 0)
					setEmptyVisible(true);

				DialogUtils.showNoInternetDialog(getActivity());
			}
		}
	}

	public void onLoadStart() {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View content = inflater.inflate(R.layout.fragment_calls_server, container, false);

		setupToolbar(content);
		bindViews(content);
		bindListeners();

		return content;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only cancelled results are handled, and the request code isn't checked. A null data
		// throws inside the try, and a missing "result" reads as 0; both end in the generic call
		// error.
		if(resultCode==Activity.RESULT_CANCELED){
			try {
				int errorCode = data.getIntExtra("result", 0);
				switch(errorCode){
					case 402:
						showBalanceInsufficientDialog();
						break;
					case 404:			
						DialogUtils.showSpecialAlert(getActivity(), null, getResources().getString(R.string.wrong_phone_number));
						break;
					case 403:
						DialogUtils.showSpecialAlert(getActivity(), null, getResources().getString(R.string.error_sim_not_validated));
						break;
					case 417:
						DialogUtils.showSpecialAlert(getActivity(), null, getResources().getString(R.string.error_email_not_validated));
						break;
					default:
						DialogUtils.showSpecialAlert(getActivity(), null, getResources().getString(R.string.error_processing_call));
						break;
				}
			} catch(Exception err) {
				DialogUtils.showSpecialAlert(getActivity(), null, getResources().getString(R.string.error_processing_call));
			}

		}
	}

	public void startActivityAndMaybeFinish(Activity activity, Intent intent, boolean finishActivity) {
		// The Handler uses the calling thread's looper, so the start runs on a later pass of that
		// loop. If finishActivity is true, the given activity is finished after the start.
		new Handler().post(new StartActivityRunnable(this, intent, finishActivity, activity));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void replaceFragment(Fragment fragment) {
		// Uses the same deferral to replace the fragment in the container.
		Handler handler = new Handler();
		Runnable runnable = new FragmentReplaceRunnable(this, fragment);
		handler.post(runnable);
	}

	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	    super.onCreateOptionsMenu(menu, inflater);
    }

	public void setupToolbar(View content){
		setHasOptionsMenu(true);

		try{
			// A host that isn't an AppCompatActivity, or that has no action bar, only causes a
			// logged exception.
			AppCompatActivity activity = (AppCompatActivity)getActivity();
			activity.getSupportActionBar().setTitle(getResources().getString(R.string.title_calls));
		}catch(Exception e){e.printStackTrace();}

		// The root view takes focus so that its key listener receives the back key.
		content.setFocusableInTouchMode(true);
		content.requestFocus();
		content.setOnKeyListener(new CallsBackKeyListener(this));

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	public void openWhileCallScreen(String phoneNum, String contactName, Bitmap imgBitmap) {

		if(NetworkUtils.isNetworkAvailable(getActivity())) {
			// The SIM dialog shows only when the active SIM is neither validated nor pending
			// validation.
			if( !com.allemex.android.app.SessionUtils.isActiveSimValidated() && !com.allemex.android.app.SessionUtils.isPendingSimValidated()){
				showSimNotValidatedDialog();
			}else{
				// A 12-hour clock with an AM/PM marker.
				final String dateTimeFormat = "hh:mm a";
				String dateTime = TimeFormatter.formatDate(System.currentTimeMillis(), dateTimeFormat);

				Intent whileCallIntent = new Intent(getActivity().getBaseContext(), WhileCallActivity.class);
				whileCallIntent.putExtra("PHONE", phoneNum);
				whileCallIntent.putExtra("CONTACT_NAME", contactName);
				whileCallIntent.putExtra("DATETIME", dateTime);
				if (imgBitmap != null) {
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					imgBitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
					whileCallIntent.putExtra("CONTACT_IMAGE",stream.toByteArray());
				}
				// Request code 1; the outcome comes back in onActivityResult.
				startActivityForResult(whileCallIntent, 1);
			}
		}else{
			DialogUtils.showNoInternetDialog(getActivity());
		}
	}

	public void bindViews(View view) {
		emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_call_empty);
		callsList = (RecyclerView) view.findViewById(R.id.listCalls);
		swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeCalls);
		progressView = (ProgressView) view.findViewById(R.id.rey_pv_circular_inout_color);

		this.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
		this.swipeRefresh.setOnRefreshListener(this);

		this.callsList.setLayoutManager(new LinearLayoutManager(getActivity()));
		this.callsList.setItemAnimator(new SlideItemAnimator());
		callsAdapter = new com.allemex.android.adapter.CallLogAdapter(this.getActivity());
		callsList.setAdapter(callsAdapter);

		//Load list
		setLoading(true);
		refreshCalls();
	}

	@Override
	public void onRefresh() {
		// While the spinner is showing, a pull only posts a runnable instead of starting a second
		// request.
		if( progressView.isShown() ) {
			swipeRefresh.post(new StopRefreshWhileLoadingRunnable(this));
		}else{
			refreshCalls();			
		}
	}
}
