/*
 * Loads the user's SIMs from the server into a RecyclerView and sends PUT requests that make a SIM
 * the default or a preferred number. onResume calls reloadSims each time the screen comes to the
 * front. That clears the list, hides the error and empty layouts, and queues a GET whose listeners
 * fill or flag the screen. The three set methods share one shape: ensure the client token, check
 * the network, put the SIM id in place of a URL placeholder, and queue a request with a 10 second
 * timeout and no retries. runSimTask passes a server SIM and the SIM country code to
 * ParsedNumberTask, which reports to SimDetailsCallback.
 */
package com.allemex.android.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.allemex.android.R;
import com.allemex.android.adapter.SimAdapter;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.animation.SlideItemAnimator;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.config.EncodedStrings;
import com.allemex.android.config.SimActivationField;
import com.allemex.android.config.SimStatusField;
import com.allemex.android.config.SimUpdateField;
import com.allemex.android.model.SimFromServer;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.task.ParsedNumberCallback;
import com.allemex.android.task.ParsedNumberTask;
import com.allemex.android.util.SimDetails;
import com.allemex.android.util.SimInfo;
import com.allemex.android.util.UrlBuilder;
import com.rey.material.widget.Button;
import com.rey.material.widget.ProgressView;

public class SimInventoryActivity extends BasePermissionActivity implements SwipeRefreshLayout.OnRefreshListener {
    RecyclerView simsList;
    SimAdapter simsAdapter;
    SwipeRefreshLayout refreshLayout;
    private ProgressView progressView;
    private Button addSimButton;

    Handler handler;
    ProgressDialog progressDialog;
    int requestCount = 0;
    /**
     * Index of the SIM chosen in the list, with -1 meaning none. getSelectedSim checks it against
     * the adapter's current size.
     */
    int selectedIndex = -1;

    private RelativeLayout errorLayout;
    private RelativeLayout emptyLayout;

    private Button retryButton;

    void runSimTask(SimFromServer simFromServer) {
        SimDetails simDetails = new SimDetails(getCountryCode(), simFromServer);
        // taskListener is set at construction, so it is not null here. Each call creates and runs
        // a new task.
        ParsedNumberTask task = new ParsedNumberTask();
        task.callback = taskListener;
        task.execute(simDetails);
    }

