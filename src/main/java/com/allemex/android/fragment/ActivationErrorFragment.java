package com.allemex.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allemex.android.R;
import com.rey.material.widget.Button;
import com.rey.material.widget.TextView;

public class ActivationErrorFragment extends Fragment {

	private static String errorMessage=null;

    private TextView errorText;
    private Button addSimButton;
    private Button continueButton;

	void launchActivity(Intent intent, boolean finish) {
        new Handler().post(new ActivationErrorLaunchActivityRunnable(this, intent, finish));
    }

    private void showError(View view, String message) {
        if ((message == null) || (message.isEmpty())) {
            String template = view.getResources().getString(R.string.activation_error_text);
            String text = template.replace("###1", "");
            errorText.setText(text);
        } else {
            String template = view.getResources().getString(R.string.activation_error_text);
            String text = template.replace("###1", message);
            errorText.setText(text);
        }
        errorText.setVisibility(View.VISIBLE);
    }
    
    public static void setErrorMessage(String message) {
        errorMessage = message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activation_error, container, false);
        bindViews(view);
        setListeners();
        showError(view, errorMessage);
        return view;
    }

    public void setListeners() {
        addSimButton.setOnClickListener(new ActivationErrorAddSimClickListener(this));
        continueButton.setOnClickListener(new ActivationErrorContinueClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    public void bindViews(View vista) {
		errorText = (TextView) vista.findViewById(R.id.tv_activation_error_text);
		addSimButton = (Button) vista.findViewById(R.id.btn_add_sim);
		continueButton = (Button) vista.findViewById(R.id.btn_continue);
		errorText.setVisibility(View.INVISIBLE);
	}
    
}
