/*
 * Screen that only hosts CallServerDetailFragment in container_body and closes itself when the up
 * arrow is pressed.
 */
package com.allemex.android.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.allemex.android.R;
import com.allemex.android.fragment.CallServerDetailFragment;

/**
 * Hosts CallServerDetailFragment; the call data come as intent extras, which the fragment reads.
 */
public class CallServerDetailActivity extends BasePermissionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container_body, new CallServerDetailFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The fragment's toolbar shows the up arrow; it closes this screen.
        if (item.getItemId() == android.R.id.home) {
            // Finishing returns to whatever screen opened this one.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