    void setProgressVisible(boolean visible) {
        if (visible) {
            progressView.start();
            progressView.setVisibility(View.VISIBLE);
        } else {
            // Hiding stops the spinner's animation. The progress dialog may still be null, so it
            // is cancelled only when it exists and is showing.
            progressView.stop();

            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.cancel();
            }

        }
    }

    void setErrorVisible(boolean visible) {
        if (visible) {
            // Pull-to-refresh is off while the error layout is up, so a retry goes through the
            // retry button. Hiding the layout turns refresh back on.
            refreshLayout.setEnabled(false);
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setEnabled(true);
            errorLayout.setVisibility(View.GONE);
        }
    }

    final void setEmptyVisible(boolean visible) {
        if (visible) {
            // Works like the error layout: refresh is off while the empty layout shows.
            refreshLayout.setEnabled(false);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setEnabled(true);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Empty hooks. onBeforeRequest is called before every load and before each PUT request.
     */
    final void onDataReady() {
    }

    final void onBeforeRequest() {
    }

    /**
     * End of the chain started by SimSelectListener (default SIM, then preferred A, then preferred
     * C): the progress is hidden and the list is loaded again.
     */
    final void onSimRequestDone() {
        setProgressVisible(false);
        reloadSims();
    }

    /**
     * The SIM chosen with the radio button, or null when the list has changed since.
     */
    final SimFromServer getSelectedSim() {
        // With three SIMs, indexes 0 to 2 return a SIM, while -1 or 3 return null, as after a
        // reload that shortened the list.
        if (selectedIndex < 0 || selectedIndex >= simsAdapter.getItemCount()) {
            return null;
        }
        return simsAdapter.getSim(selectedIndex);
    }

    private String getCountryCode(){
        // A null or empty country gives "". Otherwise it is upper-cased with the default locale,
        // so "es" becomes "ES".
        String countryCode = SimInfo.getSimCountryIso(this);

        if(countryCode == null || countryCode.isEmpty()){
            countryCode = "";
        }else{
            countryCode = countryCode.toUpperCase();
        }

        return countryCode;
    }

    /**
     * Built with the field initializers, before onCreate, so runSimTask can use it at any time.
     */
    private ParsedNumberCallback taskListener = new SimDetailsCallback(this);

    final void reloadSims() {
        // The error and empty layouts are hidden first, so the result of an earlier failed or
        // empty load does not stay on screen while the new one runs.
        setEmptyVisible(false);
        setErrorVisible(false);
        onBeforeRequest();
        // The adapter is cleared and the RecyclerView's child views are dropped together, so old
        // rows do not show beside new data.
        simsAdapter.clear();
        simsList.removeAllViewsInLayout();
        // Progress is shown through a post on progressView, and only when refreshLayout is not on
        // screen.
        if (!refreshLayout.isShown()) {
            progressView.post(new ShowProgressRunnable(this));
        }
        loadSims();
    }

    public void startActivityDelayed(final Activity c, final Intent intent,
                                     final boolean finishCurrent) {
        // A new Handler on the calling thread's looper. Posting runs StartActivityRunnable after
        // the current message finishes.
        Handler handler = new Handler();
        handler.post(new StartActivityRunnable(
            this, intent, finishCurrent, c));
    }

    public void setupToolbar() {
        // Any exception is only printed, for example when getSupportActionBar() returns null. The
        // navigation listener is then left unset, and onCreate carries on.
        try {
            Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(myToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources()
                .getString(R.string.title_activity_sim_inventory));
            myToolbar.setNavigationOnClickListener(new SimInventoryCloseListener(this)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initViews() {
        addSimButton = (Button) findViewById(R.id.btn_add_sim);
        retryButton = (Button) findViewById(R.id.btn_retry);
        simsList = (RecyclerView) findViewById(R.id.listSims);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeSims);
        progressView = (ProgressView) findViewById(R.id.rey_pv_circular_inout_color);

        errorLayout = (RelativeLayout) findViewById(R.id.rl_error_sim);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty_sim);

        // The adapter is created here, and initListeners attaches its listeners, so initListeners
        // must run after this method.
        simsAdapter = new SimAdapter(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        // Pulling down the list calls onRefresh on this activity.
        refreshLayout.setOnRefreshListener(this);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        simsList.setLayoutManager(layoutManager);
        simsList.setItemAnimator(new SlideItemAnimator());
        simsList.setAdapter(simsAdapter);
    }

    public void initListeners() {
        retryButton.setOnClickListener(new RefreshClickListener(this));
        addSimButton.setOnClickListener(new AddNewSimClickListener(this));
        simsAdapter.setDeleteListener(new SimDeleteListener(this));
        simsAdapter.setInfoListener(new SimInfoListener(this));
        simsAdapter.setSelectListener(new SimSelectListener(this));
    }

    public void loadSims() {
        // ensureClientToken is called before the network check, so it runs even when offline.
        SessionUtils.ensureClientToken(getApplicationContext());
        if (NetworkUtils.isNetworkAvailable(this)) {
            String url = UrlBuilder.build("", EncodedStrings.encodedString14);
            SimListRequest request = new SimListRequest(this, Request.Method.GET,
                    url, new SimListResponseListener(this), new SimListErrorListener(this));
            // A 10 second timeout, no retries and a backoff multiplier of 1.
            request.setRetryPolicy(
                    new com.android.volley.DefaultRetryPolicy(
                            10000,
                            0,
                            1.0F)
            );
            App.getInstance().addToRequestQueue(request);
        } else {
            // Offline, no request is queued. When called from reloadSims, the list stays cleared.
            DialogUtils.showNoInternetDialog(getApplicationContext());
        }
    }

    public void setDefaultSim(final String id) {
        SessionUtils.ensureClientToken(getApplicationContext());
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Same hook and error reset as reloadSims, but the list is not cleared.
            onBeforeRequest();
            setErrorVisible(false);
            // String.replace swaps every occurrence of the SimStatusField.ID_SIM text in the built
            // URL for the id.
            String url = UrlBuilder.build("",
                EncodedStrings.encodedString18)
                .replace(SimStatusField.ID_SIM.toString(), id);
            SetDefaultSimRequest request = new SetDefaultSimRequest(this, Request.Method.PUT,
                url, new SetDefaultSimSuccessListener(this), new SetDefaultSimErrorListener(this));
            request.setRetryPolicy(
                new com.android.volley.DefaultRetryPolicy(
                    10000,
                    0,
                    1.0F)
            );
            App.getInstance().addToRequestQueue(request);
        } else {
            DialogUtils.showNoInternetDialog(getApplicationContext());
        }
    }

    public void setPreferredNumberA(final String id) {
        SessionUtils.ensureClientToken(getApplicationContext());
        if (NetworkUtils.isNetworkAvailable(this)) {
            onBeforeRequest();
            setErrorVisible(false);
            // Same as setDefaultSim, but with the SimActivationField placeholder and the
            // preferred-number-A request and listeners.
            String url = UrlBuilder.build("",
                EncodedStrings.encodedString19)
                .replace(SimActivationField.ID_SIM.toString(), id);
            SetPreferredNumberARequest request = new SetPreferredNumberARequest(this, Request.Method.PUT,
                url, new SetPreferredNumberASuccessListener(this), new SetPreferredNumberAErrorListener(this));
            request.setRetryPolicy(
                new com.android.volley.DefaultRetryPolicy(
                    10000,
                    0,
                    1.0F)
            );
            App.getInstance().addToRequestQueue(request);
        } else {
            DialogUtils.showNoInternetDialog(getApplicationContext());
        }
    }

    public void setPreferredNumberC(final String id) {
        SessionUtils.ensureClientToken(getApplicationContext());
        if (NetworkUtils.isNetworkAvailable(this)) {
            onBeforeRequest();
            setErrorVisible(false);
            // Same again, with the SimUpdateField placeholder and the preferred-number-C request
            // and listeners.
            String url = UrlBuilder.build("",
                EncodedStrings.encodedString20)
                .replace(SimUpdateField.ID_SIM.toString(), id);
            SetPreferredNumberCRequest request = new SetPreferredNumberCRequest(this, Request.Method.PUT,
                url, new SetPreferredNumberCSuccessListener(this), new SetPreferredNumberCErrorListener(this));
            request.setRetryPolicy(
                new com.android.volley.DefaultRetryPolicy(
                    10000,
                    0,
                    1.0F)
            );
            App.getInstance().addToRequestQueue(request);
        } else {
            DialogUtils.showNoInternetDialog(getApplicationContext());
        }
    }

    @Override
    public void onRefresh() {
        // If the spinner is on screen, the pull posts StopRefreshRunnable instead of starting
        // another load. Otherwise the list reloads.
        if (progressView.isShown()) {
            refreshLayout.post(new StopRefreshRunnable(this));
        } else {
            reloadSims();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sim_inventory_activity);
        setupToolbar();
        // initViews must come before initListeners, which uses the buttons and adapter it creates.
        initViews();
        initListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is cancelled on pause as well as on stop, so none stays open while the screen
        // is in the background.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, which also covers the first load after onCreate.
        reloadSims();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.cancel();
        }
    }
}
