/*
 * Hosts the calls screen as two swipeable tabs backed by TabPagerAdapter and a SlidingTabLayout.
 * onCreateView inflates the layout, sets the title and key handling, then wires the pager and
 * tabs; setupExtras is an empty final step. Body replacements requested by the key listener are
 * posted to a Handler and committed on the activity's container.
 */
package com.allemex.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allemex.android.R;
import com.allemex.android.adapter.TabPagerAdapter;
import com.allemex.android.app.App;
import com.allemex.android.util.SlidingTabLayout;

public class CallsTabFragment extends Fragment {
    /**
     * Titles start empty and are filled from string resources in setupViewPager; tabCount must
     * match the array length of 2.
     */
    CharSequence tabTitles[] = { "", ""};
    int tabCount = 2;

    TabPagerAdapter pagerAdapter;
    ViewPager viewPager;
    SlidingTabLayout slidingTabs;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_calls_tab, container, false);
        setupView(view);
        setupViewPager(view);
        setupExtras();
        return view;
    }

    public void setupExtras() {}

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public void replaceBodyFragment(Fragment fragment) {
        // Posting defers the transaction to a later pass of the current thread's looper instead of
        // committing inside the key callback.
        new Handler().post(new ReplaceBodyFragmentRunnable(this, fragment));
    }

    public void setupView(View view) {
        setHasOptionsMenu(true);
        // If the activity is not an AppCompatActivity or has no action bar, this throws; the
        // exception is printed and setup continues.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.title_calls));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // The root view must be focusable and focused for its key listener to receive key events.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new CallsTabBackKeyListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    public void setupViewPager(View view) {
        // Titles are filled before the adapter is built because the adapter receives this array.
        tabTitles[0] = getResources().getString(R.string.title_tab_call_1);
        tabTitles[1] = getResources().getString(R.string.title_tab_call_2);
        // The pager uses this fragment's child manager, so its page fragments go with this fragment.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabTitles, tabCount);
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        slidingTabs = (SlidingTabLayout) view.findViewById(R.id.tabs);
        slidingTabs.setDistributeEvenly(true);
        slidingTabs.setCustomTabColorizer(new CallsTabColorizer(this));
        slidingTabs.setViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen to analytics each time the fragment resumes.
        App.getInstance().trackScreen(getResources().getString(R.string.analytics_screen_recents_calls));
    }
}
