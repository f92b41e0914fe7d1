package com.allemex.android.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.allemex.android.R;
import com.allemex.android.activity.ShareBalanceOutActivity;
import com.allemex.android.adapter.OnItemClickListener;
import com.allemex.android.adapter.ShareBalanceOutAdapter;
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

/**
 * "Sent" tab of the share balance screen: the list of balances shared out (GET
 * sharedBalanceOutListUrl, through ShareBalanceOutListListener), their total (GET encodedString33,
 * through SharedBalanceResponseListener) and the buttons (add, empty, a row's more) that open
 * ShareBalanceOutActivity. It uses the layout of the "Received" tab with its own texts.
 */
public class ShareBalanceOutFragment extends Fragment implements View.OnClickListener, OnItemClickListener {
    private RecyclerView recyclerView;
    ShareBalanceOutAdapter adapter;
    TextView totalBalanceText;
    private ProgressView progressView;

    private RelativeLayout emptyLayout;
    private RelativeLayout shareLayout;
    private Button emptyButton;
    private FloatingActionButton addButton;

    public void fetchSharedBalances() {
        SessionUtils.ensureClientToken(getActivity());

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            String url = UrlBuilder.build("", EncodedStrings.sharedBalanceOutListUrl);
            ShareBalanceOutListListener listener = new ShareBalanceOutListListener(this);

            com.android.volley.toolbox.StringRequest request =
                    new ShareBalanceInListRequest(this, com.android.volley.Request.Method.GET, url, listener, listener);

            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 0,
                    1.0f));
            App.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * As the received tab: the progress while the list loads, then the list and its total, or the
     * empty view when nothing was shared out or the list could not be had.
     */
    final void showListState(boolean loading) {
        boolean empty = !loading && adapter.getItemCount() <= 0;
        if (loading) {
            progressView.start();
        } else {
            progressView.stop();
        }
        progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        shareLayout.setVisibility(loading || empty ? View.GONE : View.VISIBLE);
        addButton.setVisibility(loading || empty ? View.GONE : View.VISIBLE);
    }

    public void fetchTotalBalance() {
        SessionUtils.ensureClientToken(getActivity());

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            String url = UrlBuilder.buildUrl("", EncodedStrings.encodedString33);

            com.android.volley.toolbox.StringRequest request =
                    new ShareBalanceOutSumRequest(this, com.android.volley.Request.Method.GET,
                            url, new SharedBalanceResponseListener(this),
                            new ShareBalanceOutSumErrorListener(this));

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

        bindViews(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        adapter.clear();
        this.recyclerView.removeAllViewsInLayout();

        showListState(true);

        // The amount is put in front of the symbol when the total arrives.
        totalBalanceText.setText(SessionUtils.getCurrencySymbol(getActivity()));

        addButton.setOnClickListener(this);
        emptyButton.setOnClickListener(this);
        fetchSharedBalances();
        fetchTotalBalance();
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(getActivity(), ShareBalanceOutActivity.class));
    }

    @Override
    public void onItemClick(View view, int position) {
        onClick(view);
    }

    public void bindViews(View rootView) {
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_empty);
        shareLayout = (RelativeLayout) rootView.findViewById(R.id.rl_share);

        emptyButton = (Button) rootView.findViewById(R.id.btn_empty);
        emptyButton.setText(R.string.lay_share_balance);
        ((android.widget.TextView) rootView.findViewById(R.id.tv_empty_text)).setText(R.string.lay_share_out_empty);
        addButton = (FloatingActionButton) rootView.findViewById(R.id.rey_fab_add_balance_in);

        totalBalanceText = (TextView) rootView.findViewById(R.id.total_balance);
        ((android.widget.TextView) rootView.findViewById(R.id.tv_total_label)).setText(R.string.lay_sent_total);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.listTabShareBalance2);
        SwipeRefreshLayout swipeRefreshLayout =
                (SwipeRefreshLayout) rootView.findViewById(R.id.swipeTabShareBalance2);
        swipeRefreshLayout.setEnabled(false);

        progressView = (ProgressView) rootView.findViewById(R.id.rey_pv_circular_inout_color);

        Resources resources = getResources();
        swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent));

        //  Use a linear layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new SlideItemAnimator());

        adapter = new ShareBalanceOutAdapter(getActivity());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }
}
