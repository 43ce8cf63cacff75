/*
 * Changes the number in three network steps, each started only from the previous one's success.
 * solicitarCodigo sends a code and returns an identifier kept in Preferencias, verificarCodigo
 * checks the typed code against that identifier, and actualizarNumero sends the client id, number
 * and country code. The country spinner is filled from the paises.json asset into two parallel
 * lists, and picking a country copies its dial code into et_codePais. After each send, a 30-second
 * countdown brings back the resend button. A single ProgressDialog field is replaced by each step
 * and dismissed in its callbacks; failures and rejected replies show a toast and leave the screen
 * open.
 */
package com.velmerex.heymoto.activity.perfil;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velmerex.heymoto.R;
import com.velmerex.heymoto.pojo.POJO_EditarNumeroTelefono;
import com.velmerex.heymoto.pojo.POJO_OTP_WhatsApp;
import com.velmerex.heymoto.pojo.POJO_OTP_WhatsApp_;
import com.velmerex.heymoto.retrofit.Cliente;
import com.velmerex.heymoto.retrofit.Respuesta;
import com.velmerex.heymoto.utilis.Preferencias;
import com.velmerex.heymoto.utilis.ToastMensaje;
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
 * Changes the client's phone number (from Perfil): country and number, the WhatsApp code asked and
 * checked as LoginNumero does, then editarperfilclientetelefono; the stored number follows only
 * after the service accepts it. Reuses the login_numero layout.
 */
public class ActualizarNumero extends AppCompatActivity {

