/*
 * Shows the client's favourite places as a horizontal list over a map. onMapReady styles the map
 * and triggers the first cargar, so the list is fetched only once mMap exists. cargar builds a
 * fresh adapter and marks the first place. Choosing an item goes through interfaceLugarFavorito,
 * which clears the map and marks that place alone. A debounced place search recentres the view,
 * and onResume reloads the list after AgregarFavorito sets LUGAR_FAVORITO_AGREGADO, clearing the
 * flag only once the reload runs.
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
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.velmerex.heymoto.R;
import com.velmerex.heymoto.adapter.AdapterLugaresFavoritos;
import com.velmerex.heymoto.interfaces.InterfaceLugarFavorito;
import com.velmerex.heymoto.json.JSON_LugaresFavoritos;
import com.velmerex.heymoto.retrofit.Cliente;
import com.velmerex.heymoto.retrofit.Respuesta;
import com.velmerex.heymoto.utilis.PasoDeParametros;
import com.velmerex.heymoto.utilis.Preferencias;
import com.velmerex.heymoto.utilis.mapa.search.AutoCompleteAdapter;
import com.velmerex.heymoto.utilis.mapa.search.PlacePredictions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Google twin of MisLugaresFavoritosHuawei: the client's favourite places on a Google map, a
 * place search that recentres the map, deletion from the list (the adapter) and the way to add one.
 */
