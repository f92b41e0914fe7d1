/*
 * Shows the in-call screen with the dialed contact's name, number and picture taken from the
 * launching intent, plus hang-up and speaker buttons. onCreateView reads the extras, builds a
 * location services client, makes the root view take key events, binds the views, wires the
 * buttons and fills in the details. onResume connects that client and the shared
 * App.locationClient, and onPause disconnects both. onStart creates and registers a
 * CallStateReceiver for the "WhileCallFragment" action, and onStop unregisters it. When the
 * location client connects or fails, requestCallStatus sends a POST call request unless
 * connectionReady is already true; fetchCdrDetails sends a PUT for a given call id, and
 * postDelayedUpdate schedules a CallUpdateRunnable one second later.
 */
package com.allemex.android.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.allemex.android.R;
import com.allemex.android.config.CdrField;
import com.allemex.android.config.EncodedStrings;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.model.CdrFromServer;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.util.UrlBuilder;
import com.rey.material.widget.FloatingActionButton;
import com.rey.material.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class WhileCallFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private Bitmap contactImage;
    private CircleImageView profileImage;
    private TextView nameText;
    private TextView phoneText;
    private GoogleApiClient apiClient;
    String phone;
    private String contactName;
    boolean callEnded;
    private String dateTime;
    /**
     * Guards requestCallStatus in both onConnected and onConnectionFailed.
     */
    boolean connectionReady = false;
    FloatingActionButton hangupButton;
    FloatingActionButton speakerButton;
    CdrFromServer cdr;
    private BroadcastReceiver callReceiver;
    TextView stateText;

    Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_while_call, container, false);
        // Missing extras leave these fields null; updateCallDetails treats a null or empty name as
        // no name.
        phone = getActivity().getIntent().getStringExtra("PHONE");
        contactName = getActivity().getIntent().getStringExtra("CONTACT_NAME");
        dateTime = getActivity().getIntent().getStringExtra("DATETIME");
        if(getActivity().getIntent().hasExtra("CONTACT_IMAGE")){
            // Decodes the whole byte array. If decoding fails, contactImage stays null and the
            // default picture is shown.
            contactImage = BitmapFactory.decodeByteArray(getActivity().getIntent().getByteArrayExtra("CONTACT_IMAGE"), 0,
                    getActivity().getIntent().getByteArrayExtra("CONTACT_IMAGE").length);
        }


        // Built with the application context rather than the activity, and asks for the location
        // services API only.
        apiClient = new GoogleApiClient.Builder(getActivity()
                .getApplicationContext()).addConnectionCallbacks(this).addOnConnectionFailedListener(this)
                .addApi(com.google.android.gms.location.LocationServices.API).build();

        setupKeyListener(rootView);
        // bindViews must run before setButtonListeners and updateCallDetails, which both use the
        // bound views.
        bindViews(rootView);

        setButtonListeners();

        updateCallDetails();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setupKeyListener(View rootView){
        // The root view must be focusable in touch mode and hold focus, or CallKeyListener never
        // receives key events.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new CallKeyListener(this));
    }

    /**
     * An empty hook, called at the start of every requestCallStatus.
     */
    public void onCallUpdate(){}

    @Override
    public void onResume() {
        super.onResume();
        apiClient.connect();
        // App.locationClient is shared app-wide, and this fragment connects and disconnects it on
        // the same schedule as its own client.
        App.locationClient.connect();
    }

    @Override
    public void onPause() {
        super.onPause();
        apiClient.disconnect();
        App.locationClient.disconnect();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterCallReceiver();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new receiver is made on each start, so the instance that onStop unregisters is the one
        // registered here.
        createCallReceiver();
        registerCallReceiver();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed location connection still requests the call status, so the call screen does not
        // depend on location.
        if(!connectionReady)
            requestCallStatus();
    }

    private void registerCallReceiver() {
        IntentFilter iFilter = new IntentFilter("WhileCallFragment");
        getActivity().registerReceiver(callReceiver, iFilter);
    }

    private void unregisterCallReceiver(){
        getActivity().unregisterReceiver(callReceiver);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnected(Bundle bundle) {
        // The last location is saved before the call status request is sent.
        SessionUtils.updateLastLocation(getActivity().getApplicationContext(), apiClient);
        if(!connectionReady){
            requestCallStatus();
        }
    }

    public void updateCallDetails(){
        // With a name, the name goes on top and the number below. Without one, the number moves
        // into the name slot and the phone line is hidden; for example, a null name with phone
        // "555" shows only "555".
        if (contactName != null && !contactName.isEmpty()){
            nameText.setText(contactName);
            phoneText.setText(phone);
        } else {
            phoneText.setVisibility(View.GONE);
            nameText.setText(phone);
        }
        if (contactImage != null) {
            profileImage.setImageBitmap(contactImage);
        } else {
            profileImage.setImageResource(R.drawable.im_user_default);
        }
    }

    public void bindViews(View rootView){
        profileImage = (CircleImageView) rootView.findViewById(R.id.civ_profile);
        hangupButton = (FloatingActionButton) rootView.findViewById(R.id.rey_fab_hangup);
        speakerButton = (FloatingActionButton) rootView.findViewById(R.id.rey_fab_speaker);
        nameText = (TextView) rootView.findViewById(R.id.tv_contact_name);
        phoneText = (TextView) rootView.findViewById(R.id.tv_phone_number);
        stateText = (TextView) rootView.findViewById(R.id.tv_state_call);
        // The speaker button starts white and disabled.
        speakerButton.applyStyle(R.style.LightFABColorWhite);
        speakerButton.setEnabled(false);
    }

    /**
     * Sets the state label and greys both buttons before queuing the POST. When offline, only a
     * dialog appears and the buttons keep their styles.
     */
    public void requestCallStatus(){
        onCallUpdate();
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            stateText.setText(getResources().getString(R.string.label_cdr_state_2));
            setButtonsGrey();
            String url = UrlBuilder.buildUrl("", EncodedStrings.encodedString30);
            CdrRequest cdrRequest = new CdrRequest(WhileCallFragment.this, Request.Method.POST, url,
                    new CdrResponseListener(WhileCallFragment.this),
                    new CdrErrorListener(WhileCallFragment.this));
            cdrRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            App.getInstance().addToRequestQueue(cdrRequest);
        } else {
            DialogUtils.showNoInternetDialog(getActivity());
        }
    }

    public void fetchCdrDetails(String callId){
        // Every occurrence of the CdrField.ID_CDR token in the template is replaced by callId, and
        // the result is sent as a PUT through HangupRequest with a single 10 s attempt.
        String url = UrlBuilder.buildUrl("", EncodedStrings.encodedString40).replace(
                CdrField.ID_CDR.toString(), callId);
        HangupRequest cdrRequest = new HangupRequest(this, Request.Method.PUT, url,
                new HangupResponseListener(this),
                new HangupErrorListener(this));
        cdrRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0,
                1.0f));
        App.getInstance().addToRequestQueue(cdrRequest);
    }

    public void setButtonsGrey(){
        hangupButton.applyStyle(R.style.LightFABColorGrey);
        speakerButton.applyStyle(R.style.LightFABColorGrey);
    }

    public void setCallActiveButtons(){
        hangupButton.applyStyle(R.style.LightFABColorRed);
        speakerButton.applyStyle(R.style.LightFABColorWhite);
        // Restores the red hang-up and white speaker styles and also sets callEnded to true.
        callEnded = true;
    }

    public void setButtonListeners(){
        hangupButton.setOnClickListener(new HangupClickListener(this));
        speakerButton.setOnClickListener(new SpeakerToggleClickListener(this));

    }

    final void postDelayedUpdate() {
        // A Handler made with no argument uses the calling thread's looper, so this must be called
        // from a thread that has one, such as the main thread; the runnable runs after 1000 ms.
        new Handler().postDelayed(new CallUpdateRunnable(this), 1000);
    }

    private void createCallReceiver() {
        callReceiver = new CallStateReceiver(this);
    }

}
