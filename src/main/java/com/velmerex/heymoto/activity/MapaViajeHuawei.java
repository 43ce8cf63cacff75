/*
 * Shows a passenger's ongoing ride on a Huawei map: the origin, destination and numbered stops
 * stored in Preferencias, the stored route line, and a vehicle marker that follows the driver.
 * onCreate fills the bottom sheet with driver, vehicle, fare and stop data and asks for the map
 * asynchronously. onMapReady then draws the markers and the route and starts seguimientoConductor,
 * which polls the server every DURATION ms. Each poll moves the vehicle marker through
 * mostrarVehiculosCerca and animateMarker, and states 3 or 4 close the screen and open
 * MenuMapa2Huawei. Other handlers call or message the driver, show the rating breakdown, cancel
 * the ride with a reason, and share a tracking link.
 */
package com.velmerex.heymoto.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velmerex.heymoto.R;
import com.velmerex.heymoto.activity.carrera.MenuMapa2Huawei;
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
import com.velmerex.heymoto.utilis.mapa.HabilitarGpsHuawei;
import com.velmerex.heymoto.utilis.mapa.MapAnimatorHuawei;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.android.ui.IconGenerator;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapsInitializer;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.SupportMapFragment;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.MapStyleOptions;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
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
 * Implements OnMapReadyCallback so that getMapAsync in onCreate hands the map back to onMapReady,
 * and View.OnClickListener for the icons that bootomDatosCliente registers.
 */
public class MapaViajeHuawei extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener {
    private HuaweiMap mMap;
    /**
     * Points in the order onMapReady adds them: origin, destination, then each stop. The same list
     * feeds the camera bounds and, when no route string is stored, the animated route, so that
     * route runs origin to destination and only then to the stops.
     */
    private List<LatLng> latLngList;
    ToastMensaje toastMensaje;
    Respuesta<JSON_CalificacionPromedio> calificacionPromedioRespuesta;

    /**
     * Draws the text-labelled bitmaps used for the origin, destination and stop markers;
     * iconBitmap below holds the latest one drawn.
     */
    IconGenerator icnGenerator;
    Bitmap iconBitmap;
    ProgressDialog pDialog;
    Preferencias preferencias;
    Button calificaion;

    HabilitarGpsHuawei habilitarGps;
    ImageView iv_menu;

    BottomSheetBehavior bs_solicitudes;

    /**
     * Current vehicle marker. It is replaced on every position change, and the glide loop in
     * animateMarker compares against it to stop a glide whose marker has since been replaced.
     */
    Marker marker;
    /**
     * Last vehicle position received. It stays null until the first successful poll, and
     * mostrarVehiculosCerca uses that null to choose between creating the marker and animating it.
     */
    private LatLng ubicacionActual;

