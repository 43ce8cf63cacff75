/*
 * Signs the client in by one of three routes. E-mail and password go to the login service with no
 * token; on a successful reply, the profile, JWT and session 2 are saved and the task is replaced
 * by MenuMapa2. Google and Facebook each start their SDK flow, and the results return through
 * onActivityResult. The RC_SIGN_IN_GOOGLE code is handled there; any other code is passed to
 * Facebook's CallbackManager, which fires the callback registered in setUpClickListenerFacebook.
 * Both social routes end in inicioRedSocial.
 */
package com.velmerex.heymoto.activity.perfil;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.velmerex.heymoto.R;
import com.velmerex.heymoto.activity.carrera.MenuMapa2;
import com.velmerex.heymoto.json.JSON_LoginCorreo;
import com.velmerex.heymoto.pojo.POJO_LoginCorreo;
import com.velmerex.heymoto.retrofit.Cliente;
import com.velmerex.heymoto.retrofit.Respuesta;
import com.velmerex.heymoto.utilis.PasoDeParametros;
import com.velmerex.heymoto.utilis.Preferencias;
import com.velmerex.heymoto.utilis.ToastMensaje;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Google-services twin of LoginHuawei: e-mail and password, or Google / Facebook sign-in. A
 * social sign-in stores who signed in (tipo de inicio 2 Google, 1 Facebook, as the log-outs read
 * it) and goes to the phone step, LoginNumero, which links the account with cliente/autenticar.
 */
