/*
 * Lists call-log entries in a RecyclerView through CallDeviceAdapter and loads them only after the
 * host BasePermissionActivity grants READ_CALL_LOG. On a grant, CallLogLoader runs; on a denial,
 * an explanation and the empty view appear. A progress spinner shows while loading.
 * Pull-to-refresh restarts the clear-permission-load sequence unless the spinner is still visible.
 * Tapping a row opens CallDeviceDetailActivity with the entry's data as extras, and the adapter's
 * detail callback shows a popup menu. startWhileCall launches WhileCallActivity for a result, and
 * a cancelled result's code picks an error dialog. requestCallLogPermission casts the host without
 * a guard, so the host must be a BasePermissionActivity.
 */
package com.allemex.android.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.allemex.android.R;
import com.allemex.android.activity.BasePermissionActivity;
import com.allemex.android.activity.CallDeviceDetailActivity;
import com.allemex.android.activity.WhileCallActivity;
import com.allemex.android.adapter.CallDeviceAdapter;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.animation.SlideItemAnimator;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.model.CallDevice;
import com.allemex.android.util.MoneyUtils;
import com.allemex.android.util.SimInfo;
import com.allemex.android.util.TimeFormatter;
import com.rey.material.widget.ProgressView;
import com.rey.material.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;

