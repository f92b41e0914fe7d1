/*
 * Plain host activity: it sets the shared fragment-host layout and adds one fragment.
 */
package com.allemex.android.activity;

import android.os.Bundle;

import com.allemex.android.R;
import com.allemex.android.fragment.PresentationFragment;

/**
 * Hosts PresentationFragment, which loads the account after sign-in and opens the home screen.
 * The FRAGMENT extra (the home section, e.g. 7 from a push tap) is read by the fragment.
 */
public class PresentationActivity extends BasePermissionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);

        // Fresh starts only, so a re-created activity keeps the restored fragment instead of
        // adding a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container_body, new PresentationFragment()).commit();
        }
    }
}
