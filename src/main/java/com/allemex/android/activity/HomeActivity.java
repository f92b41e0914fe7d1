/*
 * Main screen after login: a toolbar, a navigation drawer with a header of user info, and one
 * section fragment at a time in container_body. Choosing a section takes two steps. Drawer rows
 * and header shortcuts only set currentFragmentIndex, and HomeDrawerToggle shows that section once
 * the drawer has closed. displayView compares the request with previousFragmentIndex so the
 * section already on screen is not shown again, and it hands the swap to HomeFragmentSwitcher
 * through the handler. Both indices are static, so they outlive a recreated activity.
 */
package com.allemex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageRequest;
import com.allemex.android.R;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.fragment.BalanceFragment;
import com.allemex.android.fragment.CallsTabFragment;
import com.allemex.android.fragment.ContactsFragment;
import com.allemex.android.fragment.DialerFragment;
import com.allemex.android.fragment.DrawerFragment;
import com.allemex.android.fragment.DrawerItemClickListener;
import com.allemex.android.fragment.MyAccountFragment;
import com.allemex.android.fragment.NotificationsFragment;
import com.allemex.android.fragment.RateFragment;
import com.allemex.android.fragment.SupportFragment;
import com.allemex.android.fragment.HomeWelcomeFragment;
import com.allemex.android.util.MoneyUtils;

import java.math.BigDecimal;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Home of the prepaid (personal) client: toolbar, navigation drawer and the section shown in
 * container_body. Sections: 0 Dialer, 1 Contacts, 2 Calls, 3 Balance, 4 Rates, 5 My account,
 * 6 Share balance, 7 Notifications, 8 Help, 9 Logout; -1 is the welcome after the first SIM.
 */
public class HomeActivity extends BasePermissionActivity implements DrawerItemClickListener {

    /**
     * The section to show when the drawer closes; set by the drawer and header clicks.
     */
    public static int currentFragmentIndex = 3;
    /**
     * The section on screen. -2 (set before the start) means none, so the first one is always shown.
     */
    public static int previousFragmentIndex = -2;

    DrawerLayout drawerLayout;
    /**
     * Created in onCreate on the main thread; displayView posts the section swaps and the Share
     * balance start through it.
     */
    Handler handler;
    private Toolbar toolbar;
    private DrawerFragment drawerFragment;
    private HomeDrawerToggle drawerToggle;
    private CircleImageView profileImage;
    private TextView userNameText;
    private TextView totalBalanceText;
    private TextView sharedBalanceInText;
    private TextView sharedBalanceOutText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must exist before the displayView call at the end of onCreate, which posts to it.
        handler = new Handler();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The header views must be bound before refreshUserInfo fills them.
        bindHeader();

        drawerFragment = (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.ll_drawer, drawerLayout, toolbar);
        // Drawer row taps come back to onItemClick.
        drawerFragment.setItemListener(this);
        drawerToggle = new HomeDrawerToggle(this, this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState waits until the layout has run, so the toggle icon matches the drawer's
        // restored open or closed state.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });

        refreshUserInfo();

        // Only a fresh start resets the on-screen index. After recreation the static value still
        // names the section shown, so displayView skips that section if it is asked for again.
        if (savedInstanceState == null) {
            previousFragmentIndex = -2;
        }
        // The caller can choose the first section through the FRAGMENT extra, including -1 for the
        // welcome; without the extra, Balance (3) is shown.
        currentFragmentIndex = getIntent().getIntExtra("FRAGMENT", 3);
        displayView(currentFragmentIndex);
    }

    /**
     * Header shortcuts: the photo and name open My account (5), the balance opens Balance (3),
     * the shared sums open Share balance (6). Each is shown when the drawer has closed.
     */
    private void bindHeader() {
        profileImage = (CircleImageView) findViewById(R.id.civ_profile);
        userNameText = (TextView) findViewById(R.id.tv_user_name);
        totalBalanceText = (TextView) findViewById(R.id.tv_user_total_balance);
        ImageView coinsImage = (ImageView) findViewById(R.id.iv_coins);
        sharedBalanceInText = (TextView) findViewById(R.id.tv_shared_balance_in);
        sharedBalanceOutText = (TextView) findViewById(R.id.tv_shared_balance_out);
        View shareLayout = findViewById(R.id.rl_share);

        profileImage.setOnClickListener(new HomeMyAccountClickListener(this));
        userNameText.setOnClickListener(new HomeMyAccountClickListener(this));
        totalBalanceText.setOnClickListener(new HomeBalanceClickListener(this));
        coinsImage.setOnClickListener(new HomeBalanceClickListener(this));
        sharedBalanceInText.setOnClickListener(new HomeShareBalanceClickListener(this));
        sharedBalanceOutText.setOnClickListener(new HomeShareBalanceClickListener(this));
        shareLayout.setOnClickListener(new HomeShareBalanceClickListener(this));
    }