public class Login extends AppCompatActivity {
    private final String TAG = "Login";
    /**
     * Request code that marks Google's sign-in result in onActivityResult.
     */
    public static final int RC_SIGN_IN_GOOGLE = 1001;
    private TextInputEditText et_usuario, et_contrasena;
    private Preferencias preferencias;
    private ToastMensaje toastMensaje;
    private ImageView btn_google, btn_facebook;
    private TextView tv_whatsapp;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Receives the Facebook results forwarded from onActivityResult; it is created in iniciar,
     * before any click can start a Facebook login.
     */
    private CallbackManager callbackManager;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        iniciar();
    }

    private void iniciar() {
        preferencias = new Preferencias(this);
        toastMensaje = new ToastMensaje(this);
        btn_google = findViewById(R.id.btn_google);
        btn_facebook = findViewById(R.id.btnFacebookIn);
        tv_whatsapp = findViewById(R.id.tv_WhatsApp);
        et_usuario = findViewById(R.id.et_usuario);
        et_contrasena = findViewById(R.id.et_contrasena);
        tv_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                crearCuenta(view);
            }
        });
        setUpClickListenerGoogle();
        setUpClickListenerFacebook();
    }

    /**
     * Takes the clicked View so it can serve as an android:onClick handler, and sends the request
     * only after validar passes.
     */
    public void ingresar(View view) {
        if (validar()) {
            ingresar();
        }
    }

    private boolean validar() {
        // Fields are checked in order, so only the first empty one gets the error and focus on
        // each attempt.
        if (et_usuario.getText().toString().equals("")) {
            et_usuario.setError("Ingresar");
            et_usuario.requestFocus();
            return false;
        } else if (et_contrasena.getText().toString().equals("")) {
            et_contrasena.setError("Ingresar");
            et_contrasena.requestFocus();
            return false;
        }
        return true;
    }

    public void ingresar() {
        pDialog = new ProgressDialog(this);
        pDialog.setTitle("Login");
        pDialog.setMessage("Verificando...");
        pDialog.show();
        POJO_LoginCorreo loginCorreo = new POJO_LoginCorreo("0", et_usuario.getText().toString().trim(), et_contrasena.getText().toString().trim());
        // An empty token is passed because no session exists yet.
        Call<Respuesta<JSON_LoginCorreo>> call = Cliente.getClient(preferencias.getBaseUrl(), "").login(loginCorreo);
        call.enqueue(new Callback<Respuesta<JSON_LoginCorreo>>() {
            @Override
            public void onResponse(Call<Respuesta<JSON_LoginCorreo>> call, Response<Respuesta<JSON_LoginCorreo>> response) {
                pDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        // The catch below turns any exception while reading the reply, such as a
                        // null body, into a toast instead of a crash.
                        Respuesta<JSON_LoginCorreo> respuesta = response.body();
                        if (respuesta.respuestaExitosa()) {
                            preferencias.setNombre(respuesta.getData().getNombre());
                            preferencias.setApellido(respuesta.getData().getApellidos());
                            preferencias.setEmail(respuesta.getData().getCorreo());
                            preferencias.setTelefono(respuesta.getData().getTelefono());
                            preferencias.setCodTelefono(respuesta.getData().getCodigopais());
                            preferencias.setUrlPhoto(respuesta.getData().getFotografia());
                            preferencias.setIdCliente(respuesta.getData().getId());
                            preferencias.setToken(respuesta.getData().getTokenJwt());
                            // Session 2 marks a finished login, unlike the 1 set by the social
                            // route while the phone step is pending.
                            preferencias.setSesion(2);
                            PasoDeParametros.LOGIN = true;
                            Intent intent = new Intent(Login.this, MenuMapa2.class);
                            // Clearing the task means Back from MenuMapa2 does not return to this
                            // screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            toastMensaje.msj("" + respuesta.getMensaje());
                        }
                    } catch (Exception e) {
                        toastMensaje.msj("" + e.getMessage());
                    }
                } else {
                    toastMensaje.msj("Error Intente nuevamente");
                }
            }

            @Override
            public void onFailure(Call<Respuesta<JSON_LoginCorreo>> call, Throwable t) {
                pDialog.dismiss();
                toastMensaje.msj("Error, activa tus datos o una red wifi.");
            }
        });
    }

    public void crearCuenta(View view) {
        startActivity(new Intent(this, RegistroDeUsuarioNumero.class));
    }

    //google
    private void setUpClickListenerGoogle() {
        // The sign-in asks for an ID token for the client id in the string resource and for the
        // e-mail; only the account's id, name, e-mail and photo are used afterwards.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_app_id_cliente))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        btn_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back to onActivityResult tagged with RC_SIGN_IN_GOOGLE.
                startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN_GOOGLE);
            }
        });
    }

    //facebook
    private void setUpClickListenerFacebook() {
        callbackManager = CallbackManager.Factory.create();
        // Registered once at setup; these callbacks run when onActivityResult forwards the result
        // to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The SDK keeps the signed-in user's profile when it has it; the e-mail needs
                // a Graph call, so none is stored here.
                Profile perfil = Profile.getCurrentProfile();
                inicioRedSocial(1, loginResult.getAccessToken().getUserId(),
                        perfil != null ? perfil.getName() : "", "", "");
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "facebook cancelado");
            }

            @Override
            public void onError(FacebookException error) {
                toastMensaje.msj("" + error.getMessage());
            }
        });
        btn_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the public_profile and email read permissions.
                LoginManager.getInstance().logInWithReadPermissions(Login.this, Arrays.asList("public_profile", "email"));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN_GOOGLE) {
            try {
                // getResult throws ApiException when sign-in fails or is cancelled; that case is
                // only logged, and the user stays on this screen.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                Log.i(TAG, "idToken received");
                // A missing photo URL is stored as an empty string, not null.
                inicioRedSocial(2, account.getId(), account.getDisplayName(), account.getEmail(),
                        account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "");
            } catch (ApiException e) {
                Log.e(TAG, "sign in failed : " + e.getStatusCode());
            }
        } else {
            // Any other request code is treated as a Facebook result.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    // What LoginNumero's cliente/autenticar reads (POJO_Login): nombre, foto, id and tipo de red
    // social, correo; session 1 (registering) makes Pantalla reopen the phone step.
    private void inicioRedSocial(int tipoInicio, String idRedSocial, String nombre, String correo, String foto) {
        preferencias.setTipoInicio(tipoInicio);
        preferencias.setIdSesion(idRedSocial);
        preferencias.setNombre(nombre);
        preferencias.setEmail(correo);
        preferencias.setUrlPhoto(foto);
        preferencias.setSesion(1);
        PasoDeParametros.LOGIN = true;
        toastMensaje.msj("Bienvenido " + nombre);
        Intent intent = new Intent(Login.this, LoginNumero.class);
        // LoginNumero becomes the only screen in the task, so Back cannot return to the login
        // choices.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
