/*
 * Shows a list of shared balances, one row per account with a positive balance, together with a
 * total. Views and the adapter are bound once in onCreateView. Each onResume clears the list,
 * shows the spinner, hides both the empty and the content layouts, rebinds the buttons and fires
 * two independent GET requests through the app-wide Volley queue. One request fetches the list,
 * which ShareBalanceParseRunnable parses into the adapter before choosing the empty or the content
 * layout. The other fetches the sum shown in totalBalance.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.allemex.android.R;
import com.allemex.android.adapter.ShareBalanceInAdapter;
import com.allemex.android.animation.SlideItemAnimator;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.config.EncodedStrings;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.util.UrlBuilder;
import com.rey.material.widget.Button;
import com.rey.material.widget.FloatingActionButton;
import com.rey.material.widget.ProgressView;
import com.rey.material.widget.TextView;

public class ShareBalanceInFragment extends Fragment implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    /**
     * Package-private so ShareBalanceParseRunnable can add rows. A new instance is created each
     * time bindViews runs.
     */
    ShareBalanceInAdapter adapter;
    /**
     * The list parser reads this back and appends the currency symbol to whatever text it holds at
     * that moment.
     */
    TextView totalBalance;
    private ProgressView progressView;

    private RelativeLayout emptyLayout;
    private RelativeLayout shareLayout;
    private Button emptyButton;
    private FloatingActionButton addButton;
    /**
     * Set by ShareBalanceResponseListener to the Handler on which it posts each parse step.
     */
    Handler handler;

    final void showEmptyView() {
        this.emptyLayout.setVisibility(View.VISIBLE);
    }

    final void hideEmptyView() {
        this.emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Also blanks the total text, so the parser's later append starts from whatever the sum
     * response has written since.
     */
    final void hideBalanceContent() {
        this.shareLayout.setVisibility(View.GONE);
        this.addButton.setVisibility(View.GONE);

        totalBalance.setText(null);
    }

    final void showBalanceContent() {
        this.shareLayout.setVisibility(View.VISIBLE);
        this.addButton.setVisibility(View.VISIBLE);
    }

    private void showProgress() {
        progressView.start();
        progressView.setVisibility(View.VISIBLE);
    }

    final void hideProgress() {
        progressView.stop();
        progressView.setVisibility(View.GONE);
    }

    /**
     * ensureClientToken always runs first. When no network is available no request is sent, so
     * nothing later hides the spinner that onResume started.
     */
    public void fetchSharedBalances() {
        SessionUtils.ensureClientToken(getActivity());

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // The path comes from a pre-encoded char array and is turned into a URL by
            // UrlBuilder.build with an empty first argument.
            char[] subUrl = EncodedStrings.encodedString34;

            String url = UrlBuilder.build("", subUrl);

            com.android.volley.toolbox.StringRequest request =
                    new ShareBalanceInListRequest(this, com.android.volley.Request.Method.GET,
                            url, new ShareBalanceResponseListener(this),
                            new ShareBalanceInListErrorListener(this));

            // Timeout 10000 ms, zero retries, backoff multiplier 1.0. A request that takes longer
            // than ten seconds fails once and goes straight to the error listener without being
            // re-sent.
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 0,
                    1.0f));
            // Adding request to request queue
            App.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Same flow as fetchSharedBalances, but with its own path and its own request, response and
     * error classes. The two requests are queued independently, so their responses can arrive in
     * either order.
     */
    public void fetchTotalBalance() {
        SessionUtils.ensureClientToken(getActivity());

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            char[] subUrl = EncodedStrings.encodedString35;

            String url = UrlBuilder.build("", subUrl);

            com.android.volley.toolbox.StringRequest request =
                    new ShareBalanceInSumRequest(this, com.android.volley.Request.Method.GET,
                            url, new ShareBalanceInSumResponseListener(this),
                            new ShareBalanceInSumErrorListener(this));

            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 0,
                    1.0f));
            // Adding request to request queue
            App.getInstance().addToRequestQueue(request);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView =
                inflater.inflate(R.layout.tab_share_balance_in, container, false);

        // Must run before onResume, which uses the adapter, recyclerView and the layouts set here.
        bindViews(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The parser appends to the adapter instead of replacing its contents, so clearing here
        // keeps rows from an earlier visit from appearing twice.
        adapter.clear();
        this.recyclerView.removeAllViewsInLayout();

        // Starts in a loading state. The list parser later turns off the spinner and shows either
        // the empty layout or the content.
        showProgress();
        hideEmptyView();
        hideBalanceContent();

        // New listener instances are attached on every resume, replacing the previous ones.
        bindClickListeners();
        fetchSharedBalances();
        fetchTotalBalance();
    }

    /**
     * Posts the launch to a Handler on the calling thread's looper, so it runs after the current
     * callback returns rather than inline. When finish is true, the given activity is closed right
     * after the new one is started.
     */
    public void startActivityAndMaybeFinish(Activity activity, Intent intent,
                                            boolean finish) {
        final Activity finalActivity = activity;
        final Intent finalIntent = intent;
        final boolean finalFinish = finish;

        Handler handler = new Handler();
        handler.post(new ShareBalanceStartRunnable(this, finalIntent, finalFinish, finalActivity));

        return;
    }

    /**
     * Looks up every view from the inflated layout and sets up the list with a linear layout
     * manager, the slide animator and a fresh adapter.
     */
    public void bindViews(View rootView) {
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_empty);
        shareLayout = (RelativeLayout) rootView.findViewById(R.id.rl_share);

        ImageView ivIconArrow = (ImageView) rootView.findViewById(R.id.iv_icon_arrow);
        emptyButton = (Button) rootView.findViewById(R.id.btn_empty);
        addButton = (FloatingActionButton) rootView.findViewById(R.id.rey_fab_add_balance_in);

        totalBalance = (TextView) rootView.findViewById(R.id.total_balance);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.listTabShareBalance2);
        SwipeRefreshLayout swipeRefreshLayout =
                (SwipeRefreshLayout) rootView.findViewById(R.id.swipeTabShareBalance2);
        // The swipe gesture is switched off, yet the accent colour and refresh listener are still
        // set on the layout.
        swipeRefreshLayout.setEnabled(false);

        progressView = (ProgressView) rootView.findViewById(R.id.rey_pv_circular_inout_color);

        Resources resources = getResources();
        swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);

        //  Use a linear layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemAnimator itemAnimator = new SlideItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);

        adapter = new ShareBalanceInAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    /**
     * The add button opens the share screen directly. The empty-state button first asks for
     * contacts permission.
     */
    public void bindClickListeners() {
        addButton.setOnClickListener(
                new OpenShareBalanceClickListener(this));

        emptyButton.setOnClickListener(
                new ContactsPermissionClickListener(this));
    }

    /**
     * Empty. With swipe disabled in bindViews, data is reloaded only through onResume.
     */
    @Override
    public void onRefresh() {
    }

}
