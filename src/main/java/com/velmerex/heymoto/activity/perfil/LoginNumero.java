/*
 * Runs the phone-number login screen: the user picks a country from a searchable list loaded from
 * an asset, enters a number, asks the server to send a one-time code, and then submits that code
 * for checking. enviarCodWhatsapp posts the number and keeps the identifier the server returns in
 * Preferencias. validarCodigoWhatsApp sends that identifier back with either the typed code or a
 * code taken from a URI that opened the activity. On success, registrarUsuario logs in and stores
 * the client id and token. A Firebase phone-credential path also leads to registrarUsuario; after
 * login the map screen opens as a fresh task, and the menu offers sign-out.
 */
package com.velmerex.heymoto.activity.perfil;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velmerex.heymoto.R;
import com.velmerex.heymoto.activity.carrera.MenuMapa2;
import com.velmerex.heymoto.activity.carrera.MenuMapa2Huawei;
import com.velmerex.heymoto.dialog.Animacion;
import com.velmerex.heymoto.dialog.Icono;
import com.velmerex.heymoto.dialog.RonaldAlertDialog;
import com.velmerex.heymoto.dialog.RonaldAlertDialogListener;
import com.velmerex.heymoto.json.JSON_Login;
import com.velmerex.heymoto.pojo.POJO_Login;
import com.velmerex.heymoto.pojo.POJO_OTP_WhatsApp;
import com.velmerex.heymoto.pojo.POJO_OTP_WhatsApp_;
import com.velmerex.heymoto.retrofit.Cliente;
import com.velmerex.heymoto.retrofit.Respuesta;
import com.velmerex.heymoto.utilis.PasoDeParametros;
import com.velmerex.heymoto.utilis.Preferencias;
import com.velmerex.heymoto.utilis.ToastMensaje;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the views, the shared progress dialog and the Firebase phone-auth state for the whole
 * flow; the network callbacks update these fields directly from the main thread.
 */
public class LoginNumero extends AppCompatActivity {

