/*
 * Lets the user pick a favourite place on a Huawei map and register it. The Huawei map key is set
 * before the map is requested, and the map then arrives in onMapReady. Until then mMap and
 * ubicacionActual stay null, and the register button does nothing. Each camera stop stores the
 * centre and reverse-geocodes it into the address field with the platform Geocoder. The place
 * search still calls the Places autocomplete web service through a lazily made Volley queue, and
 * choosing a prediction moves the camera, which feeds the same idle update.
 */
package com.velmerex.heymoto.activity;

import android.app.ProgressDialog;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.velmerex.heymoto.R;
import com.velmerex.heymoto.json.JSON_RegistrarLugarFavorito;
import com.velmerex.heymoto.pojo.POJO_RegistrarLugarFavorito;
import com.velmerex.heymoto.retrofit.Cliente;
import com.velmerex.heymoto.retrofit.Respuesta;
import com.velmerex.heymoto.utilis.PasoDeParametros;
import com.velmerex.heymoto.utilis.Preferencias;
import com.velmerex.heymoto.utilis.ToastMensaje;
import com.velmerex.heymoto.utilis.mapa.search.AutoCompleteAdapter;
import com.velmerex.heymoto.utilis.mapa.search.PlaceAutoComplete;
import com.velmerex.heymoto.utilis.mapa.search.PlacePredictions;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapsInitializer;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.SupportMapFragment;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.MapStyleOptions;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Huawei twin of AgregarFavorito: the map's centre gives the address, the user gives the name,
 * and registrarLugarFavorito stores it. LUGAR_FAVORITO_AGREGADO tells the screen below to reload.
 */
public class AgregarFavoritoHuawei extends AppCompatActivity implements OnMapReadyCallback, HuaweiMap.OnCameraIdleListener {

    /**
     * Null until onMapReady hands the map over.
     */
    private HuaweiMap mMap;
    Preferencias preferencias;
    ToastMensaje toastMensaje;
    ProgressDialog progressDialog;
    EditText et_nombre, et_direccion, et_search;
    Button bt_registrar;
    /**
     * Map centre at the last camera stop, and the point registrar sends; null until the camera
     * first goes idle.
     */
    LatLng ubicacionActual;

