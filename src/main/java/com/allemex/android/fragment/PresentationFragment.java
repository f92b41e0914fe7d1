/*
 * Shows a loading panel while it fetches account data from the server, and shows an error panel
 * with a retry button when the device is offline. onCreate replaces the shared App.plusClient with
 * a Google API client that reports to this fragment, and copies any cached Facebook name and
 * picture into App's static fields. onResume connects that client, and onConnected then overwrites
 * the same fields from the Google profile. onCreateView picks fragmentIndex from the launching
 * intent, resets the home activities' previous index, binds the views, wires retry, starts the
 * first request through refreshView and adds a fixed support contact unless one already matches
 * its name. Each load method follows one pattern: when online it builds a URL from an encoded
 * template, wraps it in a request whose success and error listener objects receive this fragment,
 * allows a single 10 s attempt and queues it; when offline it shows the error panel and stops the
 * spinner.
 */
package com.allemex.android.fragment;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.allemex.android.R;
import com.allemex.android.activity.HomeActivity;
import com.allemex.android.activity.HomeActivityBness;
import com.allemex.android.config.EncodedStrings;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.model.FacebookPreferentesData;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.encoding.StringProvider;
import com.allemex.android.util.ContactHelper;
import com.allemex.android.util.FacebookPreferences;
import com.allemex.android.util.UrlBuilder;
import com.allemex.android.util.reporting.ReportingSetup;
import com.rey.material.widget.Button;
import com.rey.material.widget.ProgressView;

import java.util.ArrayList;