    private EditText et_telefono, et_codigo;
    private Button btn_obtener_SMS, btn_verificar_SMS,btn_obtener_whatsapp;
    private TextView et_perfil_info,tv_sms;
    private LinearLayout verificar;
    private Boolean bandera = true;
    /**
     * Each step that shows progress replaces this instance, and registrarUsuario reuses whichever
     * one is current, so it must already exist before that method runs.
     */
    private ProgressDialog progressDialog;
    /**
     * codigo is read from et_codigo on the verify click, telefono is the country code plus the
     * number with '+' removed, and mVerificationId is set by onCodeSent.
     */
    private String codigo, telefono, mVerificationId;
    private static final String TAG = "PhoneAuthActivity";
    private static final String TOKEN = "Token";
    private boolean mVerificationInProgress = false;
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    private FirebaseAuth mAuth;
    private Preferencias preferencias;
    ToastMensaje toastMensaje;
    TextView et_codePais;
    /**
     * Parallel lists filled by cargarPaises: index i in each list refers to the same country and
     * to spinner position i.
     */
    List<String> codepaises;
    List<String> paises;
    List<String> paises_Abre;
    /**
     * Stays false until the spinner's first selection event, which is swallowed so the default
     * dial code set in iniciar is not overwritten.
     */
    boolean cod;
    SearchableSpinner sp_paises;
    /**
     * Path pieces of the URI that started the activity; non-null only between verificarCodigo and
     * the next validarCodigoWhatsApp, which consumes and clears it.
     */
    String[] arraryLink;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_numero);
        // iniciar must run first, because verificarCodigo may call validarCodigoWhatsApp, which
        // needs et_codigo and preferencias to be set up.
        iniciar();
        verificarCodigo();
    }

    private void iniciar() {
        preferencias = new Preferencias(this);
        toastMensaje = new ToastMensaje(this);
        et_codePais = findViewById(R.id.et_codePais);
        sp_paises = findViewById(R.id.sp_paises);
        // The adapter is set here, but the spinner still reports its initial selection to the
        // listener later, which is why cod starts false.
        cargarPaises();
        cod = false;

        //CARGAR PAIS POR DEFECTO
        sp_paises.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The first call only flips cod, so the user's later picks are the only ones that
                // write codepaises.get(i) into the dial-code field.
                if (cod)
                    et_codePais.setText(codepaises.get(i));
                else
                    cod = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Default dial code, shown until the user actually picks a country.
        et_codePais.setText("+591");
        et_telefono = findViewById(R.id.et_perfil_info_telefono);
        // Prefills the number saved by an earlier enviarCodWhatsapp call.
        et_telefono.setText(preferencias.getTelefono());
        verificar = findViewById(R.id.verificar);
        btn_obtener_SMS = findViewById(R.id.btn_obtener);
        tv_sms = findViewById(R.id.tv_sms);
        btn_verificar_SMS = findViewById(R.id.btn_verificar);
        et_codigo = findViewById(R.id.codigo1);
        btn_obtener_whatsapp=findViewById(R.id.btn_obtener_whatsapp);
        // Both the first-request button and the resend button go through the same server request,
        // and each call overwrites the stored identifier with the newly returned one.
        btn_obtener_SMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enviarCodWhatsapp();
            }
        });
        btn_verificar_SMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is read at click time so that validacodigo checks the current text.
                codigo = et_codigo.getText().toString();
                if (validacodigo()) {
                    validarCodigoWhatsApp();
                }
            }
        });
        btn_obtener_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enviarCodWhatsapp();
            }
        });
        mAuth = FirebaseAuth.getInstance();
        // Firebase phone-auth callbacks; when verification completes on its own, they sign in with
        // the credential, and that continues to registrarUsuario.
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                Log.d(TAG, "onVerificationCompleted:" + credential);
                progressDialog.dismiss();
                signInWithPhoneAuthCredential(credential);
                System.out.println("COMPLETADO**************************************************");
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                Log.w(TAG, "onVerificationFailed", e);
                progressDialog.dismiss();

                // Whatever the exception type, the same toast below is shown; these branches do
                // not change the outcome.
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    // Invalid request
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    // The SMS quota for the project has been exceeded
                }
                Toast.makeText(getApplicationContext(), "Intento enviar demasiadas veces el mensaje de verificacion", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCodeSent(String verificationId,
                                   PhoneAuthProvider.ForceResendingToken token) {
                super.onCodeSent(verificationId, token);
                Log.d(TAG, "onCodeSent:" + verificationId);
                Log.d(TOKEN, "token:" + token);

                // Save verification ID and resending token so we can use them later
                mVerificationId = verificationId;
                mResendToken = token;

                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "En unos segundos recibira un mensaje con su código", Toast.LENGTH_SHORT).show();
                System.out.println("ENVIADO**************************************************");
            }
        };
    }
    private void verificarCodigo(){
        // getData is non-null only when the activity was started with a URI, for example from a
        // link carrying the code.
        Uri callbackUri =getIntent().getData();
        if (callbackUri !=null){
            String uri =callbackUri.toString();
            arraryLink= uri.split("\\/");
            System.out.println(uri+" ascascacasc");
            String resultado = "";
            for (int i=0;i<arraryLink.length;i++){
                resultado = resultado + arraryLink[i] + "-" + (i+1) + "\n";
                System.out.println(arraryLink[i]+" ascascacasc "+i);
            }
            // Validates right away with the stored identifier, without the user pressing the
            // verify button.
            validarCodigoWhatsApp();
        }
    }

    private void enviarCodWhatsapp(){
        // The country code and number are saved before validation, because registrarUsuario later
        // reads them from Preferencias for the login request.
        preferencias.setCodTelefono(et_codePais.getText().toString().trim());
        preferencias.setTelefono(et_telefono.getText().toString().trim());
        // For example, "+591" and "71234567" become "+59171234567", and then "59171234567" once
        // '+' is removed.
        telefono = et_codePais.getText().toString() + et_telefono.getText().toString();
        telefono=telefono.replace("+","");
        if (verificarTelefono()) {
            progressDialog = new ProgressDialog(LoginNumero.this);
            progressDialog.setTitle("Enviando código");
            progressDialog.show();
            POJO_OTP_WhatsApp otp_whatsApp=new POJO_OTP_WhatsApp(telefono,"");

            // The client is built from the stored base URL and token, so the values saved by a
            // previous login are used here.
            Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).solicitarCodigo(otp_whatsApp).enqueue(new Callback<Respuesta<Integer>>() {
                @Override
                public void onResponse(Call<Respuesta<Integer>> call, Response<Respuesta<Integer>> response) {
                    if (response.isSuccessful()) {
                        try {
                            Respuesta respuesta = response.body();
                            if (respuesta.respuestaExitosa()) {
                                et_codigo.requestFocus();
                                // The identifier returned as data is kept in Preferencias rather
                                // than in a field, and validarCodigoWhatsApp reads it back from
                                // there, including on the URI path.
                                preferencias.setIdentificador(""+ respuesta.getData());
                                // Starts the resend countdown, then swaps the request buttons for
                                // the code-entry area.
                                showMessage();
                                btn_obtener_whatsapp.setVisibility(View.GONE);
                                btn_obtener_SMS.setVisibility(View.GONE);
                                verificar.setVisibility(View.VISIBLE);
                            } else {
                                msj("" + respuesta.getMensaje());
                            }
                        } catch (Exception e) {
                            msj("" + response.body().getMensaje());
                        }
                    } else {
                        msj("Error Intente nuevamente");
                    }
                    // Reached for every server response, successful or not, so the dialog never
                    // stays up after a reply.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<Respuesta<Integer>> call, Throwable t) {
                    msj("Error, activa tus datos o una red wifi");
                    progressDialog.dismiss();
                }
            });
        }


    }
    private void validarCodigoWhatsApp() {
        // A new dialog is created here, and registrarUsuario later reuses it after a successful
        // check.
        progressDialog = new ProgressDialog(LoginNumero.this);
        progressDialog.setTitle("Validando código ingresado");
        progressDialog.show();
        POJO_OTP_WhatsApp_ otp_whatsApp_=new POJO_OTP_WhatsApp_();
        // A pending URI takes priority over the typed code; its sixth piece is also copied into
        // the field so the user sees the code that was sent.
        if (arraryLink!=null){
            et_codigo.setText(arraryLink[5]);
            otp_whatsApp_.setCodigo(arraryLink[5]);
            otp_whatsApp_.setIdentificador(preferencias.getIdentificador());
            // Cleared so that a later press of the verify button uses the typed code instead of
            // the URI again.
            arraryLink = null;
        }else{
            otp_whatsApp_.setIdentificador(preferencias.getIdentificador());
            otp_whatsApp_.setCodigo(et_codigo.getText().toString().trim());
        }
        System.out.println(otp_whatsApp_.toString());
        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).verificarCodigo(otp_whatsApp_).enqueue(new Callback<Respuesta<String>>() {
            @Override
            public void onResponse(Call<Respuesta<String>> call, Response<Respuesta<String>> response) {
                if (response.isSuccessful()) {
                    try {
                        Respuesta respuesta = response.body();
                        if (respuesta.respuestaExitosa()) {
                            // Clearing the identifier after success means any further check needs
                            // a new code request.
                            preferencias.setIdentificador("");
                            registrarUsuario();
                        } else {
                            msj(""+respuesta.getMensaje());

                        }
                    } catch (Exception e) {
                        msj(""+response.body().getMensaje());
                    }
                } else {
                    msj("Error Intente nuevamente");
                }
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<Respuesta<String>> call, Throwable t) {
                msj("Error, activa tus datos o una red wifi");
                progressDialog.dismiss();
            }
        });


    }


    /**
     * Accepts exactly six characters, because the two length checks together require length 6:
     * "12345" and "1234567" both fail, and any characters are allowed, not only digits.
     */
    private boolean validacodigo() {
        System.out.println("códigoLENGTH: " + codigo.length());
        System.out.println("códigoVACIO: " + codigo);
        if (codigo.length() <= 6 && !codigo.equals("") && codigo.length() >= 6) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "El código esta incompleto", Toast.LENGTH_SHORT).show();
        return false;
    }

    private void msj(String msj) {
        Toast.makeText(getApplicationContext(), msj, Toast.LENGTH_SHORT).show();
    }




    private boolean verificarTelefono() {
        // The length is counted on the combined country code and number, so "+591" with "1234"
        // gives "5911234", 7 characters, which fails.
        if (!telefono.equals("") && telefono.length() >= 8) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "El número de telefono móvil es invalido", Toast.LENGTH_SHORT).show();
        return false;
    }

    private void showMessage() {
        tv_sms.setText("");
        tv_sms.setVisibility(View.VISIBLE);
        // 30-second countdown with a 1-second tick; 25400 ms remaining shows 25 because of integer
        // division.
        new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                tv_sms.setText("Si no recibio un mensaje con su código, en " + millisUntilFinished / 1000 + " segundos podra reenviar un nuevo mensaje.");
            }

            // Only the SMS button comes back, relabelled; the WhatsApp button stays hidden after
            // the first successful request.
            public void onFinish() {
                tv_sms.setVisibility(View.INVISIBLE);
                btn_obtener_SMS.setText("Reenviar código");
                btn_obtener_SMS.setVisibility(View.VISIBLE);
            }

        }.start();
    }

    /**
     * Called only from onVerificationCompleted in mCallbacks; it creates its own dialog so that
     * registrarUsuario has one to reuse.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        progressDialog = new ProgressDialog(LoginNumero.this);
        progressDialog.setTitle("Validando código ingresado");
        progressDialog.setMessage("Cargando...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // The listener is bound to this activity, so Firebase drops it when the activity stops.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            System.out.println("isSuccessful");
                            registrarUsuario();
                        } else {
                            System.out.println("isSuccessful false");
                            Toast.makeText(getApplicationContext(), "El código que ingreso no es valido, por favor obtenga nuevamente un código", Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                        }

                    }
                });
    }

    /**
     * Sends the saved profile data plus the country code and number stored by enviarCodWhatsapp.
     * It only changes the message of progressDialog and shows it, so that dialog must already
     * exist.
     */
    private void registrarUsuario() {
        System.out.println("isSuccessful REGISTRAR ");
        progressDialog.setMessage("Registrando...");
        progressDialog.show();
        POJO_Login pojo_usuario = new POJO_Login(preferencias.getNombre(), preferencias.getUrlPhoto(), preferencias.getIdSesion(), preferencias.getTipoInicio() + "",preferencias.getEmail(),preferencias.getCodTelefono(),preferencias.getTelefono());
        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).login(pojo_usuario).enqueue(new Callback<Respuesta<JSON_Login>>() {
            @Override
            public void onResponse(Call<Respuesta<JSON_Login>> call, Response<Respuesta<JSON_Login>> response) {
                if (response.isSuccessful()) {
                    Respuesta<JSON_Login> respuesta = response.body();
                    if (respuesta.respuestaExitosa()) {
                        JSON_Login login = response.body().getData();
                        // The returned id and token replace the stored ones, and later Cliente
                        // calls pick up this token from Preferencias.
                        preferencias.setIdCliente(login.getId());
                        preferencias.setToken(login.getToken());
                        // Static flag read elsewhere to know that a login has completed in this
                        // process.
                        PasoDeParametros.LOGIN = true;
                        startActivity();
                    } else {
                        toastMensaje.msj(respuesta.getMensaje());
                    }
                } else {
                    toastMensaje.msj(response.message());
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Respuesta<JSON_Login>> call, Throwable t) {
                toastMensaje.msj("Error de conexción");
                // Offers a retry dialog, whose buttons call this method again.
                internet(1);
                progressDialog.dismiss();
            }
        });
    }


    /**
     * No-argument overload, distinct from the framework's startActivity(Intent) that it calls
     * below.
     */
    private void startActivity() {
        // Stores session state 2 before leaving this screen.
        preferencias.setSesion(2);
        if (isGMSAvailable()) {
            Intent intent = new Intent(LoginNumero.this, MenuMapa2.class);
            // Clearing the task removes this screen from the back stack, so Back from the map does
            // not return to login.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(LoginNumero.this, MenuMapa2Huawei.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Returns true only for SUCCESS; any other result code sends the user to the Huawei map
     * variant.
     */
    private boolean isGMSAvailable() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Full-screen retry dialog; both the text button and its surrounding layout rerun
     * registrarUsuario and then close the dialog.
     */
    private void internet(final int intentos) {
        final Dialog dialog = new Dialog(this);
        // A transparent window background means only the layout's own drawing shows over the
        // screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_internet);
        dialog.setCancelable(true);
        TextView aceptar = dialog.findViewById(R.id.bt_internet_aceptar);
        LinearLayout ll_aceptar = dialog.findViewById(R.id.ll_internet_aceptar);
        aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registrarUsuario();
                dialog.dismiss();
            }
        });
        ll_aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registrarUsuario();
                dialog.dismiss();
            }
        });
        // The dialog window is sized to the full display width and height.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog.getWindow().setLayout(width, height);
        dialog.show();
    }
    private void cargarPaises() {
        paises_Abre=new ArrayList<>();
        paises = new ArrayList<>();
        codepaises = new ArrayList<>();
        sp_paises.setTitle("Seleccionar Pais");
        sp_paises.setPositiveButton("Aceptar");
        try {
            // Expects an object with a "ciudades" array whose items each have name, dial_code and
            // code. A missing key throws JSONException, which stops the loop, leaves the lists
            // partly filled and skips setting the adapter.
            JSONArray jsonPaises = new JSONObject(loadJSONFromAsset()).getJSONArray("ciudades");

            for (int i = 0; i < jsonPaises.length(); i++) {
                JSONObject jsonPais = jsonPaises.getJSONObject(i);
                Log.d("Details-->", jsonPais.getString("name"));
                String itemName = jsonPais.getString("name");
                String codigo = jsonPais.getString("dial_code");
                String codePais = jsonPais.getString("code");
                paises_Abre.add(codePais);
                paises.add(itemName);
                codepaises.add(codigo);
            }
            // The spinner shows names only; the dial code for a chosen position comes from
            // codepaises.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,R.layout.spinner, paises);
            sp_paises.setAdapter(arrayAdapter);
        } catch (JSONException e) {
            System.out.println("Details error");
            e.printStackTrace();
        }
    }
    //JSON
    public String loadJSONFromAsset() {
        // Reads the whole asset in a single read with a buffer sized from available(), and returns
        // null if the asset cannot be opened or read.
        try {
            InputStream is = getAssets().open("paises.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cerrar_sesion, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sign-out is the only handled item, yet the method reports every item as consumed.
        if (item.getItemId() == R.id.nv_cerrar_sesion) {
            cerrarSesion();
        }
        return true;
    }

    private void cerrarSesion() {
        new RonaldAlertDialog.Builder(this)
                .setTitle("Confirmar")
                .setMessage("¿Cerrar Sesión?")
                .setNegativeBtnText("Cancelar")
                .setPositiveBtnText("Si")
                .setAnimation(Animacion.POP)
                .isCancellable(false)
                .setIcon(R.drawable.icono_pasajero, Icono.Visible)
                .OnPositiveClicked(new RonaldAlertDialogListener() {
                    @Override
                    public void OnClick() {
                        mAuth = FirebaseAuth.getInstance();
                        // Type 1 signs out of Firebase only; type 2 also signs out of the Google
                        // sign-in client.
                        if (preferencias.getTipoInicio() == 1) {
                            mAuth.signOut();
                        } else if (preferencias.getTipoInicio() == 2) {
                            // Google sign-out needs a client, so one is built here with the
                            // ID-token and email options.
                            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                    .requestIdToken(getString(R.string.google_app_id_cliente))
                                    .requestEmail()
                                    .build();
                            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(getApplicationContext(), gso);
                            mAuth.signOut();
                            mGoogleSignInClient.signOut();
                        }
                        // Preferences are wiped and Login is opened for every sign-in type,
                        // including values other than 1 and 2.
                        RemoveSharedPreferences();
                        LogOut();
                    }
                })
                .OnNegativeClicked(new RonaldAlertDialogListener() {
                    @Override
                    public void OnClick() {

                    }
                })
                .build();
    }

    private void RemoveSharedPreferences() {
        preferencias.borrarPrefrencias();
    }

    private void LogOut() {
        Intent intent = new Intent(LoginNumero.this, Login.class);
        // Clearing the task keeps Back from returning to this screen after logout.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * The public signature with a View parameter matches an android:onClick handler, and it opens
     * the same confirmation as the menu item.
     */
    public void cerrar(View view) {
        cerrarSesion();
    }
}