    private ListView mAutoCompleteList;
    private AutoCompleteAdapter mAutoCompleteAdapter;
    /**
     * Starts empty and is replaced by each parsed search response.
     */
    private PlacePredictions predictions = new PlacePredictions();
    /**
     * Made on the first keystroke and reused, so each keystroke can cancel the search posted by
     * the one before.
     */
    private Handler handler;
    // The searches' queue, made on the first search and stopped in onDestroy.
    private RequestQueue colaDeBusqueda;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agregar_favorito_huawei);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The key must be set before getMapAsync asks for the map.
        MapsInitializer.setApiKey(getString(R.string.api_key_huawei));
        // The map comes later through onMapReady, so iniciar and filtroDeBusqueda run while mMap
        // is still null.
        mapFragment.getMapAsync(this);
        iniciar();
        filtroDeBusqueda();
    }

    private void iniciar() {
        preferencias = new Preferencias(this);
        toastMensaje = new ToastMensaje(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow this shows is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        et_nombre = findViewById(R.id.et_favorito_nombre);
        et_direccion = findViewById(R.id.et_favorito_direccion);
        et_search = findViewById(R.id.edit_search);
        mAutoCompleteList = findViewById(R.id.searchResultLV);
        bt_registrar = findViewById(R.id.bt_favorito_registrar);
        bt_registrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registering needs a ready map and a centre from at least one camera stop, so the
                // coordinates sent are never null; validar runs last, so its error only shows once
                // those hold.
                if (mMap != null && ubicacionActual != null && validar()) {
                    registrar();
                }
            }
        });
    }

    /**
     * Only the name is checked: a blank or all-space name trims to empty, flags the field and
     * focuses it; an empty address is accepted.
     */
    private boolean validar() {
        if (et_nombre.getText().toString().trim().equals("")) {
            et_nombre.setError("Ingresar");
            et_nombre.requestFocus();
            return false;
        }
        return true;
    }

    private void registrar() {
        // A new dialog for each attempt; every response and failure path below dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Lugar Favorito");
        progressDialog.setMessage("Registrando...");
        progressDialog.show();
        // Coordinates go as decimal strings, e.g. longitude -77.0428 becomes "-77.0428"; the
        // address is whatever the last geocode or the user left in the field.
        POJO_RegistrarLugarFavorito pojo = new POJO_RegistrarLugarFavorito(et_nombre.getText().toString().trim(),
                et_direccion.getText().toString().trim(), ubicacionActual.latitude + "", ubicacionActual.longitude + "",
                preferencias.getIdCliente());
        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).registrarLugarFavorito(pojo)
                .enqueue(new Callback<Respuesta<JSON_RegistrarLugarFavorito>>() {
                    @Override
                    public void onResponse(Call<Respuesta<JSON_RegistrarLugarFavorito>> call, Response<Respuesta<JSON_RegistrarLugarFavorito>> response) {
                        progressDialog.dismiss();
                        if (response.isSuccessful()) {
                            Respuesta<JSON_RegistrarLugarFavorito> respuesta = response.body();
                            // An HTTP success is not enough: the body's own result decides, and
                            // otherwise its message is shown.
                            if (respuesta.respuestaExitosa()) {
                                // Set before finish, so the favourites list sees it when it
                                // resumes and reloads.
                                PasoDeParametros.LUGAR_FAVORITO_AGREGADO = true;
                                toastMensaje.msj("Lugar favorito registrado");
                                finish();
                            } else {
                                toastMensaje.msj("" + respuesta.getMensaje());
                            }
                        } else {
                            toastMensaje.msj("Error Intente nuevamente");
                        }
                    }

                    @Override
                    public void onFailure(Call<Respuesta<JSON_RegistrarLugarFavorito>> call, Throwable t) {
                        progressDialog.dismiss();
                        toastMensaje.msj("Error, activa tus datos o una red wifi.");
                    }
                });
    }

    @Override
    public void onMapReady(HuaweiMap huaweiMap) {
        mMap = huaweiMap;
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.mapa_dia));
        mMap.getUiSettings().setZoomControlsEnabled(true);
        // From now on, every camera stop refreshes ubicacionActual and the address.
        mMap.setOnCameraIdleListener(this);
        // Starts at the shared PasoDeParametros.latLngHuawei, the Huawei LatLng type, at zoom 15;
        // when this animation stops, onCameraIdle fills in the first address.
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .target(PasoDeParametros.latLngHuawei).zoom(15).bearing(0).tilt(0).build()));
    }

    @Override
    public void onCameraIdle() {
        // Also runs after a search result moves the camera, so the saved point follows the visible
        // centre.
        ubicacionActual = mMap.getCameraPosition().target;
        et_direccion.setText(getDireccion(ubicacionActual.latitude, ubicacionActual.longitude));
    }

    /**
     * Reverse-geocodes to the text before the first comma of the first address line, e.g. "Calle 5
     * 120, Centro, Ciudad" gives "Calle 5 120"; no match, an IOException, or either coordinate
     * exactly 0 returns the empty string.
     */
    public String getDireccion(double lat, double lng) {
        String direccion = "";
        if (lat != 0 && lng != 0) {
            try {
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                // Asks for at most one result; the call blocks until the geocoder answers.
                List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
                if (!addresses.isEmpty()) {
                    direccion = addresses.get(0).getAddressLine(0).split(",")[0];
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return direccion;
    }

    private void filtroDeBusqueda() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: each keystroke cancels the pending search and posts a new one 1000 ms
                // later, so typing "c", "ca", "cas" within a second fires one search, for "cas";
                // an empty field posts nothing.
                if (et_search.getText().length() > 0) {
                    Runnable run = new Runnable() {
                        @Override
                        public void run() {
                            // Reads the field when it fires, not when it was posted, so the latest
                            // text is searched.
                            buscarListadoDeDirecciones();
                        }
                    };
                    if (handler != null) {
                        // Removes every pending callback on this handler, which only ever holds
                        // this search runnable.
                        handler.removeCallbacksAndMessages(null);
                    } else {
                        handler = new Handler();
                    }
                    handler.postDelayed(run, 1000);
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
                Geocoder geocoder = new Geocoder(AgregarFavoritoHuawei.this, Locale.getDefault());
                try {
                    PlaceAutoComplete item = mAutoCompleteAdapter.getItem(position);
                    // Forward-geocodes the prediction's description, asking for up to 5 matches,
                    // and uses the first.
                    List<Address> addresses = geocoder.getFromLocationName(item.getPlaceDesc(), 5);
                    if (addresses.size() > 0) {
                        LatLng pos = new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
                        // Jumps without animation to zoom 17 and bearing 30; the stop triggers
                        // onCameraIdle, which updates the saved point and the address.
                        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                                new CameraPosition.Builder().target(pos).zoom(17).bearing(30).tilt(0).build()));
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    // Runs whether or not a match was found; the empty text fires onTextChanged,
                    // but an empty field posts no search.
                    mAutoCompleteAdapter.clear();
                    et_search.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void buscarListadoDeDirecciones() {
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET,
                getPlaceAutoCompleteUrl(et_search.getText().toString()),
                new JSONObject(),
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("PayNowRequestResponse", response.toString());
                        // Gson maps the raw response text onto PlacePredictions, whose getPlaces
                        // list is what the list view shows.
                        predictions = new Gson().fromJson(response.toString(), PlacePredictions.class);
                        mAutoCompleteList.setVisibility(View.VISIBLE);
                        // The adapter is made once and refilled in place afterwards, so the
                        // ListView keeps the same adapter across searches.
                        if (mAutoCompleteAdapter == null) {
                            mAutoCompleteAdapter = new AutoCompleteAdapter(AgregarFavoritoHuawei.this, predictions.getPlaces(), AgregarFavoritoHuawei.this);
                            mAutoCompleteList.setAdapter(mAutoCompleteAdapter);
                        } else {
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
                        // Errors are only logged, and the list keeps its previous predictions.
                        Log.v("PayNowRequestResponse", error.toString());
                    }
                });
        if (colaDeBusqueda == null) {
            colaDeBusqueda = Volley.newRequestQueue(this);
        }
        colaDeBusqueda.add(request);
    }

    /**
     * Builds the autocomplete query from the Huawei camera's centre. For example, "av lima" at
     * (-12.05, -77.04) becomes the base plus
     * "maps/api/place/autocomplete/json?input=av+lima&location=-12.05,-77.04&radius=1500&language=es&key=",
     * followed by the resource key.
     */
    public String getPlaceAutoCompleteUrl(String input) {
        StringBuilder urlString = new StringBuilder();
        urlString.append(preferencias.getBaseMapsGoogle() + "maps/api/place/autocomplete/json");
        urlString.append("?input=");
        try {
            // Encodes the text as UTF-8 form data, so spaces become + and accented letters become
            // percent escapes.
            urlString.append(URLEncoder.encode(input, "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Before the map is ready the search goes without a location.
        if (mMap != null) {
            urlString.append("&location=");
            urlString.append(mMap.getCameraPosition().target.latitude + "," + mMap.getCameraPosition().target.longitude);
        }
        // The radius is in metres around the location, and results come back in Spanish.
        urlString.append("&radius=1500&language=es");
        urlString.append("&key=" + getResources().getString(R.string.google_maps_key_direciones));
        return urlString.toString();
    }

    /**
     * Hides the list but leaves the adapter's items; the next search refills them.
     */
    public void cerrarDirecciones(View view) {
        // A search still due would show the list again.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        et_search.setText("");
        mAutoCompleteList.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as Back and leaves without registering anything.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so queued searches are not sent once the screen is gone;
        // the null check covers a visit with no search.
        if (colaDeBusqueda != null) {
            colaDeBusqueda.stop();
        }
        super.onDestroy();
    }
}
