/*
 * Registers a new user account after confirming the phone number with a one-time code checked by
 * the app's own server. The send buttons call enviarCodWhatsapp, which stores the phone in
 * Preferencias, asks the server for a code and saves the returned identifier. The verify button,
 * or a link that opens the activity with the code in its URI path, calls validarCodigoWhatsApp,
 * which sends that identifier with the code. On success it calls crearCuenta, which posts the
 * form, saves the session data and opens the map screen. All three requests reuse the
 * progressDialog field, and the identifier passes from the first request to the second through
 * Preferencias.
 */
package com.velmerex.heymoto.activity.perfil;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.velmerex.heymoto.R;
import com.velmerex.heymoto.activity.carrera.MenuMapa2;
import com.velmerex.heymoto.activity.carrera.MenuMapa2Huawei;
import com.velmerex.heymoto.json.JSON_Registro;
import com.velmerex.heymoto.pojo.POJO_OTP_WhatsApp;
import com.velmerex.heymoto.pojo.POJO_OTP_WhatsApp_;
import com.velmerex.heymoto.pojo.POJO_Registro;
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.shagi.materialdatepicker.date.DatePickerFragmentDialog;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistroDeUsuarioNumero extends AppCompatActivity {

    /**
     * Filled by the Firebase onCodeSent callback together with mResendToken.
     */
    private String mVerificationId;
    private EditText et_codigo;


    private FirebaseAuth mAuth;
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    private static final String TAG = "PhoneAuthActivity";
    private static final String TOKEN = "Token";
    private boolean mVerificationInProgress = false;
    private String telefono;
    private ProgressDialog progressDialog;
    private Preferencias preferencias;
    private Button btn_verificar_SMS,btn_obtener_SMS, btn_obtener_whatsapp;
    /**
     * Copied from et_codigo by the verify button before validacodigo reads it, so it must be set
     * before that check runs.
     */
    private String codigo;
    private TextInputEditText et_nombre,  et_correo, et_contrasena;
    private EditText  et_referido, et_telefono;
    String fecha;
    /**
     * Makes the country spinner listener skip its first onItemSelected call, so the default dial
     * code in et_codePais is kept until the user picks a country.
     */
    boolean cod;
    private Boolean bandera = true;
    /**
     * Today's date when the screen starts, with mes 1-based; the date picker opens on these values
     * and overwrites them with the chosen date.
     */
    int ano, mes, dia;
    SearchableSpinner sp_paises;
    TextView et_codePais,tv_fecha;
    ToastMensaje toastMensaje;
    /**
     * Parallel lists filled in the same order from the asset, so spinner position i gives the name
     * paises.get(i) and the dial code codepaises.get(i).
     */
    List<String> codepaises, paises_Abre, paises;
    private TextView tv_sms, et_perfil_info;
    private LinearLayout verificar;

    /**
     * Path segments of the link that opened the activity; while non-null, validarCodigoWhatsApp
     * takes the code from index 5 instead of the text field and then clears this.
     */
    String [] arraryLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registrar_cuenta);
        // iniciar must run first because the link path in verificarCodigo sends the code right
        // away and needs et_codigo and preferencias.
        iniciar();
        verificarCodigo();
    }

    private void verificarCodigo() {
        Intent appLinkIntent = getIntent();
        Uri appLinkData = appLinkIntent.getData();
        if (appLinkData != null) {
            String prueba = appLinkData.toString();
            arraryLink =prueba.split("\\/");
            System.out.println(prueba+" ascascacasc");
            int bandera = 0;
            String mensaje ="";
            for (String data : arraryLink) {
                mensaje += data + "-" + (bandera + 1) + "\n";
                System.out.println(arraryLink[bandera]+" ascascacasc " + bandera);
                bandera++;

            }
            // arraryLink has just been set, so the validation takes the link branch and does not
            // read the typed code.
            validarCodigoWhatsApp();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed so it gets the same sign-out logic;
        // returning true marks the item as handled.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        else
            return super.onOptionsItemSelected(item);
        return true;
    }

    @Override
    public void onBackPressed() {
        // A stored email means a signed-in session, so back signs out and returns to Login instead
        // of just closing the screen.
        if (preferencias.getEmail().equals("")) {
            super.onBackPressed();
        } else {
            cerrarSesionGoogle();
        }
    }

    private void cerrarSesionGoogle() {
        // Google and Firebase sign-out need Play services; preferences are cleared and Login
        // opened whether or not they are available.
        if (isGMSAvailable()) {
            //Cerrando Sesion de Google, Firebase, eliminamos Shared Preferences y volvemos a la opcion Login
            mAuth = FirebaseAuth.getInstance();
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.google_app_id_cliente))
                    .requestEmail()
                    .build();
            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(
                    this.getApplicationContext(), gso);
            mAuth.signOut();
            mGoogleSignInClient.signOut();
        }
        RemoveSharedPreferences();
        LogOut();
    }

    private void RemoveSharedPreferences() {
        preferencias.borrarPrefrencias();
    }

    private void LogOut() {
        Intent intent = new Intent(this, Login.class);
        // Clearing the task leaves Login as its only activity, so back from Login cannot return
        // here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void iniciar() {
        //iniciacion de la toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        //iniciacion de Toasts
        toastMensaje = new ToastMensaje(this);

        //iniciacion de SharedPreferences
        preferencias = new Preferencias(this);

        final Calendar c = Calendar.getInstance();
        ano = c.get(Calendar.YEAR);
        mes = c.get(Calendar.MONTH) + 1;
        dia = c.get(Calendar.DAY_OF_MONTH);

        //iniciacion de variables
        et_referido = findViewById(R.id.et_referido);
        et_nombre = findViewById(R.id.et_nombre);
        et_correo = findViewById(R.id.et_correo);
        tv_fecha = findViewById(R.id.iv_perfil_fecha_nac);
        tv_fecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadFiltroFecha();
            }
        });
        et_codePais = findViewById(R.id.et_codePais);
        sp_paises = findViewById(R.id.sp_paises);
        cargarPaises();     //cargar paises
        cod = false;
        // Selecting a country copies its dial code into et_codePais by index into codepaises.
        sp_paises.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (cod)
                    et_codePais.setText(codepaises.get(i));
                else
                    cod = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The second setOnItemSelectedListener replaces the first one; it also leaves et_codePais
        // untouched when PasoDeParametros.LOGIN_USUARIO_EXISTE is set, so the stored code is not
        // overwritten.
        preferencias = new Preferencias(this);

        et_codePais = findViewById(R.id.et_codePais);
        sp_paises = findViewById(R.id.sp_paises);
        cargarPaises();     //cargar paises
        cod = false;
        sp_paises.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (cod) {
                    if (!PasoDeParametros.LOGIN_USUARIO_EXISTE)
                        et_codePais.setText(codepaises.get(i));
                } else
                    cod = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Default dial code, shown until a country is chosen; replaced below by the stored code
        // for an existing user.
        et_codePais.setText("+591");

        et_contrasena = findViewById(R.id.et_contrasena);
        et_telefono = findViewById(R.id.et_perfil_info_telefono);

        //REUTILIZAMOS LA ACTIVIDAD
        if (PasoDeParametros.LOGIN_USUARIO_EXISTE) {
            et_codePais.setText(preferencias.getCodTelefono());
            et_telefono.setText(preferencias.getTelefono());
            et_telefono.setEnabled(true);
        }

        verificar = findViewById(R.id.verificar);
        btn_obtener_SMS = findViewById(R.id.btn_obtener);
        tv_sms = findViewById(R.id.tv_sms);
        btn_verificar_SMS = findViewById(R.id.btn_verificar);
        et_codigo = findViewById(R.id.codigo1);

        et_referido = findViewById(R.id.et_referido);

        btn_obtener_whatsapp = findViewById(R.id.btn_obtener_whatsapp);

        // Both this button and the WhatsApp button request the code through the same server call.
        btn_obtener_SMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enviarCodWhatsapp();
            }
        });

        btn_verificar_SMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codigo =  et_codigo.getText().toString();
                // The code must be exactly six characters and every form field filled before the
                // server is asked to check it.
                if (validacodigo() && validar()) {
                    validarCodigoWhatsApp();
                }
            }
        });



