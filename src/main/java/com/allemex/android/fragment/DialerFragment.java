package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allemex.android.R;
import com.allemex.android.activity.HomeActivity;
import com.allemex.android.activity.HomeActivityBness;
import com.allemex.android.activity.WhileCallActivity;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.task.NumberCallback;
import com.allemex.android.task.NumberFormatTask;
import com.allemex.android.util.AutoResizeTextView;
import com.allemex.android.util.MoneyUtils;
import com.allemex.android.util.PhoneNumberResponse;
import com.allemex.android.util.SimInfo;
import com.allemex.android.util.TimeFormatter;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;

/**
 * {@link Fragment} para el marcador telefónico.
 */
public class DialerFragment extends Fragment{



    //region  Attributes
    private NumberCallback lookupListener;
    /**
     * Created in bindViews on the main thread. Flag and prefix updates are posted to it, so it
     * must exist before the first lookup result arrives.
     */
    private Handler handler;

    //region  Views
    ImageView flagImage;
    TextView prefixText;
    /**
     * Always cast to AutoResizeTextView before setText, so the layout's tv_phone_number must be
     * that type.
     */
    View phoneNumberView;


    private View callButton;
    private View eraseButton;

    private View digit0View;

    private View digit1View;

    private View digit2View;

    private View digit3View;

    private View digit4View;

    private View digit5View;

    private View digit6View;

    private View digit7View;

    private View digit8View;

    private View digit9View;

    private View starView;

    private View hashView;
    //endregion

    String phoneNumber = "";
    //endregion

    //region Constructors
    public DialerFragment() {
        super();
        // One listener per fragment, shared by every NumberFormatTask started from
        // lookupPhoneNumber.
        lookupListener = new PhoneLookupResultListener(this);
    }
    //endregion

    //region  Private Methods - Number Handling

    /**
     * Elimina el ultimo numero del text view donde se muestra el numero que se desea marcar.<br/>
     * Llama al metodo lookupPhoneNumber().
     */
    final void eraseLastDigit() {
        // On an empty number nothing is removed, but the lookup below still runs and refreshes the
        // flag and prefix.
        int length = phoneNumber.length();
        if (length > 0) {
            phoneNumber = phoneNumber.substring(0, length - 1);
            ((AutoResizeTextView)phoneNumberView).setText(phoneNumber);
        }

        lookupPhoneNumber();
    }

    /**
     * Elimina todo el texto del textiview donde se muestra el numero que se desea marcar.<br/>
     * Llama lookupPhoneNumber()
     */
    final void clearPhoneNumber() {
        // Resets to the empty string, never null, because other code reads phoneNumber.length()
        // directly.
        phoneNumber = "";
        ((AutoResizeTextView)phoneNumberView).setText(phoneNumber);

        lookupPhoneNumber();
    }

    /**
     * Obtiene el código de país del dispositivo.
     * @return Cadena de 2 caracteres en mayúsculas, "ES" si no se pudo obtener.
     */
    private String getDefaultCountryCode() {
        String simCountryIso = SimInfo.getSimCountryIso(getActivity());
        // A null or empty SIM country falls back to "ES". Upper-casing turns "es" into "ES".
        String countryIso = (simCountryIso != null && !simCountryIso.isEmpty()) ? simCountryIso : "ES";
        return countryIso.toUpperCase();
    }

    /**
     * Lanza la tarea que obtiene la región del número marcado
     * para mostrar la bandera y el prefijo.
     */
    private void lookupPhoneNumber(){
        String countryCode;

        // The user's stored country takes precedence over the SIM country when both are known.
        if(App.userData != null && App.userData.getCountryCode2() != null){
            countryCode = App.userData.getCountryCode2();
        }else{
            countryCode = getDefaultCountryCode();
        }

        PhoneNumberResponse phoneNumberResponse = new PhoneNumberResponse(countryCode,phoneNumber);
        NumberFormatTask task = new NumberFormatTask();
        // The callback must be set before execute, or the result has nowhere to go.
        task.callback = lookupListener;
        task.execute(phoneNumberResponse);
    }

