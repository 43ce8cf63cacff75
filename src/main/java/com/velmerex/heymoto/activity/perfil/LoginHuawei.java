/*
 * Signs a user in by one of two routes, both ending in the same Retrofit login call against the
 * base URL held in preferences. The email route validates two text fields, posts them and, on
 * success, stores the returned profile in Preferencias and opens MenuMapa2Huawei on a fresh task.
 * The Huawei route launches the HMS account sign-in screen, gets the result in onActivityResult,
 * turns the account's union ID into a synthetic address and posts that instead. A successful
 * Huawei login replaces the stored preferences and moves on to RegistroDeUsuarioNumero. Both
 * routes share the pDialog field, which each request recreates and its callbacks dismiss.
 */
package com.velmerex.heymoto.activity.perfil;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velmerex.heymoto.R;
import com.velmerex.heymoto.activity.carrera.MenuMapa2Huawei;
import com.velmerex.heymoto.json.JSON_LoginCorreo;
import com.velmerex.heymoto.pojo.POJO_LoginCorreo;
import com.velmerex.heymoto.retrofit.Cliente;
import com.velmerex.heymoto.retrofit.Respuesta;
import com.velmerex.heymoto.utilis.PasoDeParametros;
import com.velmerex.heymoto.utilis.Preferencias;
import com.velmerex.heymoto.utilis.ToastMensaje;
import com.google.android.material.textfield.TextInputEditText;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.hwid.ui.HuaweiIdAuthButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginHuawei extends AppCompatActivity {
    private final String TAG = "LoginHuawei";
    /**
     * Request code passed to startActivityForResult; onActivityResult acts only on results
     * carrying this value.
     */
    public static final int REQUEST_SIGN_IN_LOGIN = 1002;
    private TextInputEditText et_usuario, et_contrasena;
    private LinearLayout ll_correo;
    private Preferencias preferencias;
    private ToastMensaje toastMensaje;
    private TextView tv_correo;
    private HuaweiIdAuthButton btn_huawei;
    private AccountAuthService mAuthService;
    private AccountAuthParams mAuthParam;
    /**
     * Progress dialog for whichever login request is in flight; each request overwrites it with a
     * new instance, and that request's callbacks dismiss it.
     */
    private ProgressDialog pDialog;
    private String tokenHuawei = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_huawei);
        iniciar();
    }

    /**
     * Caches the view references used by validar and ingresar, then wires both click listeners; it
     * must run after setContentView, because before that findViewById returns null.
     */
    private void iniciar() {
        preferencias = new Preferencias(this);
        toastMensaje = new ToastMensaje(this);
        btn_huawei = findViewById(R.id.btn_huawei);
        ll_correo = findViewById(R.id.ll_correo);
        tv_correo = findViewById(R.id.tv_correo);
        et_usuario = findViewById(R.id.et_usuario);
        et_contrasena = findViewById(R.id.et_contrasena);
        tv_correo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the email form: a tap shows it when it is hidden and hides it otherwise,
                // so repeated taps alternate.
                if (ll_correo.getVisibility() == View.GONE) {
                    ll_correo.setVisibility(View.VISIBLE);
                } else {
                    ll_correo.setVisibility(View.GONE);
                }
            }
        });
        setUpClickListenerHuawei();
    }

    /**
     * Takes a View so it can serve as a click handler; the request is sent only when both fields
     * pass validar.
     */
    public void ingresar(View view) {
        if (validar()) {
            ingresar();
        }
    }

    /**
     * The user field is checked first, so when both fields are empty only the user field gets the
     * error and the focus.
     */
    private boolean validar() {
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
        // Both values are trimmed before they are sent, and the first argument is the literal "0".
        POJO_LoginCorreo loginCorreo = new POJO_LoginCorreo("0", et_usuario.getText().toString().trim(), et_contrasena.getText().toString().trim());
        System.out.println(loginCorreo.toString());
        Call<Respuesta<JSON_LoginCorreo>> call = Cliente.getClient(preferencias.getBaseUrl(),"").login(loginCorreo);
        call.enqueue(new Callback<Respuesta<JSON_LoginCorreo>>() {
            @Override
            public void onResponse(Call<Respuesta<JSON_LoginCorreo>> call, Response<Respuesta<JSON_LoginCorreo>> response) {
                if (response.isSuccessful()) {
                    try {
                        // A null body or null data makes the getters below throw; the catch turns
                        // that into a toast of the exception message and closes the dialog.
                        Respuesta<JSON_LoginCorreo> respuesta = response.body();
                        if (respuesta.respuestaExitosa()) {
                            pDialog.dismiss();
                            preferencias.setNombre(respuesta.getData().getNombre());
                            preferencias.setEmail(respuesta.getData().getCorreo().toString());
                            preferencias.setTelefono(respuesta.getData().getTelefono().toString());
                            preferencias.setCodTelefono(respuesta.getData().getCodigopais());
                            preferencias.setIdCliente(respuesta.getData().getId());
                            preferencias.setToken(respuesta.getData().getTokenJwt());
                            preferencias.setTelefono(respuesta.getData().getCodigopais() + " " + respuesta.getData().getTelefono());
                            preferencias.setCodTelefono(respuesta.getData().getCodigopais());
                            preferencias.setSesion(2);
                            PasoDeParametros.LOGIN = true;
                            // This last write replaces the prefixed phone stored above, so
                            // preferences end with the bare number, e.g. "987654321" rather than
                            // "51 987654321".
                            preferencias.setTelefono("" + respuesta.getData().getTelefono());
                            Intent intent = new Intent(LoginHuawei.this, MenuMapa2Huawei.class);
                            // NEW_TASK together with CLEAR_TASK empties the back stack, so Back
                            // from the map does not return to this login screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            toastMensaje.msj("" + respuesta.getMensaje());
                            pDialog.dismiss();
                        }

                    } catch (Exception e) {
                        toastMensaje.msj("" + e.getMessage());
                        pDialog.dismiss();
                    }
                } else {
                    // An HTTP error status lands here; onFailure is reached only when no usable
                    // response arrives, such as on a network error.
                    toastMensaje.msj("Error Intente nuevamente");
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Respuesta<JSON_LoginCorreo>> call, Throwable t) {
                pDialog.dismiss();
                System.out.println(t.toString() + " crtyuijhbvcfghjmc");
                toastMensaje.msj("Error, activa tus datos o una red wifi.");
            }
        });

    }

    /**
     * Opens registration on top of this screen without clearing the stack, so Back returns here.
     */
    public void crearCuenta(View view) {
        startActivity(new Intent(this, RegistroDeUsuarioNumero.class));
    }

    //huawei
    private void setUpClickListenerHuawei() {
        btn_huawei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registrarHuawei();
            }
        });
    }

    private void registrarHuawei() {
        // Requests both an ID token and an access token on top of the default parameters; params
        // and service are rebuilt on every tap of the button.
        mAuthParam = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).
                setIdToken().
                setAccessToken().
                createParams();

        mAuthService = AccountAuthManager.getService(this, mAuthParam);
        // The outcome comes back through onActivityResult under REQUEST_SIGN_IN_LOGIN.
        startActivityForResult(mAuthService.getSignInIntent(), REQUEST_SIGN_IN_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SIGN_IN_LOGIN) {
            try {
                // Parses the HMS result from the returned intent; a cancelled or failed sign-in
                // takes the else branch and is only logged, so the user sees no message.
                Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
                if (authAccountTask.isSuccessful()) {
                    AuthAccount authAccount = authAccountTask.getResult();
                    Log.i(TAG, "idToken received");
                    huaweiAuth(authAccount);
                } else {
                    Log.e(TAG, "sign in failed : " +((ApiException)authAccountTask.getException()).getStatusCode());
                }
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
    }

    private void huaweiAuth(AuthAccount authAccount) throws ApiException {
        LoginVerificar(getCorreoHuaweiSiNoTiene(authAccount.getUnionId()), getCorreoHuaweiSiNoTiene(authAccount.getUnionId()), true, authAccount);

    }

    private String getCorreoHuaweiSiNoTiene(String unionId) {
        return unionId + "@huawei.com";
    }

    private void LoginVerificar(String correo, String clave, boolean huawei, AuthAccount authAccount) throws ApiException {
        pDialog = new ProgressDialog(this);
        pDialog.setTitle("Verificando");
        pDialog.setCancelable(true);
        pDialog.show();
        // Uses the same login endpoint as the email route, with "3" in place of "0" as the first
        // argument.
        POJO_LoginCorreo login = new POJO_LoginCorreo("3", correo, clave);
        Call<Respuesta<JSON_LoginCorreo>> call = Cliente.getClient(preferencias.getBaseUrl(),"").login(login);
        call.enqueue(new Callback<Respuesta<JSON_LoginCorreo>>() {
            @Override
            public void onResponse(Call<Respuesta<JSON_LoginCorreo>> call, Response<Respuesta<JSON_LoginCorreo>> response) {
                try {
                    if (response.isSuccessful()) {
                        try {
                            Respuesta<JSON_LoginCorreo> respuesta = response.body();
                            // An unsuccessful Respuesta falls through without any toast; only the
                            // dialog is closed afterwards.
                            if (respuesta.respuestaExitosa()) {
                                // Clears all stored preferences before writing the new profile, so
                                // nothing from an earlier session survives; the email stored is
                                // the derived address, not a value from the server.
                                preferencias.borrarPrefrencias();
                                preferencias.setSesion(1);
                                preferencias.setIdCliente(respuesta.getData().getId());
                                preferencias.setNombre(respuesta.getData().getNombre());
                                preferencias.setApellido(respuesta.getData().getApellidos());
                                preferencias.setToken(respuesta.getData().getToken());
                                preferencias.setEmail(correo);
                                preferencias.setTelefono(respuesta.getData().getTelefono());
                                preferencias.setCodTelefono(respuesta.getData().getCodigopais());
                                preferencias.setUrlPhoto(respuesta.getData().getFotografia());
                                toastMensaje.msj("Bienvenido " + respuesta.getData().getNombre());
                                // Calls the private no-argument overload below, not
                                // Activity.startActivity(Intent).
                                startActivity();
                            }
                        } catch (Exception e) {
                            System.out.println(e.getMessage() + "asdfasdfasdf");
                        }
                    } else {
                        System.out.println(response.message().toString() + "asdfasdf");
                    }
                } catch (Exception e) {
                    System.out.println(e.getMessage() + "asdfasdf");
                }
                // Sits outside both try blocks, so the dialog closes on every path through
                // onResponse.
                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Respuesta<JSON_LoginCorreo>> call, Throwable t) {
                System.out.println(t.getCause() + "asdfasdf");
                pDialog.dismiss();
            }
        });

    }
    private void startActivity() {
        // Overwrites the session value 1 set just before in the callback, so a successful Huawei
        // login ends with session 3.
        preferencias.setSesion(3);
        PasoDeParametros.LOGIN = true;
        // Opens RegistroDeUsuarioNumero on a cleared task; crearCuenta opens the same screen but
        // keeps this one on the stack.
        Intent intent = new Intent(LoginHuawei.this, RegistroDeUsuarioNumero.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
