/*
 * The welcome screen. It shows a three-page onboarding ViewPager with three circle indicators plus
 * login and register buttons. onCreateView inflates the layout, looks up every view, then attaches
 * the page listener and click listeners. Page changes come back through
 * OnboardingPageChangeListener into selectPage, which redraws the indicators. Activity launches
 * from the buttons are posted to a Handler instead of started at once.
 */
package com.allemex.android.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allemex.android.R;
import com.allemex.android.adapter.OnboardingPagerAdapter;
import com.rey.material.widget.Button;
import com.rey.material.widget.ProgressView;

public class WelcomeFragment extends Fragment {

    private ViewPager viewPager;
    private OnboardingPagerAdapter pagerAdapter;
    private Button circle1Button;
    private Button circle2Button;
    private Button circle3Button;
    private Button loginButton;
    private Button registerButton;
    private ProgressView progressView;

    /**
     * TargetApi stops the lint warning for setBackground, which the runtime check only reaches
     * from API 16 on. Older devices use setBackgroundDrawable.
     */
    @TargetApi(16)
    private void setButtonBackground(Button btnCurrent, int image) {
        if (Build.VERSION.SDK_INT < 16) {
            btnCurrent.setBackgroundDrawable(getResources().getDrawable(image));
        } else {
            btnCurrent.setBackground(getResources().getDrawable(image));
        }
    }

    private void setCircleSelected(Button button, boolean selected) {
        if (selected) {
            setButtonBackground(button, R.drawable.viewpager_rounded_selected);
        } else {
            setButtonBackground(button, R.drawable.viewpager_rounded_cell);
        }
    }

    private void setupPageListener() {
        viewPager.addOnPageChangeListener(new OnboardingPageChangeListener(this));
    }

    /**
     * All three circles are cleared first and then one is marked. For example, position 1 selects
     * only circle2Button, and a position outside 0 to 2 leaves all three unselected.
     */
    void selectPage(int position) {
        setCircleSelected(circle1Button, false);
        setCircleSelected(circle2Button, false);
        setCircleSelected(circle3Button, false);
        switch (position) {
            case 0:
                setCircleSelected(circle1Button, true);
                break;
            case 1:
                setCircleSelected(circle2Button, true);
                break;
            case 2:
                setCircleSelected(circle3Button, true);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.viewpager_main, container, false);
        onBindView(view);
        // initViews must run before the two setup calls, because they use viewPager, loginButton
        // and registerButton, which are still null until it assigns them.
        initViews(view);
        setupPageListener();
        setupClickListeners();
        return view;
    }

    public void setupClickListeners() {
        loginButton.setOnClickListener(new WelcomeLoginClickListener(this));
        registerButton.setOnClickListener(new WelcomeRegisterClickListener(this));
    }

    /**
     * The runnable is posted to a Handler on the calling thread, so the activity starts after the
     * current click handling finishes. The finishActivity flag and baseActivity go with it.
     */
    public void launchActivity(Activity baseActivity, Intent intent, boolean finishActivity) {
        Handler handler = new Handler();
        WelcomeStartActivityRunnable startIntent = new WelcomeStartActivityRunnable(this, intent, finishActivity, baseActivity);
        handler.post(startIntent);
    }

    public void onBindView(View view) {
    }

    public void initViews(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // The pages are hosted through the activity's support fragment manager, and 3 is passed as
        // the page count.
        pagerAdapter = new OnboardingPagerAdapter(getActivity().getApplicationContext(), getActivity().getSupportFragmentManager(), 3);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        circle1Button = (Button) view.findViewById(R.id.btn_circle_1);
        circle2Button = (Button) view.findViewById(R.id.btn_circle_2);
        circle3Button = (Button) view.findViewById(R.id.btn_circle_3);
        loginButton = (Button) view.findViewById(R.id.btn_login);
        registerButton = (Button) view.findViewById(R.id.btn_register);
        progressView = (ProgressView) view.findViewById(R.id.rey_pv_circular_inout_color);
        // The page listener is not attached yet and the current item is already 0. This direct
        // call makes the first indicator show selected at startup.
        selectPage(0);
    }
}
