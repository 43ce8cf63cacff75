/*
 * Lists payment methods fetched from the server. onCreate sets up the toolbar, then init builds
 * the list, progress dialog, preferences and toast helper. getData then sends an obtenerTarifa
 * request and puts the reply's forma_pago list into the adapter. init must come first because
 * getData uses the objects it creates. Leaving through back or the toolbar home button first calls
 * MenuMapa2.changeFormaPago.
 */
package com.velmerex.heymoto.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmerex.heymoto.R;
import com.velmerex.heymoto.activity.carrera.MenuMapa2;
import com.velmerex.heymoto.adapter.AdapterFormaPago;
import com.velmerex.heymoto.json.JSON_Vehiculos;
import com.velmerex.heymoto.retrofit.Cliente;
import com.velmerex.heymoto.retrofit.Respuesta;
import com.velmerex.heymoto.utilis.Preferencias;
import com.velmerex.heymoto.utilis.ToastMensaje;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FormaPago extends AppCompatActivity {

    private RecyclerView rv_forma_pago;
    private AdapterFormaPago adapterFormaPago;
    private Preferencias preferencias;
    private ProgressDialog pDialog;
    private ToastMensaje toastMensaje;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forma_pago);

        Toolbar toolbar=findViewById(R.id.toolbar);
       setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        init();
        getData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home is routed through onBackPressed, so the MenuMapa2 hook runs for both ways
                // out.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Called before super so it runs while the activity is still finishing.
        MenuMapa2.changeFormaPago();
        super.onBackPressed();
    }
    private void init() {
           rv_forma_pago = findViewById(R.id.rv_forma_pago);
        rv_forma_pago.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapterFormaPago = new AdapterFormaPago(this);
        rv_forma_pago.setAdapter(adapterFormaPago);
        preferencias = new Preferencias(this);
        pDialog = new ProgressDialog(this);
        toastMensaje = new ToastMensaje(this);
    }
    private void getData() {
        pDialog.setTitle("Cargando...");
        pDialog.setMessage("Opciones de pago");
        // The dialog can be dismissed with back, but the request keeps running and a later reply
        // still fills the list.
        pDialog.setCancelable(true);
        pDialog.show();

        // A tariff request is used only for its forma_pago list. The other arguments are 0, nulls
        // and an empty list.
        Call<Respuesta<JSON_Vehiculos>> call = Cliente.getClient(
                preferencias.getBaseUrl(),
                preferencias.getToken()).obtenerTarifa(0, null, null, null, null, null, null, new ArrayList<>());
        call.enqueue(new Callback<Respuesta<JSON_Vehiculos>>() {
            @Override
            public void onResponse(@NonNull Call<Respuesta<JSON_Vehiculos>> call, @NonNull Response<Respuesta<JSON_Vehiculos>> response) {
                if (response.isSuccessful()) {
                    Respuesta<JSON_Vehiculos> respuesta = response.body();
                    // Server-level success is checked apart from HTTP success. On failure the
                    // server's message is shown.
                    if (respuesta.respuestaExitosa()) {
                        List<JSON_Vehiculos.FormaPago> data = response.body().getData().getForma_pago();
                        adapterFormaPago.addAll(data);
                    } else {
                        toastMensaje.msj(respuesta.getMensaje());
                    }
                } else {
                    Log.d("Error FormaPago: ", response.message());
                    toastMensaje.msj("Error al obtener las formas de pago");
                }
                // Dismissed after every HTTP outcome, whether success or error.
                pDialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<Respuesta<JSON_Vehiculos>> call, @NonNull Throwable t) {
                // Reached when no HTTP response arrives, for example on a network error or a body
                // that cannot be converted.
                t.printStackTrace();
                toastMensaje.msj("Error al obtener las formas de pago");
                pDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closed with the screen (a rotation too), so the reply's dismiss finds no detached window.
        pDialog.dismiss();
        super.onDestroy();
    }
}