//**************************TELEFONOS WHATSAPP*********************************//

        btn_obtener_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enviarCodWhatsapp();
            }
        });


        mAuth = FirebaseAuth.getInstance();
        // Firebase phone-auth callbacks: a completed verification signs in with the credential,
        // and a sent code stores the verification id and resend token. Each callback dismisses
        // progressDialog, so a dialog must already have been created.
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

                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    // Invalid request
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    // The SMS quota for the project has been exceeded
                }
                // The same toast is shown for any failure type, including the two cases told apart
                // above.
                Toast.makeText(getApplicationContext(), "Intento enviar demasiadas veces el mensaje de verificacion", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCodeSent(String verificationId,
                                   PhoneAuthProvider.ForceResendingToken token) {
                super.onCodeSent(verificationId, token);
                Log.d(TAG, "onCodeSent:" + verificationId);
                Log.d(TOKEN, "token:" + token);

                // Save verification ID and resending token
                mVerificationId = verificationId;
                mResendToken = token;
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "En unos segundos recibira un mensaje con su código", Toast.LENGTH_SHORT).show();
                System.out.println("ENVIADO**************************************************");
            }
        };

        //subir datos automaticamente
        if (!preferencias.getEmail().equals("")) {
            et_nombre.setText(preferencias.getNombre());
            et_correo.setText(preferencias.getEmail());
            et_correo.setEnabled(false);
        }

    }

    /**
     * Saves the dial code and number to preferences before validating, then builds telefono
     * without the plus sign; for example "+591" and "71234567" give "59171234567".
     */
    private void enviarCodWhatsapp() {
        preferencias.setCodTelefono(et_codePais.getText().toString().trim());
        preferencias.setTelefono(et_telefono.getText().toString().trim());
        telefono = (et_codePais.getText().toString() + et_telefono.getText().toString());
        telefono = telefono.replace("+", "");
        if (verificarTelefono()) {
            progressDialog = new ProgressDialog(RegistroDeUsuarioNumero.this);
            progressDialog.setTitle("Enviando código");
            progressDialog.show();

            // Only the phone number is filled in the request; the second field is sent as an empty
            // string.
            POJO_OTP_WhatsApp verPin = new POJO_OTP_WhatsApp(telefono, "");
            Call<Respuesta<Integer>> respuestaCall = Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).solicitarCodigo(verPin);
            respuestaCall.enqueue(new Callback<Respuesta<Integer>>() {
                @Override
                public void onResponse(Call<Respuesta<Integer>> call, Response<Respuesta<Integer>> response) {
                    if (response.isSuccessful()) {
                        try {
                            Respuesta respuesta = response.body();
                            if (respuesta.respuestaExitosa()) {
                                et_codigo.requestFocus();
                                // The integer data is stored as text, for example 42 becomes "42",
                                // and validarCodigoWhatsApp later sends it with the code.
                                preferencias.setIdentificador(respuesta.getData() + "");
                                showMessage();
                                // Both request buttons are hidden and the verify panel shown;
                                // showMessage later shows the SMS button again as a resend option.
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
                        // A non-success HTTP status shows a toast with empty text.
                        msj("");
                    }
                    // Dismissed on every onResponse branch, so the dialog does not stay open after
                    // a reply.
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
    /**
     * Sends the stored identifier with the code, taken either from the opening link or from the
     * text field.
     */
    private void validarCodigoWhatsApp() {
        progressDialog = new ProgressDialog(RegistroDeUsuarioNumero.this);
        progressDialog.setTitle("Validando código ingresado");
        progressDialog.show();

        POJO_OTP_WhatsApp_ verPin = new POJO_OTP_WhatsApp_();
        if (arraryLink!=null) {

            // The code from the link is also put into the field; clearing arraryLink makes later
            // taps use the typed code.
            et_codigo.setText(arraryLink[5]);
            verPin.setCodigo(arraryLink[5]);
            verPin.setIdentificador(preferencias.getIdentificador());
            arraryLink = null;
        }else {
            verPin.setIdentificador(preferencias.getIdentificador());
            verPin.setCodigo(et_codigo.getText().toString().trim());
        }
        System.out.println(verPin.toString());
        Call<Respuesta<String>> respuestaCall = Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).verificarCodigo(verPin);
        respuestaCall.enqueue(new Callback<Respuesta<String>>() {
            @Override
            public void onResponse(Call<Respuesta<String>> call, Response<Respuesta<String>> response) {
                if (response.isSuccessful()) {
                    try {
                        Respuesta respuesta = response.body();
                        if (respuesta.respuestaExitosa()) {
                            progressDialog.dismiss();
                            // The identifier is cleared once used. crearCuenta runs validar again,
                            // so on the link path the account is only created if the form is
                            // already filled.
                            preferencias.setIdentificador("");
                            crearCuenta();
                        } else {
                            progressDialog.dismiss();
                            msj("" + respuesta.getMensaje());
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        msj("" + response.body().getMensaje());
                    }
                } else {
                    progressDialog.dismiss();
                    msj("Error Intente nuevamente");
                }

            }

            @Override
            public void onFailure(Call<Respuesta<String>> call, Throwable t) {
                msj("Error, activa tus datos o una red wifi");
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Accepts only a code of exactly six characters; for example "12345" and "1234567" are both
     * rejected with a toast.
     */
    private boolean validacodigo() {
        System.out.println("códigoLENGTH: " + codigo.length());
        System.out.println("códigoVACIO: " + codigo);
        if (codigo.length() <= 6 && !codigo.equals("") && codigo.length() >= 6) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "El código esta incompleto", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
    private void msj(String mensaje) {
        Toast.makeText(getApplicationContext(), mensaje, Toast.LENGTH_SHORT).show();
    }


    /**
     * Checks the combined number without the plus sign; for example "591" plus "7123" gives
     * "5917123", which has 7 characters and is rejected.
     */
    private boolean verificarTelefono() {
        if (!telefono.equals("") && telefono.length() >= 8) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "El número de telefono móvil es invalido", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Runs a 30-second countdown that ticks each second and shows the remaining whole seconds; at
     * the end only the SMS button comes back, labeled for resending, while the WhatsApp button
     * stays hidden.
     */
    private void showMessage() {
        tv_sms.setText("");
        tv_sms.setVisibility(View.VISIBLE);
        new CountDownTimer(30000, 1000) { // adjust the milli seconds here

            public void onTick(long millisecond) {
                tv_sms.setText("Si no recibio un mensaje con su código, en " + (millisecond / 1000) + " segundos podra reenviar un nuevo mensaje.");
            }

            public void onFinish() {
                tv_sms.setVisibility(View.INVISIBLE);
                btn_obtener_SMS.setText("Reenviar código");
                btn_obtener_SMS.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    //------------------------------------//VERIFICACION EXITOSA o botón de reenvío de código-------------------------------------//

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        progressDialog = new ProgressDialog(RegistroDeUsuarioNumero.this);
        progressDialog.setTitle("Validando código ingresado");
        progressDialog.setMessage("Cargando...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            System.out.println("isSuccessful");
                            crearCuenta();
                        } else {
                            System.out.println("isSuccessful false");
                            Toast.makeText(getApplicationContext(), "El código que ingreso no es valido, por favor obtenga nuevamente un código", Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Same exactly-six-character check as validacodigo; only the toast text differs.
     */
    private boolean validacódigo() {
        System.out.println("códigoLENGTH: " + codigo.length());
        System.out.println("códigoVACIO: " + codigo);
        if (codigo.length() <= 6 && !codigo.equals("") && codigo.length() >= 6) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "El codigo esta incompleto", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    //------------------------------------//Generador de Codigo Pais-------------------------------------//
    private void cargarPaises() {
        paises_Abre = new ArrayList<>();
        paises = new ArrayList<>();
        codepaises = new ArrayList<>();
        sp_paises.setTitle("Seleccionar Pais");
        sp_paises.setPositiveButton("Aceptar");
        try {
            JSONArray jsonPaises = new JSONObject(loadJSONFromAsset()).getJSONArray("ciudades");
            for (int i = 0; i < jsonPaises.length(); i++) {
                JSONObject jsonPais = jsonPaises.getJSONObject(i);
                Log.d("Details-->", jsonPais.getString("name"));
                String nombre = jsonPais.getString("name");
                String code_marcador = jsonPais.getString("dial_code");
                String code = jsonPais.getString("code");
                paises_Abre.add(code);
                paises.add(nombre);
                codepaises.add(code_marcador);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner, paises);
            sp_paises.setAdapter(adapter);
        } catch (JSONException e) {
            System.out.println("Details error");
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole asset with one read into a buffer sized by available() and decodes it as
     * UTF-8; returns null on IOException.
     */
    public String loadJSONFromAsset() {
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

    /**
     * The picker takes a zero-based month, hence mes - 1. The result is written as year-month-day
     * with zero padding; for example year 2001, month index 2 and day 7 give "2001-03-07".
     */
    public void LoadFiltroFecha() {
        DatePickerFragmentDialog dpd = DatePickerFragmentDialog.newInstance(new DatePickerFragmentDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerFragmentDialog view, int year, int monthOfYear, int dayOfMonth) {
                ano = year;
                mes = (monthOfYear + 1);
                dia = dayOfMonth;
                fecha = ano + "-" + two("" + mes) + "-" + two("" + dia);
                tv_fecha.setText(fecha);
            }
        }, ano, mes - 1, dia);
        dpd.show(getSupportFragmentManager(), "Fecha de Nacimiento");
    }

    /**
     * Left-pads a single character with a zero: "3" becomes "03", while "12" is returned
     * unchanged.
     */
    public String two(String texto) {
        if (texto.length() == 1) {
            texto = "0" + texto;
        }
        return texto;
    }

    /**
     * Posts the registration form and, on success, stores the returned JWT, id, email, name and
     * phone, sets session type 2 and the LOGIN flag, then opens the map screen as a new task.
     */
    public void crearCuenta() {
        if (validar()) {
            progressDialog = new ProgressDialog(RegistroDeUsuarioNumero.this);
            progressDialog.setTitle("Registrando");
            progressDialog.setMessage("Cargando...");
            progressDialog.show();


            // Spaces are removed so a date text like "2001 - 03 - 07" is sent as "2001-03-07";
            // dates from the picker already have no spaces.
            String fecha = tv_fecha.getText().toString().trim();
            fecha = fecha.replace(" ", "");
            System.out.println("FECHA: " + fecha + "        Nombre: " + et_nombre.getText().toString().trim() +
                    "     Correo: " + et_correo.getText().toString().trim() + "     Codigo Pais: "
                    + et_codePais.getText().toString().trim() + "    Telefono: " + et_telefono.getText().toString().trim());
            POJO_Registro pojo = new POJO_Registro(
                    et_nombre.getText().toString().trim(),
                    et_correo.getText().toString().trim(),
                    et_contrasena.getText().toString().trim(),
                    (et_codePais.getText().toString().trim()),
                    et_telefono.getText().toString().trim(),
                    fecha);

            // No token is sent because the user has none before registering.
            Call<Respuesta<JSON_Registro>> respuestaCall = Cliente.getClient(preferencias.getBaseUrl(), "").registrarUsuario(pojo);
            respuestaCall.enqueue(new Callback<Respuesta<JSON_Registro>>() {
                @Override
                public void onResponse(Call<Respuesta<JSON_Registro>> call, Response<Respuesta<JSON_Registro>> response) {
                    if (response.isSuccessful()) {
                        try {
                            Respuesta<JSON_Registro> respuesta = response.body();
                            if (respuesta.respuestaExitosa()) {
                                progressDialog.dismiss();
                                preferencias.setToken(respuesta.getData().getTokenJwt());
                                preferencias.setIdCliente(respuesta.getData().getId());
                                preferencias.setEmail(respuesta.getData().getCorreo());
                                preferencias.setNombre(respuesta.getData().getNombre());
                                preferencias.setTelefono(respuesta.getData().getTelefono());
                                preferencias.setSesion(2);
                                PasoDeParametros.LOGIN = true;
                                Intent inicio;
                                // Devices with Google Play services open MenuMapa2; all others
                                // open the Huawei variant.
                                if (isGMSAvailable())
                                    inicio = new Intent(RegistroDeUsuarioNumero.this, MenuMapa2.class);
                                else
                                    inicio = new Intent(RegistroDeUsuarioNumero.this, MenuMapa2Huawei.class);
                                // Clearing the task removes the registration and login screens
                                // from the back stack.
                                inicio.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                        Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(inicio);
                            } else {
                                toastMensaje.msj("" + respuesta.getMensaje());
                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            toastMensaje.msj("" + e.getMessage());
                            progressDialog.dismiss();
                        }
                    } else {
                        toastMensaje.msj("Error Intente nuevamente");
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<Respuesta<JSON_Registro>> call, Throwable t) {
                    // Logs the underlying cause when there is one, otherwise the failure itself.
                    if (t.getCause() != null)
                        t.getCause().printStackTrace();
                    else
                        t.printStackTrace();
                    progressDialog.dismiss();
                    toastMensaje.msj("Error, activa tus datos o una red wifi");
                }
            });
        }
    }

    private boolean isGMSAvailable() {
        // True only when Play services report SUCCESS; any other status, such as missing or
        // outdated, counts as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    /**
     * Checks name, date, email, password and phone in that order. The first empty field gets an
     * error and focus, and the method stops there. The date counts as empty while it still shows
     * the "00 - 00 - 0000" placeholder; field formats are not checked.
     */
    private boolean validar() {

        if (et_nombre.getText().toString().equals("")) {
            et_nombre.setError("Ingresar");
            et_nombre.requestFocus();
            return false;
        }

        if (tv_fecha.getText().toString().equals("00 - 00 - 0000")) {
            tv_fecha.setError("Ingresar");
            tv_fecha.requestFocus();
            return false;
        }

        if (et_correo.getText().toString().equals("")) {
            et_correo.setError("Ingresar");
            et_correo.requestFocus();
            return false;
        }

        if (et_contrasena.getText().toString().equals("")) {
            et_contrasena.setError("Ingresar");
            et_contrasena.requestFocus();
            return false;
        }

        if (et_telefono.getText().toString().equals("")) {
            et_telefono.setError("Ingresar");
            et_telefono.requestFocus();
            return false;
        }

        return true;
    }
}
