/*
 * Support screen showing contact details, the app version and a conditions and privacy line with
 * tappable links. onCreateView first gives the root key focus and installs the back-key handler.
 * It then binds and fills the text views, and last attaches click handlers for phone, email,
 * website, Facebook and Twitter. bindViews must run before bindClickListeners, because the
 * handlers attach to fields that bindViews sets. Each resume reports the screen name to analytics,
 * and fragment swaps are posted to a Handler rather than done inline.
 */
package com.allemex.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allemex.android.R;
import com.allemex.android.app.App;
import com.allemex.android.util.VersionUtils;
import com.rey.material.widget.TextView;

public class SupportFragment extends Fragment {

    /**
     * These fields are null until bindViews runs.
     */
    private TextView tvLink;
    private TextView tvEmail;
    private TextView tvPhone;
    private TextView tvSkype;
    private TextView tvFacebook;
    private TextView tvTwitter;
    private android.widget.TextView tvVersion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView =
                inflater.inflate(R.layout.fragment_support, container, false);
        setUpView(rootView);
        bindViews(rootView);
        bindClickListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen name comes from a string resource, so every resume is reported under the same
        // label.
        App.getInstance().trackScreen(
                getResources().getString(R.string.analytics_screen_support));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Posts a SupportFragmentReplaceRunnable for the given fragment to a Handler on the calling
     * thread. It runs after the current callback, such as the back-key handler, has returned.
     */
    public void replaceFragment(Fragment fragment) {
        Handler handler = new Handler();
        handler.post(new SupportFragmentReplaceRunnable(this, fragment));

        return;
    }

    /**
     * An OnKeyListener only receives keys while its view holds focus. The root is therefore made
     * focusable in touch mode and asked for focus before the back-key listener is set.
     */
    public void setUpView(View rootView) {
        setHasOptionsMenu(true);

        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new SupportBackKeyListener(this));
    }

    public void bindViews(View rootView) {
        tvLink = (TextView) rootView.findViewById(R.id.rey_tv_link);
        tvEmail = (TextView) rootView.findViewById(R.id.rey_tv_email);
        tvFacebook = (TextView) rootView.findViewById(R.id.rey_tv_facebook);
        tvPhone = (TextView) rootView.findViewById(R.id.rey_tv_phone);
        tvSkype = (TextView) rootView.findViewById(R.id.rey_tv_skype);
        tvTwitter = (TextView) rootView.findViewById(R.id.rey_tv_twitter);

        tvVersion = (android.widget.TextView) rootView.findViewById(R.id.tv_version);

        // These are display labels only. The click handlers keep their own URL strings, so editing
        // one does not change the other.
        tvLink.setText("carrier.example");
        tvEmail.setText("support@carrier.example");
        tvPhone.setText("+34 000 000 000");
        tvSkype.setText("carrier_support");
        tvFacebook.setText("facebook.com/CarrierApp");
        tvTwitter.setText("twitter.com/CarrierApp");

        String versionName = VersionUtils.getVersionName(getActivity());
        // The version line is set only when a non-null, non-empty name comes back. Otherwise
        // tvVersion keeps the text from the layout.
        if (versionName != null && !versionName.isEmpty()) {
            String versionText = getResources().getString(R.string.version) + " " + VersionUtils.getVersionName(getActivity());
            tvVersion.setText(versionText);
        }

        final TextView tvConditionsPrivacyPolicyText = (TextView) rootView.findViewById(R.id.tv_general_conditions_and_privacy_policy);
        // The resource text holds the placeholders ###1, ###2 and ###3, replaced in order with a
        // fixed string and two URLs. The result is parsed as HTML, and LinkMovementMethod makes
        // its links tappable.
        final String labelConditionsAndPrivacyPolicyText = getResources().getString(R.string.label_general_conditions_privacy_policy).replace("###1", "#E70095")
                .replace("###2", "http://www.carrier.example/condiciones-generales").replace("###3", "http://www.carrier.example/politicas-de-privacidad");
        tvConditionsPrivacyPolicyText.setMovementMethod(LinkMovementMethod.getInstance());
        tvConditionsPrivacyPolicyText.setText(Html.fromHtml(labelConditionsAndPrivacyPolicyText));

    }

    /**
     * tvSkype and tvVersion get no click handler.
     */
    public void bindClickListeners() {
        tvPhone.setOnClickListener(new PhoneClickListener(this));

        tvEmail.setOnClickListener(new EmailClickListener(this));

        tvLink.setOnClickListener(
                new WebsiteClickListener(this));

        tvFacebook.setOnClickListener(
                new FacebookClickListener(this));

        tvTwitter.setOnClickListener(
                new TwitterClickListener(this));
    }
}
