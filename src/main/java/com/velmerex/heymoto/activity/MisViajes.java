/*
 * Shows the client's trip history one page at a time and, above it, a card for the current request
 * or ride, keeping that card in step with the server. solicitud picks the card's state from the
 * static PasoDeParametros fields. A ride in progress shows details stored in Preferencias and
 * opens the ride map on tap. A pending request shows its data, offers cancellation and is checked
 * every 10 seconds until a driver takes it; with neither set, the server is asked once. When a
 * check reports the ride taken, its details go into Preferencias and the map opens. cargar fetches
 * one history page per call and the scroll listener asks for the next; onStop stops the checks and
 * onResume starts them again.
 */
package com.velmerex.heymoto.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmerex.heymoto.R;
import com.velmerex.heymoto.activity.carrera.MenuMapa2;
import com.velmerex.heymoto.activity.carrera.MenuMapa2Huawei;
import com.velmerex.heymoto.adapter.AdapterViajes;
import com.velmerex.heymoto.json.JSON_VerificarClienteEnViaje;
import com.velmerex.heymoto.json.JSON_Viajes;
import com.velmerex.heymoto.pojo.POJO_IdCanacelarSolicitud;
import com.velmerex.heymoto.retrofit.Cliente;
import com.velmerex.heymoto.retrofit.Respuesta;
import com.velmerex.heymoto.utilis.PasoDeParametros;
import com.velmerex.heymoto.utilis.Preferencias;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MisViajes extends AppCompatActivity {

    RecyclerView recyclerView;
    List<JSON_Viajes> items;
    AdapterViajes adapterViajes;
    /**
     * Gate for scroll loading: true while the next page may be requested. The scroll listener
     * clears it before each request, and cargar sets it again only when a page brings trips, so an
     * empty page ends paging for good.
     */
    boolean cargar;
    /**
     * Page number last asked for by the scroll listener. It starts at 1 because onCreate loads
     * page 1 directly, so the first scroll to the bottom asks for page 2.
     */
    int paginacion;
    NestedScrollView ns_noticias;
    /**
     * Progress dialog of the history load; cancelarSolicitud uses its own field, progressDialog,
     * so the two never dismiss each other.
     */
    ProgressDialog pDialog;
    LinearLayout ll_mensaje;
    TextView tv_mensaje;
    Preferencias preferencias;
    CardView cardView;
    TextView cancelar, dir_origen, dir_destino, precioCarrera;
    ProgressDialog progressDialog;
    // The checks of the pending request: the call in flight and the next check, posted here. One
    // chain at a time; onStop stops it and onResume starts it again through solicitud().
    Handler handler = new Handler();
    /**
     * Replaced by every new check. A check is only started after the previous reply came or after
     * pararVerificacion, so this holds the one call that may still be in flight.
     */
    Call<Respuesta<JSON_VerificarClienteEnViaje>> llamadaVerificar;

    /**
     * Does not call super. Instead of finishing this screen it opens the main map in a new task
     * with the task cleared first, so back cannot return here. The Play services variant opens
     * when those services are usable, otherwise MenuMapa2Huawei.
     */
    @Override
    public void onBackPressed() {
        Intent menu;
        if (isGMSAvailable()){
            menu = new Intent(this, MenuMapa2.class);
        }else {
            menu = new Intent(this, MenuMapa2Huawei.class);
        }

        menu.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(menu);
    }

    /**
     * Only ConnectionResult.SUCCESS counts. Any other result, such as services missing, disabled
     * or needing an update, sends every caller in this class to the Huawei screen variants.
     */
    private boolean isGMSAvailable() {
        int available = GoogleApiAvailability.getInstance().
                isGooglePlayServicesAvailable(this);
        return available == ConnectionResult.SUCCESS;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viajes);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // inciar has to come first: solicitud and cargar use the preferences, views and adapter it
        // sets up, and would hit null fields otherwise.
        inciar(savedInstanceState);//Inciando variables
        solicitud();

        // Page 1 is requested directly here; from page 2 on, the scroll listener asks for each
        // page.
        cargar(1);

    }

    /**
     * Decides what the card above the history shows from the static PasoDeParametros state,
     * checked in order: a ride in progress wins over a pending request, and the server is asked
     * only when neither is set. Because onResume calls it again, each return to the screen
     * re-reads that state; for example, after a check stored a ride and opened the map, coming
     * back takes the ride branch.
     */
    private void solicitud() {
        // The card's text views are looked up again on each call; they are the same views every
        // time, so only the fields are refreshed.
        dir_origen = findViewById(R.id.tv_viaje_dir_origen);
        dir_destino = findViewById(R.id.tv_viaje_dir_des);
        precioCarrera = findViewById(R.id.tv_viaje_precio);
        // onCreate and onResume both come here: the checks an earlier call started stop first.
        pararVerificacion();
        // Visible by default; the ride branch hides it again, so a ride that has already started
        // offers no cancel button on this card.
        cancelar.setVisibility(View.VISIBLE);
        if (PasoDeParametros.carrera != null){
            ll_mensaje.setVisibility(View.GONE);
            cardView.setVisibility(View.VISIBLE);
            TextView msj = findViewById(R.id.tv_viaje_msj);
            TextView ver = findViewById(R.id.tv_viaje_ver);
            ver.setVisibility(View.VISIBLE);
            cancelar.setVisibility(View.GONE);
            msj.setText("Carrera en curso");
            // The ride card reads its text from Preferencias, not from PasoDeParametros.carrera,
            // so it shows what the last case 2 reply stored there.
            dir_origen.setText(preferencias.getCarreraDirecOri());
            dir_destino.setText(preferencias.getCarreraDirecDes());
            // Price and currency are joined with one space, for example a price of 15 gives "15 "
            // followed by the stored currency.
            precioCarrera.setText(preferencias.getCarreraPrecio()+" "+preferencias.getCarreraMoneda());

            // Tapping the card reopens the ride map, choosing the screen variant the same way as
            // onBackPressed.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent carrera;
                    if (isGMSAvailable()){
                        carrera = new Intent(MisViajes.this, MapaViaje.class);
                    }else {
                        carrera = new Intent(MisViajes.this, MapaViajeHuawei.class);
                    }
                    startActivity(carrera);
                }
            });

        }else if (PasoDeParametros.solicitud != null){
            System.out.println(PasoDeParametros.solicitud.toString());
            // Shows the known request and starts checking right away rather than after 10 s. The
            // pararVerificacion call above keeps this from adding a second chain of checks.
            cargarDatosSolicitud();
            verificarSiAceptoUnConductorLaCarrera();
        }else {
            // No known request or ride: the card stays hidden unless the server reports one in the
            // reply below.
            cardView.setVisibility(View.GONE);

            // One-off check of the client's state. Unlike verificarSiAceptoUnConductorLaCarrera it
            // schedules nothing after a rejected reply, a non-2xx status, a parse error or a
            // network failure, so the card then stays hidden until the next solicitud call.
            Call<Respuesta<JSON_VerificarClienteEnViaje>> call = Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).verificarClienteEnViaje(preferencias.getIdCliente());
            llamadaVerificar = call;
            call.enqueue(new Callback<Respuesta<JSON_VerificarClienteEnViaje>>() {
                @Override
                public void onResponse(Call<Respuesta<JSON_VerificarClienteEnViaje>> call, Response<Respuesta<JSON_VerificarClienteEnViaje>> response) {
                    if (response.isSuccessful()){
                        // Any exception in this block, such as a null body or a missing driver, is
                        // caught and dropped: the screen stays as it is, and in case 2 the
                        // preferences written before the failing line keep their new values.
                        try{
                            Respuesta<JSON_VerificarClienteEnViaje> respuesta = response.body();
                            if (respuesta.respuestaExitosa()){
                                if (respuesta.respuestaExitosa()){
                                    // Status 1 is a request still waiting for a driver and 2 a
                                    // ride a driver took. The switch has no default, so any other
                                    // value leaves the card hidden.
                                    int valor = respuesta.getData().getEnCarrera();
                                    switch (valor){
                                        case 1://La carrera aun no fue tomada y esta en solicitud

                                            // Stored before cargarDatosSolicitud, which reads it;
                                            // cancelarSolicitud later takes the request id from it
                                            // too.
                                            PasoDeParametros.solicitud = respuesta.getData().getSolicitud();
                                            cargarDatosSolicitud();
                                            // The first repeated check runs 10 s later; from then
                                            // on verificarSiAceptoUnConductorLaCarrera schedules
                                            // its own next run.
                                            handler.postDelayed(new Runnable() {
                                                public void run() {
                                                    // Vuelve a verificar tras 10 s
                                                    verificarSiAceptoUnConductorLaCarrera();
                                                }
                                            }, 10000);
                                            break;
                                        case 2://La carrera fue tomada por el conductor y esta en carrera en curso
                                            // The request is cleared and the ride set, so the next
                                            // solicitud call, for example on returning from the
                                            // map, takes the ride branch.
                                            PasoDeParametros.solicitud = null;
                                            PasoDeParametros.carrera = respuesta.getData().getCarrera();
                                            // The country code is followed directly by the number,
                                            // with no separator, and stored as one string.
                                            preferencias.setCarreraConductorTelefono(respuesta.getData().getCarrera().getConductor().getCodigopais()+respuesta.getData().getCarrera().getConductor().getTelefono());
                                            preferencias.setRutaViaje(respuesta.getData().getCarrera().getRutaGoogle());
                                            preferencias.setCarreraPrecio(respuesta.getData().getCarrera().getPrecio());
                                            preferencias.setCarreraDirecOri(respuesta.getData().getCarrera().getDirorigen());
                                            preferencias.setCarreraDirecDes(respuesta.getData().getCarrera().getDirdestino());
                                            preferencias.setCarreraDirecRef(respuesta.getData().getCarrera().getReferencia());
                                            preferencias.setCarreraDirecLatOri(respuesta.getData().getCarrera().getLatitudorigen());
                                            preferencias.setCarreraDirecLatDes(respuesta.getData().getCarrera().getLatituddestino());
                                            preferencias.setCarreraDirecLngOri(respuesta.getData().getCarrera().getLongitudorigen());
                                            preferencias.setCarreraDirecLngDes(respuesta.getData().getCarrera().getLongituddestino());
                                            preferencias.setCarreraMoneda(respuesta.getData().getCarrera().getMoneda());
                                            // Numeric ids are turned into strings by concatenating
                                            // with an empty string before they are stored.
                                            preferencias.setCarreraConductorIdCarrera(""+respuesta.getData().getCarrera().getIdcarrera());
                                            preferencias.setCarreraConductorId(""+respuesta.getData().getCarrera().getIdconductor());
                                            preferencias.setCarreraConductorFoto(respuesta.getData().getCarrera().getConductor().getFotografia());
                                            preferencias.setCarreraConductorFotoVehiculo(respuesta.getData().getCarrera().getConductor().getFotoVehiculo());
                                            preferencias.setCarreraConductorNombre(respuesta.getData().getCarrera().getConductor().getNombre());
                                            preferencias.setCarreraPromedioCalificacion(""+respuesta.getData().getCarrera().getConductor().getCalificacion().getPromedio());
                                            preferencias.setCarreraVehiculoMarca(""+respuesta.getData().getCarrera().getConductor().getMarca());
                                            preferencias.setCarreraVehiculoModelo(""+respuesta.getData().getCarrera().getConductor().getModelo());
                                            preferencias.setCarreraVehiculoPlaca(""+respuesta.getData().getCarrera().getConductor().getPlaca());

                                            // Stops are saved as JSON of the form
                                            // {"paradas":[{"lat":..,"lng":..,"dir":..}, ...]}, one
                                            // object per stop in the order the server sent them.
                                            // For example, two stops give a two-element array;
                                            // with zero stops an empty string is stored instead of
                                            // an empty array.
                                            JSONObject datosCliente = new JSONObject();
                                            JSONArray paradas = new JSONArray();
                                            for (int i = 0; i < respuesta.getData().getCarrera().getParadas().size(); i++) {
                                                JSONObject dato = new JSONObject();
                                                dato.put("lat", respuesta.getData().getCarrera().getParadas().get(i).getLatitud());
                                                dato.put("lng", respuesta.getData().getCarrera().getParadas().get(i).getLongitud());
                                                dato.put("dir", respuesta.getData().getCarrera().getParadas().get(i).getDetalle());
                                                paradas.put(dato);
                                            }
                                            datosCliente.put("paradas", paradas);
                                            if (respuesta.getData().getCarrera().getParadas().size() > 0){
                                                preferencias.setParadas(datosCliente.toString());
                                            }else {
                                                preferencias.setParadas("");
                                            }
                                            // Opened last, after every field above has been
                                            // stored.
                                            Intent carrera;
                                            if (isGMSAvailable()){
                                                carrera = new Intent(MisViajes.this, MapaViaje.class);
                                            }else {
                                                carrera = new Intent(MisViajes.this, MapaViajeHuawei.class);
                                            }
                                            startActivity(carrera);
                                            break;
                                    }

                                }
                            }
                        }catch (Exception e){

                        }
                    }

                }

                @Override
                public void onFailure(Call<Respuesta<JSON_VerificarClienteEnViaje>> call, Throwable t) {
                    // Only logged; this first check posts no retry.
                    System.out.println(t.toString()+" asxdasxcasc");
                }
            });
        }
    }

    /**
     * Fills the card from PasoDeParametros.solicitud, which must be non-null here, and shows it
     * with the cancel button and without the view link used for rides. The cancel listener is set
     * again, pointing at cancelarSolicitud as the one from inciar does.
     */
    private void cargarDatosSolicitud() {
        cardView.setVisibility(View.VISIBLE);
        ll_mensaje.setVisibility(View.GONE);
        cancelar.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_viaje_ver).setVisibility(View.GONE);
        cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelarSolicitud(view);
            }
        });
        dir_origen.setText(PasoDeParametros.solicitud.getDirorigen());
        dir_destino.setText(PasoDeParametros.solicitud.getDirdestino());
        // Price and currency come from the request itself, joined with a space, for example 12 and
        // the currency text give "12 " followed by that text.
        precioCarrera.setText(PasoDeParametros.solicitud.getPrecio()+" "+PasoDeParametros.solicitud.getMoneda());
    }

    /**
     * Polls the server until a driver takes the request. Status 1 schedules the next check after
     * 10 s, and so does a rejected response, a failed parse or a non-2xx reply. A network failure
     * only logs and ends the loop, and so does any status other than 1 or 2.
     */
    private void verificarSiAceptoUnConductorLaCarrera() {
        // Same endpoint and client id as the one-off check in solicitud; each run stores its call
        // so pararVerificacion can cancel the one in flight.
        Call<Respuesta<JSON_VerificarClienteEnViaje>> call = Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).verificarClienteEnViaje(preferencias.getIdCliente());
        llamadaVerificar = call;
        call.enqueue(new Callback<Respuesta<JSON_VerificarClienteEnViaje>>() {
            @Override
            public void onResponse(Call<Respuesta<JSON_VerificarClienteEnViaje>> call, Response<Respuesta<JSON_VerificarClienteEnViaje>> response) {
                if (response.isSuccessful()){
                    try {
                        Respuesta<JSON_VerificarClienteEnViaje> respuesta = response.body();
                        if (respuesta.respuestaExitosa()){
                            int valor = respuesta.getData().getEnCarrera();

                            switch (valor){
                                case 1://La carrera aun no fue tomada y esta en solicitud

                                    // The screen's handler runs on the main thread, where the
                                    // screen was made. So the repeated check and the UI work it
                                    // leads to stay on the main thread.
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            // Vuelve a verificar tras 10 s
                                            verificarSiAceptoUnConductorLaCarrera();
                                        }
                                    }, 10000);
                                    break;
                                case 2://La carrera fue tomada por el conductor y esta en carrera en curso
                                    // Same handling as case 2 in solicitud: the ride replaces the
                                    // request and its details go into Preferencias before the map
                                    // opens. No further check is posted, so the loop ends here.
                                    PasoDeParametros.solicitud = null;
                                    PasoDeParametros.carrera = respuesta.getData().getCarrera();
                                    preferencias.setCarreraConductorTelefono(respuesta.getData().getCarrera().getConductor().getCodigopais()+respuesta.getData().getCarrera().getConductor().getTelefono());
                                    preferencias.setRutaViaje(respuesta.getData().getCarrera().getRutaGoogle());
                                    preferencias.setCarreraPrecio(respuesta.getData().getCarrera().getPrecio());
                                    preferencias.setCarreraDirecOri(respuesta.getData().getCarrera().getDirorigen());
                                    preferencias.setCarreraDirecDes(respuesta.getData().getCarrera().getDirdestino());
                                    preferencias.setCarreraDirecRef(respuesta.getData().getCarrera().getReferencia());
                                    preferencias.setCarreraDirecLatOri(respuesta.getData().getCarrera().getLatitudorigen());
                                    preferencias.setCarreraDirecLatDes(respuesta.getData().getCarrera().getLatituddestino());
                                    preferencias.setCarreraDirecLngOri(respuesta.getData().getCarrera().getLongitudorigen());
                                    preferencias.setCarreraDirecLngDes(respuesta.getData().getCarrera().getLongituddestino());
                                    preferencias.setCarreraMoneda(respuesta.getData().getCarrera().getMoneda());
                                    preferencias.setCarreraConductorIdCarrera(""+respuesta.getData().getCarrera().getIdcarrera());
                                    preferencias.setCarreraConductorId(""+respuesta.getData().getCarrera().getIdconductor());
                                    preferencias.setCarreraConductorFoto(respuesta.getData().getCarrera().getConductor().getFotografia());
                                    preferencias.setCarreraConductorFotoVehiculo(respuesta.getData().getCarrera().getConductor().getFotoVehiculo());
                                    preferencias.setCarreraConductorNombre(respuesta.getData().getCarrera().getConductor().getNombre());
                                    preferencias.setCarreraPromedioCalificacion(""+respuesta.getData().getCarrera().getConductor().getCalificacion().getPromedio());
                                    preferencias.setCarreraVehiculoMarca(""+respuesta.getData().getCarrera().getConductor().getMarca());
                                    preferencias.setCarreraVehiculoModelo(""+respuesta.getData().getCarrera().getConductor().getModelo());
                                    preferencias.setCarreraVehiculoPlaca(""+respuesta.getData().getCarrera().getConductor().getPlaca());

                                    JSONObject datosCliente = new JSONObject();
                                    JSONArray paradas = new JSONArray();
                                    // Same stop encoding as in solicitud: one object with lat, lng
                                    // and dir per stop, saved only when there is at least one.
                                    for (int i = 0; i < respuesta.getData().getCarrera().getParadas().size(); i++) {
                                        JSONObject dato = new JSONObject();
                                        dato.put("lat", respuesta.getData().getCarrera().getParadas().get(i).getLatitud());
                                        dato.put("lng", respuesta.getData().getCarrera().getParadas().get(i).getLongitud());
                                        dato.put("dir", respuesta.getData().getCarrera().getParadas().get(i).getDetalle());
                                        paradas.put(dato);
                                    }
                                    datosCliente.put("paradas", paradas);
                                    if (respuesta.getData().getCarrera().getParadas().size() > 0){
                                        preferencias.setParadas(datosCliente.toString());
                                    }else {
                                        preferencias.setParadas("");
                                    }
                                    Intent carrera;
                                    if (isGMSAvailable()){
                                        carrera = new Intent(MisViajes.this, MapaViaje.class);
                                    }else {
                                        carrera = new Intent(MisViajes.this, MapaViajeHuawei.class);
                                    }
                                    startActivity(carrera);
                                    break;
                            }

                        }else {
                            // Rejected reply: checked again after the same 10 s delay as status 1.
                            handler.postDelayed(MisViajes.this::verificarSiAceptoUnConductorLaCarrera, 10000);
                        }
                    }catch (Exception e){
                        // Covers a null body and any exception thrown while storing a case 2 ride,
                        // so a ride whose details fail to parse is fetched again every 10 s.
                        handler.postDelayed(MisViajes.this::verificarSiAceptoUnConductorLaCarrera, 10000);
                    }

                }else {
                    handler.postDelayed(MisViajes.this::verificarSiAceptoUnConductorLaCarrera, 10000);
                }
            }

            @Override
            public void onFailure(Call<Respuesta<JSON_VerificarClienteEnViaje>> call, Throwable t) {
                System.out.println(t.toString()+" asxdasxcasc");
            }
        });
    }

    /**
     * Full-screen dialog that offers to retry the history page that failed to load; pagina is that
     * page number.
     */
    private void internet(final int pagina) {
        final Dialog ventana_emergente_internet = new Dialog(this);
        // A transparent window background, so only the layout's own drawing shows.
        ventana_emergente_internet.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to come before setContentView, since Android accepts window
        // features only before content is added.
        ventana_emergente_internet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ventana_emergente_internet.setContentView(R.layout.dialog_internet);
        // Back closes it without retrying. If the page came from a scroll, cargar is still false
        // then, so scrolling loads no more pages.
        ventana_emergente_internet.setCancelable(true);

        TextView tv_internet_aceptar = ventana_emergente_internet.findViewById(R.id.bt_internet_aceptar);
        LinearLayout ll_internet_aceptar = ventana_emergente_internet.findViewById(R.id.ll_internet_aceptar);

        // Both the label and its container accept the tap, and either one retries the page that
        // failed.
        tv_internet_aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargar(pagina);
                ventana_emergente_internet.dismiss();
            }
        });

        ll_internet_aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cargar(pagina);
                ventana_emergente_internet.dismiss();
            }
        });

        // Sized to the display's full width and height in pixels, after setContentView so the
        // layout fills the whole window.
        int ancho = getResources().getDisplayMetrics().widthPixels;
        int alto = getResources().getDisplayMetrics().heightPixels;
        ventana_emergente_internet.getWindow().setLayout(ancho, alto);
        ventana_emergente_internet.show();
    }

    /**
     * The up arrow enabled in onCreate leads to onBackPressed, so both ways out land on the main
     * map.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Requests one page of the client's trips and appends it to the adapter. The parameter hides
     * the field of the same name, so only the scroll listener changes that field. A page with
     * trips opens scroll loading again. An empty, rejected or non-2xx page leaves cargar as it
     * was, which after a scroll is false and ends paging. A network failure offers a retry of this
     * page.
     */
    private void cargar(int paginacion) {

        // Cancelable, so back hides the dialog while the request keeps running.
        pDialog = new ProgressDialog(this);
        pDialog.setTitle("Mis Viajes");
        pDialog.setMessage("Cargando...");
        pDialog.setCancelable(true);
        pDialog.show();

        System.out.println(preferencias.getBaseUrl()+" kojihu");

        // The page number is sent as a string, for example page 3 goes as "3".
        Call<Respuesta<List<JSON_Viajes>>> respuestaCall = Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).listarViajes(preferencias.getIdCliente(), String.valueOf(paginacion));

        respuestaCall.enqueue(new Callback<Respuesta<List<JSON_Viajes>>>() {
            @Override
            public void onResponse(Call<Respuesta<List<JSON_Viajes>>> call, Response<Respuesta<List<JSON_Viajes>>> response) {
                if (response.isSuccessful()){
                    try {
                        if (response.body().respuestaExitosa()) {

                            // For example, page 2 with 10 trips appends them after those of page 1
                            // and sets cargar true, so the next scroll to the bottom asks for page
                            // 3.
                            if (response.body().getData().size() > 0) {
                                if (PasoDeParametros.carrera != null){
                                    ll_mensaje.setVisibility(View.GONE);
                                }
                                adapterViajes.addAll(response.body().getData());
                                cargar = true;
                                ll_mensaje.setVisibility(View.GONE);
                            } else {
                                if (PasoDeParametros.carrera != null){
                                    ll_mensaje.setVisibility(View.GONE);
                                }else if (paginacion <= 1 && PasoDeParametros.solicitud == null){
                                    ll_mensaje.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    } catch (Exception e) {
                    }
                }

                // Dismissed after every response, including rejected and unparsable ones.
                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Respuesta<List<JSON_Viajes>>> call, Throwable t) {
                System.out.println(t.toString()+" asxdasxcasc12");
                pDialog.dismiss();
                // The retry in this dialog reloads the page that failed.
                internet(paginacion);
            }
        });
    }

    /**
     * Sets up the fields the other methods rely on; it must run after setContentView and before
     * solicitud and cargar.
     */
    private void inciar(Bundle savedInstanceState) {

        // Created first, since the message below and every request read their values from it.
        preferencias = new Preferencias(MisViajes.this);
        ll_mensaje = findViewById(R.id.ll_mensaje);
        tv_mensaje = findViewById(R.id.tv_mensaje);
        // Message for an empty history, addressed by the stored user name; cargar decides when it
        // shows.
        tv_mensaje.setText(preferencias.getNombre() + ", no tienes viajes registrados.");

        cargar = true;
        paginacion = 1;

        recyclerView = findViewById(R.id.rv_viajes);
        cardView = findViewById(R.id.cv_viajes_solicitud);
        recyclerView.setLayoutManager(new LinearLayoutManager(MisViajes.this, LinearLayoutManager.VERTICAL, false));
        items = new ArrayList<>();

        cancelar = findViewById(R.id.tv_viaje_cancelar);
        cancelar.setVisibility(View.VISIBLE);
        // cargarDatosSolicitud replaces this listener whenever a request is shown; both listeners
        // call cancelarSolicitud.
        cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelarSolicitud(v);
            }
        });

        ns_noticias = findViewById(R.id.ns_noticias);

        adapterViajes = new AdapterViajes(MisViajes.this, savedInstanceState);
        recyclerView.setAdapter(adapterViajes);


        // The list does not scroll by itself; the NestedScrollView around it scrolls, so the
        // listener below is what notices the bottom.
        recyclerView.setNestedScrollingEnabled(false);
        ns_noticias.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The last child is the scrolled content; the null check covers a scroll view with
                // no children.
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // At the bottom when scrollY reaches content height minus viewport height, and
                    // only while moving down. For example, 3000 px of content in an 1800 px view
                    // triggers at scrollY 1200 or more when scrolling down, but not when scrolling
                    // back up from there.
                    if ((scrollY >= v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) && scrollY > oldScrollY) {
                        // Se llegó al final del scroll: cargar la siguiente página
                        if (cargar) {
                            // Cleared before the request so further scroll events at the bottom
                            // don't start more page loads; a page with trips sets it again.
                            cargar = false;
                            paginacion++;
                            System.out.println(paginacion + "  cfvfvf");
                            if (paginacion > 0) {
                                cargar(paginacion);
                            }
                        }
                    }
                }
            }

        });
    }

    /**
     * Opens a full-screen dialog where the client picks a reason and cancels the pending request.
     * It takes the id from PasoDeParametros.solicitud, so that field must be set. Only a
     * successful reply closes the dialog; after any failure it stays open so the client can try
     * again.
     */
    public void cancelarSolicitud(View v){
        final Dialog ventana_emergente = new Dialog(MisViajes.this);
        ventana_emergente.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ventana_emergente.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ventana_emergente.setContentView(R.layout.dialog_rechazar);

        Button btn_guardar = ventana_emergente.findViewById(R.id.bt_configuracion_perfil_guardar);
        Button btn_cancelar = ventana_emergente.findViewById(R.id.bt_configuracion_perfil_cancelar);
        final Spinner sp_motivos = ventana_emergente.findViewById(R.id.sp_motivos);
        final EditText et_rechazar = ventana_emergente.findViewById(R.id.et_rechazar);
        // The entry at position 4 takes a typed reason, so the text box appears only while that
        // entry is selected.
        sp_motivos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 4) {
                    et_rechazar.setVisibility(View.VISIBLE);
                } else {
                    et_rechazar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btn_guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 4 with an empty box is refused with a field error and focus on the box,
                // and nothing is sent.
                if (sp_motivos.getSelectedItemPosition() == 4 && et_rechazar.getText().toString().equals("")) {
                    et_rechazar.setError(getString(R.string.ingresar_motivo_detalle_pedido));
                    et_rechazar.requestFocus();
                } else {

                    progressDialog = new ProgressDialog(MisViajes.this);
                    progressDialog.setTitle("Cancelando Solicitud");
                    progressDialog.setMessage("Cancelando...");
                    progressDialog.show();

                    // For positions other than 4 the reason sent is the text of R.array.motivo at
                    // the selected index, so that array needs an entry at every position the
                    // spinner offers.
                    String[] motivos = getResources().getStringArray(R.array.motivo);

                    POJO_IdCanacelarSolicitud pojo_idCanacelarSolicitud;
                    if (sp_motivos.getSelectedItemPosition() == 4){
                        pojo_idCanacelarSolicitud = new POJO_IdCanacelarSolicitud(PasoDeParametros.solicitud.getId().intValue(), et_rechazar.getText().toString());
                    }else{
                        pojo_idCanacelarSolicitud = new POJO_IdCanacelarSolicitud(PasoDeParametros.solicitud.getId().intValue(), motivos[sp_motivos.getSelectedItemPosition()]);
                    }

                    Call<Respuesta<String>> respuestaCall = Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).cancelarSolicitud(pojo_idCanacelarSolicitud);
                    respuestaCall.enqueue(new Callback<Respuesta<String>>() {
                        @Override
                        public void onResponse(Call<Respuesta<String>> call, Response<Respuesta<String>> response) {
                            if (response.isSuccessful()){
                                try {
                                    // On success the card is hidden and the request cleared, so a
                                    // later solicitud call neither shows it nor checks it again.
                                    if (response.body().respuestaExitosa()){
                                        ventana_emergente.dismiss();
                                        cardView.setVisibility(View.GONE);
                                        PasoDeParametros.solicitud = null;
                                        msj(response.body().getMensaje());
                                    }else {
                                        msj("Sin exito \"Error intente nuevamente\"");
                                    }
                                }catch (Exception e){
                                    msj("Error intente nuevamente");
                                }
                            }else {
                                msj("Fallo \"Error intente nuevamente\"");
                            }
                            // Dismissed after every response outcome; onFailure dismisses it as
                            // well.
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<Respuesta<String>> call, Throwable t) {
                            progressDialog.dismiss();
                            System.out.println(t.toString()+" asxdasxcasc");
                            msj("Sin internet");
                        }
                    });
                }
            }
        });
        // Closes the dialog without sending anything.
        btn_cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ventana_emergente.cancel();
            }
        });
        int ancho = getResources().getDisplayMetrics().widthPixels;
        int alto = getResources().getDisplayMetrics().heightPixels;
        ventana_emergente.getWindow().setLayout(ancho, alto);
        ventana_emergente.show();
    }

    /**
     * Short toast centred on the screen and shifted by 17 px on each axis.
     */
    private void msj(String msj) {
        Toast toast = Toast.makeText(MisViajes.this, msj, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 17, 17);
        toast.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the card each time the screen returns, for example after leaving the ride map.
        // onCreate also calls it, so on first launch it runs twice; the second call stops the
        // checks the first one started.
        solicitud();
    }

    @Override
    protected void onStop() {
        // No checks while the screen is hidden or closed; onResume starts them again.
        pararVerificacion();
        super.onStop();
    }

    /** Stops the checks of the pending request: the next one posted and the one in flight. */
    private void pararVerificacion() {
        // A null token removes every pending runnable of this handler. The only runnables posted
        // to it are checks, so nothing else is lost.
        handler.removeCallbacksAndMessages(null);
        // Null until the first check starts. Cancelling a call whose reply already came has no
        // effect; cancelling one in flight makes Retrofit report it to onFailure, which only logs
        // it.
        if (llamadaVerificar != null) {
            llamadaVerificar.cancel();
        }
    }
}
