/*
 * Hosts the verification step after a number is entered. onCreate copies the number, promo code,
 * SIM error flag and SIM id from intent extras into static fields and marks the current activity
 * type as ADD_NEW_SIM. It then shows either the PIN or the code verification fragment in
 * container_body. The static fields are overwritten on each onCreate and outlive the instance.
 */
package com.allemex.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.allemex.android.R;
import com.allemex.android.app.App;
import com.allemex.android.fragment.VerificationFragment;
import com.allemex.android.fragment.PinVerificationFragment;
import com.allemex.android.model.ActivityType;

public class AddSimActivity2 extends BasePermissionActivity implements FragmentListener {

    public static String phoneNumber;
    public static String promoCode;
    public static boolean simError;
    public static String simId;

    /**
     * Posts the transaction so it commits after onCreate returns. It adds no back stack entry, so
     * this fragment is the base one.
     */
    public void postFragment(final Fragment fragment, String tag) {
        Handler handler = new Handler();

        handler.post(new Runnable() {
            @Override
            public void run() {
                android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container_body, fragment);
                fragmentTransaction.commit();
            }
        });
    }

    /**
     * Ignores null. Adds to the back stack so Back returns to the previous fragment.
     * commitAllowingStateLoss lets the commit happen even after the state has been saved.
     */
    @Override
    public void showFragment(Fragment fragment) {
        if (fragment != null) {
            android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container_body, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sim);
        phoneNumber = getIntent().getStringExtra("NUMBER_TO_REGISTER");
        promoCode = getIntent().getStringExtra("PROMOTIONAL_CODE");
        simError = getIntent().getBooleanExtra("SIM_ERROR", false);
        simId = getIntent().getStringExtra("SIM_ID");

        App.currentActivityType = ActivityType.ADD_NEW_SIM;

        Fragment fragment;
        // Sim data is set statically before the fragment is built. SIM_ERROR selects
        // PinVerificationFragment with the SIM id and number, otherwise VerificationFragment gets
        // the number and promotional code.
        if (simError) {
            PinVerificationFragment.setSimData(simId, phoneNumber, true);
            fragment = new PinVerificationFragment();
        } else {
            VerificationFragment.setSimData(phoneNumber, promoCode);
            fragment = new VerificationFragment();
        }

        postFragment(fragment, null);
    }
}
