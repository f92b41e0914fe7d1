/*
 * Runs the business home screen: a toolbar, a navigation drawer held by DrawerBnessFragment, and
 * one content section at a time. Drawer rows and the header photo or name only write a section
 * number into the static currentFragmentIndex. displayView later turns that number into a fragment
 * and posts HomeBnessFragmentSwitcher to swap it in. The static previousFragmentIndex records what
 * is on screen, so the same section is not swapped in twice. onCreate must bind the header before
 * refreshUserInfo, because refreshUserInfo writes into the header's views.
 */
package com.allemex.android.activity;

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
import com.allemex.android.fragment.BnessItemClickListener;
import com.allemex.android.fragment.CallsTabFragment;
import com.allemex.android.fragment.ContactsFragment;
import com.allemex.android.fragment.DialerFragment;
import com.allemex.android.fragment.DrawerBnessFragment;
import com.allemex.android.fragment.MyAccountFragment;
import com.allemex.android.fragment.SupportFragment;
import com.allemex.android.fragment.WelcomeBnessFragment;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Home of the business client: the same frame as HomeActivity with the smaller drawer and no
 * balance data. Sections: 0 Dialer, 1 Contacts, 2 Calls, 3 My account, 4 Help, 5 Logout; -1 is
 * the welcome after the first SIM.
 */
public class HomeActivityBness extends BasePermissionActivity implements BnessItemClickListener {

    /**
     * The section to show when the drawer closes; set by the drawer and header clicks.
     */
    public static int currentFragmentIndex = 0;
    /**
     * The section on screen. -2 (set before the start) means none, so the first one is always shown.
     */
    public static int previousFragmentIndex = -2;

    /**
     * Package-private so the click listeners in this package can close the drawer before they
     * store a new section.
     */
    DrawerLayout drawerLayout;
    /**
     * Created on the main thread in onCreate; displayView posts fragment swaps through it, so each
     * swap runs after the current message.
     */
    Handler handler;
    private Toolbar toolbar;
    private DrawerBnessFragment drawerFragment;
    private HomeBnessDrawerToggle drawerToggle;
    private CircleImageView profileImage;
    private TextView userNameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_bness);
        handler = new Handler();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        bindHeader();

        drawerFragment = (DrawerBnessFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        // setUp receives drawerLayout, so the findViewById above must come first.
        drawerFragment.setUp(R.id.ll_drawer, drawerLayout, toolbar);
        drawerFragment.setItemListener(this);
        drawerToggle = new HomeBnessDrawerToggle(this, this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // Posted to the drawer's queue, so the toggle icon is synced after this onCreate returns
        // rather than during it.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });

        refreshUserInfo();

        // Only a fresh start resets the on-screen marker. After a re-creation with saved state the
        // old value stays, so displayView skips a section equal to it.
        if (savedInstanceState == null) {
            previousFragmentIndex = -2;
        }
        // The FRAGMENT extra picks the first section and defaults to 0 (Dialer) when absent; for
        // example, -1 opens the welcome screen.
        currentFragmentIndex = getIntent().getIntExtra("FRAGMENT", 0);
        displayView(currentFragmentIndex);
    }

    /**
     * Header shortcut: the photo and name open My account (3) once the drawer has closed.
     */
    private void bindHeader() {
        profileImage = (CircleImageView) findViewById(R.id.civ_profile);
        userNameText = (TextView) findViewById(R.id.tv_user_name);

        profileImage.setOnClickListener(new HomeBnessMyAccountClickListener(this));
        userNameText.setOnClickListener(new HomeBnessMyAccountClickListener(this));
    }

    /**
     * Fills the drawer header from App: name (or login) and the profile photo.
     */
    public void refreshUserInfo() {
        // The name takes priority over the login; when neither is set, the text view keeps its
        // layout text.
        if (App.userName != null && !App.userName.isEmpty()) {
            userNameText.setText(App.userName);
        } else if (App.userData != null && App.userData.getLogin() != null) {
            userNameText.setText(App.userData.getLogin());
        }
        // Null, empty or the literal text "null" all count as no value; then no request is sent
        // and the photo stays as laid out.
        if (App.userPhone != null && !App.userPhone.isEmpty() && !App.userPhone.equals("null")) {
            // App.userPhone serves as the image request URL. A max width and height of 0 let
            // Volley decode at full size, and both listeners get profileImage to update.
            App.getInstance().addToRequestQueue(new ImageRequest(App.userPhone,
                    new ProfileBnessImageResponseListener(this, profileImage), 0, 0, ImageView.ScaleType.CENTER_INSIDE,
                    null, new ProfileBnessImageErrorListener(this, profileImage)));
        }
    }

    /**
     * A drawer row was tapped; the section is shown by HomeBnessDrawerToggle once the drawer closes.
     */
    @Override
    public void onItemClick(View view, int position) {
        currentFragmentIndex = position;
    }

    /**
     * Shows a section in container_body, unless it is already on screen. Logout ends the session.
     */
    public void displayView(int position) {
        Fragment fragment = null;
        switch (position) {
            case -1:
                fragment = new WelcomeBnessFragment();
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
                fragment = new MyAccountFragment();
                break;
            case 4:
                fragment = new SupportFragment();
                break;
            case 5:
                // Logout returns at once, so previousFragmentIndex is left unchanged and no swap
                // is posted.
                SessionUtils.logout(this, getApplicationContext());
                return;
            // Any other position leaves fragment null, so nothing changes.
            default:
                break;
        }
        // Example: with section 1 on screen, a tap on row 1 is skipped, while a tap on row 2 sets
        // the marker to 2 and posts the swap. When skipped, the fragment built above is simply
        // dropped.
        if (fragment != null && position != previousFragmentIndex) {
            previousFragmentIndex = position;
            handler.post(new HomeBnessFragmentSwitcher(this, fragment, getSectionTitle(position)));
        }
    }

    private String getSectionTitle(int position) {
        String[] labels = getResources().getStringArray(R.array.nav_drawer_bness_labels);
        // Only drawer rows have labels; -1 (welcome) and any index past the array get the app name
        // instead.
        if (position >= 0 && position < labels.length) {
            return labels[position];
        }
        return getResources().getString(R.string.app_name);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }
}
