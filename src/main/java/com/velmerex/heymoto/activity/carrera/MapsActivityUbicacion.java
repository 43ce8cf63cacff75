/*
 * Lets the user choose a point on a map as the trip origin, destination or stop. The mode comes
 * from the shared PasoDeParametros.CARRERA_ORIGEN value. Whenever the camera stops, its target is
 * reverse-geocoded into the address field and remembered as the current location. A point can also
 * be reached in two other ways: by tapping a saved favourite, which are loaded over Retrofit, or
 * by picking a Places autocomplete result, fetched over Volley after a one-second typing pause.
 * The confirm button writes the chosen coordinates and address into Preferencias, or appends them
 * to PasoDeParametros.listParadas, and then closes the screen. latLngLugarFavorito and
 * ubicacionActual carry the choice from the map callbacks to the confirm handler.
 */
package com.velmerex.heymoto.activity.carrera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.velmerex.heymoto.R;
import com.velmerex.heymoto.activity.AgregarFavorito;
import com.velmerex.heymoto.adapter.AdapterLugaresFavoritos;
import com.velmerex.heymoto.interfaces.InterfaceLugarFavorito;
import com.velmerex.heymoto.json.JSON_LugaresFavoritos;
import com.velmerex.heymoto.pojo.POJO_SolicitarViaje;
import com.velmerex.heymoto.retrofit.Cliente;
import com.velmerex.heymoto.retrofit.Respuesta;
import com.velmerex.heymoto.utilis.PasoDeParametros;
import com.velmerex.heymoto.utilis.Preferencias;
import com.velmerex.heymoto.utilis.ToastMensaje;
import com.velmerex.heymoto.utilis.mapa.search.AutoCompleteAdapter;
import com.velmerex.heymoto.utilis.mapa.search.PlaceAutoComplete;
import com.velmerex.heymoto.utilis.mapa.search.PlacePredictions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the map-ready callback and as both camera listeners, so the map drives the
 * address field through onCameraIdle.
 */
