/*
 * Shows the current trip on a map: origin, destination and numbered extra stops from saved
 * preferences, the route line, and the assigned driver's vehicle, which is polled from the server
 * and glided between fixes. onCreate fills a bottom sheet with trip, driver and vehicle data and
 * requests the map, and onMapReady then places the stop markers, draws the route, starts the
 * polling timer and sets up location controls. Each poll response is handled on the main thread,
 * moves the vehicle marker through mostrarVehiculosCerca and animateMarker, and leaves for the
 * main menu when the trip state becomes 3 or 4. Trip data comes from Preferencias and from the
 * static PasoDeParametros.carrera, which must be set while this screen runs and is cleared when
 * polling sees state 3 or 4 or when a cancellation succeeds. Public methods that take a View open
 * the rating dialog, cancel the trip with a reason, call the driver, toggle the sheet and share a
 * tracking link.
 */
package com.velmerex.heymoto.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velmerex.heymoto.R;
import com.velmerex.heymoto.activity.carrera.MenuMapa2;
import com.velmerex.heymoto.adapter.AdapterComentarios;
import com.velmerex.heymoto.adapter.AdapterParadasViaje;
import com.velmerex.heymoto.json.JSON_CalificacionPromedio;
import com.velmerex.heymoto.json.JSON_Vehiculo;
import com.velmerex.heymoto.pojo.POJO_CancelarCarrera;
import com.velmerex.heymoto.retrofit.Cliente;
import com.velmerex.heymoto.retrofit.Respuesta;
import com.velmerex.heymoto.utilis.PasoDeParametros;
import com.velmerex.heymoto.utilis.Preferencias;
import com.velmerex.heymoto.utilis.ToastMensaje;
import com.velmerex.heymoto.utilis.mapa.HabilitarGps;
import com.velmerex.heymoto.utilis.mapa.MapAnimator;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.android.ui.IconGenerator;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the map-ready callback, which does all map setup, and one click listener that
 * dispatches on the clicked view's id.
 */