public class PresentationFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private RelativeLayout loadingLayout;

    Handler handler;
    private RelativeLayout errorLayout;
    private Button retryButton;
    private ProgressView progressView;
    /**
     * Starts at 3 but is overwritten in onCreateView and again in bindViews.
     */
    public int fragmentIndex = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_presentation, container, false);
        // The intent's FRAGMENT extra always wins. Only its default changes: with no extra, a
        // known country code gives 0 and a null or empty one gives 3.
        if (App.countryCode != null && !App.countryCode.isEmpty() )
            fragmentIndex = getActivity().getIntent().getIntExtra("FRAGMENT", 0);
        else
            fragmentIndex = getActivity().getIntent().getIntExtra("FRAGMENT", 3);

        // Both home activity classes keep a static previousFragmentIndex, and both are reset to -2
        // no matter which one hosts this fragment.
        HomeActivity.previousFragmentIndex = -2;
        HomeActivityBness.previousFragmentIndex = -2;

        // initLayout has an empty body, so only bindViews sets up views here.
        initLayout(rootView);
        bindViews(rootView);

        // Both calls need the views that bindViews looked up, so they must follow it.
        setRetryListener();
        refreshView();

        // The returned status string is ignored. This runs on every view creation, but it adds
        // nothing once a contact's display name contains "Acme Calls".
        insertContact("Acme Calls", "+15550100000", "www.acmecalls.example", "support@acmecalls.example");
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared static client is rebuilt on each onCreate, and its callbacks point at this
        // fragment instance.
        App.plusClient = new GoogleApiClient.Builder(getActivity()).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(Plus.API).addScope(new Scope(
                "profile")).build();

        // Facebook values are stored first, so onConnected later overwrites them whenever a Google
        // profile is available.
        loadFacebookProfile();
    }

    public void initLayout(View rootView){
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    public void setRetryListener(){
        retryButton.setOnClickListener(new PresentationClickListener(this));
    }

    /**
     * Every view field used by the loading, error and retry code is assigned here, so this must
     * run before those methods.
     */
    public void bindViews(View rootView){
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_loading);
        errorLayout = (RelativeLayout) rootView.findViewById(R.id.rl_error);
        progressView = (ProgressView) rootView.findViewById(R.id.rey_pv_circular_inout_color);
        retryButton = (Button) rootView.findViewById(R.id.btn_retry);
        try {
            // The current fragmentIndex is the default, so the value chosen in onCreateView stays
            // when the extra is absent. Any exception is printed and leaves the field unchanged.
            fragmentIndex = getActivity().getIntent().getIntExtra("FRAGMENT", fragmentIndex);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * The spinner is shown and the client token ensured before the first request is built.
     */
    final void refreshView() {
        showLoadingState();
        SessionUtils.ensureClientToken(getActivity());
        loadSectionK();
    }

    public void showLoadingState() {
        setErrorVisible(false);
        setLoading(true);
    }

    /**
     * loadingLayout collapses with GONE while the spinner only turns INVISIBLE, and the spinner's
     * animation is started or stopped along with its visibility.
     */
    void setLoading(boolean isLoading){
        if(isLoading){
            loadingLayout.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            progressView.start();
        } else {
            loadingLayout.setVisibility(View.GONE);
            progressView.setVisibility(View.INVISIBLE);
            progressView.stop();
        }
    }

    void setErrorVisible(boolean isVisible){
        if(isVisible){
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
        }
    }

    // Adds the support contact unless a contact with that name already exists
    private String insertContact(String contactName, String telephone, String site, String mail) {

        // Any exception from the query or from building the operations is printed, and the method
        // returns null.
        try {

            ContentResolver contentResolver = getActivity().getContentResolver();
            // A null projection and selection read every column of every contact.
            Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

            // Loop for every contact in the phone
            if (cursor != null && cursor.getCount() > 0)
                while (cursor.moveToNext()) {

                    String name = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    // contains is a substring test, so a contact named "Acme Calls Support" also
                    // counts as existing and stops the insert.
                    if (name.contains(contactName)) {
                        // The cursor is closed before this early return, because the close after
                        // the loop is skipped.
                        cursor.close();
                        return null;
                    }

                }
            if (cursor != null)
                cursor.close();

            ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
            ContactHelper contactHelper = new ContactHelper(getActivity());

            // Operation 0 creates a raw contact with a null account type and name, which stores it
            // on the device without any sync account. Every data row added later points back to
            // the id this operation produces.
            ops.add(ContentProviderOperation
                    .newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                    .build());

            // ContactHelper appends its own operation to the same list, so it lands at index 1,
            // before the name, phone and website rows.
            contactHelper.addPhotoOperation(ops);
            addNameData(contactName, ops);
            addPhoneData(telephone, ops);
            addWebsiteData(site, ops);
            // The result of the batch becomes this method's status string.
            return applyContactBatch(ops);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Applies every queued operation in one batch under the contacts authority. It returns
     * "Contact Created " on success; on failure it prints the exception and returns "Unable to
     * Create Contact ".
     */
    private String applyContactBatch(ArrayList<ContentProviderOperation> ops){

        try {
            // save the contact
            getActivity().getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            return "Contact Created ";
        } catch (Exception e) {
            e.printStackTrace();
            return "Unable to Create Contact ";
        }

    }

    /**
     * The back reference fills raw_contact_id with the id from operation 0. StructuredName's
     * RAW_CONTACT_ID names the same column that every data kind uses, and DATA1 holds the website
     * value.
     */
    private void addWebsiteData(String site, ArrayList<ContentProviderOperation> ops) {
        // website
        ops.add(ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.Data.DATA1, site)
                .build());
    }

    /**
     * Adds the number as a work phone on the raw contact created by operation 0.
     */
    private void addPhoneData(String telephone, ArrayList<ContentProviderOperation> ops) {
        // Phones
        ops.add(ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, telephone)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                .build());
    }

    /**
     * Adds the display name row. The duplicate check in insertContact matches contacts against
     * this same name.
     */
    private void addNameData(String contactName, ArrayList<ContentProviderOperation> ops) {
        // Names
        ops.add(ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contactName)
                .build());

    }

    /**
     * refreshView starts this request, and UserDataSuccessListener and UserDataErrorListener
     * handle its result.
     */
    public void loadSectionK() {
        if(NetworkUtils.isNetworkAvailable(getActivity())) {
            String url = UrlBuilder.buildUrl("", EncodedStrings.encodedString11);
            SharedBalanceInRequest sharedBalanceInRequest = new SharedBalanceInRequest(PresentationFragment.this, Request.Method.GET, url,
                    new UserDataSuccessListener(PresentationFragment.this),
                    new UserDataErrorListener(PresentationFragment.this));
            sharedBalanceInRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            App.getInstance().addToRequestQueue(sharedBalanceInRequest);
        } else {
            setErrorVisible(true);
            setLoading(false);
        }
    }

    /**
     * Same pattern as loadSectionK, but it uses the encodedString35 template and the
     * SharedBalanceInListener and SharedBalanceErrorListener callbacks.
     */
    public void loadSectionI() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            String url = UrlBuilder.buildUrl("", EncodedStrings.encodedString35);
            SharedBalanceOutRequest sharedBalanceOutRequest = new SharedBalanceOutRequest(PresentationFragment.this, Request.Method.GET, url,
                    new SharedBalanceInListener(PresentationFragment.this),
                    new SharedBalanceErrorListener(PresentationFragment.this));
            sharedBalanceOutRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            App.getInstance().addToRequestQueue(sharedBalanceOutRequest);
        } else {
            setErrorVisible(true);
            setLoading(false);
        }
    }

    /**
     * Same pattern, using the encodedString33 template with the SharedBalanceOutListener and
     * SumSharedBalanceOutErrorListener callbacks.
     */
    public void loadSectionG() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            String url = UrlBuilder.buildUrl("", EncodedStrings.encodedString33);
            SumSharedBalanceOutRequest sumSharedBalanceOutRequest = new SumSharedBalanceOutRequest(PresentationFragment.this, Request.Method.GET, url,
                    new SharedBalanceOutListener(PresentationFragment.this),
                    new SumSharedBalanceOutErrorListener(PresentationFragment.this));
            sumSharedBalanceOutRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            App.getInstance().addToRequestQueue(sumSharedBalanceOutRequest);
        } else {
            setErrorVisible(true);
            setLoading(false);
        }
    }

    /**
     * App.userData must already be loaded, since it is read before any check. The reporting user
     * and tags are set even when the device turns out to be offline.
     */
    public void loadDefaultSim() {
        ReportingSetup.setUser(App.userData.getLogin());
        // Only entries 1 and 2 of the decoded array are used, to pick a tag by client type.
        String[] strings = StringProvider.decodeAllTexts();
        if (SessionUtils.isPrepaidClient()) {
            // Prepaid clients get two tags, entry 1 and the user's getCountryCode2 value; every
            // other client gets only entry 2.
            ReportingSetup.addTag(strings[1]);
            ReportingSetup.addTag(App.userData.getCountryCode2());
        } else {
            ReportingSetup.addTag(strings[2]);
        }
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            String url = UrlBuilder.buildUrl("", EncodedStrings.encodedString15);
            DefaultSimRequest defaultSimRequest = new DefaultSimRequest(PresentationFragment.this, Request.Method.GET, url,
                    new DefaultSimSuccessListener(PresentationFragment.this),
                    new DefaultSimErrorListener(PresentationFragment.this));
            defaultSimRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            App.getInstance().addToRequestQueue(defaultSimRequest);
        } else {
            setErrorVisible(true);
            setLoading(false);
        }
    }

    /**
     * Same pattern, using the encodedString16 template and the PreferredNumberA request and
     * listeners.
     */
    public void loadSectionP() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            String url = UrlBuilder.buildUrl("", EncodedStrings.encodedString16);
            PreferredNumberARequest preferredNumberARequest = new PreferredNumberARequest(PresentationFragment.this, Request.Method.GET, url,
                    new PreferredNumberASuccessListener(PresentationFragment.this),
                    new PreferredNumberAErrorListener(PresentationFragment.this));
            preferredNumberARequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            App.getInstance().addToRequestQueue(preferredNumberARequest);
        } else {
            setErrorVisible(true);
            setLoading(false);
        }
    }

    /**
     * Same pattern, using the encodedString17 template and the PreferredNumberC request and
     * listeners.
     */
    public void loadSectionQ() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            String url = UrlBuilder.buildUrl("", EncodedStrings.encodedString17);
            PreferredNumberCRequest preferredNumberCRequest = new PreferredNumberCRequest(PresentationFragment.this, Request.Method.GET, url,
                    new PreferredNumberCSuccessListener(PresentationFragment.this),
                    new PreferredNumberCErrorListener(PresentationFragment.this));
            preferredNumberCRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            App.getInstance().addToRequestQueue(preferredNumberCRequest);
        } else {
            setErrorVisible(true);
            setLoading(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared client is connected on every resume, and nothing here disconnects it.
        App.plusClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnected(Bundle bundle) {
        // getCurrentPerson is called twice, once for the null check and once for the data. It
        // returns null when no profile is available, which leaves the earlier values in place.
        if (Plus.PeopleApi.getCurrentPerson(App.plusClient) != null) {
            Person userData = Plus.PeopleApi.getCurrentPerson(App.plusClient);
            App.userName = userData.getDisplayName();

            String profilePicUrl = userData.getImage().getUrl();
            // Removes the "?sz=50" size parameter, so ".../photo.jpg?sz=50" becomes
            // ".../photo.jpg"; the full-size image URL is stored in App.userPhone.
            App.userPhone = profilePicUrl.replace("?sz=50", "");
        }
    }

    private void loadFacebookProfile() {
        FacebookPreferences facebookPreferences = new FacebookPreferences(getActivity().getApplicationContext());
        FacebookPreferentesData fbPrefData  = facebookPreferences.getFacebookData();
        // Cached data is used only when it exists and is marked as in use.
        if(fbPrefData != null && fbPrefData.isFacebookInUse()){
            // An empty picture URL or name leaves the App field as it was rather than blanking it.
            if(!fbPrefData.getFacebookProfileImage().isEmpty() && !fbPrefData.getFacebookProfileImage().equals("")){
                App.userPhone = fbPrefData.getFacebookProfileImage();
            }
            if(!fbPrefData.getFacebookName().isEmpty() && !fbPrefData.getFacebookName().equals("")){
                App.userName = fbPrefData.getFacebookName();
            }
        }
    }
}
