/*
 * Notification list screen: a RecyclerView of NotificationAdapter items inside a
 * SwipeRefreshLayout, with a circular progress view and an empty-state layout. bindViews sets up
 * the list and immediately starts the first load, and a pull-to-refresh reloads unless that first
 * load's progress view is still showing. fetchNotifications checks connectivity and then sends a
 * GET whose success is parsed by ParseNotificationsRunnable and whose failure goes to
 * NotificationsErrorListener; both paths end in stopLoading. Back is routed through
 * NotificationsBackKeyListener, and fragment replacements are posted to a Handler.
 */
package com.allemex.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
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
import com.allemex.android.adapter.NotificationAdapter;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.animation.SlideItemAnimator;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.config.EncodedStrings;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.util.UrlBuilder;
import com.rey.material.widget.ProgressView;

public class NotificationsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Shared with the listeners and the parse runnable, which read its item count and refill it.
     */
    NotificationAdapter adapter;
    /**
     * Replaced by NotificationsResponseListener on each successful response.
     */
    Handler handler;
    RecyclerView notificationList;
    private RelativeLayout emptyView;
    private ProgressView progressView;
    SwipeRefreshLayout swipeRefresh;

    private void showProgress(boolean show) {
        if (show) {
            this.progressView.start();
            this.progressView.setVisibility(View.VISIBLE);
        } else if (this.progressView.getVisibility() == View.VISIBLE) {
            this.progressView.stop();
            this.progressView.setVisibility(View.GONE);
        }
    }

    void showEmptyState(boolean show) {
        if (show) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the empty view keeps its layout space.
            this.emptyView.setVisibility(View.INVISIBLE);
        }
    }

    public void stopLoading() {
        // The refresh-stop runnable is posted only while the refresh layout is on screen, but the
        // progress view is hidden either way.
        if (this.swipeRefresh.isShown()) {
            this.swipeRefresh.post(new NotificationsStopRefreshRunnable(this));
        }
        showProgress(false);
    }

    /**
     * Called at the start of each fetch; failure paths may show the empty view again afterwards.
     */
    public void resetRefreshState() {
        this.swipeRefresh.setEnabled(true);
        showEmptyState(false);
    }

    public void initEmptyState() {
    }

    /**
     * Always true here, so every fetchNotifications call goes ahead.
     */
    public boolean shouldFetch() {
        return true;
    }

    public void refreshNotifications() {
        // Runs before the request because NotificationsRequest reads App.clientToken when it
        // builds its headers.
        SessionUtils.ensureClientToken(getActivity());
        fetchNotifications();
    }

    public void fetchNotifications() {
        resetRefreshState();
        if (shouldFetch()) {
            if (NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
                onRequestStart();
                String buildUrl = UrlBuilder.buildUrl("", EncodedStrings.notificationsPath);
                StringRequest notificationsRequest = new NotificationsRequest(this, Request.Method.GET, buildUrl, new NotificationsResponseListener(this), new NotificationsErrorListener(this));
                // 10 000 ms timeout, no retries and a backoff multiplier of 1: a slow server fails
                // after one 10-second attempt and goes to NotificationsErrorListener.
                notificationsRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
                App.getInstance().addToRequestQueue(notificationsRequest);
                return;
            }
            // Offline: stop the indicators, show the empty view only if nothing is listed, and
            // show the no-internet dialog.
            stopLoading();
            if (this.adapter.getItemCount() == 0) {
                showEmptyState(true);
            }
            DialogUtils.showNoInternetDialog(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_notifications, viewGroup, false);
        setupToolbar(inflate);
        bindViews(inflate);
        initEmptyState();
        return inflate;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public void replaceFragment(Fragment fragment) {
        new Handler().post(new ReplaceNotificationsFragmentRunnable(this, fragment));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    public void setupToolbar(View view) {
        setHasOptionsMenu(true);
        // A host without a support action bar throws here, which is caught, so the title simply
        // stays unchanged.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.title_notifications));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Focus is required for the root view to receive the Back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new NotificationsBackKeyListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    public void onRequestStart() {
    }

    public void bindViews(View view) {
        this.emptyView = (RelativeLayout) view.findViewById(R.id.rl_empty);
        this.notificationList = (RecyclerView) view.findViewById(R.id.listNotifications);
        this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeNotifications);
        this.progressView = (ProgressView) view.findViewById(R.id.rey_pv_circular_inout_color);
        this.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        this.swipeRefresh.setOnRefreshListener(this);
        this.notificationList.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.notificationList.setItemAnimator(new SlideItemAnimator());
        this.adapter = new NotificationAdapter(getActivity());
        this.notificationList.setAdapter(this.adapter);
        // Shown before the first request; onRefresh checks this view to avoid starting a second,
        // overlapping load.
        showProgress(true);
        refreshNotifications();
    }

    @Override
    public void onRefresh() {
        // While the first load's progress view is visible, a pull only stops the refresh animation
        // and sends no request.
        if (this.progressView.isShown()) {
            this.swipeRefresh.post(new StopRefreshAfterLoadRunnable(this));
        } else {
            refreshNotifications();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().trackScreen(getResources().getString(R.string.analytics_screen_notification));
        App.active = true;
    }
}
