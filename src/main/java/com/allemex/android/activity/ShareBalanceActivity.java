package com.allemex.android.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.allemex.android.R;
import com.allemex.android.adapter.ShareBalancePagerAdapter;
import com.allemex.android.app.App;
import com.allemex.android.util.SlidingTabLayout;

public class ShareBalanceActivity extends BasePermissionActivity {

	ViewPager viewPager;
	ShareBalancePagerAdapter pagerAdapter;
	SlidingTabLayout tabLayout;
	
	CharSequence [] tabTitles = new CharSequence[] {"",""};
	
	int tabCount = 2;
	
	public void setupToolbar() {
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		toolbar.setNavigationOnClickListener(new ShareBalanceCloseListener(this));
		
	}
	
	public void setupTabs() {
		
		tabTitles[0] = getResources().getString(R.string.sent);
		tabTitles[1] = getResources().getString(R.string.received);
		
		pagerAdapter =  
         new ShareBalancePagerAdapter(getSupportFragmentManager(), tabTitles, tabCount);
 
        // Assigning ViewPager View and setting the adapter
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
 
        // Assiging the Sliding Tab Layout View
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        tabLayout.setDistributeEvenly(true); // To make the Tabs Fixed set this true, This makes the tabs Space Evenly in Available width
 
        // Setting Custom Color for the Scroll bar indicator of the Tab View
        tabLayout.setCustomTabColorizer(new ShareBalanceColorProvider(this));
 
        tabLayout.setViewPager(viewPager);
	}

	public void initExtras() {
		
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.activity_share_balance);
        
        setupToolbar();
        setupTabs();
        initExtras();
        
    }
    
    @Override
	protected void onResume() {
		
		super.onResume();
		
		App.getInstance().trackScreen(getResources().getString(R.string.analytics_screen_share_balance));
	}

}