    private EditText et_telefono, et_codigo;
    private Button btn_obtener_SMS, btn_verificar_SMS, btn_obtener_whatsapp;
    private TextView et_codePais, tv_sms;
    private LinearLayout verificar;
    private ProgressDialog progressDialog;
    private Preferencias preferencias;
    private ToastMensaje toastMensaje;
    /**
     * Country code plus number with every '+' removed, as sent for the code; set on each send
     * attempt, including ones refused for length.
     */
    private String telefono;
    /**
     * Stays false until the spinner's first selection callback, which is then swallowed.
     */
    private boolean cod;
    private SearchableSpinner sp_paises;
    /**
     * Parallel lists filled from the same JSON entries, so index i of paises is the country whose
     * dial code is codepaises.get(i).
     */
    private List<String> codepaises, paises;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_numero);
        iniciar();
    }

    private void iniciar() {
        preferencias = new Preferencias(this);
        toastMensaje = new ToastMensaje(this);
        et_codePais = findViewById(R.id.et_codePais);
        sp_paises = findViewById(R.id.sp_paises);
        cargarPaises();
        cod = false;
        sp_paises.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner reports a selection on its own once it has an adapter; skipping that
                // first call keeps the preset +591. Later picks copy the dial code at the same
                // index.
                if (cod)
                    et_codePais.setText(codepaises.get(i));
                else
                    cod = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Default shown before any country is picked, and kept through the spinner's first
        // automatic selection.
        et_codePais.setText("+591");
        et_telefono = findViewById(R.id.et_perfil_info_telefono);
        verificar = findViewById(R.id.verificar);
        btn_obtener_SMS = findViewById(R.id.btn_obtener);
        tv_sms = findViewById(R.id.tv_sms);
        btn_verificar_SMS = findViewById(R.id.btn_verificar);
        et_codigo = findViewById(R.id.codigo1);
        btn_obtener_whatsapp = findViewById(R.id.btn_obtener_whatsapp);
        View.OnClickListener enviar = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enviarCodWhatsapp();
            }
        };
        // Both request buttons share one listener; btn_obtener comes back labelled "Reenviar
        // código" when the countdown ends.
        btn_obtener_SMS.setOnClickListener(enviar);
        btn_obtener_whatsapp.setOnClickListener(enviar);
        btn_verificar_SMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exactly six characters after trimming; for example " 12345 " trims to 5
                // characters and only shows the toast.
                if (et_codigo.getText().toString().trim().length() == 6) {
                    validarCodigoWhatsApp();
                } else {
                    toastMensaje.msj("El código esta incompleto");
                }
            }
        });
    }

    private void enviarCodWhatsapp() {
        // For example "+591" and "71234567" give "59171234567" (11 characters). The length check
        // counts the country code too, so "+591" with "123" gives "591123" (6) and is refused.
        telefono = (et_codePais.getText().toString() + et_telefono.getText().toString()).replace("+", "");
        if (telefono.length() < 8) {
            toastMensaje.msj("El número de telefono móvil es invalido");
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Enviando código");
        progressDialog.show();
        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).solicitarCodigo(new POJO_OTP_WhatsApp(telefono, "")).enqueue(new Callback<Respuesta<Integer>>() {
            @Override
            public void onResponse(Call<Respuesta<Integer>> call, Response<Respuesta<Integer>> response) {
                if (response.isSuccessful() && response.body().respuestaExitosa()) {
                    et_codigo.requestFocus();
                    // The returned integer is saved as text because validarCodigoWhatsApp reads it
                    // back from preferences; each resend overwrites it.
                    preferencias.setIdentificador("" + response.body().getData());
                    showMessage();
                    // Both request buttons stay hidden and the verify block shown until
                    // showMessage's countdown restores btn_obtener.
                    btn_obtener_whatsapp.setVisibility(View.GONE);
                    btn_obtener_SMS.setVisibility(View.GONE);
                    verificar.setVisibility(View.VISIBLE);
                } else {
                    // An HTTP success whose body is not a success shows the server's message; any
                    // other HTTP status shows the generic text.
                    toastMensaje.msj(response.isSuccessful() ? "" + response.body().getMensaje() : "Error Intente nuevamente");
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Respuesta<Integer>> call, Throwable t) {
                toastMensaje.msj("Error, activa tus datos o una red wifi");
                progressDialog.dismiss();
            }
        });
    }

    private void validarCodigoWhatsApp() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Validando código ingresado");
        progressDialog.show();
        POJO_OTP_WhatsApp_ otp_whatsApp_ = new POJO_OTP_WhatsApp_();
        // Pairs the typed code with the identifier from the most recent successful send.
        otp_whatsApp_.setIdentificador(preferencias.getIdentificador());
        otp_whatsApp_.setCodigo(et_codigo.getText().toString().trim());
        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).verificarCodigo(otp_whatsApp_).enqueue(new Callback<Respuesta<String>>() {
            @Override
            public void onResponse(Call<Respuesta<String>> call, Response<Respuesta<String>> response) {
                progressDialog.dismiss();
                if (response.isSuccessful() && response.body().respuestaExitosa()) {
                    // Cleared once the code is accepted, so a stored identifier is never reused
                    // for a later verification.
                    preferencias.setIdentificador("");
                    actualizarNumero();
                } else {
                    toastMensaje.msj(response.isSuccessful() ? "" + response.body().getMensaje() : "Error Intente nuevamente");
                }
            }

            @Override
            public void onFailure(Call<Respuesta<String>> call, Throwable t) {
                toastMensaje.msj("Error, activa tus datos o una red wifi");
                progressDialog.dismiss();
            }
        });
    }

    private void actualizarNumero() {
        // The fields are read again here: the country code keeps its '+' and goes separately from
        // the number, unlike the joined telefono used for the code.
        final String codigoPais = et_codePais.getText().toString().trim();
        final String numero = et_telefono.getText().toString().trim();
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Actualizando número");
        progressDialog.setMessage("Cargando...");
        progressDialog.show();
        POJO_EditarNumeroTelefono pojo = new POJO_EditarNumeroTelefono(preferencias.getIdCliente() + "", numero, codigoPais);
        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).actualizarNumero(pojo).enqueue(new Callback<Respuesta<String>>() {
            @Override
            public void onResponse(Call<Respuesta<String>> call, Response<Respuesta<String>> response) {
                progressDialog.dismiss();
                if (response.isSuccessful() && response.body().respuestaExitosa()) {
                    // Preferences change only after the server accepts; finish then returns to the
                    // screen that opened this one.
                    preferencias.setCodTelefono(codigoPais);
                    preferencias.setTelefono(numero);
                    toastMensaje.msj("Número actualizado");
                    finish();
                } else {
                    toastMensaje.msj(response.isSuccessful() ? "" + response.body().getMensaje() : "Error Intente nuevamente");
                }
            }

            @Override
            public void onFailure(Call<Respuesta<String>> call, Throwable t) {
                toastMensaje.msj("Error, activa tus datos o una red wifi");
                progressDialog.dismiss();
            }
        });
    }

    private void showMessage() {
        tv_sms.setVisibility(View.VISIBLE);
        // Counts 30000 ms in 1000 ms ticks; the seconds shown use integer division, so 29400 ms
        // displays 29.
        new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                tv_sms.setText("Si no recibio un mensaje con su código, en " + millisUntilFinished / 1000 + " segundos podra reenviar un nuevo mensaje.");
            }

            public void onFinish() {
                // INVISIBLE rather than GONE keeps the text's space in the layout.
                tv_sms.setVisibility(View.INVISIBLE);
                btn_obtener_SMS.setText("Reenviar código");
                btn_obtener_SMS.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    private void cargarPaises() {
        paises = new ArrayList<>();
        codepaises = new ArrayList<>();
        sp_paises.setTitle("Seleccionar Pais");
        sp_paises.setPositiveButton("Aceptar");
        try {
            // Expects a top-level object whose "ciudades" array holds entries with "name" and
            // "dial_code". A JSONException is only logged, and the adapter is then never set.
            JSONArray jsonPaises = new JSONObject(loadJSONFromAsset()).getJSONArray("ciudades");
            for (int i = 0; i < jsonPaises.length(); i++) {
                JSONObject jsonPais = jsonPaises.getJSONObject(i);
                paises.add(jsonPais.getString("name"));
                codepaises.add(jsonPais.getString("dial_code"));
            }
            sp_paises.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner, paises));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String loadJSONFromAsset() {
        try {
            InputStream is = getAssets().open("paises.json");
            // The buffer is sized from available() and filled in one read, then decoded as UTF-8;
            // an IOException is logged and null is returned.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // bt_cerrar of the reused login_numero layout: here it only leaves the screen.
    public void cerrar(View view) {
        finish();
    }
}