    /**
     * Fills the drawer header from App: name (or login), total balance (own plus received), the
     * number of shared balances in and out, and the profile photo.
     */
    public void refreshUserInfo() {
        // An empty name falls back to the login; with neither, the name text keeps whatever it
        // already holds.
        if (App.userName != null && !App.userName.isEmpty()) {
            userNameText.setText(App.userName);
        } else if (App.userData != null && App.userData.getLogin() != null) {
            userNameText.setText(App.userData.getLogin());
        }
        if (App.userData != null) {
            // Missing amounts count as zero. A balance of 5.00 with 2.50 received shows 7.50 after
            // rounding to two places, followed by the currency symbol.
            BigDecimal total = BigDecimal.valueOf(0.0);
            if (App.userData.getBalance() != null) {
                total = total.add(App.userData.getBalance());
            }
            if (App.userData.getSharedBalanceIn() != null) {
                total = total.add(App.userData.getSharedBalanceIn());
            }
            totalBalanceText.setText(MoneyUtils.round(total, 2) + " " + SessionUtils.getCurrencySymbol(this));
            // The shared lines show the values of the _sum getters as format arguments; these
            // values are separate from the amount added into the total.
            sharedBalanceInText.setText(getResources().getString(R.string.home_shared_balance_in_count,
                    App.userData.getSharedBalanceIn_sum()));
            sharedBalanceOutText.setText(getResources().getString(R.string.home_shared_balance_out_count,
                    App.userData.getSharedBalanceOut_sum()));
        }
        // userPhone is used as the image URL; the literal text null is skipped together with null
        // and empty values.
        if (App.userPhone != null && !App.userPhone.isEmpty() && !App.userPhone.equals("null")) {
            // A maximum width and height of 0 ask Volley for the image at full size; both
            // listeners are given profileImage to update.
            App.getInstance().addToRequestQueue(new ImageRequest(App.userPhone,
                    new ProfileImageResponseListener(this, profileImage), 0, 0, ImageView.ScaleType.CENTER_INSIDE,
                    null, new ProfileImageErrorListener(this, profileImage)));
        }
    }

    /**
     * A drawer row was tapped; the section is shown by HomeDrawerToggle once the drawer closes.
     */
    @Override
    public void onItemClick(View view, int position) {
        // Only records the choice; nothing changes on screen while the drawer is still open or
        // closing.
        currentFragmentIndex = position;
    }

    /**
     * Shows a section in container_body, unless it is already on screen. Share balance opens its
     * own activity and Logout ends the session.
     */
    public void displayView(int position) {
        Fragment fragment = null;
        switch (position) {
            case -1:
                fragment = new HomeWelcomeFragment();
                break;
            case 0:
                fragment = new DialerFragment();
                break;
            case 1:
                fragment = new ContactsFragment();
                break;
            case 2:
                fragment = new CallsTabFragment();
                break;
            case 3:
                fragment = new BalanceFragment();
                break;
            case 4:
                fragment = new RateFragment();
                break;
            case 5:
                fragment = new MyAccountFragment();
                break;
            case 6:
                // The section on screen stays; the index goes back to it.
                currentFragmentIndex = previousFragmentIndex;
                // previousFragmentIndex is left unchanged, so the next choice is compared against
                // the section that is still shown.
                handler.post(new StartHomeActivityRunnable(this, new Intent(this, ShareBalanceActivity.class), false, this));
                return;
            case 7:
                fragment = new NotificationsFragment();
                break;
            case 8:
                fragment = new SupportFragment();
                break;
            case 9:
                // Returns at once, and no fragment is swapped.
                SessionUtils.logout(this, getApplicationContext());
                return;
            // Any other index leaves fragment null, so nothing is shown.
            default:
                break;
        }
        // Choosing the section already shown does nothing: with previousFragmentIndex at 3,
        // tapping Balance again creates a fragment but posts nothing.
        if (fragment != null && position != previousFragmentIndex) {
            previousFragmentIndex = position;
            // The swap is posted rather than done inline, so it runs after the current callback.
            handler.post(new HomeFragmentSwitcher(this, fragment, getSectionTitle(position)));
        }
    }

    private String getSectionTitle(int position) {
        String[] labels = getResources().getStringArray(R.array.nav_drawer_labels);
        // -1, the welcome section, lies outside the labels and gets the app name instead.
        if (position >= 0 && position < labels.length) {
            return labels[position];
        }
        return getResources().getString(R.string.app_name);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only when the drawer is shut does it leave the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }
}
