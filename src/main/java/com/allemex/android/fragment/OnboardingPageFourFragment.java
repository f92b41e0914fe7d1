/*
 * An onboarding pager page that shows the viewpager_4 layout.
 */
package com.allemex.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allemex.android.R;

public class OnboardingPageFourFragment extends Fragment {

    public static Fragment newInstance(Context context) {
        Fragment f = new OnboardingPageFourFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's own root layout_ attributes are not
        // applied; the pager sizes the returned view.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.viewpager_4, null);
        return rootView;
    }
}
