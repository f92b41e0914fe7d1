package com.allemex.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.allemex.android.R;

public class VerificationOkFragment extends Fragment {

	final void navigateToPresentation() {
        new Handler().post(new NavigateToPresentationRunnable(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verification_ok, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button continueButton = (Button)view.findViewById(R.id.btn_continue);
        continueButton.setOnClickListener(new ContinueClickListener(this));
    }
}
