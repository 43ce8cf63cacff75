/*
 * Shows the customer's saved favourite places on a Huawei map, with a horizontal list of them and
 * an address search box. Once the map is ready, it is styled, the favourites are fetched through
 * Retrofit and the first one is pinned; picking a list entry clears the map and pins that place
 * instead. Typing schedules a debounced Volley autocomplete request whose results fill a
 * suggestion list, and picking a suggestion geocodes its text and moves the camera there. Coming
 * back with the shared added-favourite flag set reloads the list.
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
import com.google.gson.Gson;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapsInitializer;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.SupportMapFragment;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.MapStyleOptions;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class MisLugaresFavoritosHuawei extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Assigned only in onMapReady and null until then; getPlaceAutoCompleteUrl checks for that,
     * while the marker code in cargar and the list callback use it directly.
     */
    private HuaweiMap mMap;
    /**
     * Created in iniciar and read for the backend URL, token, client id and maps base URL, so
     * iniciar has to run before any load or search.
     */
    Preferencias preferencias;
    /**
     * Replaced on every cargar call; the Retrofit callbacks dismiss whichever dialog the field
     * holds when they run.
     */
    ProgressDialog progressDialog;
    RecyclerView rv_lugares_favoritos;
    AdapterLugaresFavoritos adapterLugaresFavoritos;
    /**
     * Passed to every new list adapter; a tap on a place comes back through it to pin that place
     * on the map.
     */
    InterfaceLugarFavorito interfaceLugarFavorito;

    EditText et_search;
    private ListView mAutoCompleteList;
    private AutoCompleteAdapter mAutoCompleteAdapter;
    /**
     * Holds the last parsed autocomplete response and is overwritten by each new one.
     */
    private PlacePredictions predictions = new PlacePredictions();
    /**
     * Debounce handler for the search, created on the first non-empty keystroke and reused
     * afterwards.
     */
    private Handler handler;
    // The reload onResume posts after a favourite was added; onPause drops it.
    private Handler handlerRecarga = new Handler();
    // The searches' queue, made on the first search and stopped in onDestroy.
    private RequestQueue colaDeBusqueda;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_lugares_favoritos_huawei);
        iniciar();
        filtroDeBusqueda();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload waits 1500 ms after the screen resumes, and the flag is cleared only when the
        // reload actually runs.
        if(PasoDeParametros.LUGAR_FAVORITO_AGREGADO)
        {
            handlerRecarga.postDelayed(new Runnable() {
                @Override
                public void run(){
                    PasoDeParametros.LUGAR_FAVORITO_AGREGADO = false;
                    cargar();
                }
            },1500);
        }
    }

    @Override
    protected void onPause() {
        // A reload still due is dropped; the flag stays set, so onResume posts it again.
        handlerRecarga.removeCallbacksAndMessages(null);
        super.onPause();
    }

    private void filtroDeBusqueda()
    {
        // Only changes that leave the field non-empty schedule a search; emptying the field
        // schedules nothing and leaves a search still due in place.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (et_search.getText().length() > 0) {

                    Runnable run = new Runnable() {
                        @Override
                        public void run() {
                            buscarListadoDeDirecciones();
                        }
                    };

                    // Each keystroke removes the previous post, so only the last change before a
                    // one-second pause sends a request. For example, typing "Lima" quickly posts
                    // four times but runs once, 1000 ms after the "a".
                    if (handler != null) {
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
            public void onItemClick(final AdapterView<?> parent, final View viewClicked,
                                    final int position, final long id) {

                // The suggestion's description text is geocoded on the main thread, asking for up
                // to 5 matches of which only the first is used.
                Geocoder coder = new Geocoder(MisLugaresFavoritosHuawei.this, Locale.getDefault());
                List<Address> address;

                try {
                    address = coder.getFromLocationName(
                            mAutoCompleteAdapter.getItem(position)
                                    .getPlaceDesc(),
                            5);

                    // With no match the camera stays where it is, but the suggestions and the
                    // field are still cleared below.
                    if (address.size() > 0) {
                        Double lat = address.get(0).getLatitude();
                        Double lng = address.get(0).getLongitude();

                        LatLng ltlng = new LatLng(lat, lng);

                        CameraPosition camera = new CameraPosition.Builder()
                                .target(ltlng)
                                .zoom(17)
                                .bearing(30)
                                .tilt(0)
                                .build();

                        // The camera jumps without animation to zoom 17 with a 30° bearing, unlike
                        // the animated moves used for favourites.
                        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(camera));

                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(viewClicked.getWindowToken(), 0);

                    }

                    // Reached only when geocoding did not throw; an exception skips this clearing
                    // and is only printed.
                    mAutoCompleteAdapter.clear();
                    // Emptying the field fires onTextChanged, but its length check schedules no
                    // new search.
                    et_search.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    private void buscarListadoDeDirecciones() {

        // make a placesJSON search
        JSONObject placesRequest = new JSONObject();
        // GET request with an empty JSON body; the URL is built when the debounced run fires, so
        // it uses the field text as it stands at that moment.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                getPlaceAutoCompleteUrl(et_search.getText().toString()),
                placesRequest,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject placesJSON) {
                        Log.v("PayNowRequestResponse", placesJSON.toString());

                        Log.v("PayNowRequestResponse", placesJSON.toString());

                        Gson gson = new Gson();
                        // Gson maps the whole response onto PlacePredictions, and getPlaces
                        // supplies the rows shown.
                        predictions = gson.fromJson(placesJSON.toString(), PlacePredictions.class);

                        // The adapter is created on the first response and reused afterwards, with
                        // its rows replaced in place on later responses.
                        if (mAutoCompleteAdapter == null) {
                            mAutoCompleteList.setVisibility(View.VISIBLE);

                            mAutoCompleteAdapter = new AutoCompleteAdapter(
                                    MisLugaresFavoritosHuawei.this,
                                    predictions.getPlaces(),
                                    MisLugaresFavoritosHuawei.this
                            );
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
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only logged; the suggestion list keeps whatever it showed
                        // before.
                        Log.v("PayNowRequestResponse", error.toString());
                    }
                }
        );

        // One Volley queue for all the searches. The debounce keeps the number of calls to about
        // one per pause in typing.
        if (colaDeBusqueda == null) {
            colaDeBusqueda = Volley.newRequestQueue(this);
        }
        colaDeBusqueda.add(jsonObjectRequest);
    }

    /**
     * Builds the autocomplete URL around the current camera centre once mMap is ready; before that
     * the search goes without a location. Results are biased to a 1500 m radius and returned in
     * Spanish. For example, "Av Lima" is encoded as input=Av+Lima.
     */
    public String getPlaceAutoCompleteUrl(String input) {
        StringBuilder urlString = new StringBuilder();

        // The stored base is joined directly to the path, so it has to end with a slash.
        urlString.append(preferencias.getBaseMapsGoogle() + "maps/api/place/autocomplete/json");
        urlString.append("?input=");
        try {
            // Encoding handles spaces and accents in the typed text; if it throws, the input value
            // is left empty in the URL and the build goes on.
            urlString.append(URLEncoder.encode(input, "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (mMap != null) {
            urlString.append("&location=");
            // The bias point is the camera centre, so panning the map moves the area results are
            // biased toward.
            urlString.append(mMap.getCameraPosition().target.latitude + "," + mMap.getCameraPosition().target.longitude); // append lat long of current location to show nearby results.
        }
        urlString.append("&radius=1500&language=es");
        String key = getResources().getString(R.string.google_maps_key_direciones);
        urlString.append("&key=" + key);

        // the API key is masked before logging
        String urlLog = urlString.toString().replace("&key=" + key, "&key=***");

        Log.d("FINAL URL:::   ", urlLog);

        System.out.println("FINAL URL:::   "+ urlLog);

        // The returned URL keeps the real key; only the logged copy hides it.
        return urlString.toString();
    }

    /**
     * Called from the layout. It clears the field and hides the suggestions without sending a
     * request, and drops a search still due.
     */
    public void cerrarDirecciones(View view)
    {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        et_search.setText("");
        mAutoCompleteList.setVisibility(View.GONE);
    }

    private void iniciar()
    {
        // The Huawei API key is set before getMapAsync so the map can load; onMapReady is then
        // called back once the map exists.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        MapsInitializer.setApiKey(getString(R.string.api_key_huawei));
        mapFragment.getMapAsync(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar was just installed as the action bar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        et_search = findViewById(R.id.edit_search);
        mAutoCompleteList = findViewById(R.id.searchResultLV);

        preferencias = new Preferencias(MisLugaresFavoritosHuawei.this);

        rv_lugares_favoritos = findViewById(R.id.rv_lugares_favoritos);
        // Favourites scroll sideways as a single row.
        LinearLayoutManager llm = new LinearLayoutManager(MisLugaresFavoritosHuawei.this,
                LinearLayoutManager.HORIZONTAL, false);
        rv_lugares_favoritos.setLayoutManager(llm);

        // Clears every marker on the map and shows only the chosen place with its name and
        // address, zoomed to 15 facing north. Latitude and longitude arrive as text, so a value
        // that is not a number makes parseDouble throw here.
        interfaceLugarFavorito = new InterfaceLugarFavorito() {
            @Override
            public void lugarFavoritoElegido(JSON_LugaresFavoritos datosLugarFavorito) {
                mMap.clear();
                int height = 40;
                int width = 40;
                BitmapDrawable bitmapdraw = (BitmapDrawable) getResources().getDrawable(R.drawable.destino);
                Bitmap b = bitmapdraw.getBitmap();
                // The destination icon is scaled to 40 by 40 pixels without filtering.
                Bitmap smallMarker = Bitmap.createScaledBitmap(b, width, height, false);
                LatLng currentLocation = new LatLng(Double.parseDouble(datosLugarFavorito.getLatitud()),
                        Double.parseDouble(datosLugarFavorito.getLongitud()));
                Marker marker = mMap.addMarker(new MarkerOptions()
                        .position(currentLocation)
                        .title(datosLugarFavorito.getNombre()).snippet(datosLugarFavorito.getDireccion())
                        .icon(BitmapDescriptorFactory.fromBitmap(smallMarker)));
                marker.showInfoWindow();
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(currentLocation)      // Sets the center of the map to the chosen place
                        .zoom(15)                   // Sets the zoom
                        .bearing(0)                // Sets the orientation of the camera to north
                        .tilt(0)                   // Sets the tilt of the camera to 0 degrees
                        .build();
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        };

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow acts like the back button.
        if (id == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Full-screen retry dialog shown after a failed load. Both the button and its container call
     * cargar again and close the dialog, so another failure opens a new dialog.
     */
    private void internet(final int tipoLlamado)
    {
        final Dialog dialog_conexion = new Dialog(MisLugaresFavoritosHuawei.this);
        // The title feature is requested before setContentView, as Android requires; the
        // transparent window lets the layout draw the whole dialog.
        dialog_conexion.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_conexion.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_conexion.setContentView(R.layout.dialog_internet);

        TextView bt_internet_aceptar = dialog_conexion.findViewById(R.id.bt_internet_aceptar);
        LinearLayout ll_internet_aceptar = dialog_conexion.findViewById(R.id.ll_internet_aceptar);

        bt_internet_aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cargar();
                dialog_conexion.dismiss();
            }
        });

        ll_internet_aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargar();
                dialog_conexion.dismiss();
            }
        });


        // Sized to the full display in pixels so it covers the screen.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog_conexion.getWindow().setLayout(width, height);

        dialog_conexion.show();
    }

    @Override
    public void onMapReady(HuaweiMap huaweiMap) {
        mMap = huaweiMap;
        mMap.getUiSettings().setRotateGesturesEnabled(true);
        // Enable zoom controls.
        mMap.getUiSettings().setZoomControlsEnabled(true);
        // Enable compass control.
        mMap.getUiSettings().setCompassEnabled(true);
        // Enable my location control.
        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        // Applies the day style from the mapa_dia raw resource.
        inciarMapa();

        // The load starts only now because its success path adds a marker on mMap.
        cargar();

        // With fine location granted this turns on the my-location layer; otherwise it asks for
        // the permission with request code 1 and the layer is not enabled in this call.
        addMyLocation(true);
    }

    private void addMyLocation(boolean isEnabledMyLocation) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(isEnabledMyLocation);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    private void inciarMapa() {
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(
                this, R.raw.mapa_dia));
    }

    /**
     * Shows a progress dialog, fetches this client's favourites with the saved token, and on
     * success installs a fresh adapter. Every path closes the dialog; only a transport failure
     * opens the retry dialog, while an HTTP error or a body whose respuestaExitosa is false closes
     * it without a message.
     */
    private void cargar() {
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
                                // A null body or unparsable coordinates throw into the catch
                                // below, which only closes the dialog.
                                if (lugar_favorito.respuestaExitosa()) {
                                    adapterLugaresFavoritos = new AdapterLugaresFavoritos(lugar_favorito.getData(),
                                            MisLugaresFavoritosHuawei.this, interfaceLugarFavorito, true);
                                    rv_lugares_favoritos.setAdapter(adapterLugaresFavoritos);
                                    // An empty list gets the adapter but no marker; otherwise the
                                    // first place is pinned. The map is not cleared here, unlike
                                    // the list-tap path.
                                    if(lugar_favorito.getData().size() > 0)
                                    {
                                        int height = 40;
                                        int width = 40;
                                        BitmapDrawable bitmapdraw = (BitmapDrawable) getResources().getDrawable(R.drawable.destino);
                                        Bitmap b = bitmapdraw.getBitmap();
                                        Bitmap smallMarker = Bitmap.createScaledBitmap(b, width, height, false);
                                        LatLng currentLocation = new LatLng(Double.parseDouble(lugar_favorito.getData().get(0).getLatitud()),
                                                Double.parseDouble(lugar_favorito.getData().get(0).getLongitud()));
                                        Marker marker = mMap.addMarker(new MarkerOptions()
                                                .position(currentLocation)
                                                .title(lugar_favorito.getData().get(0).getNombre()).snippet(lugar_favorito.getData().get(0).getDireccion())
                                                .icon(BitmapDescriptorFactory.fromBitmap(smallMarker)));
                                        marker.showInfoWindow();
                                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                                .target(currentLocation)      // Sets the center of the map to the first place
                                                .zoom(15)                   // Sets the zoom
                                                .bearing(0)                // Sets the orientation of the camera to north
                                                .tilt(0)                   // Sets the tilt of the camera to 0 degrees
                                                .build();
                                        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                                    }
                                }
                                progressDialog.dismiss();
                            } catch (Exception ex) {
                                progressDialog.dismiss();
                            }
                        } else {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<Respuesta<List<JSON_LugaresFavoritos>>> call, Throwable t) {
                        progressDialog.dismiss();
                        // The retry dialog's buttons call cargar again.
                        internet(1);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (colaDeBusqueda != null) {
            // Stops the search queue's dispatcher threads when the activity is destroyed.
            colaDeBusqueda.stop();
        }
        super.onDestroy();
    }

    public void atras(View view) {
        onBackPressed();
    }

    public void agregarFavorito(View view)
    {
        // Opens the add-favourite screen; onResume reloads the list when it returns with the flag
        // set.
        startActivity(new Intent(MisLugaresFavoritosHuawei.this, AgregarFavoritoHuawei.class));
    }
}
