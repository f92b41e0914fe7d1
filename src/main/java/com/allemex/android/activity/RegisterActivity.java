/*
 * Hosts the registration flow. It sets up a toolbar with back navigation and key handling, then
 * shows the first registration step, an email fragment, in the container_body view. The first
 * fragment is added through a posted runnable, so it is added after onCreate has returned.
 * Fragments passed to showFragment replace the current one on the back stack.
 */
package com.allemex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.allemex.android.R;
import com.allemex.android.fragment.RegisterEmailFragment;

@SuppressWarnings("deprecation")
public class RegisterActivity extends BasePermissionActivity implements FragmentListener {

	boolean registerStarted;
	public static int layoutVariant = 0;
	
    /**
     * Posts the start to the current thread's looper. After the intent starts, the given activity
     * is finished only when finishCaller is true.
     */
    public void startActivityDelayed(final Activity activity, final Intent intent,
                                     final boolean finishCaller) {

        new Handler().post(new Runnable() {

            @Override
            public void run() {
                startActivity(intent);
                if (finishCaller) {
                    activity.finish();
                }
            }
        });
    }
    
    /**
     * Posts the adding of the fragment to AddFragmentRunnable, so it runs after the current looper
     * work.
     */
    public void showFragmentDelayed(final Fragment fragment, final String tag) {

        new Handler().post(new AddFragmentRunnable(this, fragment));
    }
    
    public void setupToolbar() {
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		// The toolbar takes focus so that key events reach RegisterKeyListener.
		toolbar.setFocusableInTouchMode(true);
		toolbar.requestFocus();
		toolbar.setOnKeyListener(new RegisterKeyListener(this));
		
		toolbar.setNavigationOnClickListener(new RegisterClickListener(this));
	}
    
    @Override
    public void showFragment(Fragment fragment) {
        // As LoginSignupActivity: a null fragment is ignored, each step goes on the back stack.
        if (fragment != null) {
            // commitAllowingStateLoss lets the replace go through even after the activity state
            // has been saved, at the cost that this change may not be restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.container_body, fragment)
                    .addToBackStack(null).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);

        setupToolbar();
        
        Fragment fragment = null;
        
        // The case 1 branch and the default branch both create a RegisterEmailFragment, so the
        // first step is the same for any layoutVariant.
        switch (layoutVariant) {
        case 1:
        	fragment = new RegisterEmailFragment();
    		break;
        default:
        	fragment = new RegisterEmailFragment(); 
			break;
        }
        showFragmentDelayed(fragment, null);
    }
}
