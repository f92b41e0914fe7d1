/*
 * Shows the user's own balance, shared-out balance, shared-in balance and a computed total from
 * the cached App.userData. It refreshes them on every resume and queues three Volley GET requests,
 * whose listener classes are separate. onCreateView sets the toolbar title, binds the views and
 * then attaches click listeners, so bindViews has to run before setListeners and before
 * updateBalances reads profileImage. Navigation goes through replaceFragment and
 * startActivityDelayed, which post their work to a Handler instead of acting inside the current
 * callback. The options menu is inflated only for prepaid clients, and its two items also write
 * the fragment indexes into static fields of HomeActivity and HomeActivityBness.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.ImageRequest;
import com.allemex.android.R;
import com.allemex.android.activity.HomeActivity;
import com.allemex.android.activity.HomeActivityBness;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.config.EncodedStrings;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.util.MoneyUtils;
import com.allemex.android.util.UrlBuilder;
import com.rey.material.widget.Button;
import com.rey.material.widget.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;

public class BalanceFragment extends Fragment {

    /**
     * Target view for the downloaded profile picture; assigned in bindViews and used by
     * updateBalances.
     */
    private CircleImageView profileImage;

    Handler handler;

    /**
     * Kept so updateBalances can reach the balance text views; it is null until onCreateView runs,
     * and updateBalances does nothing while it is null.
     */
    View rootView;

    private Button shareBalanceButton;
    private Button buyCreditButton;

    private FloatingActionButton fab;

    /**
     * Writes each figure as "amount symbol" rounded to two places; a null figure leaves that
     * view's text unchanged. The total adds only the own balance and the shared-in balance, never
     * the shared-out one: balance 10.005, shared in 2.5 and shared out 4 give 12.505 before
     * rounding.
     */
    final void updateBalances() {
        String balanceMessageFormat = "%s %s";

        if (rootView != null) {
            TextView myBalance = (TextView) rootView.findViewById(R.id.tv_my_balance);
            TextView sharedBalanceOut = (TextView) rootView.findViewById(R.id.tv_shared_balance_out);
            TextView sharedBalanceIn = (TextView) rootView.findViewById(R.id.tv_shared_balance_in);
            TextView userTotalBalance = (TextView) rootView.findViewById(R.id.tv_user_total_balance);

            if (App.userData != null) {
                // Starting at zero means a user with neither figure set still gets a zero total
                // instead of an untouched view.
                BigDecimal userTotalBalanceAmount = BigDecimal.valueOf(0.0);

                if (App.userData.getBalance() != null) {
                    myBalance.setText(String.format(balanceMessageFormat, MoneyUtils.round(App.userData.getBalance(), 2), App.userData.getCurrencySymbol()));
                    userTotalBalanceAmount = userTotalBalanceAmount.add(App.userData.getBalance());
                }

                if (App.userData.getSharedBalanceOut() != null) {
                    sharedBalanceOut.setText(String.format(balanceMessageFormat, MoneyUtils.round(App.userData.getSharedBalanceOut(), 2), App.userData.getCurrencySymbol()));
                }

                if (App.userData.getSharedBalanceIn() != null) {
                    sharedBalanceIn.setText(String.format(balanceMessageFormat, MoneyUtils.round(App.userData.getSharedBalanceIn(), 2), App.userData.getCurrencySymbol()));
                    userTotalBalanceAmount = userTotalBalanceAmount.add(App.userData.getSharedBalanceIn());
                }

                BigDecimal userTotalFormattedAmount = MoneyUtils.round(userTotalBalanceAmount, 2);

                // Only the total has a fallback for a missing currency symbol; it is formatted
                // with an empty string in place of the symbol.
                if (App.userData != null && App.userData.getCurrencySymbol() != null) {
                    userTotalBalance.setText(String.format(balanceMessageFormat, userTotalFormattedAmount, App.userData.getCurrencySymbol()));
                } else {
                    userTotalBalance.setText(String.format(balanceMessageFormat, userTotalFormattedAmount, ""));
                }

                // The stored phone value is passed as the image URL; null, empty and the literal
                // text "null" skip the download.
                if (App.userPhone != null && !App.userPhone.isEmpty() && !App.userPhone.equals("null")) {
                    loadProfileImage(App.userPhone, profileImage);
                }
            }
        }
    }

    /**
     * The phone string is the request URL. Max width and height of 0 tell Volley to decode at full
     * size, and a null Bitmap.Config uses Volley's default. Both listeners get the fragment and
     * the target view.
     */
    private void loadProfileImage(String phoneNumber, final CircleImageView civProfileImage) {
        ImageRequest imageRequest = new ImageRequest(phoneNumber, new ProfileImageListener(this, civProfileImage), 0, 0,
                ImageView.ScaleType.CENTER_INSIDE, null, new ProfileImageErrorListener(this, civProfileImage));

        App.getInstance().addToRequestQueue(imageRequest);
    }

    /**
     * Runs only when the network is available; offline it returns silently with no error shown and
     * no request queued.
     */
    public void fetchBalance() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            String asyncURL = UrlBuilder.buildUrl("", EncodedStrings.encodedString35);

            com.android.volley.toolbox.StringRequest request = new PasswordRecoveryClientTokenRequest(this, Request.Method.GET, asyncURL,
                    new PrefixResponseListener(this),
                    new SumSharedBalanceErrorListener(this));
            // 10-second timeout, zero retries, backoff multiplier 1.0: a slow server produces a
            // single failure at ten seconds, delivered to the error listener.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0F));

            App.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Same pattern and retry policy as fetchBalance, with a different encoded path and its own
     * request, response and error classes.
     */
    public void fetchSharedBalance() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            String asyncURL = UrlBuilder.buildUrl("", EncodedStrings.encodedString33);

            com.android.volley.toolbox.StringRequest request = new ClientTokenRequest(this, Request.Method.GET, asyncURL,
                    new FragmentLoadListener(this),
                    new BalanceErrorListener(this));
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0F));

            App.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Order matters: bindViews must fill the widget fields before setListeners dereferences them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_balance, container, false);

        this.setupToolbar(rootView);
        this.bindViews(rootView);
        this.setListeners();

        return rootView;
    }

    /**
     * Requires bindViews to have run; the three widget fields are null before that.
     */
    public void setListeners() {
        buyCreditButton.setOnClickListener(new BalanceBuyCreditsClickListener(this));

        shareBalanceButton.setOnClickListener(new ShareBalanceClickListener(this));

        fab.setOnClickListener(new ResetNavigateClickListener(this));
    }

    /**
     * A Handler built with no arguments uses the calling thread's Looper, so from the UI thread
     * the launch runs after the current event finishes. The activity, intent and finish flag are
     * handed unchanged to DelayedLaunchRunnable.
     */
    public void startActivityDelayed(final Activity activity, final Intent intent, final boolean finish) {
        Handler newHandler = new Handler();
        newHandler.post(new DelayedLaunchRunnable(this, intent, finish, activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Same deferred pattern as startActivityDelayed; the swap itself is done by
     * FragmentManagerSwapRunnable.
     */
    public void replaceFragment(final Fragment fragment) {
        Handler newHandler = new Handler();
        newHandler.post(new FragmentManagerSwapRunnable(this, fragment));
    }

    /**
     * The system calls this because setupToolbar calls setHasOptionsMenu(true); non-prepaid users
     * get no items from this fragment.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (SessionUtils.isPrepaidClient()) {
            inflater.inflate(R.menu.menu_balance, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The cast needs an AppCompatActivity host with a support action bar; any exception, including
     * a null action bar, is caught and printed, and the title stays as it was.
     */
    public void setupToolbar(View rootView) {
        setHasOptionsMenu(true);

        try {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.getSupportActionBar().setTitle(getResources().getString(R.string.title_balance));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Contacts sets both indexes to 1 and Calls sets both to 2, in both activity classes, before
     * the replacement is posted. Any other id is left to the superclass, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        int id = item.getItemId();

        if (id == R.id.action_contacts) {
            HomeActivity.currentFragmentIndex = 1;
            HomeActivity.previousFragmentIndex = 1;
            HomeActivityBness.currentFragmentIndex = 1;
            HomeActivityBness.previousFragmentIndex = 1;
            
            replaceFragment(new ContactsFragment());
        } else if (id == R.id.action_calls) {
            HomeActivity.currentFragmentIndex = 2;
            HomeActivity.previousFragmentIndex = 2;
            HomeActivityBness.currentFragmentIndex = 2;
            HomeActivityBness.previousFragmentIndex = 2;
            
            replaceFragment(new CallsTabFragment());
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    public void fetchPaymentInfo() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            String asyncURL = UrlBuilder.buildUrl("", EncodedStrings.encodedString11);

            com.android.volley.toolbox.StringRequest request = new TokenStringRequest(this, Request.Method.GET, asyncURL,
                    new UserDataResponseListener(this),
                    new BalanceUserDataErrorListener(this));
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0F));

            App.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * The manage and movements rows are hidden every time the view is built.
     */
    public void bindViews(View rootView) {
        shareBalanceButton = (Button) rootView.findViewById(R.id.btn_share_balance);
        buyCreditButton = (Button) rootView.findViewById(R.id.btn_buy_credit);

        RelativeLayout unitPriceLayout = (RelativeLayout) rootView.findViewById(R.id.rl_manage);
        RelativeLayout movementsLayout = (RelativeLayout) rootView.findViewById(R.id.rl_movements);

        fab = (FloatingActionButton) rootView.findViewById(R.id.rey_fab_dialpad);

        profileImage = (CircleImageView) rootView.findViewById(R.id.civ_profile);

        unitPriceLayout.setVisibility(View.GONE);
        movementsLayout.setVisibility(View.GONE);
    }

    /**
     * Cached values show at once through updateBalances; the three requests are queued in this
     * order, but Volley may complete them in any order.
     */
    @Override
    public void onResume() {
        super.onResume();

        updateBalances();
        fetchPaymentInfo();
        fetchBalance();
        fetchSharedBalance();
    }
}