public class MisLugaresFavoritos extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Null until onMapReady; cargar and marcarLugar are first reached from there.
     */
    private GoogleMap mMap;
    Preferencias preferencias;
    ProgressDialog progressDialog;
    RecyclerView rv_lugares_favoritos;
    /**
     * Replaced by a fresh adapter on every successful load.
     */
    AdapterLugaresFavoritos adapterLugaresFavoritos;
    /**
     * Built in iniciar and handed to each new adapter as its choice callback.
     */
    InterfaceLugarFavorito interfaceLugarFavorito;

    EditText et_search;
    private ListView mAutoCompleteList;
    private AutoCompleteAdapter mAutoCompleteAdapter;
    private PlacePredictions predictions = new PlacePredictions();
    /**
     * Made on the first keystroke and reused, so each keystroke can cancel the search posted by
     * the one before.
     */
    private Handler handler;
    // The reload onResume posts after a favourite was added; onPause drops it.
    private Handler handlerRecarga = new Handler();
    // The searches' queue, made on the first search and stopped in onDestroy.
    private RequestQueue colaDeBusqueda;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_lugares_favoritos);
        iniciar();
        filtroDeBusqueda();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AgregarFavorito sets this flag after a successful register.
        if (PasoDeParametros.LUGAR_FAVORITO_AGREGADO) {
            // Reloads 1500 ms after resuming, so coming back with the flag set shows the fresh
            // list about 1.5 s later.
            handlerRecarga.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PasoDeParametros.LUGAR_FAVORITO_AGREGADO = false;
                    cargar();
                }
            }, 1500);
        }
    }

    @Override
    protected void onPause() {
        // A reload still due is dropped; the flag stays set, so onResume posts it again.
        handlerRecarga.removeCallbacksAndMessages(null);
        super.onPause();
    }

    private void filtroDeBusqueda() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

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
        });

        mAutoCompleteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {
                Geocoder coder = new Geocoder(MisLugaresFavoritos.this, Locale.getDefault());
                try {
                    // Forward-geocodes the prediction's description, asking for up to 5 matches,
                    // and uses the first.
                    List<Address> address = coder.getFromLocationName(
                            mAutoCompleteAdapter.getItem(position).getPlaceDesc(), 5);
                    if (address.size() > 0) {
                        LatLng ltlng = new LatLng(address.get(0).getLatitude(), address.get(0).getLongitude());
                        CameraPosition camera = new CameraPosition.Builder()
                                .target(ltlng)
                                .zoom(17)
                                .bearing(30)
                                .tilt(0)
                                .build();
                        // This screen has no camera-idle listener, so the move only recentres the
                        // view and marks nothing.
                        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(camera));
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(viewClicked.getWindowToken(), 0);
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
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                getPlaceAutoCompleteUrl(et_search.getText().toString()),
                new JSONObject(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject placesJSON) {
                        Log.v("PayNowRequestResponse", placesJSON.toString());
                        // Gson maps the raw response text onto PlacePredictions, whose getPlaces
                        // list is what the list view shows.
                        predictions = new Gson().fromJson(placesJSON.toString(), PlacePredictions.class);
                        mAutoCompleteList.setVisibility(View.VISIBLE);
                        // The adapter is made once and refilled in place afterwards, so the
                        // ListView keeps the same adapter across searches.
                        if (mAutoCompleteAdapter == null) {
                            mAutoCompleteAdapter = new AutoCompleteAdapter(MisLugaresFavoritos.this,
                                    predictions.getPlaces(), MisLugaresFavoritos.this);
                            mAutoCompleteList.setAdapter(mAutoCompleteAdapter);
                        } else {
                            mAutoCompleteAdapter.clear();
                            mAutoCompleteAdapter.addAll(predictions.getPlaces());
                            mAutoCompleteAdapter.notifyDataSetChanged();
                            mAutoCompleteList.invalidate();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged, and the list keeps its previous predictions.
                        Log.v("PayNowRequestResponse", error.toString());
                    }
                });
        // Created on the first search and reused by every later one.
        if (colaDeBusqueda == null) {
            colaDeBusqueda = Volley.newRequestQueue(this);
        }
        colaDeBusqueda.add(jsonObjectRequest);
    }

    /**
     * Builds the autocomplete query. For example, "av lima" with the camera at (-12.05, -77.04)
     * becomes the base plus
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

    private void iniciar() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later through onMapReady, which also starts the first load.
        mapFragment.getMapAsync(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        et_search = findViewById(R.id.edit_search);
        mAutoCompleteList = findViewById(R.id.searchResultLV);

        preferencias = new Preferencias(MisLugaresFavoritos.this);

        rv_lugares_favoritos = findViewById(R.id.rv_lugares_favoritos);
        // A horizontal list, so favourites scroll sideways across the screen.
        rv_lugares_favoritos.setLayoutManager(new LinearLayoutManager(MisLugaresFavoritos.this,
                LinearLayoutManager.HORIZONTAL, false));

        // The adapter calls this when a place is chosen; clearing the map first leaves that place
        // as the only marker.
        interfaceLugarFavorito = new InterfaceLugarFavorito() {
            @Override
            public void lugarFavoritoElegido(JSON_LugaresFavoritos datosLugarFavorito) {
                mMap.clear();
                marcarLugar(datosLugarFavorito);
            }
        };
    }

    private void marcarLugar(JSON_LugaresFavoritos lugar) {
        // The marker icon is the destino drawable scaled to 40 by 40 pixels without filtering.
        BitmapDrawable bitmapdraw = (BitmapDrawable) getResources().getDrawable(R.drawable.destino);
        Bitmap smallMarker = Bitmap.createScaledBitmap(bitmapdraw.getBitmap(), 40, 40, false);
        // Coordinates arrive as strings; if one is not numeric, Double.parseDouble throws
        // NumberFormatException, which cargar's try block catches when called from there.
        LatLng currentLocation = new LatLng(Double.parseDouble(lugar.getLatitud()),
                Double.parseDouble(lugar.getLongitud()));
        Marker marker = mMap.addMarker(new MarkerOptions()
                .position(currentLocation)
                .title(lugar.getNombre()).snippet(lugar.getDireccion())
                .icon(BitmapDescriptorFactory.fromBitmap(smallMarker)));
        // Opens the bubble with the name and address at once, without waiting for a tap.
        marker.showInfoWindow();
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(currentLocation)
                .zoom(15)
                .bearing(0)
                .tilt(0)
                .build();
        // Animates to the place at zoom 15, facing north and flat.
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as Back.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a full-screen retry dialog for a failed load; both the button and its surrounding
     * layout run cargar again and close the dialog.
     */
    private void internet(final int tipoLlamado) {
        final Dialog dialog_conexion = new Dialog(MisLugaresFavoritos.this);
        dialog_conexion.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_conexion.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_conexion.setContentView(R.layout.dialog_internet);
        TextView bt_internet_aceptar = dialog_conexion.findViewById(R.id.bt_internet_aceptar);
        LinearLayout ll_internet_aceptar = dialog_conexion.findViewById(R.id.ll_internet_aceptar);
        View.OnClickListener reintentar = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cargar();
                dialog_conexion.dismiss();
            }
        };
        bt_internet_aceptar.setOnClickListener(reintentar);
        ll_internet_aceptar.setOnClickListener(reintentar);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Sized to the whole display in pixels over a transparent background, so only the layout's
        // own drawing shows.
        dialog_conexion.getWindow().setLayout(width, height);
        dialog_conexion.show();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setRotateGesturesEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);
        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        inciarMapa();
        // Loading here rather than in onCreate means mMap exists when cargar marks the first
        // place.
        cargar();
        // Turns on the my-location layer only if fine location is already granted.
        addMyLocation(true);
    }

    private void addMyLocation(boolean isEnabledMyLocation) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(isEnabledMyLocation);
        } else {
            // Without the grant, this asks for it with request code 1 and leaves the layer off for
            // now.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    private void inciarMapa() {
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.mapa_dia));
    }

    private void cargar() {
        // A new dialog for each load; both callbacks dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Mis Lugares Favoritos");
        progressDialog.setMessage("Cargando...");
        progressDialog.show();

        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken())
                .listarLugaresFavoritos(preferencias.getIdCliente())
                .enqueue(new Callback<Respuesta<List<JSON_LugaresFavoritos>>>() {
                    @Override
                    public void onResponse(Call<Respuesta<List<JSON_LugaresFavoritos>>> call,
                                           retrofit2.Response<Respuesta<List<JSON_LugaresFavoritos>>> response) {
                        if (response.isSuccessful()) {
                            try {
                                Respuesta<List<JSON_LugaresFavoritos>> lugar_favorito = response.body();
                                // Only a body flagged successful replaces the list; otherwise the
                                // previous list stays.
                                if (lugar_favorito.respuestaExitosa()) {
                                    adapterLugaresFavoritos = new AdapterLugaresFavoritos(lugar_favorito.getData(),
                                            MisLugaresFavoritos.this, interfaceLugarFavorito, true);
                                    rv_lugares_favoritos.setAdapter(adapterLugaresFavoritos);
                                    // An empty list leaves the map unmarked; otherwise the first
                                    // place is marked and centred, without clearing markers from
                                    // an earlier load.
                                    if (lugar_favorito.getData().size() > 0) {
                                        marcarLugar(lugar_favorito.getData().get(0));
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Dismissed on every response, successful or not; only a transport failure
                        // shows the retry dialog.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<Respuesta<List<JSON_LugaresFavoritos>>> call, Throwable t) {
                        progressDialog.dismiss();
                        // Offers a retry, which calls cargar again.
                        internet(1);
                    }
                });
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

    public void atras(View view) {
        onBackPressed();
    }

    public void agregarFavorito(View view) {
        // Opens the AgregarFavorito screen; when the user returns, onResume reloads the list if a
        // place was registered.
        startActivity(new Intent(MisLugaresFavoritos.this, AgregarFavorito.class));
    }
}