    /**
     * Despliega el AlertDialog cuando no se ha validado la sim del usuario.
     */
    private void showSimNotValidatedDialog() {
        // Any exception while building or showing the dialog is printed and the dialog is skipped.
        try{
            new android.support.v7.app.AlertDialog.Builder(getActivity())
                    .setMessage(getResources().getString(R.string.error_sim_not_validated))
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.title_validate_sim), new DialerSimInventoryClickListener(this))
                    .setNegativeButton(getResources().getString(R.string.close_), new NoOpDialogClickListener(this))
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Aviso al usuario de saldo insuficiente.
     */
    private void showInsufficientBalanceDialog() {
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_alert_dialog_balance_insufficient, null);
        com.rey.material.widget.TextView availableBalanceTextView = (com.rey.material.widget.TextView) itemView.findViewById(R.id.tv_user_total_balance);

        // Displayed balance is own balance plus shared balance in. For example, 3.456 and 1.2 sum
        // to 4.656 before rounding to two places. A null part counts as zero.
        BigDecimal balance = BigDecimal.valueOf(0.0);
        // Without userData the label keeps whatever text the layout gives it.
        if (App.userData != null) {
            if (App.userData.getBalance() != null)
                balance = balance.add(App.userData.getBalance());

            if (App.userData.getSharedBalanceIn() != null)
                balance = balance.add(App.userData.getSharedBalanceIn());

            balance = MoneyUtils.round(balance, 2);

            if (App.userData.getCurrencySymbol() != null)
                availableBalanceTextView.setText(String.format("%.2f %s", balance, App.userData.getCurrencySymbol()));
            else
                availableBalanceTextView.setText(String.format(" %s ", balance));
        }