    /**
     * Polling timer created in seguimientoConductor and cancelled when the ride ends (state 3 or
     * 4) or in onDestroy.
     */
    private Timer timer = null;
    /**
     * Milliseconds used both as the polling period and as the marker glide length, so each glide
     * lasts one poll interval: with 6000 ms the next fix arrives just as the previous glide
     * reaches its end.
     */
    private static final Integer DURATION = 6000;
    /**
     * Gate checked on every poll tick; a tick only sends a request while it is true.
     */
    boolean tarea;
    /**
     * Latest vehicle data from a successful poll, overwritten on each response.
     */
    JSON_Vehiculo json_vehiculo;
    /**
     * Bitmap shared by pintarMarker and the fallback branches. The Glide callback writes a 92x92
     * download, the fallback writes a 40x40 drawable, and each new vehicle marker uses whatever it
     * holds at that moment.
     */
    Bitmap smallMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapa_viaje_huawei);

        preferencias = new Preferencias(this);
        toastMensaje = new ToastMensaje(this);
        latLngList = new ArrayList<>();
        icnGenerator = new IconGenerator(this);

        PasoDeParametros.carrera.getConductor();

        // The API key is set before getMapAsync asks for the map; onMapReady runs later, after
        // onCreate has returned, so no code in onCreate may use mMap.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        MapsInitializer.setApiKey(getString(R.string.api_key_huawei));
        mapFragment.getMapAsync(this);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar is non-null here;
        // the home arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        habilitarGps = new HabilitarGpsHuawei(this);

        getSupportActionBar().setTitle("Viaje #" + preferencias.getCarreraConductorIdCarrera());

        iv_menu = findViewById(R.id.iv_menumapa_menu);
        // The sheet holding the ride details; onClick, datosConductor and the close icon expand or
        // hide it.
        bs_solicitudes = BottomSheetBehavior.from(findViewById(R.id.bs_mapa_viaje_datos));

        // Filled from stored values, so the details show before the map is ready.
        bootomDatosCliente();


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Fills the bottom sheet from the ride values cached in Preferencias and wires its icons to
     * onClick. It reads no network data, so it shows what is stored when onCreate runs.
     */
    private void bootomDatosCliente() {


        ImageView iv_llamada = findViewById(R.id.iv_mapa_viaje_llamada);
        ImageView iv_whatsapp = findViewById(R.id.iv_mapa_viaje_whatsapp);
        ImageView iv_imagen_conductor = findViewById(R.id.iv_mapa_viaje_imagen_conductor);
        ImageView iv_imagen_vehiculo = findViewById(R.id.iv_mapa_viaje_imagen_vehiculo);
        ImageView iv_cerrar = findViewById(R.id.iv_mapa_viaje_cerrar);

        TextView tv_id = findViewById(R.id.tv_mapa_viaje_id_carrera);
        TextView tv_celular = findViewById(R.id.tv_mapa_viaje_celular_Conductor);
        TextView tv_nombre = findViewById(R.id.tv_mapa_viaje_conductor);
        TextView tv_origen = findViewById(R.id.tv_mapa_viaje_origen);
        TextView tv_destino = findViewById(R.id.tv_mapa_viaje_destino);
        TextView tv_referencia = findViewById(R.id.tv_mapa_viaje_referencia);
        TextView tv_tipo_vehiculo = findViewById(R.id.tv_mapa_viaje_tipo_vehiculo);

        TextView tv_Tarifa = findViewById(R.id.tv_mapa_viaje_tarifa);
        calificaion = findViewById(R.id.bt_mapa_viaje_imagen_calificacion);


        // Html.fromHtml renders the bold labels; the stored values are appended unescaped, so any
        // markup inside them is rendered too.
        tv_id.setText(Html.fromHtml("<b>Viaje Nº: </b>" + preferencias.getCarreraConductorIdCarrera()));
        tv_origen.setText(Html.fromHtml("<b>Origen: </b>"+preferencias.getCarreraDirecOri()));
        tv_destino.setText(Html.fromHtml("<b>Destino: </b>" + preferencias.getCarreraDirecDes()));
        tv_referencia.setText(Html.fromHtml("<b>Referencia: </b>" + preferencias.getCarreraDirecRef()));
        tv_tipo_vehiculo.setText(Html.fromHtml("<b>Marca: </b>" + preferencias.getCarreraVehiculoMarca()
                + "<br> <b>Modelo: </b>" + preferencias.getCarreraVehiculoModelo()
                + "<br> <b>Placa: </b>" + preferencias.getCarreraVehiculoPlaca()
        ));
        // Price and currency joined by one space, e.g. price "12.50" and currency "X" give "12.50
        // X".
        tv_Tarifa.setText(preferencias.getCarreraPrecio() + " " + preferencias.getCarreraMoneda());

        // The comparison is on the stored string: exactly "0.0" displays as "5.0 ★", any other
        // value, e.g. "4.3", displays as "4.3 ★"; "0" or "0.00" would not match.
        if(preferencias.getCarreraPromedioCalificacion().equals("0.0")){
            calificaion.setText("5.0" + " ★");
        }else{
            calificaion.setText(preferencias.getCarreraPromedioCalificacion() + " ★");
        }

        //RECYCLER PARADAS
        RecyclerView recyclerView = findViewById(R.id.rv_paradas);

        // Vertical, non-reversed list of route points.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        AdapterParadasViaje adapterParadasPedido = new AdapterParadasViaje(this, true);
        List<AdapterParadasViaje.Paradas> items = new ArrayList<>();

        String latitud = preferencias.getCarreraDirecLatOri();
        String lngitud = preferencias.getCarreraDirecLngOri();
        String referencia = preferencias.getCarreraDirecRef();
        String direccion = preferencias.getCarreraDirecOri();

        // Only the origin row carries the reference text; destination and stop rows get an empty
        // one.
        items.add(new AdapterParadasViaje.Paradas(latitud, lngitud, referencia, direccion));

        String latitudDes = preferencias.getCarreraDirecLatDes();
        String lngitudDes = preferencias.getCarreraDirecLngDes();
        String direccionDes = preferencias.getCarreraDirecDes();
        items.add(new AdapterParadasViaje.Paradas(latitudDes, lngitudDes, "", direccionDes));

        // Expects {"paradas":[{"lat":..,"lng":..,"dir":..}]}. An empty or malformed string makes
        // new JSONObject throw JSONException, which is caught, leaving only origin and
        // destination; a bad entry mid-array keeps the stops before it.
        try {
            String prefParadas = preferencias.getParadas();
            JSONObject jsonPadre = new JSONObject(prefParadas);
            JSONArray arrayParadas = jsonPadre.getJSONArray("paradas");

            for (int i = 0; i < arrayParadas.length(); i++) {
                JSONObject jsonParada = arrayParadas.getJSONObject(i);

                String lat = jsonParada.get("lat").toString();
                String lng = jsonParada.get("lng").toString();
                String dir = jsonParada.get("dir").toString();

                items.add(new AdapterParadasViaje.Paradas(lat, lng, "", dir));

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Rows end up ordered origin, destination, then stops, matching the marker order in
        // onMapReady.
        adapterParadasPedido.addAll(items);

        recyclerView.setAdapter(adapterParadasPedido);


        tv_nombre.setText(preferencias.getCarreraConductorNombre());
        // The phone label is blanked; the call icon reads the number from PasoDeParametros and the
        // message icon from Preferencias.
        tv_celular.setText("");

        // Photo URLs are the stored file base plus the relative path; the user icon shows while
        // Glide loads.
        Glide.with(this).load(preferencias.getBaseArchivos() + preferencias.getCarreraConductorFoto()).dontAnimate().placeholder(R.drawable.ic_user).into(iv_imagen_conductor);
        Glide.with(this).load(preferencias.getBaseArchivos() + preferencias.getCarreraConductorFotoVehiculo()).dontAnimate().placeholder(R.drawable.ic_user).into(iv_imagen_vehiculo);

        // These three icons route through onClick in this class.
        iv_cerrar.setOnClickListener(this);
        iv_whatsapp.setOnClickListener(this);
        iv_llamada.setOnClickListener(this);


    }

    /**
     * Runs once the map requested by getMapAsync exists. Order matters: the markers fill
     * latLngList before the bounds and the route animation read it, and polling starts only once
     * mMap is set, since the vehicle marker is drawn on it.
     */
    @Override
    public void onMapReady(HuaweiMap huaweiMap) {
        mMap = huaweiMap;

        mMap.getUiSettings().setRotateGesturesEnabled(true);

        /////MARCADOR ORIGEN
        if (preferencias.getParadas().equals("")) {
            // With no stops stored the markers are labelled with words; with stops they are
            // numbered so labels follow the stop list: origin "1", destination "2", stops from
            // "3".
            iconBitmap = icnGenerator.makeIcon("0rigen");

        } else {
            iconBitmap = icnGenerator.makeIcon("1");

        }
        // Coordinates are stored as strings; a non-numeric value makes parseDouble throw
        // NumberFormatException, which nothing here catches.
        latLngList.add(new LatLng(Double.parseDouble(preferencias.getCarreraDirecLatOri()), Double.parseDouble(preferencias.getCarreraDirecLngOri())));
        mMap.addMarker(new MarkerOptions()
                .position(latLngList.get(latLngList.size() - 1))
                .title(preferencias.getCarreraDirecOri())
                .icon(BitmapDescriptorFactory.fromBitmap(iconBitmap)));


        /////MARCADOR DESTINO
        if (preferencias.getParadas().equals("")) {
            iconBitmap = icnGenerator.makeIcon("Destino");


        } else {
            iconBitmap = icnGenerator.makeIcon("2");

        }
        latLngList.add(new LatLng(Double.parseDouble(preferencias.getCarreraDirecLatDes()), Double.parseDouble(preferencias.getCarreraDirecLngDes())));
        mMap.addMarker(new MarkerOptions()
                .position(latLngList.get(latLngList.size() - 1))
                .title(preferencias.getCarreraDirecDes())
                .icon(BitmapDescriptorFactory.fromBitmap(iconBitmap)));

        /////MARCADORES PARADAS
        if (!preferencias.getParadas().equals("")) {
            try {
                JSONObject jsonPadre = new JSONObject(preferencias.getParadas());
                JSONArray arrayParadas = jsonPadre.getJSONArray("paradas");
                for (int i = 0; i < arrayParadas.length(); i++) {

                    JSONObject jsonParada = arrayParadas.getJSONObject(i);


                    // Stop i gets label i+3: the first stop (i=0) shows "3", the second "4",
                    // continuing after origin 1 and destination 2.
                    iconBitmap = icnGenerator.makeIcon((i + 3) + "");
                    // Stops are appended after the destination, so latLngList keeps origin,
                    // destination, stops.
                    latLngList.add(new LatLng(Double.parseDouble(jsonParada.getString("lat")), Double.parseDouble(jsonParada.getString("lng"))));

                    mMap.addMarker(new MarkerOptions()
                            .position(latLngList.get(latLngList.size() - 1))
                            .title(jsonParada.getString("dir"))
                            .icon(BitmapDescriptorFactory.fromBitmap(iconBitmap)));

                }

            } catch (JSONException e) {
                // A parse error mid-array leaves the markers already added on the map and in
                // latLngList.
                System.out.println(e.toString() + " asdasdas");
                e.printStackTrace();
            }

        }
        // Starts polling for the driver's position; parseInt throws if the stored driver id is not
        // an integer.
        seguimientoConductor(Integer.parseInt(preferencias.getCarreraConductorId()));


        // The builder collects every origin, destination and stop point so the camera can frame
        // them all.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng punto : latLngList) {
            builder.include(punto);
        }

        // newLatLngBounds with padding needs the map view's size, so the camera moves only once
        // the map has loaded; the builder is captured by this callback.
        mMap.setOnMapLoadedCallback(new HuaweiMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {

                LatLngBounds bounds = builder.build();

                // 300 px of padding keeps edge markers away from the screen border.
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 300));
            }
        });

         System.out.println(preferencias.getRutaViaje()+"  mlknbjhvg");
        // An empty stored route means straight segments through latLngList; otherwise the encoded
        // route string is decoded and drawn.
        if(preferencias.getRutaViaje().equals("")){
            MapAnimatorHuawei.getInstance().animateRoute(mMap, latLngList);

        }else{
            try {
                // Any exception while decoding, e.g. a truncated string hitting charAt past the
                // end, falls back to the straight-segment route.
                trazarRuta();
            }catch (Exception e){
                System.out.println(e.toString()+"  error ctacg mlknbjhvg");
                MapAnimatorHuawei.getInstance().animateRoute(mMap, latLngList);
            }

        }

        // Applies the day style from the raw resource.
        inciarMapa();

        try {

            // The shipment section appears only when the ride carries shipment data; any exception
            // is logged and the section may stay partly filled.
            if (PasoDeParametros.carrera.getEnvio() != null) {
                LinearLayout ll_envio = findViewById(R.id.ll_envio);
                ll_envio.setVisibility(View.VISIBLE);

                TextView tv_remitente_celu = findViewById(R.id.tv_remitente_celu);
                TextView tv_remitente_des = findViewById(R.id.tv_remitente_des);
                TextView tv_destinatario_celu = findViewById(R.id.tv_destinatario_celu);
                TextView tv_destinatario_des = findViewById(R.id.tv_destinatario_des);

                tv_remitente_celu.setText(PasoDeParametros.carrera.getEnvio().getContactoRemitente());
                tv_remitente_des.setText(PasoDeParametros.carrera.getEnvio().getDetalleRemitente());
                tv_destinatario_celu.setText(PasoDeParametros.carrera.getEnvio().getContactoEntrega());
                tv_destinatario_des.setText(PasoDeParametros.carrera.getEnvio().getDetalleEntrega());

            }

        } catch (Exception e) {
            System.out.println(PasoDeParametros.carrera.getEnvio() + " eeeeee " + e.toString());
        }

        // Zoom buttons, compass and my-location button are enabled on the map.
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);
        mMap.getUiSettings().setMyLocationButtonEnabled(true);

        // Turns on the my-location layer or, without fine location permission, asks for it with
        // request code 1.
        addMyLocation(true);

        // A second check asks again with request code 1000 when neither fine nor coarse location
        // is granted; onRequestPermissionsResult acts only on code 1.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 1000);
        }

    }

    /**
     * Draws the stored encoded route; decoding errors are not caught here and reach the fallback
     * in onMapReady.
     */
    private void trazarRuta() {
        System.out.println(preferencias.getRutaViaje()+"  mlknbjhvg");
        //////////DECODIFICAR CODIGO ENCRIPTADO DE GOOGLE MAPS
        List<LatLng> latLngListRuta = decodePolyLine(preferencias.getRutaViaje());

        MapAnimatorHuawei.getInstance().animateRoute(mMap, latLngListRuta);

    }

    /**
     * Decodes the encoded polyline format: each coordinate is a delta from the previous point,
     * split into 5-bit chunks written as characters offset by 63, and finally scaled by 1E5.
     */
    private List<LatLng> decodePolyLine(String poly) {

        //////////DECODIFICAR CODIGO ENCRIPTADO DE GOOGLE MAPS
        int len = poly.length();
        int index = 0;
        List<LatLng> decoded = new ArrayList<LatLng>();
        int lat = 0;
        int lng = 0;

        // Each pass reads one latitude delta and then one longitude delta, producing one point.
        while (index < len) {
            int b;
            int shift = 0;
            int result = 0;
            do {
                // Subtracting 63 gives a 6-bit value: the low 5 bits are data, shifted into place
                // least-significant chunk first, and bit 0x20 set means another chunk follows.
                b = poly.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The lowest bit carries the sign: odd means negative. Example: '@' (64) gives b=1,
            // result 1, odd, so ~(0) = -1; 'A' (65) gives b=2, result 2, even, so +1.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            // Deltas accumulate, so each point is relative to the one before it, starting from
            // 0,0.
            lat += dlat;
            shift = 0;
            result = 0;
            do {
                b = poly.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;
            // Dividing by 1E5 turns integers into degrees: "??" decodes to (0, 0), and "A@" to
            // (0.00001, -0.00001).
            LatLng point = new LatLng((double) lat/1E5, (double) lng/1E5);
            decoded.add(point);
        }
        return decoded;
    }

    /**
     * With fine location granted it sets the my-location layer to enable; otherwise it requests
     * the permission with code 1, and onRequestPermissionsResult calls back here on a grant.
     */
    private void addMyLocation(boolean enable) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(enable);
        }else{
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 1);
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
     * Loads the day style from a raw resource and applies it to the map once.
     */
    private void inciarMapa() {
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.mapa_dia));
    }

    /**
     * Polls the driver's position and ride state through Retrofit; every response goes to
     * mostrarVehiculosCerca and the state decides whether this screen stays open.
     */
    private void seguimientoConductor(int idConductor) {
        tarea = true; //Variable para activar o parar el handler

        timer = new Timer();
        // Delay 0 makes the first poll immediate, then one every DURATION ms. TimerTask runs on
        // the timer's own thread, so the work is posted to the UI thread where views and mMap are
        // touched.
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (tarea) {

                            // enqueue is asynchronous; with Retrofit on Android the callbacks
                            // arrive on the main thread, so they can touch the map directly.
                            Cliente
                                    .getClient(preferencias.getBaseUrl(), preferencias.getToken())
                                    .seguimientoConductor(idConductor, preferencias.getCarreraConductorIdCarrera())
                                    .enqueue(new Callback<Respuesta<JSON_Vehiculo>>() {
                                        @Override
                                        public void onResponse(Call<Respuesta<JSON_Vehiculo>> call, Response<Respuesta<JSON_Vehiculo>> response) {
                                            if (response.isSuccessful()) {
                                                try {
                                                    // A null body or data makes this throw, and the
                                                    // empty catch below swallows it; the next tick
                                                    // simply tries again.
                                                    if (response.body().respuestaExitosa()) {

                                                        json_vehiculo = response.body().getData();

                                                        // The marker is updated before the state check, so
                                                        // even the final response moves it.
                                                        mostrarVehiculosCerca(response.body().getData());

                                                        System.out.println(response.body().getData().getLatitud() + " dgbacacasc");

                                                        // States 3 and 4 end this screen: the shared ride is
                                                        // cleared, polling stops, MenuMapa2Huawei opens and this
                                                        // activity finishes.
                                                        if (response.body().getData().getIdestadocarrera() == 4||response.body().getData().getIdestadocarrera() == 3) {

                                                            PasoDeParametros.carrera = null;
                                                            PasoDeParametros.carrera = null;

                                                            // The timer is cancelled before finishing, so no
                                                            // further poll runs against a closing activity.
                                                            if (timer != null) {
                                                                timer.cancel();
                                                            }
                                                            Intent flujo = new Intent(MapaViajeHuawei.this, MenuMapa2Huawei.class);
                                                            startActivity(flujo);
                                                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                                            finish();

                                                        } else if (response.body().getData().getIdestadocarrera() ==5)  {
                                                            // State 5 hides the cancel option; other states
                                                            // leave it unchanged.
                                                            TextView cancelarCarrera = findViewById(R.id.tv_cancelar);
                                                            cancelarCarrera.setVisibility(View.GONE);

                                                        }

                                                    }


                                                } catch (Exception e) {
                                                }
                                            }
                                        }

                                        // Failed calls are ignored; the next tick retries.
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


    /**
     * Shows a long toast with the given text.
     */
    private void msj(String msj) {
        Toast.makeText(this, msj, Toast.LENGTH_LONG).show();
    }

    /**
     * Places the vehicle marker for a new fix: the first fix creates it, and a later fix at a
     * different position replaces it and glides it from the old spot to the new one.
     */
    private void mostrarVehiculosCerca(JSON_Vehiculo vehiculo) {

        if (ubicacionActual == null) {
            ubicacionActual = new LatLng(Double.parseDouble(vehiculo.getLatitud()), Double.parseDouble(vehiculo.getLongitud()));
            // pintarMarker returns null when no bitmap is available yet; the fallback then uses
            // the scaled destino drawable at 40x40.
            Marker markerFoto= pintarMarker(ubicacionActual,vehiculo.getFotomarker());
            if (markerFoto==null){
                Bitmap icono= ((BitmapDrawable) getResources().getDrawable(R.drawable.destino)).getBitmap();
                smallMarker = Bitmap.createScaledBitmap( icono, 40, 40, false);

                marker = mMap.addMarker(new MarkerOptions()
                        .position(ubicacionActual)
                        .title("")
                        .icon(BitmapDescriptorFactory.fromBitmap(smallMarker)));

            }else marker=markerFoto;

            marker.setFlat(true);
            // A flat marker rotates with the map; the rotation arrives as a string and is parsed
            // to degrees, throwing on non-numeric input.
            marker.setRotation(Float.parseFloat(vehiculo.getRotacion()));



        } else {
            LatLng ubicacionnueva = new LatLng(Double.parseDouble(vehiculo.getLatitud()), Double.parseDouble(vehiculo.getLongitud()));
            // A fix with identical coordinates does nothing, so a stationary vehicle keeps its
            // marker without redraws.
            if (!ubicacionnueva.equals(ubicacionActual)) {
                if (marker != null) {
                    // The old marker is removed here, and animateMarker adds the one that moves.
                    marker.remove();
                }

                animateMarker(ubicacionActual, ubicacionnueva, false, vehiculo);
                // Updated only after animateMarker has started, so its fallback branch still
                // places the marker at the old position.
                ubicacionActual = ubicacionnueva;
            }
        }
    }

    /**
     * Starts an asynchronous Glide download of the vehicle photo and immediately builds a marker
     * from smallMarker. The callback fills smallMarker later, so the marker made here uses
     * whatever that field already holds: an earlier download, the 40x40 fallback, or nothing.
     */
    public Marker pintarMarker(LatLng ubicacion, String URLImagen) {

        Glide
                .with(this)
                .asBitmap()
                .load(preferencias.getBaseArchivos() + URLImagen)
                .diskCacheStrategy(DiskCacheStrategy.ALL)

                .into(new SimpleTarget<Bitmap>() {


                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        smallMarker = Bitmap.createScaledBitmap(resource, 92, 92, false);

                    }
                });

        // Null is returned only when smallMarker has never been set, which sends callers to the
        // fallback icon.
        if (smallMarker==null){
        return null;}
        return mMap.addMarker(new MarkerOptions()
                .position(ubicacion)
                .title("")
                .icon(BitmapDescriptorFactory.fromBitmap(smallMarker)));

    }

    /**
     * Adds a new vehicle marker at startPosition and moves it linearly to toPosition over DURATION
     * ms in about 16 ms steps on the main thread; at the end it is hidden or shown according to
     * hideMarker.
     */
    public void animateMarker(final LatLng startPosition, final LatLng toPosition, final boolean hideMarker, JSON_Vehiculo vehiculo) {
        Marker markerFoto= pintarMarker(startPosition,vehiculo.getFotomarker());
        if (markerFoto==null){
            Bitmap icono= ((BitmapDrawable) getResources().getDrawable(R.drawable.destino)).getBitmap();
            smallMarker = Bitmap.createScaledBitmap( icono, 40, 40, false);

            marker = mMap.addMarker(new MarkerOptions()
                    .position(ubicacionActual)
                    .title("")
                    .icon(BitmapDescriptorFactory.fromBitmap(smallMarker)));

        }else marker=markerFoto;
        // Same flat marker and parsed rotation as in mostrarVehiculosCerca.
        marker.setFlat(true);
        marker.setRotation(Float.parseFloat(vehiculo.getRotacion()));

        // The marker's title is empty.
        marker.showInfoWindow();
        // A newer fix replaces marker; this glide then stops instead of moving the new marker.
        final Marker movido = marker;
        final Handler handler = new Handler();
        // Uptime is used because it does not jump when the wall clock is changed.
        final long start = SystemClock.uptimeMillis();
        final long duration = DURATION;
        final Interpolator interpolator = new LinearInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (marker != movido)
                    return;
                long elapsed = SystemClock.uptimeMillis() - start;
                // Progress is the elapsed share of the duration: 3000 ms into 6000 gives t = 0.5,
                // the midpoint; 1500 ms gives a quarter of the way.
                float t = interpolator.getInterpolation((float) elapsed / duration);
                double lng = t * toPosition.longitude + (1 - t) * startPosition.longitude;
                double lat = t * toPosition.latitude + (1 - t) * startPosition.latitude;
                marker.setPosition(new LatLng(lat, lng));
                // Frames are about 16 ms apart, so a 6000 ms glide takes roughly 375 steps.
                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    // The call in mostrarVehiculosCerca passes false, so the marker stays visible
                    // at the end.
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
     * Cancelling the timer stops future polls once the screen is gone; without it the timer thread
     * keeps scheduling requests.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }

    }


    /**
     * Toggles the sheet: expanded becomes hidden, and any other state, collapsed or hidden,
     * becomes expanded.
     */
    public void datosConductor(View view) {

        if (bs_solicitudes.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bs_solicitudes.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            bs_solicitudes.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }


    /**
     * Prompts to turn on GPS when it is off, then zooms to level 15 on the current camera centre,
     * not on the device position; exceptions from the camera are ignored.
     */
    private void getMyLocation() {

        if (!habilitarGps.verificarGPS_Activo()) {
            habilitarGps.solicitarActivarGPS();
        }

        try {
            if (mMap.getCameraPosition() != null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mMap.getCameraPosition().target.latitude,mMap.getCameraPosition().target.longitude), 15f));
            }
        } catch (Exception e) {
        }
    }


    /**
     * One handler for the bottom-sheet icons, the details button and the menu icon, dispatched by
     * view id.
     */
    @Override
    public void onClick(View v) {


        switch (v.getId()) {


            case R.id.fb_menumapa_datosCliente:

                bs_solicitudes.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;

            case R.id.iv_menumapa_menu:
                bs_solicitudes.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;

            case R.id.iv_mapa_viaje_cerrar:
                bs_solicitudes.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;

            case R.id.iv_mapa_viaje_llamada:
                contactarLlamada(v);
                break;

            case R.id.iv_mapa_viaje_whatsapp:
                // The '+' is stripped and spaces trimmed so the number fits the phone query
                // parameter of the messaging link.
                mensajeWhatssap(preferencias.getCarreraConductorTelefono().replace("+", "").trim());
                break;


        }

    }

    /**
     * Opens the messaging link with ACTION_VIEW; when no app can handle it, startActivity throws
     * and a toast explains the feature is unavailable.
     */
    private void mensajeWhatssap(String celular) {
        try {
            Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + celular);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));

        } catch (Exception e) {
            Toast.makeText(this, "Función no disponible versión de Android incompatible", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Fetches the driver's average rating; on success it refreshes the rating button and opens the
     * breakdown dialog.
     */
    public void verCalificaciones(View view) {

        Cliente
                .getClient(preferencias.getBaseUrl(), preferencias.getToken())
                .calificacionPromedio(preferencias.getCarreraConductorId())
                .enqueue(new Callback<Respuesta<JSON_CalificacionPromedio>>() {
                    @Override
                    public void onResponse(Call<Respuesta<JSON_CalificacionPromedio>> call, Response<Respuesta<JSON_CalificacionPromedio>> response) {
                        if (response.isSuccessful()) {
                            try {

                                // Stored in the field before the dialog opens, because
                                // dialogoCalificacionConductor reads it from there.
                                calificacionPromedioRespuesta = response.body();

                                if (calificacionPromedioRespuesta.respuestaExitosa()) {

                                    // Average, count and star, e.g. promedio "4.5" with cantidad
                                    // 12 gives "4.5 (12) ★".
                                    calificaion.setText(calificacionPromedioRespuesta.getData().getPromedio() + " (" + calificacionPromedioRespuesta.getData().getCantidad() + ") ★");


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
     * Builds the full-screen rating breakdown from calificacionPromedioRespuesta, so it may run
     * only after verCalificaciones has stored a successful response.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void dialogoCalificacionConductor() {

        Dialog ventana_emergente = new Dialog(this);

        // requestWindowFeature must come before setContentView, or the dialog throws.
        ventana_emergente.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ventana_emergente.setContentView(R.layout.dialog_calificaciones);
        ventana_emergente.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        SimpleRatingBar srb_puntajeConductor1 = ventana_emergente.findViewById(R.id.sb_puntaje_conductor_1);
        SimpleRatingBar srb_puntajeConductor2 = ventana_emergente.findViewById(R.id.sb_puntaje_conductor_2);
        SimpleRatingBar srb_puntajeConductor3 = ventana_emergente.findViewById(R.id.sb_puntaje_conductor_3);
        SimpleRatingBar srb_puntajeConductor4 = ventana_emergente.findViewById(R.id.sb_puntaje_conductor_4);
        SimpleRatingBar srb_puntajeConductor5 = ventana_emergente.findViewById(R.id.sb_puntaje_conductor_5);

        ProgressBar pb_progreso_conductor1 = ventana_emergente.findViewById(R.id.pb_puntaje_conductor_1);
        ProgressBar pb_progreso_conductor2 = ventana_emergente.findViewById(R.id.pb_puntaje_conductor_2);
        ProgressBar pb_progreso_conductor3 = ventana_emergente.findViewById(R.id.pb_puntaje_conductor_3);
        ProgressBar pb_progreso_conductor4 = ventana_emergente.findViewById(R.id.pb_puntaje_conductor_4);
        ProgressBar pb_progreso_conductor5 = ventana_emergente.findViewById(R.id.pb_puntaje_conductor_5);

        SimpleRatingBar sb_puntajeConductor = ventana_emergente.findViewById(R.id.sr_puntaje_conductor);

        TextView tv_calificaciones = ventana_emergente.findViewById(R.id.tv_puntaje_conductor_calificaciones);
        TextView tv_promedio = ventana_emergente.findViewById(R.id.tv_puntaje_conductor_promedio);

        Button bt_aceptar = ventana_emergente.findViewById(R.id.positiveBtn);

        RecyclerView rv_puntaje = ventana_emergente.findViewById(R.id.rv_puntaje_conductor);


        rv_puntaje.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Comment list shown under the bars, taken from the same response.
        List<JSON_CalificacionPromedio.Comentario> itemsComentario = calificacionPromedioRespuesta.getData().getComentarios();
        AdapterComentarios adapterComentario = new AdapterComentarios(this, itemsComentario);
        rv_puntaje.setAdapter(adapterComentario);

        // Each touch listener returns true, consuming every touch so the rating bars are
        // display-only.
        sb_puntajeConductor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        srb_puntajeConductor5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        srb_puntajeConductor4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        srb_puntajeConductor3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        srb_puntajeConductor2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        srb_puntajeConductor1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        tv_promedio.setText(calificacionPromedioRespuesta.getData().getPromedio());
        // parseFloat throws when promedio is not numeric; the exception reaches the catch in
        // verCalificaciones and no dialog appears.
        sb_puntajeConductor.setRating(Float.parseFloat(calificacionPromedioRespuesta.getData().getPromedio()));
        tv_calificaciones.setText(calificacionPromedioRespuesta.getData().getCantidad() + " calificaciones");

        Integer uno = 0;
        Integer dos = 0;
        Integer tres = 0;
        Integer cuatro = 0;
        Integer cinco = 0;

        // A zero total skips the division and leaves every bar at 0 instead of dividing by zero.
        if (calificacionPromedioRespuesta.getData().getCantidad() != 0) {
            // Each bar shows its share in whole percent with truncation: 2 of 8 gives 200/8 = 25,
            // and 1 of 3 gives 33. Detail entries 0 to 4 feed bars 1 to 5, so five entries are
            // required.
            uno = (calificacionPromedioRespuesta.getData().getDetalle().get(0).getCantidad() * 100) / calificacionPromedioRespuesta.getData().getCantidad();
            dos = (calificacionPromedioRespuesta.getData().getDetalle().get(1).getCantidad() * 100) / calificacionPromedioRespuesta.getData().getCantidad();
            tres = (calificacionPromedioRespuesta.getData().getDetalle().get(2).getCantidad() * 100) / calificacionPromedioRespuesta.getData().getCantidad();
            cuatro = (calificacionPromedioRespuesta.getData().getDetalle().get(3).getCantidad() * 100) / calificacionPromedioRespuesta.getData().getCantidad();
            cinco = (calificacionPromedioRespuesta.getData().getDetalle().get(4).getCantidad() * 100) / calificacionPromedioRespuesta.getData().getCantidad();
        }

        // ProgressBar's default maximum is 100, matching these percentages.
        pb_progreso_conductor1.setProgress(uno);
        pb_progreso_conductor2.setProgress(dos);
        pb_progreso_conductor3.setProgress(tres);
        pb_progreso_conductor4.setProgress(cuatro);
        pb_progreso_conductor5.setProgress(cinco);


        bt_aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ventana_emergente.dismiss();
            }
        });

        // The dialog window is sized to the full display.
        int width = this.getResources().getDisplayMetrics().widthPixels;
        int height = this.getResources().getDisplayMetrics().heightPixels;
        ventana_emergente.getWindow().setLayout(width, height);


        ventana_emergente.show();
    }

    /**
     * Shows a dialog to pick a cancellation reason, or type one, and sends it to the server;
     * success clears the shared ride and restarts at MenuMapa2Huawei.
     */
    public void cancelarCarrera(View view) {

        Dialog ventana_emergente;

        ventana_emergente = new Dialog(this);


        ventana_emergente.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Called before setContentView, as Android requires for window features.
        ventana_emergente.requestWindowFeature(Window.FEATURE_NO_TITLE);

        ventana_emergente.setContentView(R.layout.dialog_rechazar);

        Button bt_aceptar = ventana_emergente.findViewById(R.id.bt_configuracion_perfil_guardar);
        Button bt_cancelar = ventana_emergente.findViewById(R.id.bt_configuracion_perfil_cancelar);

        Spinner sp_motivos = ventana_emergente.findViewById(R.id.sp_motivos);
        EditText et_rechazar = ventana_emergente.findViewById(R.id.et_rechazar);


        sp_motivos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 4 is the free-text choice; only then is the text field shown.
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
            public void onClick(View view) {

                // A free-text cancellation with empty text is blocked with an error on the field
                // and sends nothing.
                if (sp_motivos.getSelectedItemPosition() == 4 && et_rechazar.getText().toString().equals("")) {

                    et_rechazar.setError(getString(R.string.ingresar_motivo_detalle_pedido));
                    et_rechazar.requestFocus();

                } else {
                    // A fresh progress dialog each time; every response path dismisses it.
                    pDialog = new ProgressDialog(MapaViajeHuawei.this);
                    pDialog.setTitle("Rechazando");
                    pDialog.setMessage(getString(R.string.rechazando_puntos_detalle_pedido));
                    pDialog.setCancelable(true);
                    pDialog.show();


                    // The reason text comes from R.array.motivo at the spinner position, so that
                    // array must follow the spinner's item order.
                    String[] motivos = getResources().getStringArray(R.array.motivo);
                    POJO_CancelarCarrera carrera;

                    // Free-text choice sends the typed text; any other choice sends the array
                    // entry.
                    if (sp_motivos.getSelectedItemPosition() == 4) {
                        carrera = new POJO_CancelarCarrera(preferencias.getCarreraConductorIdCarrera(), et_rechazar.getText().toString());
                    } else {
                        carrera = new POJO_CancelarCarrera(preferencias.getCarreraConductorIdCarrera(), motivos[sp_motivos.getSelectedItemPosition()]);
                    }
                    System.out.println(carrera.toString());
                    Cliente
                            .getClient(preferencias.getBaseUrl(), preferencias.getToken())
                            .cancelarCarrera(carrera)

                            .enqueue(new Callback<Respuesta<String>>() {
                                @Override
                                public void onResponse(Call<Respuesta<String>> call, Response<Respuesta<String>> response) {
                                    if (response.isSuccessful()) {

                                        try {

                                            Respuesta recibido = response.body();

                                            // Success shows the server's message, closes both
                                            // dialogs and leaves the ride.
                                            if (recibido.respuestaExitosa()) {

                                                toastMensaje.msj("" + recibido.getMensaje());

                                                ventana_emergente.dismiss();
                                                pDialog.dismiss();

                                                PasoDeParametros.carrera = null;
                                                Intent intent = new Intent(MapaViajeHuawei.this, MenuMapa2Huawei.class);
                                                // NEW_TASK with CLEAR_TASK starts a fresh task, so
                                                // this activity and the rest of the back stack are
                                                // destroyed and onDestroy stops the polling.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);

                                            } else {
                                                // A rejected cancellation keeps the dialog open so
                                                // the user can retry or back out.
                                                toastMensaje.msj("" + recibido.getMensaje());

                                                pDialog.dismiss();

                                            }


                                        } catch (Exception e) {

                                            // Any exception, e.g. a null body, shows its message
                                            // and closes only the progress dialog.
                                            toastMensaje.msj("" + e.getMessage());

                                            pDialog.dismiss();

                                        }

                                    } else {

                                        // A non-2xx response shows the generic retry message.
                                        toastMensaje.msj(getString(R.string.error_intente_nuevamente));
                                        pDialog.dismiss();

                                    }


                                }

                                @Override
                                public void onFailure(Call<Respuesta<String>> call, Throwable t) {
                                    // Network failures ask the user to turn on mobile data.
                                    toastMensaje.msj(getString(R.string.error_activa_tus_datos));
                                    pDialog.dismiss();

                                }
                            });
                }


            }
        });


        bt_cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without sending anything.
                ventana_emergente.cancel();
            }
        });

        int width = this.getResources().getDisplayMetrics().widthPixels;
        int height = this.getResources().getDisplayMetrics().heightPixels;
        ventana_emergente.getWindow().setLayout(width, height);


        ventana_emergente.show();

    }


    /**
     * Dials the driver's phone taken from the shared ride object.
     */
    public void contactarLlamada(View view) {
        llamar(PasoDeParametros.carrera.getConductor().getTelefono());
    }

    /**
     * ACTION_DIAL only fills in the dialer and the user places the call, so no call permission is
     * needed; an empty number shows a toast instead.
     */
    private void llamar(String celular) {
        String telefono;
        if (!TextUtils.isEmpty(celular)) {
            telefono = "tel:" + celular;
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(telefono)));
        } else {
            Toast.makeText(this, "Ingresa un número de teléfono", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shares a tracking link built from the Base64 of the ride id and of the client id through the
     * system chooser.
     */
    public void compartirViaje(View view) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // trim removes the newline that Base64.DEFAULT appends, which would otherwise break the
        // link.
        String link = "https://rides.example/seguimiento-carrera?c=" + getbase64(PasoDeParametros.carrera.getId() + "").trim() + "&u=" + getbase64(preferencias.getIdCliente() + "").trim() + " ";
        intent.putExtra(Intent.EXTRA_TEXT, "Hola \uD83D\uDC4B, ¡Te comparto mi viaje en RutaApp! Así podrás saber por dónde estoy \uD83D\uDEF5\uD83D\uDE03. \n\n" + link);
        startActivity(Intent.createChooser(intent, "COMPARTIR APLICACIÓN:"));


    }

    /**
     * Encodes the string's bytes as Base64 with DEFAULT flags, which adds a trailing newline: "12"
     * becomes "MTI=\n", so callers trim the result.
     */
    private String getbase64(String cadena) {
        String base64 = Base64.encodeToString(cadena.getBytes(), Base64.DEFAULT);
        System.out.println(base64 + "    kmnjhdbgvg");
        return base64;

    }


}
