/*
 * Lets the user choose a trip point (origin, destination or stop) on a Huawei map by panning the
 * camera, searching for a place or tapping a saved favourite, then stores that point. onCreate
 * requests the map asynchronously, wires the views and the search box, and loads favourites from
 * the server; onMapReady then centres the camera on PasoDeParametros.latLngHuawei and registers
 * the idle listener. Each time the camera stops, onCameraIdle reverse-geocodes the centre into
 * et_direccion and records it as ubicacionActual and in the shared latLngHuawei.
 * PasoDeParametros.CARRERA_ORIGEN, read both in iniciar and on confirm, decides whether the point
 * goes to the origin or destination slots in Preferencias or is appended to listParadas.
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
import com.velmerex.heymoto.activity.AgregarFavoritoHuawei;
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
import com.google.gson.Gson;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapsInitializer;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.SupportMapFragment;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.MapStyleOptions;
import com.huawei.hms.maps.model.Marker;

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

public class MapsActivityUbicacionHuawei extends AppCompatActivity implements OnMapReadyCallback,
        HuaweiMap.OnCameraIdleListener,
        HuaweiMap.OnCameraMoveListener {
    /**
     * Created lazily by the first non-empty keystroke and reused afterwards; it holds the single
     * pending debounced search.
     */
    private Handler handler;
    Preferencias preferencias;
    EditText et_direccion;
    EditText et_referencia;
    RelativeLayout rl_referencia;
    Button bt_confirmar;
    ToastMensaje toastMensaje;
    /**
     * Last idle map centre; stays null until the camera first goes idle, which the confirm button
     * checks before saving.
     */
    LatLng ubicacionActual;
    RequestQueue requestQueue;
    /**
     * Null until onMapReady; the favourite callback, the search-result click and
     * getPlaceAutoCompleteUrl all dereference it, so they rely on the map having loaded.
     */
    private HuaweiMap mMap;
    /**
     * Built on the first search response and then reused by clearing and refilling it.
     */
    private AutoCompleteAdapter mAutoCompleteAdapter;
    private ListView mAutoCompleteList;
    EditText et_search;
    RecyclerView rv_lugares_favoritos;
    AdapterLugaresFavoritos adapterLugaresFavoritos;
    InterfaceLugarFavorito interfaceLugarFavorito;
    /**
     * Replaced wholesale by each autocomplete response.
     */
    private PlacePredictions predictions = new PlacePredictions();
    /**
     * (0,0) means no favourite is selected; only the latitude is compared with 0 when testing for
     * that.
     */
    LatLng latLngLugarFavorito;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapa_ubicacion_huawei);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The key is set before getMapAsync asks for the map.
        MapsInitializer.setApiKey(getString(R.string.api_key_huawei));
        mapFragment.getMapAsync(this);
        // Must run before cargarLugaresFavoritos, which uses the preferencias,
        // rv_lugares_favoritos and interfaceLugarFavorito that iniciar creates.
        iniciar();
        filtroDeBusqueda();
        cargarLugaresFavoritos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared only inside the delayed task, so resuming again within the 1500 ms
        // delay schedules a second reload.
        if (PasoDeParametros.LUGAR_FAVORITO_AGREGADO) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PasoDeParametros.LUGAR_FAVORITO_AGREGADO = false;
                    cargarLugaresFavoritos();
                }
            }, 1500);
        }
    }

    private void cargarLugaresFavoritos() {
        // Base URL, token and client id all come from Preferencias; the call runs asynchronously
        // and fills the horizontal list when it answers.
        Call<Respuesta<List<JSON_LugaresFavoritos>>> call = Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).listarLugaresFavoritos(preferencias.getIdCliente());
        call.enqueue(new Callback<Respuesta<List<JSON_LugaresFavoritos>>>() {
            @Override
            public void onResponse(Call<Respuesta<List<JSON_LugaresFavoritos>>> call, Response<Respuesta<List<JSON_LugaresFavoritos>>> response) {
                if (response.isSuccessful()) {
                    // A null body or null data throws here and is swallowed, leaving the list as
                    // it was.
                    try {
                        Respuesta<List<JSON_LugaresFavoritos>> respuesta = response.body();
                        if (respuesta.respuestaExitosa()) {
                            // Reversed in place before the adapter gets it, so the last item the
                            // server sends is shown first.
                            Collections.reverse(respuesta.getData());
                            adapterLugaresFavoritos = new AdapterLugaresFavoritos(respuesta.getData(), MapsActivityUbicacionHuawei.this, interfaceLugarFavorito,false);
                            rv_lugares_favoritos.setAdapter(adapterLugaresFavoritos);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            // Network failures are ignored; the favourites list keeps whatever it showed before.
            @Override
            public void onFailure(Call<Respuesta<List<JSON_LugaresFavoritos>>> call, Throwable t) {

            }
        });
    }

    private void iniciar() {
        // Starts with the "no favourite" sentinel that onClick and onCameraIdle test.
        latLngLugarFavorito = new LatLng(0.0, 0.0);
        toastMensaje = new ToastMensaje(this);
        preferencias = new Preferencias(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        et_referencia = findViewById(R.id.et_referencia);
        bt_confirmar = findViewById(R.id.bt_confirmar);
        rv_lugares_favoritos = findViewById(R.id.rv_lugares_favoritos);
        rv_lugares_favoritos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rl_referencia = findViewById(R.id.rl_referencia);
        et_direccion = findViewById(R.id.et_direccion);
        et_search = findViewById(R.id.edit_search);
        mAutoCompleteList = findViewById(R.id.searchResultLV);
        // 1 is origin and shows the reference field, 2 is destination, 3 is a stop; any other
        // value keeps the layout's default title, button text and visibility.
        if (PasoDeParametros.CARRERA_ORIGEN == 1) {
            rl_referencia.setVisibility(View.VISIBLE);
            bt_confirmar.setText("Confirmar origen");
            getSupportActionBar().setTitle("Confirmar origen");
        } else if (PasoDeParametros.CARRERA_ORIGEN == 2) {
            bt_confirmar.setText("Confirmar destino");
            rl_referencia.setVisibility(View.GONE);
            getSupportActionBar().setTitle("Confirmar destino");
        } else if (PasoDeParametros.CARRERA_ORIGEN == 3) {
            bt_confirmar.setText("Confirmar parada");
            rl_referencia.setVisibility(View.GONE);
            getSupportActionBar().setTitle("Confirmar parada");
        }
        bt_confirmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a favourite, the stored point is the last idle map centre
                // (ubicacionActual), so nothing is stored before the camera first goes idle. With
                // a favourite, its exact coordinates are stored; moving the map after the pick
                // drops it (onCameraIdle). The address is always taken from et_direccion.
                if (latLngLugarFavorito.latitude == 0 && ubicacionActual == null) {
                    return;
                }
                if (latLngLugarFavorito.latitude == 0) {
                    if (PasoDeParametros.CARRERA_ORIGEN == 1) {
                        preferencias.setCarreraLatOrigen("" + ubicacionActual.latitude);
                        preferencias.setCarreraLngOrigen("" + ubicacionActual.longitude);
                        preferencias.setCarreraDireccionOrigen("" + et_direccion.getText().toString());
                        preferencias.setCarreraDireccionOrigenReferencia("" + et_referencia.getText().toString());
                    } else if (PasoDeParametros.CARRERA_ORIGEN == 2) {
                        preferencias.setCarreraLatDestino("" + ubicacionActual.latitude);
                        preferencias.setCarreraLngDestino("" + ubicacionActual.longitude);
                        preferencias.setCarreraDireccionDestino("" + et_direccion.getText().toString());
                    } else if (PasoDeParametros.CARRERA_ORIGEN == 3) {
                        PasoDeParametros.listParadas.add(
                                new POJO_SolicitarViaje.Paradas(
                                        "" + ubicacionActual.latitude,
                                        "" + ubicacionActual.longitude,
                                        et_direccion.getText().toString()
                                )
                        );
                    }
                } else {
                    if (PasoDeParametros.CARRERA_ORIGEN == 1) {
                        preferencias.setCarreraLatOrigen("" + latLngLugarFavorito.latitude);
                        preferencias.setCarreraLngOrigen("" + latLngLugarFavorito.longitude);
                        preferencias.setCarreraDireccionOrigen("" + et_direccion.getText().toString());
                        preferencias.setCarreraDireccionOrigenReferencia("" + et_referencia.getText().toString());
                    } else if (PasoDeParametros.CARRERA_ORIGEN == 2) {
                        preferencias.setCarreraLatDestino("" + latLngLugarFavorito.latitude);
                        preferencias.setCarreraLngDestino("" + latLngLugarFavorito.longitude);
                        preferencias.setCarreraDireccionDestino("" + et_direccion.getText().toString());
                    } else if (PasoDeParametros.CARRERA_ORIGEN == 3) {
                        PasoDeParametros.listParadas.add(new POJO_SolicitarViaje.Paradas(
                                "" + latLngLugarFavorito.latitude,
                                "" + latLngLugarFavorito.longitude,
                                et_direccion.getText().toString()));
                    }
                }
                // Returns to the previous screen once a point is known, including when
                // CARRERA_ORIGEN matched no branch and nothing was saved.
                onBackPressed();
            }

        });


        // Handed to AdapterLugaresFavoritos in cargarLugaresFavoritos and called when the user
        // taps a favourite.
        interfaceLugarFavorito = new InterfaceLugarFavorito() {
            @Override
            public void lugarFavoritoElegido(JSON_LugaresFavoritos lugarElegido) {
                if (lugarElegido.getLatitud() != null && lugarElegido.getLongitud() != null) {
                    // When the animation ends, onCameraIdle runs and replaces et_direccion with
                    // the geocoded address of the new centre.
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(Double.parseDouble(lugarElegido.getLatitud()), Double.parseDouble(lugarElegido.getLongitud()))
                            , 15));
                    // Keeps the favourite's exact coordinates; onCameraIdle leaves them only if
                    // the camera target equals this LatLng.
                    latLngLugarFavorito = new LatLng(Double.parseDouble(lugarElegido.getLatitud()), Double.parseDouble(lugarElegido.getLongitud()));
                    et_direccion.setText(lugarElegido.getDireccion());
                } else {
                    toastMensaje.msj("Intente nuevamente");
                }
            }
        };
    }

    private void filtroDeBusqueda() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Debounce: each keystroke cancels the pending search and schedules a new one 1000
                // ms later, so only a pause of one second sends a request. An empty field
                // schedules nothing and drops the pending search.
                if (et_search.getText().length() > 0) {
                    // The task reads et_search when it fires, so it searches the text as it stands
                    // after the pause, not at this keystroke.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            buscarListadoDeDirecciones();
                        }
                    };
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    } else {
                        handler = new Handler();
                    }
                    handler.postDelayed(runnable, 1000);
                } else if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mAutoCompleteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Forward-geocodes the chosen description, asking for up to 5 matches and using
                // only the first.
                Geocoder geocoder = new Geocoder(MapsActivityUbicacionHuawei.this, Locale.getDefault());
                // Any failure in this block, such as a geocoder IOException or a null adapter
                // before the first response, only shows a retry toast.
                try {
                    final PlaceAutoComplete item = mAutoCompleteAdapter.getItem(position);
                    List<Address> addresses = geocoder.getFromLocationName(item.getPlaceDesc(), 5);
                    if (addresses.size() > 0) {
                        Double latitude = addresses.get(0).getLatitude();
                        Double longitude = addresses.get(0).getLongitude();
                        final LatLng latLng = new LatLng(latitude, longitude);
                        // The camera jumps without animation to zoom 17, bearing 30; its stop
                        // fires onCameraIdle, which fills the address and ubicacionActual.
                        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                                .target(latLng)
                                .zoom(17)                   // Sets the zoom
                                .bearing(30)
                                .tilt(0)
                                .build()));
                        // The keyboard is hidden only when a match moved the map.
                        InputMethodManager inputManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    // Runs whether or not a match was found; emptying et_search also makes the
                    // text watcher cancel any pending search.
                    mAutoCompleteAdapter.clear();
                    et_search.setText("");
                } catch (Exception e) {
                    toastMensaje.msj("Intente nuevamente");
                }
            }

        });
    }

    private void buscarListadoDeDirecciones() {
        JSONObject jsonObject = new JSONObject();
        // The URL is built when the request is made, from the current text and the current camera
        // target.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, getPlaceAutoCompleteUrl(et_search.getText().toString()), jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("PayNowRequestResponse", response.toString());
                Log.v("PayNowRequestResponse", response.toString());
                Gson gson = new Gson();
                // The whole JSON response is mapped onto PlacePredictions and getPlaces() feeds
                // the list.
                predictions = gson.fromJson(response.toString(), PlacePredictions.class);
                // The first response creates the adapter; later ones clear it and add the new
                // places, so the list always shows the latest response.
                if (mAutoCompleteAdapter == null) {
                    mAutoCompleteList.setVisibility(View.VISIBLE);
                    mAutoCompleteAdapter = new AutoCompleteAdapter(MapsActivityUbicacionHuawei.this,
                            predictions.getPlaces(), MapsActivityUbicacionHuawei.this);
                    mAutoCompleteList.setAdapter(mAutoCompleteAdapter);
                } else {
                    mAutoCompleteList.setVisibility(View.VISIBLE);
                    mAutoCompleteAdapter.clear();
                    mAutoCompleteAdapter.addAll(predictions.getPlaces());
                    mAutoCompleteAdapter.notifyDataSetChanged();
                    mAutoCompleteList.invalidate();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged; the list keeps the previous results.
                Log.v("PayNowRequestResponse", error.toString());
            }
        });
        // The screen's one request queue is created on the first search and stopped in onDestroy.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stopping the queue halts its dispatchers so queued searches are not processed after
            // the screen is destroyed.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    //place/autocomplete/json
    public String getPlaceAutoCompleteUrl(String input) {
        // Example: input "av lima" with the camera at -12.1,-77.0 gives
        // ...autocomplete/json?input=av+lima&location=-12.1,-77.0&radius=1500&language=es&key=...,
        // since URLEncoder turns spaces into "+".
        StringBuilder urlString = new StringBuilder();
        urlString.append(preferencias.getBaseMapsGoogle() + "maps/api/place/autocomplete/json");
        urlString.append("?input=");
        try {
            urlString.append(URLEncoder.encode(input, "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        urlString.append("&location=");
        urlString.append(mMap.getCameraPosition().target.latitude + "," + mMap.getCameraPosition().target.longitude)
                .append("&radius=1500&language=es");
        urlString.append("&key=" + getResources().getString(R.string.google_maps_key_direciones));
        return urlString.toString();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onMapReady(HuaweiMap mMap) {
        this.mMap = mMap;
        inciarMapa();
        this.mMap.getUiSettings().setRotateGesturesEnabled(true);
        // The start centre is the shared latLngHuawei, which onCameraIdle rewrites at every stop,
        // so the map opens where the last selection ended.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(PasoDeParametros.latLngHuawei)
                .zoom(15)                   // Sets the zoom
                .bearing(0)
                .tilt(0)
                .build();                   // Creates a CameraPosition from the builder
        this.mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        this.mMap.getUiSettings().setZoomControlsEnabled(true);
        this.mMap.getUiSettings().setCompassEnabled(true);
        this.mMap.getUiSettings().setMyLocationButtonEnabled(true);
        this.mMap.setOnCameraIdleListener(this);
        this.mMap.setOnCameraMoveListener(this);
        // Returning true consumes every marker tap, so the map's default marker handling does not
        // run.
        this.mMap.setOnMarkerClickListener(new HuaweiMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
        // addMyLocation asks for fine location with request code 1 if it is missing; the check
        // below asks again with code 1000 when neither fine nor coarse is granted.
        addMyLocation(true);
        if (ActivityCompat.checkSelfPermission(MapsActivityUbicacionHuawei.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MapsActivityUbicacionHuawei.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MapsActivityUbicacionHuawei.this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1000);
        }
    }


    private void inciarMapa() {
        // Applies the style stored in the raw resource mapa_dia.
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.mapa_dia));
    }

    private void addMyLocation(boolean enabled) {
        // Only fine location is checked; without it the my-location layer is not turned on and the
        // permission is requested instead.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(enabled);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }


    @Override
    public void onCameraIdle() {
        // A stop away from the chosen favourite (the map panned, a search result picked) drops it.
        if (!mMap.getCameraPosition().target.equals(latLngLugarFavorito)) {
            latLngLugarFavorito = new LatLng(0.0, 0.0);
        }
        // The address is looked up from the new centre at each stop, after the favourite test
        // above.
        et_direccion.setText(getDireccion(mMap.getCameraPosition().target.latitude, mMap.getCameraPosition().target.longitude));
        // Published so onMapReady can start at this centre next time, and kept as ubicacionActual
        // for the confirm button.
        PasoDeParametros.latLngHuawei = mMap.getCameraPosition().target;
        ubicacionActual = PasoDeParametros.latLngHuawei;
    }

    @Override
    public void onCameraMove() {

    }

    public String getDireccion(double latitud, double longitud) {
        System.out.println(latitud + "  " + longitud + " ascascasc1 ");
        Geocoder geocoder;
        List<Address> addresses;
        String address = "";
        // If either coordinate is exactly 0, no lookup is made and "" is returned.
        if (latitud != 0 && longitud != 0) {
            try {
                geocoder = new Geocoder(this, Locale.getDefault());
                addresses = geocoder.getFromLocation(latitud, longitud, 1); // Aquí 1 representa el máximo de resultados
                address = "";
                if (!addresses.isEmpty()) {
                    // Keeps the text before the first comma, e.g. "Calle 5 120, Centro, Lima"
                    // becomes "Calle 5 120".
                    address = addresses.get(0).getAddressLine(0).split(",")[0];
                }
            } catch (IOException e) {
                System.out.println(e.toString() + "   ascascasc1 ");
                e.printStackTrace();
            }
        }
        System.out.println(address + " vbnmyuio");
        return address;
    }


    /**
     * Clearing the text also cancels any pending search through the watcher, then the result list
     * is hidden.
     */
    public void cerrarDirecciones(View view) {
        et_search.setText("");
        mAutoCompleteList.setVisibility(View.GONE);
    }

    /**
     * Clears only the reference text; the saved origin reference is taken from this field on
     * confirm.
     */
    public void borrarReferencia(View view) {
        et_referencia.setText("");
    }

    /**
     * Clears only the text; the saved coordinates still come from the camera or the favourite.
     */
    public void borrarDireccion(View view) {
        et_direccion.setText("");
    }

    /**
     * After a favourite is added there, onResume reloads the list when
     * PasoDeParametros.LUGAR_FAVORITO_AGREGADO is set.
     */
    public void agregarFavorito(View view) {
        startActivity(new Intent(this, AgregarFavoritoHuawei.class));
    }
}