        android.support.v7.app.AlertDialog.Builder itemAlert = new android.support.v7.app.AlertDialog.Builder(getActivity());
        itemAlert.setView(itemView);
        itemAlert.setCancelable(false);
        itemAlert.setPositiveButton(getResources().getString(R.string.recharge), new DialerBuyCreditsClickListener(this));
        itemAlert.setNegativeButton(getResources().getString(R.string.close_), new NoOpBalanceDialogClickListener(this));
        itemAlert.create().show();
    }

    /**
     * Despliegue de las llamadas gratis del usuario.
     */
    private void showFreeCallsDialog() {
        if (SessionUtils.isUserValidated()) {
            // App.tokenRefreshing blocks a second free-calls dialog until the first one's OK
            // button clears it.
            if (App.userData.getFreeCalls() > 0 && !App.tokenRefreshing) {
                try {
                    App.tokenRefreshing = true;
                    // Inserted verbatim for the ###2 placeholder. ###1 takes the free call count.
                    String strMinutesOfFreeCalls = "300seg";

                    String message = getResources().getString(R.string.free_calls_message);
                    message = message.replace("###1", String.valueOf(App.userData.getFreeCalls()));
                    message = message.replace("###2", String.valueOf(strMinutesOfFreeCalls));

                    new android.support.v7.app.AlertDialog.Builder(getActivity())
                            .setCancelable(false)
                            .setMessage(message)
                            .setPositiveButton(getResources().getString(android.R.string.ok), new FreeCallsDismissListener(this))
                            .show();
                } catch (Exception e) {
                    // Clears the flag again so a failed dialog does not block later attempts.
                    App.tokenRefreshing = false;
                    e.printStackTrace();
                }
            }
        }
    }

    //endregion

    //region Digit and Country Display
    /**
     * Metodo para anadir al numero los digitos que se esten seleccionando en el telefono.<br/>
     * Concatena los digitos y los despliega en el textview encargado de elo.<br/>
     * Llama a lookupPhoneNumber().
     * @see #lookupPhoneNumber()
     * @see #phoneNumberView
     * @param number numero que se anadira.
     */
    void appendDigits(String number) {
        // There is no length limit. Each key press starts a new lookup task.
        phoneNumber += number;
        ((AutoResizeTextView)phoneNumberView).setText(phoneNumber);
        lookupPhoneNumber();
    }

    /**
     * Se encarga de la carga y despliegue de la imagen del
     * bandera del pais.<br/>
     * Se encuentran en el directorio drawable.<br/>
     * Llama al metodo ImageUtils.setIconDrawable para realizar
     * el despliegue.
     * @param countryCode define el pais al que corresponde la
     *                    imagen.
     * @param imageView Elemento en el que se desplegara la imagen
     */
    void loadFlagImage(String countryCode, ImageView imageView) {
        // Posted rather than run directly, so the image view is touched only on the handler's
        // thread.
        FlagImageLoader imageLoader = new FlagImageLoader(this, countryCode, imageView);
        handler.post(imageLoader);
    }

    /**
     * Se encarga de establecer el prefijo del pais.
     * @param prefix lo que se establecera en el textView
     * @param prefixTextView lugar donde se desplegara el prefijo
     * @see TextView
     */
    void setPrefixText(String prefix, TextView prefixTextView) {
        PrefixTextUpdater handler = new PrefixTextUpdater(this, prefixTextView, prefix);
        this.handler.post(handler);
    }
    //endregion

    //region Lifecycle Methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters. bindViews must run before clearPhoneNumber, because that writes to
        // phoneNumberView and its lookup result posts to handler.
        View itemView = inflater.inflate(R.layout.fragment_dialer, container, false);

        setupToolbar(itemView);

        bindViews(itemView);

        setupDigitListeners();

        setupLongClickListeners();

        clearPhoneNumber();

        // A pending country code is typed in once and then cleared, so a recreated view does not
        // add it again.
        if (App.countryCode != null && !App.countryCode.isEmpty()) {
            appendDigits(App.countryCode);
            App.countryCode = null;
        }

        return itemView;
    }

    /**
     * Establece un listener del tipo {@link View.OnClickListener}
     * en cada tecla del marcador.
     */
    public void setupDigitListeners()
    {
        digit0View.setOnClickListener(new Digit0ClickListener(this));
        digit1View.setOnClickListener(new Digit1ClickListener(this));
        digit2View.setOnClickListener(new Digit2ClickListener(this));
        digit3View.setOnClickListener(new Digit3ClickListener(this));
        digit4View.setOnClickListener(new Digit4ClickListener(this));
        digit5View.setOnClickListener(new Digit5ClickListener(this));
        digit6View.setOnClickListener(new Digit6ClickListener(this));
        digit7View.setOnClickListener(new Digit7ClickListener(this));
        digit8View.setOnClickListener(new Digit8ClickListener(this));
        digit9View.setOnClickListener(new Digit9ClickListener(this));
        starView.setOnClickListener(new StarClickListener(this));
        hashView.setOnClickListener(new HashClickListener(this));
        eraseButton.setOnClickListener(new EraseClickListener(this));
        callButton.setOnClickListener(new CallClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Re-enabled for every result, after startCall disabled it before launching the call
        // screen.
        callButton.setEnabled(true);

        try {
            /*Si la llamada fue exitosa es RESULT_OK*/
            if (resultCode == Activity.RESULT_OK) {
                clearPhoneNumber();
            }

            /*Si se obtuvo algun error: saldo insuficiente, sim o correo no validado, numero incorrecto u otro*/
            if (resultCode == Activity.RESULT_CANCELED) {
                // If data is null, the exception is caught below and the generic processing error
                // is shown.
                switch (data.getIntExtra("result", Activity.RESULT_CANCELED)) {
                    // Each result code maps to the dialog shown for it. Any other code gets the
                    // generic call error.
                    case 403:
                        showSimNotValidatedDialog();
                        break;
                    case 404:
                        DialogUtils.showSpecialAlert(getActivity(), null, getResources().getString(R.string.wrong_phone_number));
                        break;
                    case 402:
                        showInsufficientBalanceDialog();
                        break;
                    case 417:
                        DialogUtils.showSpecialAlert(getActivity(), null, getResources().getString(R.string.error_email_not_validated));
                        break;
                    default:
                        DialogUtils.showSpecialAlert(getActivity(), null, getResources().getString(R.string.error_processing_call));
                        break;
                }
            }
        } catch (Exception e) {
            DialogUtils.showSpecialAlert(getActivity(), null, getResources().getString(R.string.error_processing_call));
        }
    }

    /**
     * Inicia una actividad publicando la accion en un {@link Handler}.
     * @param activity actividad que se cierra si finishAfter es verdadero.
     * @param intent Intento de la actividad que se iniciara.
     * @param finishAfter si se debe cerrar la actividad despues de iniciar la nueva.
     */
    public void launchActivity(final Activity activity, final Intent intent, final boolean finishAfter) {
        // Posting defers the start until the current callback, such as a dialog click, has
        // returned.
        Handler loadVideoHandler = new Handler();
        loadVideoHandler.post(new DialerStartActivityRunnable(this, intent, finishAfter, activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Remplaza el fragmento mostrado en el contenedor principal.
     * @param fragment el nuevo fragmento que se montara.
     */
    public void replaceFragment(Fragment fragment) {
        // Deferred through a new Handler for the same reason as launchActivity.
        Handler handler = new Handler();
        handler.post(new FragmentReplacer(this, fragment));
    }

    /*Menu de opciones*/
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Prepaid clients get menu_dialer; all others get menu_dialer_bness.
        if (SessionUtils.isPrepaidClient())
            inflater.inflate(R.menu.menu_dialer, menu);
        else
            inflater.inflate(R.menu.menu_dialer_bness, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Titulo de la barra y listener de la tecla de volver.
     * @param itemView vista del fragmento
     */
    public void setupToolbar(View itemView)
    {
        setHasOptionsMenu(true);

        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.title_dialer));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The root view must be focusable and focused to receive key events, or DialerBackKeyListener
        // never fires.
        itemView.setFocusableInTouchMode(true);
        itemView.requestFocus();
        itemView.setOnKeyListener(new DialerBackKeyListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Acción de llamar comprobando la conexión y la validación de la sim.
     * @param phone numero a marcar
     * @param contactName nombre del contacto
     * @param contactPhotoBitmap foto del contacto, puede ser null
     */
    public void startCall(String phone, String contactName, Bitmap contactPhotoBitmap) {
        // Internet validation
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // Either an active or a pending SIM validation is enough to place a call.
            if (SessionUtils.isActiveSimValidated() || SessionUtils.isPendingSimValidated()) {


                // Disabled to block a second launch until onActivityResult enables it again.
                callButton.setEnabled(false);

                TimeFormatter.formatDate(System.currentTimeMillis(), "hh:mm a");

                Intent intent = new Intent(getActivity().getBaseContext(), WhileCallActivity.class);
                intent.putExtra("PHONE", phone);
                intent.putExtra("CONTACT_NAME", contactName);


                // The photo travels as PNG bytes under CONTACT_IMAGE. PNG is lossless, so the
                // quality value 80 has no effect.
                if (contactPhotoBitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    contactPhotoBitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    intent.putExtra("CONTACT_IMAGE", byteArray);
                }

                // Request code 1 is not checked in onActivityResult; only resultCode and the
                // "result" extra are read.
                startActivityForResult(intent, 1);
            } else {
                showSimNotValidatedDialog();
            }
        } else {
            DialogUtils.showNoInternetDialog(getActivity());
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();

        // Contacts and calls set the indices on both HomeActivity and HomeActivityBness. Balance
        // sets only HomeActivity's.
        if (id == R.id.action_contacts) {
            HomeActivity.currentFragmentIndex = 1;
            HomeActivity.previousFragmentIndex = 1;

            HomeActivityBness.currentFragmentIndex = 1;
            HomeActivityBness.previousFragmentIndex = 1;

            replaceFragment(new ContactsFragment());
        } else if (id == R.id.action_calls) {
            HomeActivity.currentFragmentIndex = 2;
            HomeActivity.previousFragmentIndex = 2;

            HomeActivityBness.currentFragmentIndex = 2;
            HomeActivityBness.previousFragmentIndex = 2;

            replaceFragment(new CallsTabFragment());
        } else if (id == R.id.action_balance) {
            HomeActivity.currentFragmentIndex = 3;
            HomeActivity.previousFragmentIndex = 3;
            replaceFragment(new BalanceFragment());
        } else {
            // Items not handled here are passed to the superclass method.
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    public void setupLongClickListeners(){
        // Long-pressing 0 types "+" instead.
        digit0View.setOnLongClickListener(new PlusLongClickListener(this));
        eraseButton.setOnLongClickListener(new EraseLongClickListener(this));
    }

    public void bindViews(View itemView)
    {
        handler = new Handler();

        flagImage = (ImageView) itemView.findViewById(R.id.iv_dialer_flag);
        prefixText = (TextView) itemView.findViewById(R.id.tv_dialer_prefix);
        phoneNumberView = itemView.findViewById(R.id.tv_phone_number);

        digit0View = itemView.findViewById(R.id.ll_dialer_0);
        digit1View = itemView.findViewById(R.id.ll_dialer_1);
        digit2View = itemView.findViewById(R.id.ll_dialer_2);
        digit3View = itemView.findViewById(R.id.ll_dialer_3);
        digit4View = itemView.findViewById(R.id.ll_dialer_4);
        digit5View = itemView.findViewById(R.id.ll_dialer_5);
        digit6View = itemView.findViewById(R.id.ll_dialer_6);
        digit7View = itemView.findViewById(R.id.ll_dialer_7);
        digit8View = itemView.findViewById(R.id.ll_dialer_8);
        digit9View = itemView.findViewById(R.id.ll_dialer_9);
        starView = itemView.findViewById(R.id.ll_dialer_star);
        hashView = itemView.findViewById(R.id.ll_dialer_hashtag);

        callButton = (View)itemView.findViewById(R.id.ib_call);
        eraseButton = (View)itemView.findViewById(R.id.ib_erase_phone_number);

        digit0View.setBackgroundResource(R.drawable.button_dialer_selector);
        digit1View.setBackgroundResource(R.drawable.button_dialer_selector);
        digit2View.setBackgroundResource(R.drawable.button_dialer_selector);
        digit3View.setBackgroundResource(R.drawable.button_dialer_selector);
        digit4View.setBackgroundResource(R.drawable.button_dialer_selector);
        digit5View.setBackgroundResource(R.drawable.button_dialer_selector);
        digit6View.setBackgroundResource(R.drawable.button_dialer_selector);
        digit7View.setBackgroundResource(R.drawable.button_dialer_selector);
        digit8View.setBackgroundResource(R.drawable.button_dialer_selector);
        digit9View.setBackgroundResource(R.drawable.button_dialer_selector);
        starView.setBackgroundResource(R.drawable.button_dialer_selector);
        hashView.setBackgroundResource(R.drawable.button_dialer_selector);
        eraseButton.setBackgroundResource(R.drawable.button_dialer_selector);

        // Runs on every view creation. The tokenRefreshing flag keeps it from stacking dialogs.
        showFreeCallsDialog();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().trackScreen(getResources().getString(R.string.analytics_screen_dialer));
    }
    //endregion
}