public class CallsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    ArrayList<CallDevice> calls = new ArrayList<>();

    /**
     * Package-private so helper listeners such as ItemLongClickListener can read entries directly
     * by position.
     */
    CallDeviceAdapter adapter;

    /**
     * Package-private so the posted runnables can clear its refreshing indicator.
     */
    SwipeRefreshLayout refreshLayout;

    RecyclerView recyclerView;

    private RelativeLayout emptyLayout;

    private ProgressView progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_calls_server, container, false);

        this.setupToolbar(rootView);
        this.bindViews(rootView);
        this.setupAdapterListeners();

        return rootView;
    }

    public void clearAdapter() {
    }

    /**
     * Only RESULT_CANCELED is handled, and every request code is treated the same. The "result"
     * extra picks the message: 403 SIM not validated, 404 wrong number, 402 insufficient-balance
     * dialog, 417 email not validated. Any other code, including the default 0 when the extra is
     * missing, shows the generic call error. A null data intent throws inside the try and also
     * ends in the generic error.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_CANCELED) {
            try {
                int code = data.getIntExtra("result", 0);
                switch (code) {
                    case 403:
                        DialogUtils.showSpecialAlert(getActivity(), null, getResources().getString(R.string.error_sim_not_validated));
                        return;
                    case 404:
                        DialogUtils.showSpecialAlert(getActivity(), null, getResources().getString(R.string.wrong_phone_number));
                        return;
                    case 402:
                        showInsufficientBalanceDialog();
                        return;
                    case 417:
                        DialogUtils.showSpecialAlert(getActivity(), null, getResources().getString(R.string.error_email_not_validated));
                        return;
                    default:
                        DialogUtils.showSpecialAlert(getActivity(), null, getResources().getString(R.string.error_processing_call));
                }

            } catch (Exception e) {
                DialogUtils.showSpecialAlert(getActivity(), null, getResources().getString(R.string.error_processing_call));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Same deferred launch as in BalanceFragment: the Handler posts to the calling thread's
     * Looper, and DelayedIntentRunnable receives the arguments unchanged.
     */
    public void startActivityDelayed(final Activity activity, final Intent intent, final boolean finish) {
        Handler newHandler = new Handler();
        newHandler.post(new DelayedIntentRunnable(this, intent, finish, activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Posts the swap so it runs after the current callback; ReplaceFragmentRunnable does the
     * transaction.
     */
    public void replaceFragment(final Fragment fragment) {
        Handler newHandler = new Handler();
        newHandler.post(new ReplaceFragmentRunnable(this, fragment));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Besides the title, the root view is made focusable and given focus, because key events are
     * delivered only to the focused view; without this, CallLogBackKeyListener would not receive
     * them.
     */
    public void setupToolbar(View rootView) {
        setHasOptionsMenu(true);
        try {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.getSupportActionBar().setTitle(getResources().getString(R.string.title_calls));
        } catch (Exception e) {
            e.printStackTrace();
        }

        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new CallLogBackKeyListener(this));
    }

    /**
     * The adapter is created here, before requestCallLogPermission clears it and before
     * setupAdapterListeners attaches to it. Loading therefore starts while onCreateView is still
     * running.
     */
    public void bindViews(View rootView) {
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_call_empty);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.listCalls);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeCalls);
        progressView = (ProgressView) rootView.findViewById(R.id.rey_pv_circular_inout_color);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new SlideItemAnimator());
        adapter = new CallDeviceAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        requestCallLogPermission();
        showProgress(true);
    }

    /**
     * The empty view and old entries are cleared before asking, so a refresh never shows stale
     * rows. 100 is the permission request code passed to the host.
     */
    private void requestCallLogPermission() {
        hideEmptyState();
        clearAdapter();

        adapter.clearDevices();
        recyclerView.removeAllViewsInLayout();

        ((BasePermissionActivity) getActivity()).requestPermission(
                Manifest.permission.READ_CALL_LOG,
                100,
                new PermissionGrantedRunnable(this),
                new PermissionDeniedRunnable(this));
    }

    /**
     * Turns pull-to-refresh back on and hides the empty layout.
     */
    public void hideEmptyState() {
        refreshLayout.setEnabled(true);
        showEmptyView(false);
    }

    /**
     * The swipe indicator is reset through a post, and only while the layout is on screen; the
     * spinner is stopped in either case.
     */
    public void stopRefresh() {
        if (refreshLayout.isShown()) {
            refreshLayout.post(new StopRefreshRunnable(this));
        }

        showProgress(false);
    }

    /**
     * INVISIBLE rather than GONE, so the empty layout keeps its place in the layout when hidden.
     */
    void showEmptyView(boolean b) {
        if (b) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Hiding only happens while the spinner is shown; isShown is also false when an ancestor is
     * hidden, and then nothing is changed.
     */
    void showProgress(boolean b) {
        if (b) {
            progressView.start();
            progressView.setVisibility(View.VISIBLE);
        } else {
            if (progressView.isShown()) {
                progressView.stop();
                progressView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A visible spinner means a load is still running, so the swipe only clears its own indicator
     * instead of starting a second load.
     */
    @Override
    public void onRefresh() {
        if (progressView.isShown()) {
            refreshLayout.post(new StopRefreshDelayedRunnable(this));
        } else {
            requestCallLogPermission();
        }
    }

    /**
     * Row taps go to ItemClickListener, which opens the detail screen; detail callbacks go to
     * ItemLongClickListener, which shows the popup menu.
     */
    public void setupAdapterListeners() {
        adapter.setSelectionListener(new ItemClickListener(this));
        adapter.setClickListener(new ItemLongClickListener(this));
    }

    /**
     * The menu resource is chosen by the caller; the row position is captured for
     * CallItemMenuListener.
     */
    void showItemMenu(View v, int menu, final int position) {
        android.support.v7.widget.PopupMenu popupMenu = new android.support.v7.widget.PopupMenu(getActivity(), v);
        popupMenu.getMenuInflater().inflate(menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new CallItemMenuListener(this, position));
        popupMenu.show();
    }

    /**
     * Position must be a valid index in the adapter's current list. The three list extras carry
     * the entry's grouped call times, durations and types. PNG is lossless, so the quality value
     * 80 has no effect on the image bytes.
     */
    void openCallDetail(int position) {
        Intent i = new Intent(getActivity(), CallDeviceDetailActivity.class);
        i.putExtra("CONTACT_NAME", adapter.getDevices().get(position).getContactName());
        i.putExtra("PHONE_NUMBER", adapter.getDevices().get(position).getNumber());
        i.putExtra("PHONE_NUMBER_TYPE", adapter.getDevices().get(position).getNumberType());
        i.putStringArrayListExtra("LIST_DATETIMEMILLISECONDS", adapter.getDevices().get(position).getDateTimeMilliseconds());
        i.putStringArrayListExtra("LIST_DURATION", adapter.getDevices().get(position).getDuration());
        i.putStringArrayListExtra("LIST_CALL_TYPE", adapter.getDevices().get(position).getCallType());

        if (adapter.getDevices().get(position).getContactProfileImage() != null) {
            Bitmap bitmapImage = adapter.getDevices().get(position).getContactProfileImage();
            ByteArrayOutputStream stream3 = new ByteArrayOutputStream();
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 80, stream3);
            i.putExtra("CONTACT_IMAGE", stream3.toByteArray());
        }

        startActivityDelayed(getActivity(), i, false);
    }

    /**
     * Starts the in-call screen for the given number when the device is online
     * and a SIM has been validated.
     */
    public void startWhileCall(String number, String contactName, Bitmap contactImage) {
        // Connectivity is checked first, so an offline user sees the no-internet dialog even when
        // the SIM is not validated. Either an active or a pending validated SIM allows the call.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if (SessionUtils.isActiveSimValidated() || SessionUtils.isPendingSimValidated()) {
                String dateTime = TimeFormatter.formatDate(System.currentTimeMillis(), "hh:mm a");
                Intent intent = new Intent(getActivity().getBaseContext(), WhileCallActivity.class);
                intent.putExtra("PHONE", number);
                intent.putExtra("CONTACT_NAME", contactName);
                intent.putExtra("DATETIME", dateTime);
                if (contactImage != null) {
                    ByteArrayOutputStream stream3 = new ByteArrayOutputStream();
                    contactImage.compress(Bitmap.CompressFormat.PNG, 80, stream3);
                    intent.putExtra("CONTACT_IMAGE", stream3.toByteArray());
                }
                // Request code 1 routes the outcome back to onActivityResult, where a cancelled
                // result selects an error dialog.
                startActivityForResult(intent, 1);
            } else {
                showSimNotValidatedDialog();
            }
        } else {
            DialogUtils.showNoInternetDialog(getActivity());
        }
    }

    /**
     * The negative button opens the SIM inventory and the positive button only closes. Any
     * exception, such as getResources on a detached fragment, is caught and printed, so no dialog
     * appears.
     */
    private void showSimNotValidatedDialog() {
        try {
            new android.support.v7.app.AlertDialog.Builder(getActivity()).setMessage(getResources().getString(R.string.error_sim_not_validated))
                    .setNegativeButton(getResources().getString(R.string.title_validate_sim), new OpenSimInventoryListener(this))
                    .setPositiveButton(getResources().getString(R.string.close_), new NoOpDialogListener(this)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The total is built the same way as in BalanceFragment, own balance plus shared-in balance.
     * The dialog cannot be cancelled, so the user has to press Recharge or Close. With no
     * userData, the text view keeps its layout text.
     */
    private void showInsufficientBalanceDialog() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_alert_dialog_balance_insufficient, null);

        TextView userTotalBalance = (TextView) dialogView.findViewById(R.id.tv_user_total_balance);

        BigDecimal userTotalBalanceAmount = BigDecimal.valueOf(0.0);

        if (App.userData != null) {
            if (App.userData.getBalance() != null) {
                userTotalBalanceAmount = userTotalBalanceAmount.add(App.userData.getBalance());
            }

            if (App.userData.getSharedBalanceIn() != null) {
                userTotalBalanceAmount = userTotalBalanceAmount.add(App.userData.getSharedBalanceIn());
            }

            BigDecimal userTotalFormattedAmount = MoneyUtils.round(userTotalBalanceAmount, 2);

            if (App.userData.getCurrencySymbol() != null) {
                // %.2f always prints two decimals, with the default locale's separator: 12.5
                // becomes "12.50 €" when the symbol is €. The fallback wraps the amount in spaces
                // and does not force two decimals.
                userTotalBalance.setText(String.format("%.2f %s", userTotalFormattedAmount, App.userData.getCurrencySymbol()));
            } else {
                userTotalBalance.setText(String.format(" %s ", userTotalFormattedAmount));
            }
        }

        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(getResources().getString(R.string.recharge), new BuyCreditsDialogListener(this));
        dialogBuilder.setNegativeButton(getResources().getString(R.string.close_), new CloseDialogListener(this));
        dialogBuilder.create().show();
    }

    /**
     * Falls back to "ES" when the SIM gives no ISO code, then uppercases: "mx" returns "MX".
     */
    final String getCountryCode() {
        String countryCode = SimInfo.getSimCountryIso(getActivity());
        if (countryCode == null || countryCode.isEmpty()) {
            countryCode = "ES";
        }
        return countryCode.toUpperCase();
    }
}
