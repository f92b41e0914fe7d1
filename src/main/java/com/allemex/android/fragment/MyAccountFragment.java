/*
 * Account screen showing the user's name, login, currency code, profile picture and a general-push
 * toggle, plus rows for SIM inventory and logout. onCreateView inflates the layout, installs the
 * back-key handler, binds the views and then wires the listeners, because setupListeners needs the
 * fields that bindViews fills. onResume fills the views from static App session data and records
 * the screen for analytics. Fragment replacements and activity launches are posted to a Handler,
 * so they run on a later pass of the main loop rather than inside the current event.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.ImageRequest;
import com.allemex.android.R;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.util.FacebookPreferences;
import com.rey.material.widget.Switch;
import com.rey.material.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyAccountFragment extends Fragment {
    private RelativeLayout accountRow;
    private TextView infoText;
    private TextView loginText;
    private RelativeLayout logoutRow;
    /**
     * Package-visible so PushSwitchListener can write the toggle state; created in bindViews.
     */
    FacebookPreferences pushPreferences;
    private Switch pushSwitch;
    private CircleImageView profileImage;
    /**
     * Set in onCreateView; populateUserData does nothing while it is still null.
     */
    View rootView;
    private TextView nameText;

    private void loadProfileImage(String str, CircleImageView circleImageView) {
        // Width and height of 0 make Volley decode the bitmap at full size. On success the bitmap
        // goes into the view; on failure the default avatar is shown.
        App.getInstance().addToRequestQueue(new ImageRequest(str, new ProfileImageLoadListener(this, circleImageView), 0, 0, ImageView.ScaleType.CENTER_INSIDE, null, new ProfileImageErrorListener(this, circleImageView)));
    }

    private void populateUserData() {
        if (this.rootView != null) {
            if (App.userData != null) {
                // App.userName is used as the display name when it is non-empty; otherwise the
                // login fills both fields. For example, a null userName with login "abc" shows
                // "abc" twice.
                if (!(App.userName == null || App.userName.isEmpty())) {
                    this.nameText.setText(App.userName);
                    if (App.userData.getLogin() != null && !App.userData.getLogin().isEmpty()) {
                        this.loginText.setText(App.userData.getLogin());
                    }
                } else if (App.userData.getLogin() != null && !App.userData.getLogin().isEmpty()) {
                    this.loginText.setText(App.userData.getLogin());
                    this.nameText.setText(App.userData.getLogin());
                }
                this.infoText.setText(SessionUtils.getCurrencyCode());
            }
            // App.userPhone is requested as the image URL. The literal "null" is rejected along
            // with null and empty, so a missing value that was serialized as text sends no
            // request.
            if (!(App.userPhone == null || App.userPhone.isEmpty() || App.userPhone.equals("null"))) {
                loadProfileImage(App.userPhone, this.profileImage);
            }
            if (this.pushPreferences != null) {
                this.pushSwitch.setChecked(this.pushPreferences.isGeneralPush());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_myaccount, viewGroup, false);
        // Must run before any key event is expected, because it focuses the root view that
        // receives Back.
        setupBackKey(this.rootView);
        bindViews(this.rootView);
        setupListeners();
        return this.rootView;
    }

    public void setupListeners() {
        this.accountRow.setOnClickListener(new MyAccountSimInventoryClickListener(this));
        this.logoutRow.setOnClickListener(new LogoutClickListener(this));
        this.pushSwitch.setOnCheckedChangeListener(new PushSwitchListener(this));
    }

    public void launchActivity(Activity activity, Intent intent, boolean finishActivity) {
        // The runnable keeps the fragment, intent and activity until the main loop runs it.
        new Handler().post(new LaunchActivityRunnable(this, intent, finishActivity, activity));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public void replaceFragment(Fragment fragment) {
        new Handler().post(new MyAccountReplaceFragmentRunnable(this, fragment));
    }

    public void setupBackKey(View view) {
        // A view only receives key events when it is focusable in touch mode and holds focus,
        // which is how MyAccountBackKeyListener sees Back.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new MyAccountBackKeyListener(this));
    }

    public void bindViews(View view) {
        this.nameText = (TextView) view.findViewById(R.id.rey_tv_username);
        this.loginText = (TextView) view.findViewById(R.id.rey_tv_b);
        this.infoText = (TextView) view.findViewById(R.id.rey_tv_c);
        this.accountRow = (RelativeLayout) view.findViewById(R.id.rl_a);
        this.logoutRow = (RelativeLayout) view.findViewById(R.id.rl_d);
        this.profileImage = (CircleImageView) view.findViewById(R.id.civ_profile);
        this.pushSwitch = (Switch) view.findViewById(R.id.rey_switch_push_general);
        // The preferences are bound to the application context, not to the activity.
        this.pushPreferences = new FacebookPreferences(getActivity().getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        populateUserData();
        App.getInstance().trackScreen(getResources().getString(R.string.analytics_screen_my_account));
    }
}
