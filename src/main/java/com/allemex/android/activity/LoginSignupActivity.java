/*
 * The first fragment is added without a back-stack entry, while later steps are added with one.
 * Popping the stack therefore walks back through the steps down to the first screen.
 */
package com.allemex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.allemex.android.R;
import com.allemex.android.fragment.LoginFragment;
import com.allemex.android.fragment.SignupFragment;

/**
 * Hosts the log-in and sign-up screens. FRAGMENT_POSITION picks the first one: 1 sign-up, 4 (and
 * any other value) log-in. The sign-up steps that follow come in through showFragment.
 * Results of activities started with this activity (Facebook, Google) go on to the fragment shown.
 */
public class LoginSignupActivity extends BasePermissionActivity implements FragmentListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);

        // Only on a fresh start. On re-creation the fragment manager brings back the existing
        // fragment, and adding another would place a duplicate over it.
        if (savedInstanceState == null) {
            Fragment fragment;
            switch (getIntent().getIntExtra("FRAGMENT_POSITION", 4)) {
                case 1:
                    fragment = new SignupFragment();
                    break;
                case 4:
                default:
                    fragment = new LoginFragment();
                    break;
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.container_body, fragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment currently in container_body receives the result; fragments sitting on
        // the back stack do not.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container_body);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showFragment(Fragment fragment) {
        // A null fragment is ignored. Each step goes on the back stack.
        if (fragment != null) {
            android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container_body, fragment);
            fragmentTransaction.addToBackStack((String) null);
            // commitAllowingStateLoss lets a step be shown even after the activity has saved its
            // state; such a change may be lost if the activity is re-created.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
