/*
 * Shows the device address book as a searchable list and starts calls to contacts through
 * WhileCallActivity. onCreateView requests the contacts permission, binds the views and adapter,
 * and shows the progress and list states. onViewCreated then attaches row and call listeners to
 * the adapter, so bindViews must run first. Calls depend on network availability and SIM
 * validation, and onActivityResult maps failures reported by the call screen to dialogs.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.allemex.android.R;
import com.allemex.android.activity.BasePermissionActivity;
import com.allemex.android.activity.WhileCallActivity;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.model.AddressBookContact;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.util.MoneyUtils;
import com.allemex.android.util.TimeFormatter;
import com.rey.material.widget.ProgressView;
import com.rey.material.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.LinkedList;

public class ContactsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener  {
    private ProgressView progressView;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private RelativeLayout emptyView;
    LinkedList<AddressBookContact> contacts;
    com.allemex.android.adapter.ContactAdapter adapter;
    /**
     * Set by initSearchListener during onCreateView and passed to the search view in
     * onCreateOptionsMenu.
     */
    private SearchView.OnQueryTextListener queryListener;

    /**
     * Posts LoadContactsRunnable so loading runs on a later pass of the handler's looper rather
     * than inside the caller.
     */
    final void reloadList() {
        new Handler().post(new LoadContactsRunnable(this));
    }

    private void showProgress() {
        progressView.start();
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Package-visible, unlike showProgress, so other classes in this package can end the spinner.
     */
    final void hideProgress() {
        progressView.stop();
        progressView.setVisibility(View.GONE);
    }

    /**
     * The empty view and the swipe container are shown one at a time; this method and
     * showContactList each hide one and show the other.
     */
    final void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.GONE);
    }

    final void showContactList() {
        emptyView.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);
    }

    private void showVerificationDialog() {
        // Only prepaid users are checked, and only when an active SIM exists but is not validated;
        // App.userData and its client type are dereferenced directly, so they must be non-null.
        if (App.userData.getClientType().equals("PREPAID")) {
            if (App.activeSim != null && !App.activeSim.isValidated()) {
                // Errors while building or showing the dialog are printed and ignored.
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(getResources().getString(R.string.error_sim_not_validated));
                    // The negative button leads to SIM verification; the positive one uses
                    // DialogOkListener, which adds nothing to the dialog's default dismissal.
                    builder.setNegativeButton(getResources().getString(R.string.title_verification_sim), new ContactsOpenSimInventoryListener(this));
                    builder.setPositiveButton(getResources().getString(android.R.string.ok), new DialogOkListener(this));
                    builder.show();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unlike showVerificationDialog, this shows the prompt without checking client type;
     * callContact calls it when neither the active nor the pending SIM is validated.
     */
    private void showValidateSimDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getResources().getString(R.string.error_sim_not_validated));
            builder.setNegativeButton(getResources().getString(R.string.title_validate_sim), new SimInventoryClickListener(this));
            builder.setPositiveButton(getResources().getString(R.string.close_), new DialogCloseListener(this));
            builder.show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showInsufficientBalanceDialog() {
        AlertDialog alertDialog;
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View alertView = layoutInflater.inflate(R.layout.custom_alert_dialog_balance_insufficient, null);
        TextView customBalance = (TextView) alertView.findViewById(R.id.tv_user_total_balance);
        // The total is the user's own balance plus the shared incoming balance, skipping null
        // parts and rounding to two places; for example, 10.25 and 2.5 give 12.75, shown with the
        // currency symbol after it.
        BigDecimal totalBalance = BigDecimal.valueOf(0.0);
        if (App.userData != null) {
            if (App.userData.getBalance() != null)
                totalBalance = totalBalance.add(App.userData.getBalance());
            if (App.userData.getSharedBalanceIn() != null)
                totalBalance = totalBalance.add(App.userData.getSharedBalanceIn());
            totalBalance = MoneyUtils.round(totalBalance, 2);
            // With a currency symbol the total is formatted to two decimals; without one, the
            // BigDecimal's own text is shown padded with spaces. If userData is null, the layout's
            // default text stays.
            if (App.userData.getCurrencySymbol() != null)
                customBalance.setText(String.format("%.2f %s", totalBalance, App.userData.getCurrencySymbol()));
            else
                customBalance.setText(String.format(" %s ", totalBalance));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(alertView);
        // The dialog cannot be cancelled, so the user must press recharge or close to leave it.
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.recharge), new ContactsBuyCreditsClickListener(this));
        builder.setNegativeButton(getResources().getString(R.string.close_), new ContactsDismissClickListener(this));
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Casts the RecyclerView's adapter back to ContactAdapter, so filtering depends on bindViews
     * having set that adapter.
     */
    void filterContacts(String s) {
        com.allemex.android.adapter.ContactAdapter contactAdapter = (com.allemex.android.adapter.ContactAdapter) recyclerView.getAdapter();
        contactAdapter.filter(s);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BasePermissionActivity) getActivity()).requestPermission("android.permission.READ_CONTACTS", 100, new ContactsReloadRunnable(this), new PermissionAlertRunnable(this));

        View view = inflater.inflate(R.layout.fragment_contacts, container, false);
        setupView(view);
        // bindViews must come before showProgress and showContactList, which use the views it
        // looks up.
        bindViews(view);
        showProgress();
        showContactList();
        initSearchListener();
        showVerificationDialog();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Failures arrive in the "result" extra. The request code
        // is not checked.
        if (resultCode == Activity.RESULT_CANCELED) {
            try {
                // A missing extra defaults to 0 and falls to the generic error; a null data intent
                // throws, and the catch shows the same generic error.
                int callResult = data.getIntExtra("result", 0);
                switch (callResult) {
                    // For example, result 402 opens the insufficient-balance dialog with its
                    // recharge option, while 403, 404 and 417 show fixed messages.
                    case 402: {
                        showInsufficientBalanceDialog();
                        break;
                    }

                    case 403: {
                        DialogUtils.showSpecialAlert(getActivity(), null, getResources().getString(R.string.error_sim_not_validated));
                        break;
                    }

                    case 404: {
                        DialogUtils.showSpecialAlert(getActivity(), null, getResources().getString(R.string.wrong_phone_number));
                        break;
                    }

                    case 417: {
                        DialogUtils.showSpecialAlert(getActivity(), null, getResources().getString(R.string.error_email_not_validated));
                        break;
                    }

                    default: {
                        DialogUtils.showSpecialAlert(getActivity(), null, getResources().getString(R.string.error_processing_call));
                        break;
                    }
                }
            }

            catch (Exception e) {
                DialogUtils.showSpecialAlert(getActivity(), null, getResources().getString(R.string.error_processing_call));
            }
        }
    }

    public void startActivityAndFinish(Activity activity, Intent intent, boolean finishActivity) {
        // The start is posted so it runs after the current callback returns; the intent, finish
        // flag and activity are handed to ContactsStartActivityRunnable.
        new Handler().post(new ContactsStartActivityRunnable(this, intent, finishActivity, activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Refreshing is disabled for this list
    }

    public void replaceBodyFragment(Fragment fragment) {
        // Also posted to the handler rather than committed directly.
        new Handler().post(new ContactsReplaceFragmentRunnable(this, fragment));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        SearchView searchView;
        // Inflates the search-only menu and attaches the stored query listener to its action view,
        // which must be a support SearchView or the cast fails.
        inflater.inflate(R.menu.menu_search_only, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView = (SearchView) item.getActionView();
        searchView.setQueryHint(getString(R.string.search_contact));
        searchView.setOnQueryTextListener(queryListener);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public void setupView(View view) {
        setHasOptionsMenu(true);
        // The root view must be focusable and focused for the back-key listener to receive events.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new ContactsBackKeyListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.title_contacts));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Listeners are attached here, after bindViews in onCreateView has created the adapter.
        adapter.setRowClickListener(new ContactDetailClickListener(this));
        adapter.setActionListener(new ContactCallClickListener(this));
    }

    public void callContact(String number, String name, Bitmap image) {
        // Checks run in order, network first and then SIM state; the call screen starts only when
        // both pass.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if (SessionUtils.isActiveSimValidated() || SessionUtils.isPendingSimValidated()) {
                // The current time is formatted here and sent with the number and name as the call
                // screen's extras.
                String dateTime = TimeFormatter.formatDate(System.currentTimeMillis(), "hh:mm a");
                Intent intent = new Intent(getActivity().getBaseContext(), WhileCallActivity.class);
                intent.putExtra("PHONE", number);
                intent.putExtra("CONTACT_NAME", name);
                intent.putExtra("DATETIME", dateTime);
                if (image != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The bitmap is sent as PNG bytes; because PNG is lossless, the quality value
                    // 80 has no effect.
                    image.compress(Bitmap.CompressFormat.PNG, 80, stream);
                    intent.putExtra("CONTACT_IMAGE", stream.toByteArray());
                }
                // The call screen's result returns to onActivityResult through this request.
                startActivityForResult(intent, 1);
            }
            else {
                showValidateSimDialog();
            }
        }
        else {
            DialogUtils.showNoInternetDialog(getActivity());
        }
    }

    public void initSearchListener() {
        queryListener = new SearchQueryListener(this);
    }

    public void bindViews(View view) {
        emptyView = (RelativeLayout) view.findViewById(R.id.rl_contact_empty);
        ImageView emptyIcon = (ImageView) view.findViewById(R.id.iv_icon_arrow);
        progressView = (ProgressView) view.findViewById(R.id.rey_pv_circular_inout_color);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeContacts);
        // Swipe gestures are disabled on the container, so the user cannot start a refresh.
        swipeRefresh.setEnabled(false);
        recyclerView = (RecyclerView) view.findViewById(R.id.listContacts);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new com.allemex.android.adapter.ContactAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Tints the empty-state arrow icon with a fixed color.
        emptyIcon.setColorFilter(Color.parseColor("#CCCCCC"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen to analytics each time the fragment resumes.
        App.getInstance().trackScreen(getResources().getString(R.string.analytics_screen_contacts));
    }
}