public class MapsActivityUbicacion extends AppCompatActivity
        implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener {

    /**
     * Null until onMapReady runs after the asynchronous getMapAsync, and the confirm button checks
     * for that.
     */
    private GoogleMap mMap;

    EditText et_direccion,et_referencia;
    Button bt_confirmar;

    AdapterLugaresFavoritos adapterLugaresFavoritos;
    RecyclerView rv_lugares_favoritos;
    /**
     * A latitude of 0 means no favourite is chosen. A favourite's position is kept here only while
     * the camera stays exactly on it.
     */
    LatLng latLngLugarFavorito;

    Preferencias preferencias;
    ToastMensaje toastMensaje;

    RelativeLayout rl_referencia;

    /**
     * Built at the end of iniciar and passed to each new favourites adapter, so a tap on a
     * favourite row reaches the map.
     */
    InterfaceLugarFavorito interfaceLugarFavorito;
    /**
     * Created on the first autocomplete search rather than in onCreate.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapa_ubicacion);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // iniciar has to run first because it finds the views and creates preferencias and
        // interfaceLugarFavorito, which the next two calls use.
        iniciar();
        filtroDeBusqueda();
        cargarLugaresFavoritos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag lives in PasoDeParametros and is shared between screens. When it is set, the
        // favourites are reloaded 1500 ms after the screen comes back.
        if (PasoDeParametros.LUGAR_FAVORITO_AGREGADO) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared inside the delayed task, so each onResume within those
                    // 1.5 s queues another reload.
                    PasoDeParametros.LUGAR_FAVORITO_AGREGADO=false;
                    cargarLugaresFavoritos();
                }
            }, 1500);

        }

    }

    private void cargarLugaresFavoritos() {
        // The client is built from the base URL and token kept in preferences, and the list is
        // requested for the stored client id.
        Call<Respuesta<List<JSON_LugaresFavoritos>>> req = Cliente.getClient(preferencias.getBaseUrl(),preferencias.getToken())
                .listarLugaresFavoritos(preferencias.getIdCliente());
        req.enqueue(new Callback<Respuesta<List<JSON_LugaresFavoritos>>>() {
            @Override
            public void onResponse(Call<Respuesta<List<JSON_LugaresFavoritos>>> call, Response<Respuesta<List<JSON_LugaresFavoritos>>> response) {
                if (response.isSuccessful()){
                    try {
                        Respuesta<List<JSON_LugaresFavoritos>> jsonLugares=response.body();
                        if (jsonLugares.respuestaExitosa()){
                            // The list is reversed in place before display, so data returned as A,
                            // B, C shows as C, B, A. Unsuccessful responses, a failed result flag,
                            // exceptions and network failures all leave the current adapter as it
                            // was.
                            Collections.reverse(jsonLugares.getData());
                            // Each load builds a new adapter and replaces the old one instead of
                            // updating it.
                            adapterLugaresFavoritos=new AdapterLugaresFavoritos(jsonLugares.getData(),MapsActivityUbicacion.this,interfaceLugarFavorito,false);
                            rv_lugares_favoritos.setAdapter(adapterLugaresFavoritos);
                        }
                    }catch (Exception e){
                    }
                }
            }

            @Override
            public void onFailure(Call<Respuesta<List<JSON_LugaresFavoritos>>> call, Throwable t) {

            }
        });
    }

    private void iniciar() {
        // Starts with the (0,0) value that means no favourite is chosen.
        latLngLugarFavorito=new LatLng(0,0);
        toastMensaje=new ToastMensaje(this);
        preferencias=new Preferencias(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        et_referencia=findViewById(R.id.et_referencia);
        bt_confirmar=findViewById(R.id.bt_confirmar);
        rv_lugares_favoritos=findViewById(R.id.rv_lugares_favoritos);
        // Favourites scroll horizontally in a single row.
        rv_lugares_favoritos.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));

        rl_referencia=findViewById(R.id.rl_referencia);
        et_direccion = findViewById(R.id.et_direccion);

        et_search=findViewById(R.id.edit_search);
        mAutoCompleteList = findViewById(R.id.searchResultLV);

        // Mode 1 (origin) is the only one that shows the reference field. Modes 2 and 3 hide it
        // and only change the labels. Any other value leaves the layout's default texts and
        // visibility.
        if (PasoDeParametros.CARRERA_ORIGEN==1){
            rl_referencia.setVisibility(View.VISIBLE);
            bt_confirmar.setText("Confirmar origen");
            getSupportActionBar().setTitle("Confirmar origen");
        }else  if (PasoDeParametros.CARRERA_ORIGEN==2){
            bt_confirmar.setText("Confirmar destino");
            rl_referencia.setVisibility(View.GONE);
            getSupportActionBar().setTitle("Confirmar destino");
        }else if (PasoDeParametros.CARRERA_ORIGEN==3){
            bt_confirmar.setText("Confirmar parada");
            rl_referencia.setVisibility(View.GONE);
            getSupportActionBar().setTitle("Confirmar parada");
        }

       bt_confirmar.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // ubicacionActual is set only in onCameraIdle, so a tap does nothing until the map
               // is ready and the camera has stopped at least once.
               if (mMap!=null && ubicacionActual!=null){

                   // Only the latitude is compared with zero to decide whether a favourite is
                   // chosen. When one is, its stored position is saved instead of the camera
                   // target.
                   if (latLngLugarFavorito.latitude==0){
                       if (PasoDeParametros.CARRERA_ORIGEN==1){
                           // Coordinates are saved as strings by concatenation, so a latitude of
                           // -12.05 is stored as "-12.05".
                           preferencias.setCarreraLatOrigen(ubicacionActual.latitude+"");
                           preferencias.setCarreraLngOrigen(ubicacionActual.longitude+"");
                           // The address saved is whatever the field holds at tap time: geocoded
                           // text, a favourite's address, or the user's own edit.
                           preferencias.setCarreraDireccionOrigen(et_direccion.getText().toString()+"");
                           preferencias.setCarreraDireccionOrigenReferencia(et_referencia.getText().toString()+"");
                       }else  if (PasoDeParametros.CARRERA_ORIGEN==2){
                           preferencias.setCarreraLatDestino(ubicacionActual.latitude+"");
                           preferencias.setCarreraLngDestino(ubicacionActual.longitude+"");
                           preferencias.setCarreraDireccionDestino(et_direccion.getText().toString()+"");
                       }else if (PasoDeParametros.CARRERA_ORIGEN==3){
                           // Each confirmation in stop mode appends one more entry to the shared
                           // stops list.
                           PasoDeParametros.listParadas.add(new POJO_SolicitarViaje.Paradas(ubicacionActual.latitude+"",ubicacionActual.longitude+"",et_direccion.getText().toString()+""));
                       }
                   }else {
                       if (PasoDeParametros.CARRERA_ORIGEN==1){
                           preferencias.setCarreraLatOrigen(latLngLugarFavorito.latitude+"");
                           preferencias.setCarreraLngOrigen(latLngLugarFavorito.longitude+"");
                           preferencias.setCarreraDireccionOrigen(et_direccion.getText().toString()+"");
                           preferencias.setCarreraDireccionOrigenReferencia(et_referencia.getText().toString()+"");
                       }else  if (PasoDeParametros.CARRERA_ORIGEN==2){
                           preferencias.setCarreraLatDestino(latLngLugarFavorito.latitude+"");
                           preferencias.setCarreraLngDestino(latLngLugarFavorito.longitude+"");
                           preferencias.setCarreraDireccionDestino(et_direccion.getText().toString()+"");
                       }else if (PasoDeParametros.CARRERA_ORIGEN==3){
                           PasoDeParametros.listParadas.add(new POJO_SolicitarViaje.Paradas(latLngLugarFavorito.latitude+"",latLngLugarFavorito.longitude+"",et_direccion.getText().toString()+""));
                       }
                   }

                   // Closes the screen right after saving, so the caller reads the result from
                   // preferences or the stops list.
                   onBackPressed();

               }
           }
       });

       interfaceLugarFavorito=new InterfaceLugarFavorito() {
            @Override
            public void lugarFavoritoElegido(JSON_LugaresFavoritos jsonLugaresFavoritos) {
                // Favourite coordinates arrive as strings. For example, "-12.04" and "-77.03"
                // become LatLng(-12.04, -77.03), and the camera animates there at zoom 15.
                if (jsonLugaresFavoritos.getLatitud()!=null && jsonLugaresFavoritos.getLongitud()!=null){
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(jsonLugaresFavoritos.getLatitud()) , Double.parseDouble(jsonLugaresFavoritos.getLongitud())) ,15));
                    // Stored with the same parsed values as the camera target, so the equality
                    // check in onCameraIdle keeps the favourite when the animation ends on it.
                    latLngLugarFavorito=new LatLng(Double.parseDouble(jsonLugaresFavoritos.getLatitud()) , Double.parseDouble(jsonLugaresFavoritos.getLongitud()));
                    et_direccion.setText(jsonLugaresFavoritos.getDireccion());
                }else {
                    toastMensaje.msj("Intente nuevamente");
                }
            }
        };
    }

    EditText et_search;
    private AutoCompleteAdapter mAutoCompleteAdapter;
    private ListView mAutoCompleteList;
    private Handler handler;
    /**
     * Replaced by each autocomplete response.
     */
    private PlacePredictions predictions = new PlacePredictions();

    private void filtroDeBusqueda() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field schedules no search and drops a pending one, so the last
                // results stay in the list.
                if (et_search.getText().length() > 0) {
                    Runnable run = new Runnable() {
                        @Override
                        public void run() {
                            buscarListadoDeDirecciones();
                        }
                    };
                    // drop pending searches so only the latest input triggers a request
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    } else {
                        // The handler is created on the first non-empty text and reused
                        // afterwards.
                        handler = new Handler();
                    }
                    handler.postDelayed(run, 1000);
                } else if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAutoCompleteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen prediction's description is looked up again with the platform
                // Geocoder, asking for up to 5 matches. Only the first match is used, at zoom 17
                // and bearing 30.
                Geocoder geocoder = new Geocoder(MapsActivityUbicacion.this, Locale.getDefault());
                try {
                    PlaceAutoComplete item = mAutoCompleteAdapter.getItem(position);
                    String placeName = item.getPlaceDesc();
                    List<Address> addresses = geocoder.getFromLocationName(placeName, 5);
                    // If nothing matches, the camera stays where it is, but the list and the
                    // search text are still cleared.
                    if (addresses.size() > 0) {
                        Double latitude = addresses.get(0).getLatitude();
                        Double longitude = addresses.get(0).getLongitude();
                        LatLng pos = new LatLng(latitude, longitude);
                        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                                new CameraPosition.Builder().target(pos)
                                        .zoom(17).bearing(30).tilt(0).build()));
                        InputMethodManager imm =
                                (InputMethodManager) getSystemService(
                                        Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(
                                view.getWindowToken(), 0);
                    }

                    mAutoCompleteAdapter.clear();
                    // Emptying the search box goes through onTextChanged with empty text, which
                    // cancels any search still pending.
                    et_search.setText("");

                } catch (Exception e) {
                    // Any exception in this lookup, such as a geocoder IOException, ends in the
                    // same retry toast.
                    toastMensaje.msj("Intente nuevamente");
                }
            }
        });
    }

    /**
     * Sends a GET request for the current search text and converts the JSON reply with Gson into
     * PlacePredictions for the list.
     */
    private void buscarListadoDeDirecciones() {
        JSONObject jsonObject = new JSONObject();
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET,
                getPlaceAutoCompleteUrl(et_search.getText().toString()),
                jsonObject,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("PayNowRequestResponse", response.toString());

                        Log.v("PayNowRequestResponse", response.toString());

                        Gson gson = new Gson();
                        predictions = gson.fromJson(response.toString(), PlacePredictions.class);

                        // The first response creates the adapter. Later ones clear it and refill
                        // it with the new predictions, and both paths make the list visible.
                        if (mAutoCompleteAdapter == null) {
                            mAutoCompleteList.setVisibility(View.VISIBLE);
                            mAutoCompleteAdapter = new AutoCompleteAdapter(MapsActivityUbicacion.this,predictions.getPlaces(),MapsActivityUbicacion.this);
                            mAutoCompleteList.setAdapter(mAutoCompleteAdapter);
                        } else {
                            mAutoCompleteList.setVisibility(View.VISIBLE);
                            mAutoCompleteAdapter.clear();
                            mAutoCompleteAdapter.addAll(predictions.getPlaces());
                            mAutoCompleteAdapter.notifyDataSetChanged();
                            mAutoCompleteList.invalidate();
                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged, so the list keeps whatever it last showed.
                        Log.v("PayNowRequestResponse", error.toString());
                    }
                });

        // The screen's one request queue is built on the first search and stopped in onDestroy.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }


    /**
     * Reads the camera target, so it relies on mMap having been set in onMapReady. The URL carries
     * the encoded input, the target as "lat,lng", a 1500 m radius, Spanish results and the key
     * from resources. The input "av lima" becomes "input=av+lima".
     */
    public String getPlaceAutoCompleteUrl(String input) {
        StringBuilder urlString = new StringBuilder();
        urlString.append(preferencias.getBaseMapsGoogle() + "maps/api/place/autocomplete/json");
        urlString.append("?input=");
        try {
            // If the encoding throws, it is only logged and the URL goes on with an empty input
            // value.
            urlString.append(URLEncoder.encode(input, "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        urlString.append("&location=");
        urlString.append(mMap.getCameraPosition().target.latitude +","+mMap.getCameraPosition().target.longitude); // camera target, so results are near the visible area
        urlString.append("&radius=1500&language=es");
        urlString.append("&key=" + getResources().getString(R.string.google_maps_key_direciones));

        return urlString.toString();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow acts the same as the back button.
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCameraMove() {

    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored before anything else, because the style, the camera and the listeners
        // below all use mMap.
        mMap=googleMap;
        inciarMapa();
        // The start position, zoom and bearing come from shared static values. onCameraIdle
        // updates only the position, so reopening the screen starts at the last point where the
        // camera stopped.
        LatLng ubicacion = PasoDeParametros.latLng ;

        mMap.getUiSettings().setRotateGesturesEnabled(true);

        CameraPosition cameraPosition = new CameraPosition.Builder().
                target(ubicacion).zoom(PasoDeParametros.zoom)
                .bearing(PasoDeParametros.bearing).tilt(0)
                .build();
        // When this animation ends, onCameraIdle runs for the first time, which fills the address
        // and ubicacionActual.
        mMap.animateCamera(CameraUpdateFactory
                .newCameraPosition(cameraPosition));

        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);
        mMap.getUiSettings().setMyLocationButtonEnabled(true);

        mMap.setOnCameraIdleListener(this);
        mMap.setOnCameraMoveListener(this);

        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true stops the map's default marker behaviour, such as opening an info
                // window or centring on the marker.
                return true;  // consume the event
            }
        });
        // Asks for fine location with request code 1 if it is not yet granted.
        addMyLocation(true);


        // When neither fine nor coarse location is held, a second request follows, with code 1000.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},1000);
        }
    }

    private void inciarMapa() {
        // Applies the style stored in the raw resource mapa_dia.
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(
                this, R.raw.mapa_dia));
    }

    private void addMyLocation(boolean enabled){
        int result= ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION);
        if (result== PackageManager.PERMISSION_GRANTED){
            // The my-location layer is turned on only if fine location is granted at this moment.
            // A later grant does not turn it on here.
            mMap.setMyLocationEnabled(enabled);
        }else {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION},1);
        }
    }

    /**
     * Null until the camera first becomes idle, and then always the last target where it stopped.
     */
    LatLng ubicacionActual;

    @Override
    public void onCameraIdle() {
        // Every time the camera stops, the address field is overwritten with the geocoded text of
        // the target. This includes the stop after a favourite is chosen; a stop anywhere else
        // (the map panned, a search result picked) drops the favourite.
        if (!mMap.getCameraPosition().target.equals(latLngLugarFavorito)) {
            // LatLng equality compares exact doubles, so any other stopping point resets the
            // favourite to the (0,0) sentinel.
            latLngLugarFavorito = new LatLng(0, 0);
        }
        et_direccion.setText(getDireccion(mMap.getCameraPosition().target.latitude, mMap.getCameraPosition().target.longitude));
        // Writes the target to the shared state, so the next time this screen opens it starts
        // here.
        PasoDeParametros.latLng=mMap.getCameraPosition().target;
         ubicacionActual=mMap.getCameraPosition().target;
    }

    // OBTENER DIRECCION DE MAPA MOVIL
    public String getDireccion(double lat, double lng) {
        System.out.println(lat + "  " + lng + " ascascasc1 ");
        String direccion = "";
        if (lat != 0 && lng != 0) {
            try {
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
                if (!addresses.isEmpty()) {
                    direccion =addresses.get(0).getAddressLine(0).split(",")[0];
                }
            } catch (IOException ex) {
                System.out.println(ex.toString() + "   ascascasc1 ");
                ex.printStackTrace();
            }
        }
        System.out.println(direccion + " vbnmyuio");
        return direccion;
    }

    /**
     * Clearing the text also cancels any pending search through the text watcher. After that, the
     * results list is hidden. The View argument is not used.
     */
    public void cerrarDirecciones(View view) {
        et_search.setText("");
        mAutoCompleteList.setVisibility(View.GONE);
    }

    public void borrarReferencia(View view) {
        et_referencia.setText("");
    }

    /**
     * Only empties the field. The next time the camera stops, it is filled again with geocoded
     * text.
     */
    public void borrarDireccion(View view) {
        et_direccion.setText("");
    }

    /**
     * Opens the screen for adding a favourite. When the shared flag is set, onResume reloads the
     * favourites list on return.
     */
    public void agregarFavorito(View view) {
        Intent in=new Intent(this, AgregarFavorito.class);
        startActivity(in);
    }
}