public class MapaViaje extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener {
    private GoogleMap mMap;
    /**
     * Used both as the polling period in seguimientoConductor and as the length of each marker
     * glide in animateMarker, in milliseconds, so a glide of 6000 ms ends about when the next fix
     * arrives.
     */
    private static final Integer DURATION = 6000;
    /**
     * Created by seguimientoConductor; cancelled in onDestroy and when polling sees state 3 or 4.
     * It stays null until the map is ready, hence the null checks before cancel.
     */
    private Timer timer = null;
    /**
     * Points of the stop markers in the order they were added (origin, destination, then each
     * extra stop); used for the camera bounds and as the fallback route.
     */
    private List<LatLng> latLngList;
    ImageView iv_menu;
    /**
     * Last vehicle position drawn; null until the first poll response, which is what makes
     * mostrarVehiculosCerca create the marker instead of animating it.
     */
    private LatLng ubicacionActual;
    Button calificaion;
    /**
     * Current vehicle marker; replaced on every move, and animateMarker compares against it to
     * stop a glide that belongs to an older marker.
     */
    Marker marker;
    /**
     * Shared bitmap slot, written asynchronously by pintarMarker's Glide callback (92x92 photo)
     * and directly by the fallback branches (40x40 drawable), and read by pintarMarker to build
     * the next marker.
     */
    Bitmap smallMarker;
    HabilitarGps habilitarGps;
    JSON_Vehiculo json_vehiculo;
    BottomSheetBehavior bs_solicitudes;
    ToastMensaje toastMensaje;
    /**
     * Gate checked on each timer tick before a request is sent; set true when polling starts.
     */
    boolean tarea;
    Preferencias preferencias;
    IconGenerator icnGenerator;
    /**
     * Last rating response, stored by verCalificaciones so dialogoCalificacionConductor can read
     * it afterwards.
     */
    Respuesta<JSON_CalificacionPromedio> calificacionPromedioRespuesta;
    Bitmap iconBitmap;
    /**
     * Progress dialog shown while a cancellation request is in flight; every response path
     * dismisses it.
     */
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapa_viaje);

        preferencias = new Preferencias(this);
        toastMensaje = new ToastMensaje(this);
        latLngList = new ArrayList<>();
        icnGenerator = new IconGenerator(MapaViaje.this);

        PasoDeParametros.carrera.getConductor();
        // The map arrives asynchronously; markers, route and polling all wait for onMapReady.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //habilitar flecha hacia atras
        getSupportActionBar().setHomeButtonEnabled(true); //habilitar flecha hacia atras

        habilitarGps = new HabilitarGps(MapaViaje.this);

        // The title shows the trip id from preferences, the same id sent with each poll and with a
        // cancellation.
        getSupportActionBar().setTitle("Viaje #" + preferencias.getCarreraConductorIdCarrera());

        iv_menu = findViewById(R.id.iv_menumapa_menu);
        bs_solicitudes = BottomSheetBehavior.from(findViewById(R.id.bs_mapa_viaje_datos));

        bootomDatosCliente();
    }

    //al dar clic en el backArrow que llame al metodo onBackPressed (atras)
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
     * Fills the bottom sheet from saved trip data: labelled text fields built with Html.fromHtml,
     * the rating button, the stop list, the driver's and vehicle's photos, and the contact click
     * listeners.
     */
    private void bootomDatosCliente() {
        ImageView iv_llamada = findViewById(R.id.iv_mapa_viaje_llamada);
        ImageView iv_whatsapp = findViewById(R.id.iv_mapa_viaje_whatsapp);
        ImageView iv_foto_cliente = findViewById(R.id.iv_mapa_viaje_imagen_conductor);
        ImageView iv_foto_vehiculo = findViewById(R.id.iv_mapa_viaje_imagen_vehiculo);
        ImageView iv_cerrar = findViewById(R.id.iv_mapa_viaje_cerrar);
        TextView tv_id_carrera = findViewById(R.id.tv_mapa_viaje_id_carrera);
        TextView tv_celular = findViewById(R.id.tv_mapa_viaje_celular_Conductor);
        TextView tv_nombre = findViewById(R.id.tv_mapa_viaje_conductor);
        TextView tv_origen = findViewById(R.id.tv_mapa_viaje_origen);
        TextView tv_destino = findViewById(R.id.tv_mapa_viaje_destino);
        TextView tv_referencia = findViewById(R.id.tv_mapa_viaje_referencia);
        TextView tv_carrera = findViewById(R.id.tv_mapa_viaje_tipo_vehiculo);
        TextView tv_tarifa = findViewById(R.id.tv_mapa_viaje_tarifa);
        calificaion = findViewById(R.id.bt_mapa_viaje_imagen_calificacion);

        tv_id_carrera.setText(Html.fromHtml("<b>Viaje Nº: </b>" + preferencias.getCarreraConductorIdCarrera()));
        tv_origen.setText(Html.fromHtml("<b>Origen: </b>" + preferencias.getCarreraDirecOri()));
        tv_destino.setText(Html.fromHtml("<b>Destino: </b>" + preferencias.getCarreraDirecDes()));
        tv_referencia.setText(Html.fromHtml("<b>Referencia: </b>" + preferencias.getCarreraDirecRef()));
        tv_carrera.setText(Html.fromHtml("<b>Marca: </b>" + preferencias.getCarreraVehiculoMarca() + "<br> " +
                "<b>Modelo: </b>" + preferencias.getCarreraVehiculoModelo() + "<br> " +
                "<b>Placa: </b>" + preferencias.getCarreraVehiculoPlaca()));
        // Price and currency are joined by one space, e.g. 12.50 and USD give "12.50 USD".
        tv_tarifa.setText(preferencias.getCarreraPrecio() + " " + preferencias.getCarreraMoneda());

        // A stored average of exactly "0.0" is shown as 5.0 stars; any other string is shown as
        // stored, e.g. "4.3 ★".
        if (preferencias.getCarreraPromedioCalificacion().equals("0.0")) {
            calificaion.setText("5.0 " + "\u2605");
        } else
            calificaion.setText(preferencias.getCarreraPromedioCalificacion() + " " + "\u2605");


        RecyclerView rvParadas = findViewById(R.id.rv_paradas);
        rvParadas.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        AdapterParadasViaje adapterParadas = new AdapterParadasViaje(this, true);

        // List order matches the marker numbering in onMapReady: origin first, destination second,
        // then the extra stops; only the origin carries the reference text.
        List<AdapterParadasViaje.Paradas> list = new ArrayList<>();
        String latitud = preferencias.getCarreraDirecLatOri();
        String longitud = preferencias.getCarreraDirecLngOri();
        String referencia = preferencias.getCarreraDirecRef();
        String direccion = preferencias.getCarreraDirecOri();
        list.add(new AdapterParadasViaje.Paradas(latitud, longitud, referencia, direccion));

        latitud = preferencias.getCarreraDirecLatDes();
        longitud = preferencias.getCarreraDirecLngDes();
        referencia = "";
        direccion = preferencias.getCarreraDirecDes();
        list.add(new AdapterParadasViaje.Paradas(latitud, longitud, referencia, direccion));


        // Extra stops come from a JSON object with a "paradas" array of objects holding lat, lng
        // and dir. When the stored string is empty or malformed, JSONObject throws, the exception
        // is printed and the list keeps only origin and destination; stops parsed before a bad
        // entry stay in the list.
        try {
            String JsonParadas = preferencias.getParadas();
            JSONObject jsonpadres = new JSONObject(JsonParadas);
            JSONArray jsonParadas = jsonpadres.getJSONArray("paradas");

            for (int i = 0; i < jsonParadas.length(); i++) {
                JSONObject jsonUnParada = jsonParadas.getJSONObject(i);

                // get(...).toString() accepts numbers or strings in the JSON, so the coordinates
                // reach the adapter as text either way.
                latitud = jsonUnParada.get("lat").toString();
                longitud = jsonUnParada.get("lng").toString();
                referencia = "";
                direccion = jsonUnParada.get("dir").toString();

                list.add(new AdapterParadasViaje.Paradas(latitud, longitud, referencia, direccion));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        adapterParadas.addAll(list);

        rvParadas.setAdapter(adapterParadas);

        tv_nombre.setText(preferencias.getCarreraConductorNombre());
        // The phone field is left blank; the call and WhatsApp actions read a number when clicked.
        tv_celular.setText("");

        // Both images load from the file base URL plus the stored relative path, showing the user
        // icon until the image arrives.
        Glide.with(this).load(preferencias.getBaseArchivos() + preferencias.getCarreraConductorFoto()).dontAnimate()
                .placeholder(R.drawable.ic_user)
                .into(iv_foto_cliente);
        Glide.with(this).load(preferencias.getBaseArchivos() + preferencias.getCarreraConductorFotoVehiculo()).dontAnimate()
                .placeholder(R.drawable.ic_user)
                .into(iv_foto_vehiculo);

        // These three sheet views go to onClick, which dispatches by view id.
        iv_cerrar.setOnClickListener(this);
        iv_whatsapp.setOnClickListener(this);
        iv_llamada.setOnClickListener(this);
    }


    /**
     * Runs once the map exists: draws numbered stop markers, starts polling, fits the camera,
     * draws the route, applies the style, fills the delivery panel and sets up location controls.
     * Stored coordinates must be numeric strings, or parseDouble throws.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(true);

        // With an empty stops string the two markers get text labels; with stops, origin and
        // destination are numbered 1 and 2 and stops continue from 3, e.g. three stops give labels
        // 1 to 5.
        if (preferencias.getParadas().equals("")) {
            iconBitmap = icnGenerator.makeIcon("0rigen");
        } else {
            iconBitmap = icnGenerator.makeIcon("" + 1);
        }

        // Each marker is placed at the point just appended to latLngList, keeping list order and
        // marker order the same.
        latLngList.add(new LatLng(Double.parseDouble(preferencias.getCarreraDirecLatOri()), Double.parseDouble(preferencias.getCarreraDirecLngOri())));
        mMap.addMarker(new MarkerOptions().position(latLngList.get(latLngList.size() - 1)).title(preferencias.getCarreraDirecOri())
                .icon(BitmapDescriptorFactory.fromBitmap(iconBitmap)));

        if (preferencias.getParadas().equals("")) {
            iconBitmap = icnGenerator.makeIcon("Destino");
        } else {
            iconBitmap = icnGenerator.makeIcon("" + 2);
        }

        latLngList.add(new LatLng(Double.parseDouble(preferencias.getCarreraDirecLatDes()), Double.parseDouble(preferencias.getCarreraDirecLngDes())));
        mMap.addMarker(new MarkerOptions().position(latLngList.get(latLngList.size() - 1)).title(preferencias.getCarreraDirecDes())
                .icon(BitmapDescriptorFactory.fromBitmap(iconBitmap)));

        if (!preferencias.getParadas().equals("")) {
            try {
                JSONArray jsonParadas = new JSONObject(preferencias.getParadas()).getJSONArray("paradas");

                for (int i = 0; i < jsonParadas.length(); i++) {
                    JSONObject jsonUnParada = jsonParadas.getJSONObject(i);
                    // i + 3 because labels 1 and 2 are taken by origin and destination: the first
                    // stop (i = 0) is 3.
                    int pos = i + 3;
                    iconBitmap = icnGenerator.makeIcon("" + pos);
                    latLngList.add(new LatLng(Double.parseDouble(jsonUnParada.getString("lat")), Double.parseDouble(jsonUnParada.getString("lng"))));
                    mMap.addMarker(new MarkerOptions().position(latLngList.get(latLngList.size() - 1)).title(jsonUnParada.getString("dir"))
                            .icon(BitmapDescriptorFactory.fromBitmap(iconBitmap)));
                }
            } catch (JSONException e) {
                // A parsing failure stops adding stops at that entry; markers and points already
                // added stay.
                System.out.println(e.toString() + " asdasdas");
                e.printStackTrace();
            }
        }

        // Polling starts here rather than in onCreate because responses draw on mMap, which is set
        // only from this point; the stored driver id must parse as an int.
        seguimientoConductor(Integer.parseInt(preferencias.getCarreraConductorId()));

        // Bounds cover origin, destination and every stop parsed above.
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : latLngList) {
            builder.include(latLng);
        }

        // newLatLngBounds with padding needs the map to have a size, so the camera move waits for
        // the load callback; 300 is the padding in pixels on each side.
        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 300));
            }
        });


        System.out.println(preferencias.getRutaViaje() + "  mlknbjhvg");
        // An empty stored route is drawn through the marker points in list order; otherwise the
        // stored encoded polyline is decoded and drawn, and any exception from that falls back to
        // the marker points.
        if (preferencias.getRutaViaje().equals("")) {
            MapAnimator.getInstance().animateRoute(mMap, latLngList);
        } else {
            try {
                trazarRuta();
            } catch (Exception e) {
                System.out.println(e.toString() + "  error ctacg mlknbjhvg");
                MapAnimator.getInstance().animateRoute(mMap, latLngList);
            }
        }

        inciarMapa();

        // When the trip carries delivery data, the hidden panel is shown with sender and recipient
        // contacts and details; any exception is only printed, leaving the panel as it was.
        try {
            if (PasoDeParametros.carrera.getEnvio()!=null) {
                LinearLayout linearLayout = findViewById(R.id.ll_envio);
                linearLayout.setVisibility(View.VISIBLE);
                TextView tv_remitente_celu = findViewById(R.id.tv_remitente_celu);
                TextView tv_remitente_des = findViewById(R.id.tv_remitente_des);
                TextView tv_destinatario_celu = findViewById(R.id.tv_destinatario_celu);
                TextView tv_destinatario_des = findViewById(R.id.tv_destinatario_des);

                tv_remitente_celu.setText(PasoDeParametros.carrera.getEnvio().getContactoRemitente());
                tv_remitente_des.setText(PasoDeParametros.carrera.getEnvio().getDetalleRemitente());
                tv_destinatario_celu.setText(PasoDeParametros.carrera.getEnvio().getContactoEntrega());
                tv_destinatario_des.setText(PasoDeParametros.carrera.getEnvio().getDetalleEntrega());
            }
        }catch (Exception e){
            System.out.println(PasoDeParametros.carrera.getEnvio() + " eeeeee " + e.toString());
        }

        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);
        mMap.getUiSettings().setMyLocationButtonEnabled(true);

        // Turns on the my-location layer if fine location is granted, else prompts with request
        // code 1, whose result onRequestPermissionsResult handles.
        addMyLocation(true);

        // This second check prompts again, with code 1000, only when neither fine nor coarse
        // location is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1000);
        }
    }

    /**
     * Draws the stored route: the string in preferences is decoded into points and handed to
     * MapAnimator in place of the straight marker-to-marker points.
     */
    private void trazarRuta() {
        System.out.println(preferencias.getRutaViaje() + "  mlknbjhvg");

        List<LatLng> latLngListRuta = decodePolyLine(preferencias.getRutaViaje());

        MapAnimator.getInstance().animateRoute(mMap, latLngListRuta);
    }

    /**
     * Decodes the Google encoded polyline format: each coordinate is a signed delta from the
     * previous one, written in 5-bit chunks with 63 added to each character; values are in 1e-5
     * degrees, hence the division by 100000.
     */
    private List<LatLng> decodePolyLine(final String poly) {
        int len = poly.length();
        int index = 0;
        List<LatLng> decoded = new ArrayList<>();
        int lat = 0;
        int lng = 0;
        // Each pass reads one latitude delta, then one longitude delta; a string that ends
        // mid-value makes charAt throw, which onMapReady catches to fall back to the marker
        // points.
        while (index < len) {
            int b;
            int shift = 0;
            int result = 0;
            do {
                // Subtracting 63 recovers the chunk; its low five bits go to the next 5-bit
                // position, and bit 0x20 set means another chunk follows.
                b = poly.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The low bit marks a negative value: 'A' (65) gives b = 2, result 2, even, so dlat =
            // 1; '@' (64) gives result 1, odd, so ~0 = -1.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;
            shift = 0;
            result = 0;
            do {
                b = poly.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            // Deltas accumulate, so each point builds on the last; "A@" decodes to the single
            // point (0.00001, -0.00001).
            lng += dlng;
            decoded.add(new LatLng(
                    lat / 100_000d, lng / 100_000d
            ));
        }
        return decoded;
    }

    /**
     * Sets the my-location layer when fine location is granted; otherwise it only prompts, and the
     * layer is enabled later from onRequestPermissionsResult.
     */
    private void addMyLocation(boolean enable) {
        int locationPermissionStatus = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (locationPermissionStatus == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(enable);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Fine location granted in addMyLocation's prompt (code 1): the my-location layer goes on.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            addMyLocation(true);
    }


    /**
     * Applies the map style stored in the raw resource mapa_dia.
     */
    private void inciarMapa() {
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.mapa_dia));
    }

    /**
     * Polls the vehicle position every DURATION ms, the first tick immediately. The Timer thread
     * only posts to the UI thread, where the Retrofit request is enqueued; Retrofit delivers
     * callbacks on the main thread, so marker work runs there. idConductor is captured by the
     * anonymous classes.
     */
    private void seguimientoConductor(int idConductor) {
        tarea = true;
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (tarea) {
                            Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).seguimientoConductor(idConductor, preferencias.getCarreraConductorIdCarrera()).enqueue(new Callback<Respuesta<JSON_Vehiculo>>() {
                                @Override
                                public void onResponse(Call<Respuesta<JSON_Vehiculo>> call, Response<Respuesta<JSON_Vehiculo>> response) {
                                    if (response.isSuccessful()) {
                                        try {
                                            // Each successful body is stored and drawn; other
                                            // responses and any exception are ignored, and the
                                            // next tick tries again.
                                            if (response.body().respuestaExitosa()) {
                                                json_vehiculo = response.body().getData();
                                                mostrarVehiculosCerca(response.body().getData());
                                                System.out.println(response.body().getData().getLatitud() + " dgbacacasc");
                                                // Estados 3 y 4: se deja de seguir al conductor y se vuelve al menú
                                                if (response.body().getData().getIdestadocarrera() == 4 || response.body().getData().getIdestadocarrera() == 3) {
                                                    // Cancelling the timer stops further ticks, and
                                                    // finish() removes this screen so back does not
                                                    // return to it.
                                                    PasoDeParametros.carrera = null;
                                                    PasoDeParametros.carrera=null;
                                                    if (timer != null)
                                                        timer.cancel();
                                                    Intent intent = new Intent(MapaViaje.this, MenuMapa2.class);
                                                    startActivity(intent);
                                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                                    finish();
                                                } else if (response.body().getData().getIdestadocarrera() == 5) {
                                                    TextView textView = findViewById(R.id.tv_cancelar);
                                                    textView.setVisibility(View.GONE);
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }

                                // Network failures are dropped; the next tick retries.
                                @Override
                                public void onFailure(Call<Respuesta<JSON_Vehiculo>> call, Throwable t) {

                                }
                            });
                        }
                    }
                });
            }
        }, 0, DURATION);
    }

    private void msj(String mensaje) {
        Toast.makeText(this, mensaje, Toast.LENGTH_LONG).show();
    }

    /**
     * Draws one vehicle fix. The first fix places a marker; a later fix that differs from the last
     * replaces the marker with one that glides from the old point to the new one; an identical fix
     * changes nothing. Latitude, longitude and rotation arrive as strings and are parsed.
     */
    private void mostrarVehiculosCerca(JSON_Vehiculo json_vehiculo_cerca) {

        if (ubicacionActual == null) {
            ubicacionActual = new LatLng(Double.parseDouble(json_vehiculo_cerca.getLatitud()), Double.parseDouble(json_vehiculo_cerca.getLongitud()));
            // pintarMarker returns null while no bitmap has been stored yet, in which case the
            // 40x40 drawable is used.
            Marker markerFoto = pintarMarker(ubicacionActual, json_vehiculo_cerca.getFotomarker());
            if (markerFoto == null) {
                Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.destino)).getBitmap();
                smallMarker = Bitmap.createScaledBitmap(bitmap, 40, 40, false);

                marker = mMap.addMarker(new MarkerOptions()
                        .position(ubicacionActual).title("")
                        .icon(BitmapDescriptorFactory.fromBitmap(smallMarker)));
            } else
                marker = markerFoto;

            // A flat marker lies on the map surface, so the server's rotation value turns the icon
            // relative to the map.
            marker.setFlat(true);
            marker.setRotation(Float.parseFloat(json_vehiculo_cerca.getRotacion()));

        } else {
            LatLng nuevaubicacion = new LatLng(Double.parseDouble(json_vehiculo_cerca.getLatitud()), Double.parseDouble(json_vehiculo_cerca.getLongitud()));
            // LatLng equality compares both coordinates, so a vehicle that has not moved keeps its
            // marker untouched.
            if (!nuevaubicacion.equals(ubicacionActual)) {
                if (marker != null) {
                    // The old marker is removed before animateMarker adds a fresh one.
                    marker.remove();
                }
                // ubicacionActual is updated after this call, so inside animateMarker it still
                // equals startPosition; the fallback branch there relies on that.
                animateMarker(ubicacionActual, nuevaubicacion, false, json_vehiculo_cerca);
                ubicacionActual = nuevaubicacion;
            }
        }
    }

    /**
     * Starts an asynchronous Glide load of the photo and returns a marker built from whatever
     * smallMarker holds at call time, so the photo fetched now serves a later call. Returns null
     * only while smallMarker has never been set.
     */
    public Marker pintarMarker(LatLng position, String foto_cliente) {

        Glide.with(this).asBitmap().load(preferencias.getBaseArchivos() + foto_cliente).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Scales the loaded photo to 92x92 px and stores it in the shared field
                        // for the next marker.
                        smallMarker = Bitmap.createScaledBitmap(resource, 92, 92, false);
                    }
                });
        if (smallMarker == null)
            return null;
        else {
            return mMap.addMarker(new MarkerOptions()
                    .position(position).title("")
                    .icon(BitmapDescriptorFactory.fromBitmap(smallMarker)));
        }
    }

    /**
     * Adds a marker at startPosition and moves it in a straight line to toPosition over DURATION
     * ms, one frame every 16 ms. hideMarker decides visibility at the end; the caller in this
     * class passes false.
     */
    public void animateMarker(final LatLng startPosition, final LatLng toPosition,
                              final boolean hideMarker, JSON_Vehiculo json_vehiculo_cerca) {

        Marker markerFoto = pintarMarker(startPosition, json_vehiculo_cerca.getFotomarker());
        if (markerFoto == null) {
            Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.destino)).getBitmap();
            smallMarker = Bitmap.createScaledBitmap(bitmap, 40, 40, false);

            marker = mMap.addMarker(new MarkerOptions()
                    .position(ubicacionActual).title("")
                    .icon(BitmapDescriptorFactory.fromBitmap(smallMarker)));
        } else
            marker = markerFoto;

        marker.setFlat(true);
        marker.setRotation(Float.parseFloat(json_vehiculo_cerca.getRotacion()));


        marker.showInfoWindow();


        // A newer fix replaces marker; this glide then stops instead of moving the new marker.
        final Marker movido = marker;
        // Handler() binds to the calling thread's looper, which is the main thread here because
        // the caller runs inside a Retrofit callback.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final long duration = DURATION;
        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (marker != movido)
                    return;
                long elapsed = SystemClock.uptimeMillis() - start;
                // Linear interpolation: 3000 ms into a 6000 ms glide gives t = 0.5 and the
                // midpoint of the two positions; the loop ends once t reaches 1.
                float t = interpolator.getInterpolation((float) elapsed / duration);
                double lng = t * toPosition.longitude + (1 - t)
                        * startPosition.longitude;
                double lat = t * toPosition.latitude + (1 - t)
                        * startPosition.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    if (hideMarker) {
                        marker.setVisible(false);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        });
    }

    /**
     * Cancelling the timer stops further polling once the screen is gone; a request already
     * enqueued can still answer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null)
            timer.cancel();
    }

    /**
     * Toggles the bottom sheet: expanded goes to hidden, and any other state, including collapsed,
     * goes to expanded.
     */
    public void datosConductor(View view) {
        if (bs_solicitudes.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bs_solicitudes.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            bs_solicitudes.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Asks HabilitarGps to turn GPS on if it is off, then animates to the my-location position at
     * zoom 15 when one is known; exceptions, such as mMap not yet set, are ignored.
     */
    private void getMyLocation() {
        if (!habilitarGps.verificarGPS_Activo()) {
            habilitarGps.solicitarActivarGPS();
        }
        try {
            if (mMap.getMyLocation() != null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mMap.getMyLocation().getLatitude(), mMap.getMyLocation().getLongitude()), 15));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Dispatches clicks by view id; the WhatsApp case passes the stored phone with every '+'
     * removed and outer spaces trimmed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.fb_menumapa_datosCliente:
                bs_solicitudes.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            case R.id.iv_mapa_viaje_cerrar:
                bs_solicitudes.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.iv_menumapa_menu:
                bs_solicitudes.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.iv_mapa_viaje_llamada:
                contactarLlamada(v);
                break;
            case R.id.iv_mapa_viaje_whatsapp:
                mensajeWhatssap(preferencias.getCarreraConductorTelefono().replace("+", "").trim());
                break;

        }
    }

    /**
     * Opens a WhatsApp chat link for the number through ACTION_VIEW; if starting the activity
     * throws, e.g. no app handles the link, a toast is shown instead.
     */
    private void mensajeWhatssap(String telefono) {
        try {
            String url = "https://api.whatsapp.com/send?phone=" + telefono;
            Uri uri = Uri.parse(url);
            Intent intentWsp = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intentWsp);
        } catch (Exception e) {
            Toast.makeText(this, "Función no disponible versión de Android incompatible", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Fetches the driver's average rating, writes average, count and star to the rating button,
     * e.g. "4.5 (12) ★", then opens the breakdown dialog. The response is stored in
     * calificacionPromedioRespuesta first because the dialog reads that field; unsuccessful or
     * failed requests leave the button unchanged.
     */
    public void verCalificaciones(View view) {
        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).calificacionPromedio(preferencias.getCarreraConductorId()).enqueue(new Callback<Respuesta<JSON_CalificacionPromedio>>() {
            @Override
            public void onResponse(Call<Respuesta<JSON_CalificacionPromedio>> call, Response<Respuesta<JSON_CalificacionPromedio>> response) {

                if (response.isSuccessful()) {
                    try {
                        calificacionPromedioRespuesta = response.body();

                        if (calificacionPromedioRespuesta.respuestaExitosa()) {
                            calificaion.setText(calificacionPromedioRespuesta.getData().getPromedio() + " (" + calificacionPromedioRespuesta.getData().getCantidad() + ") \u2605");
                            dialogoCalificacionConductor();
                        }

                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<Respuesta<JSON_CalificacionPromedio>> call, Throwable t) {
                System.out.println(t.toString() + "  asxascacs");
            }
        });
    }

    /**
     * Builds a full-screen rating dialog from calificacionPromedioRespuesta: average, total, a
     * percentage bar per level and the comment list.
     */
    private void dialogoCalificacionConductor() {
        final Dialog ventana_emergente = new Dialog(this);
        ventana_emergente.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ventana_emergente.setContentView(R.layout.dialog_calificaciones);
        ventana_emergente.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        SimpleRatingBar simpleRatingBar1 = ventana_emergente.findViewById(R.id.sb_puntaje_conductor_1);
        SimpleRatingBar simpleRatingBar2 = ventana_emergente.findViewById(R.id.sb_puntaje_conductor_2);
        SimpleRatingBar simpleRatingBar3 = ventana_emergente.findViewById(R.id.sb_puntaje_conductor_3);
        SimpleRatingBar simpleRatingBar4 = ventana_emergente.findViewById(R.id.sb_puntaje_conductor_4);
        SimpleRatingBar simpleRatingBar5 = ventana_emergente.findViewById(R.id.sb_puntaje_conductor_5);

        ProgressBar progressBar1 = ventana_emergente.findViewById(R.id.pb_puntaje_conductor_1);
        ProgressBar progressBar2 = ventana_emergente.findViewById(R.id.pb_puntaje_conductor_2);
        ProgressBar progressBar3 = ventana_emergente.findViewById(R.id.pb_puntaje_conductor_3);
        ProgressBar progressBar4 = ventana_emergente.findViewById(R.id.pb_puntaje_conductor_4);
        ProgressBar progressBar5 = ventana_emergente.findViewById(R.id.pb_puntaje_conductor_5);

        SimpleRatingBar simpleRatingBarPromedio = ventana_emergente.findViewById(R.id.sr_puntaje_conductor);

        TextView tv_calificaciones = ventana_emergente.findViewById(R.id.tv_puntaje_conductor_calificaciones);
        TextView tv_promedio = ventana_emergente.findViewById(R.id.tv_puntaje_conductor_promedio);
        Button bt_aceptar = ventana_emergente.findViewById(R.id.positiveBtn);

        RecyclerView rv_comentarios = ventana_emergente.findViewById(R.id.rv_puntaje_conductor);
        rv_comentarios.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        List<JSON_CalificacionPromedio.Comentario> comentarios = calificacionPromedioRespuesta.getData().getComentarios();
        AdapterComentarios adapterComentarios = new AdapterComentarios(this, comentarios);
        rv_comentarios.setAdapter(adapterComentarios);

        // Each rating bar consumes every touch, so the bars only display values and the user
        // cannot change them.
        simpleRatingBarPromedio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        simpleRatingBar5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        simpleRatingBar4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        simpleRatingBar3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        simpleRatingBar2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        simpleRatingBar1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        tv_promedio.setText(calificacionPromedioRespuesta.getData().getPromedio());
        // The average string must parse as a float, e.g. "4.5"; otherwise the exception reaches
        // the catch in verCalificaciones and the dialog is not shown.
        simpleRatingBarPromedio.setRating(Float.parseFloat(calificacionPromedioRespuesta.getData().getPromedio()));

        tv_calificaciones.setText(calificacionPromedioRespuesta.getData().getCantidad() + " calificaciones");

        Integer cantidad1 = 0;
        Integer cantidad2 = 0;
        Integer cantidad3 = 0;
        Integer cantidad4 = 0;
        Integer cantidad5 = 0;

        // Percentages use integer division of count*100 by the total, truncating: 3 of 12 gives
        // 300 / 12 = 25, 1 of 3 gives 33. A total of 0 skips the division and leaves every bar at
        // 0. The detail list needs at least five entries; index 0 feeds bar 1 and index 4 feeds
        // bar 5.
        if (calificacionPromedioRespuesta.getData().getCantidad() != 0) {
            cantidad1 = (calificacionPromedioRespuesta.getData().getDetalle().get(0).getCantidad() * 100) / calificacionPromedioRespuesta.getData().getCantidad();
            cantidad2 = (calificacionPromedioRespuesta.getData().getDetalle().get(1).getCantidad() * 100) / calificacionPromedioRespuesta.getData().getCantidad();
            cantidad3 = (calificacionPromedioRespuesta.getData().getDetalle().get(2).getCantidad() * 100) / calificacionPromedioRespuesta.getData().getCantidad();
            cantidad4 = (calificacionPromedioRespuesta.getData().getDetalle().get(3).getCantidad() * 100) / calificacionPromedioRespuesta.getData().getCantidad();
            cantidad5 = (calificacionPromedioRespuesta.getData().getDetalle().get(4).getCantidad() * 100) / calificacionPromedioRespuesta.getData().getCantidad();
        }

        progressBar1.setProgress(cantidad1);
        progressBar2.setProgress(cantidad2);
        progressBar3.setProgress(cantidad3);
        progressBar4.setProgress(cantidad4);
        progressBar5.setProgress(cantidad5);


        bt_aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ventana_emergente.dismiss();
            }
        });


        // The window is sized to the full display, so the transparent background covers the
        // screen.
        int width = this.getResources().getDisplayMetrics().widthPixels;
        int height = this.getResources().getDisplayMetrics().heightPixels;
        ventana_emergente.getWindow().setLayout(width, height);
        ventana_emergente.show();
    }

    /**
     * Asks for a cancellation reason and sends it with the trip id. Spinner position 4 switches to
     * free text; any other position sends the matching string from the motivo array.
     */
    public void cancelarCarrera(View view) {
        Dialog ventana_emergente = new Dialog(MapaViaje.this);
        ventana_emergente.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ventana_emergente.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ventana_emergente.setContentView(R.layout.dialog_rechazar);

        Button bt_aceptar = ventana_emergente.findViewById(R.id.bt_configuracion_perfil_guardar);
        Button bt_cancelar = ventana_emergente.findViewById(R.id.bt_configuracion_perfil_cancelar);
        final Spinner sp_motivos = ventana_emergente.findViewById(R.id.sp_motivos);
        final EditText et_rechazar = ventana_emergente.findViewById(R.id.et_rechazar);

        sp_motivos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The free-text field is visible only while position 4 is selected.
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

        bt_aceptar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Blocks sending when position 4 is chosen with an empty field, and shows the
                // error on the field instead.
                if (sp_motivos.getSelectedItemPosition() == 4 && et_rechazar.getText().toString().equals("")) {
                    et_rechazar.setError(getString(R.string.ingresar_motivo_detalle_pedido));
                    et_rechazar.requestFocus();
                } else {
                    pDialog = new ProgressDialog(MapaViaje.this);
                    pDialog.setTitle("Rechazando");
                    pDialog.setMessage(getString(R.string.rechazando_puntos_detalle_pedido));
                    // The user can dismiss the progress dialog; the enqueued request continues
                    // either way.
                    pDialog.setCancelable(true);
                    pDialog.show();

                    String[] motivoRechazo = getResources().getStringArray(R.array.motivo);

                    final POJO_CancelarCarrera pojo_RechazarSolicitud;
                    // Position 4 sends the typed text; other positions index motivoRechazo, so the
                    // array needs an entry for every spinner position.
                    if (sp_motivos.getSelectedItemPosition() == 4)
                    pojo_RechazarSolicitud = new POJO_CancelarCarrera(preferencias.getCarreraConductorIdCarrera(), et_rechazar.getText().toString());
                    else
                        pojo_RechazarSolicitud = new POJO_CancelarCarrera(preferencias.getCarreraConductorIdCarrera(), motivoRechazo[sp_motivos.getSelectedItemPosition()]);



                    System.out.println(pojo_RechazarSolicitud.toString());

                    Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).cancelarCarrera(pojo_RechazarSolicitud).enqueue(new Callback<Respuesta<String>>() {
                        @Override
                        public void onResponse(Call<Respuesta<String>> call, Response<Respuesta<String>> response) {
                            if (response.isSuccessful()) {
                                try {
                                    Respuesta respu = response.body();
                                    // On success the shared trip is cleared and the menu starts
                                    // with CLEAR_TASK and NEW_TASK, which removes this screen and
                                    // the rest of the old task from the back stack. Every other
                                    // outcome toasts the message or error and keeps the reason
                                    // dialog open.
                                    if (respu.respuestaExitosa()) {
                                        toastMensaje.msj(respu.getMensaje()+"");
                                        ventana_emergente.dismiss();
                                        pDialog.dismiss();
                                        PasoDeParametros.carrera = null;
                                        Intent intent = new Intent(MapaViaje.this, MenuMapa2.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);

                                    } else {
                                        toastMensaje.msj(respu.getMensaje()+"");
                                        pDialog.dismiss();
                                    }
                                } catch (Exception e) {
                                    toastMensaje.msj(e.getMessage()+"");
                                    pDialog.dismiss();
                                }
                            } else {
                                toastMensaje.msj(getString(R.string.error_intente_nuevamente));
                                pDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<Respuesta<String>> call, Throwable t) {
                            // A transport failure shows the connectivity message.
                            toastMensaje.msj(MapaViaje.this.getString(R.string.error_activa_tus_datos));
                            pDialog.dismiss();
                        }
                    });
                }
            }
        });

        // Closes the dialog without sending anything.
        bt_cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ventana_emergente.cancel();
            }
        });

        int width = this.getResources().getDisplayMetrics().widthPixels;
        int height = this.getResources().getDisplayMetrics().heightPixels;
        ventana_emergente.getWindow().setLayout(width, height);
        ventana_emergente.show();
    }

    /**
     * Reads the driver's phone from the shared trip, while the WhatsApp path reads it from
     * preferences.
     */
    public void contactarLlamada(View view) {
        llamar(PasoDeParametros.carrera.getConductor().getTelefono());
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and needs no call permission; an
     * empty or null number shows a toast instead.
     */
    private void llamar(String telefono) {

        if (!TextUtils.isEmpty(telefono)) {
            String dial = "tel:" + telefono;
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(dial)));
        } else {
            Toast.makeText(this, "Ingresa un número de teléfono", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares a tracking link whose c and u query values are the base64 of the trip id and the
     * client id, through the system chooser.
     */
    public void compartirViaje(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        // trim() drops the line break that Base64.DEFAULT appends, e.g. id 12 becomes "MTI="; the
        // trailing space after the link is kept.
        String DynamicLink = "https://viajes.example/seguimiento-carrera?c=" +  getbase64(PasoDeParametros.carrera.getId()+"").trim()+ "&u=" +
                getbase64(preferencias.getIdCliente()+"").trim() + " ";

        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hola 👋, ¡Te comparto mi viaje en Hey Moto! Así podrás saber por dónde estoy 🛵😃. \n\n" + DynamicLink);
        startActivity(Intent.createChooser(sendIntent, "COMPARTIR APLICACIÓN:"));
    }

    /**
     * Encodes the string's bytes in the platform default charset; for digit strings those bytes
     * are plain ASCII.
     */
    private String getbase64(String cadena) {

        byte[] data = cadena.getBytes();
        String base64 = Base64.encodeToString(data, Base64.DEFAULT);
        System.out.println(base64 + "    kmnjhdbgvg");
        return base64;
    }

}
