/*
 * Runs the passenger's map home screen: it centres the map on the device's location, offers
 * address search through a Places autocomplete request, and guides the user through picking a
 * destination and then a pickup point before drawing both with their distance. onCreate requests
 * the map asynchronously, then init wires the views and the network calls load favourite places,
 * pending ratings, device registration and any trip already in progress. The map's step is held in
 * estadoMapa and changed only through estadosDelMapa, which the confirm button drives by comparing
 * its own label text. The static mMap is set only in onMapReady, and most map code dereferences it
 * directly, so it assumes the map is ready. PasoDeParametros.solicitud and
 * PasoDeParametros.carrera are shared with other screens and block a new request while either one
 * is set.
 */
package com.velmerex.heymoto.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import belka.us.androidtoggleswitch.widgets.BaseToggleSwitch;
import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.velmerex.heymoto.R;
import com.velmerex.heymoto.activity.perfil.Login;
import com.velmerex.heymoto.activity.perfil.Perfil;
import com.velmerex.heymoto.adapter.AdapterCalificacion;
import com.velmerex.heymoto.adapter.AdapterLugaresFavoritos;
import com.velmerex.heymoto.adapter.AdapterVehiculoTarifa;
import com.velmerex.heymoto.dialog.Animacion;
import com.velmerex.heymoto.dialog.Icono;
import com.velmerex.heymoto.dialog.RonaldAlertDialog;
import com.velmerex.heymoto.dialog.RonaldAlertDialogListener;
import com.velmerex.heymoto.interfaces.InterfaceLugarFavorito;
import com.velmerex.heymoto.interfaces.InterfaceSolicitarViaje;
import com.velmerex.heymoto.json.JSON_CalificacionesPendientes;
import com.velmerex.heymoto.json.JSON_LugaresFavoritos;
import com.velmerex.heymoto.json.JSON_Vehiculos;
import com.velmerex.heymoto.json.JSON_VehiculosCerca;
import com.velmerex.heymoto.json.JSON_VerificarClienteEnViaje;
import com.velmerex.heymoto.pojo.POJO_CalificarCarrera;
import com.velmerex.heymoto.pojo.POJO_RegistroDispositivo;
import com.velmerex.heymoto.retrofit.Cliente;
import com.velmerex.heymoto.retrofit.Respuesta;
import com.velmerex.heymoto.utilis.PasoDeParametros;
import com.velmerex.heymoto.utilis.Permisos;
import com.velmerex.heymoto.utilis.Preferencias;
import com.velmerex.heymoto.utilis.ToastMensaje;
import com.velmerex.heymoto.utilis.mapa.HabilitarGps;
import com.velmerex.heymoto.utilis.mapa.MapAnimator;
import com.velmerex.heymoto.utilis.mapa.search.AutoCompleteAdapter;
import com.velmerex.heymoto.utilis.mapa.search.PlacePredictions;
import com.facebook.login.LoginManager;
import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Acts as its own listener for drawer items, map readiness, view clicks and camera idle/move
 * events, so each of these callbacks is a method of this class instead of a separate object.
 */
public class MenuMapa2Antiguo extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, OnMapReadyCallback, View.OnClickListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener {

    /**
     * Null until onMapReady assigns it. getPlaceAutoCompleteUrl, estadosDelMapa, the
     * favourite-place callback and the vehicle drawing all call it without a null check, so they
     * must run after the map is ready.
     */
    public static GoogleMap mMap;
    private List<Marker> mMarkers;
    Bitmap smallMarker;
    public static String ruta = "";
    /**
     * Static, so these can be reached without an instance. init assigns them from this layout.
     * Toggle position 0 means a trip and position 1 means an order (pedido) everywhere in this
     * class, and that position picks the labels and prompts.
     */
    public static ToggleSwitch ts_tipo_solicitud;
    public static EditText et_detalle_pedido;
    private List<LatLng> puntosRuta;
    LocationManager mlocManager;
    Localizacion locListener;
    Permisos permisos;
    ProgressDialog progressDialog;
    /**
     * Gate for the one-shot location fix. While it is true, the next Localizacion callback moves
     * the camera and fills the address, then sets it back to false. ubicacionActualMapa sets it to
     * true again before each new fix.
     */
    boolean ubicacionoptener;
    //recycler view
    AdapterVehiculoTarifa adapterVehiculoTarifa;
    AdapterLugaresFavoritos adapterLugaresFavoritos;
    AdapterCalificacion adapterCalificacion;
    //layout
    LinearLayout ll_marker, ll_referencia, ll_vehiculo, ll_inicial;
    ImageView iv_menu;
    RecyclerView rv_lugares_favoritos, rv_vehiculos;
    DrawerLayout drawer;
    TextView tv_nombre;
    TextView tv_soporte_tecnico, tv_politicas;
    TextView nav_cerrarSesion;
    TextView nav_mis_lugares;
    TextView nav_misviajes;
    TextView nav_mi_perfil;
    TextView tv_agregarDireccion;
    EditText et_direccion, et_referencia, et_direccion_destino, et_search;
    private static final String TAG = "filter";
    private ListView mAutoCompleteList;
    private RequestQueue requestQueue;
    /**
     * Created by mostrarVehiculosSerca(String, String) and cancelled from inside its own task once
     * tarea goes false.
     */
    private Timer timer = null;
    Button bt_confirmar_destino;
    //objetos
    HabilitarGps habilitarGps;
    Preferencias preferencias;
    InterfaceSolicitarViaje interfaceSolicitarViaje;
    InterfaceLugarFavorito interfaceLugarFavorito;
    ToastMensaje toastMensaje;
    GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth mAuth;
    //   INTERVALO EN MILISEGUNDOS PARA CARGAR LA POSICION DE LOS VEHICULOS CERCANOS
    private static final Integer DURATION = 8000;
    private Handler handler;
    private PlacePredictions predictions = new PlacePredictions();
    private AutoCompleteAdapter mAutoCompleteAdapter;
    //    estadoMapa  0 espera       1 fijar ubicacion      2 preservar Viaje
    int estadoMapa;
    LatLng latLngOrigen;
    String dirOrigen;
    String dirDestino;
    LatLng latLngDestino;
    LatLng ubicacionActual;
    SupportMapFragment mapFragment;
    /**
     * Keeps the nearby-vehicle timer alive. onPause, onDestroy and a trip found by the status
     * check set it to false, and the timer then cancels itself on its next tick.
     */
    boolean tarea;
    boolean tareaViaje;
    LatLng destino;
    LatLng origen;
    int distancia;
    /**
     * Most recent list from the vehicle poll. anterior searches it by id to find a vehicle's
     * previous position.
     */
    List<JSON_VehiculosCerca> vehiculosSercas;
    /**
     * Request code for the prompt in addMyLocation. ubicacionActualMapa uses 1000 instead, and
     * onRequestPermissionsResult does not look at the code.
     */
    int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;


    /**
     * Sets up the screen in a fixed order. The map is requested first but only arrives later in
     * onMapReady, preferencias must exist before init and the server calls read names, URL, token
     * and client id from it, and filtroDeBusqueda must come after init because it uses the search
     * views that init looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_mapa);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Returns at once. onMapReady runs later on the main thread, so nothing else in onCreate
        // may touch mMap.
        mapFragment.getMapAsync(this);

        preferencias = new Preferencias(this);
        System.out.println(preferencias.getIdCliente()+" asascascascs");

        // Looks up the views, builds the callback objects and asks for location permission and
        // GPS. The three server calls after it rely on the preferences loaded above.
        init();
        registrarDispositivo();
        cargarLugaresFavoritos();
        verificarCalificacionesPendientes();


        verificarClienteEnViaje();

        filtroDeBusqueda();

    }

    /**
     * Attaches the debounced search to the search box and the handler that turns a chosen
     * suggestion into a camera move.
     */
    private void filtroDeBusqueda() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text schedules nothing. Clearing the box, including the setText("") calls
                // in this class, therefore never fires a search.
                if (et_search.getText().length() > 0) {
                    Runnable input_finish_checker = new Runnable() {
                        public void run() {
                            buscarListadoDeDirecciones();
                        }
                    };

                    // Debounce: each keystroke drops the pending runnable and posts a new one. For
                    // example, typing "a", "ab", "abc" 300 ms apart sends only one request, for
                    // "abc", 1000 ms after the last key. The Handler is created lazily on the main
                    // thread, where text events arrive.
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    } else {
                        handler = new Handler();
                    }
                    handler.postDelayed(input_finish_checker, 1000);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Geocodes the tapped suggestion's description, asking for up to 5 matches and using the
        // first. The camera jumps to it at zoom 17, bearing 30, and the keyboard is hidden.
        mAutoCompleteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Geocoder coder = new Geocoder(MenuMapa2Antiguo.this, Locale.getDefault());
                List<Address> address;
                try {
                    // Convierte la dirección elegida en latitud y longitud
                    address = coder.getFromLocationName(mAutoCompleteAdapter.getItem(position).getPlaceDesc(), 5);
                    // With no match the camera stays where it is, but the list is still cleared
                    // and the search text emptied. An exception from the Geocoder skips both,
                    // leaving the list showing.
                    if (address.size() > 0) {
                        Double lat = address.get(0).getLatitude();
                        Double lon = address.get(0).getLongitude();
                        LatLng location = new LatLng(lat, lon);
                        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                                new CameraPosition.Builder().target(location).zoom(17).bearing(30).tilt(0).build()));
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    // After clear() the adapter is kept, so the next response refills it instead
                    // of creating a new one.
                    mAutoCompleteAdapter.clear();
                    et_search.setText("");
                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * Sends one Volley GET for the current search text and maps the JSON into PlacePredictions
     * with Gson. The first response creates the adapter and attaches it to the list, and later
     * ones replace its contents. Each success makes the list visible, and errors are only logged.
     * Because the URL is built when this runs, it reads the current text and camera target and
     * needs mMap to be ready.
     */
    private void buscarListadoDeDirecciones() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, getPlaceAutoCompleteUrl(et_search.getText().toString()), new JSONObject(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        Log.v("PayNowRequestResponse", response.toString());
                        Log.v("PayNowRequestResponse", response.toString());
                        Gson gson = new Gson();
                        // Replaces the field on each response, so only the latest predictions are
                        // kept.
                        predictions = gson.fromJson(response.toString(), PlacePredictions.class);
                        if (mAutoCompleteAdapter == null) {
                            mAutoCompleteList.setVisibility(View.VISIBLE);
                            mAutoCompleteAdapter = new AutoCompleteAdapter(MenuMapa2Antiguo.this, predictions.getPlaces(), MenuMapa2Antiguo.this);
                            mAutoCompleteList.setAdapter(mAutoCompleteAdapter);
                        } else {
                            mAutoCompleteList.setVisibility(View.VISIBLE);
                            mAutoCompleteAdapter.clear();
                            mAutoCompleteAdapter.addAll(predictions.getPlaces());
                            mAutoCompleteAdapter.notifyDataSetChanged();
                            mAutoCompleteList.invalidate();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.v("PayNowRequestResponse", error.toString());
            }
        });

        // The first call builds the Volley request queue; later ones reuse it until onDestroy stops it.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Builds the autocomplete query from the base host in preferences, the URL-encoded input, the
     * camera centre as "lat,lng", a 1500 m radius, Spanish results and the key from resources. For
     * example, input "av central" becomes "input=av+central", because URLEncoder writes a space as
     * '+'. Results are biased toward whatever area the map is showing.
     */
    public String getPlaceAutoCompleteUrl(String input) {
        StringBuilder urlString = new StringBuilder();
        urlString.append(preferencias.getBaseMapsGoogle() + "maps/api/place/autocomplete/json");

        urlString.append("?input=");
        try {
            urlString.append(URLEncoder.encode(input, "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        urlString.append("&location=");
        // Uses the camera target, not the device location, so panning the map moves the search
        // area.
        urlString.append(mMap.getCameraPosition().target.latitude + "," + mMap.getCameraPosition().target.longitude);
        urlString.append("&radius=1500&language=es");
        urlString.append("&key=" + getResources().getString(R.string.google_maps_key_direciones));
        return urlString.toString();
    }


    /**
     * Shows a full-screen dialog with a transparent background. Both the button and its
     * surrounding layout dismiss it.
     */
    private void internet(int valor) {
        final Dialog internet_dialog = new Dialog(this);
        internet_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        internet_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        internet_dialog.setContentView(R.layout.dialog_internet);
        TextView bt_aceptar = internet_dialog.findViewById(R.id.bt_internet_aceptar);
        LinearLayout ll_aceptar = internet_dialog.findViewById(R.id.ll_internet_aceptar);
        bt_aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                internet_dialog.dismiss();
            }
        });
        ll_aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                internet_dialog.dismiss();
            }
        });
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // setLayout must come after setContentView and before show for the screen-sized window to
        // apply.
        internet_dialog.getWindow().setLayout(width, height);
        internet_dialog.show();
    }

    /**
     * Fetches the client's finished but unrated rides and turns each one into a
     * POJO_CalificarCarrera, starting with " " and 0 in the non-server fields. The rating dialog
     * opens only when at least one ride comes back. A failed request, an unsuccessful response or
     * any exception shows nothing.
     */
    private void verificarCalificacionesPendientes() {
        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).verificarCalificacionPendiente(preferencias.getIdCliente()).enqueue(new Callback<Respuesta<List<JSON_CalificacionesPendientes>>>() {
            @Override
            public void onResponse(Call<Respuesta<List<JSON_CalificacionesPendientes>>> call, retrofit2.Response<Respuesta<List<JSON_CalificacionesPendientes>>> response) {
                if (response.isSuccessful()) {
                    try {
                        Respuesta<List<JSON_CalificacionesPendientes>> respuesta = response.body();
                        if (respuesta.respuestaExitosa()) {
                            List<POJO_CalificarCarrera> data = new ArrayList<>();
                            for (int i = 0; i < respuesta.getData().size(); i++) {
                                POJO_CalificarCarrera calificarCarrera = new POJO_CalificarCarrera(
                                        " ",
                                        respuesta.getData().get(i).getIdcarrera(),
                                        0,
                                        respuesta.getData().get(i).getFotografia(),
                                        respuesta.getData().get(i).getNombre(),
                                        respuesta.getData().get(i).getDirOrigen(),
                                        respuesta.getData().get(i).getDirDestino(),
                                        respuesta.getData().get(i).getFecha()

                                );
                                data.add(calificarCarrera);
                            }
                            if (data.size() > 0) {
                                mostrardialogo(data);
                            }


                        }
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onFailure(Call<Respuesta<List<JSON_CalificacionesPendientes>>> call, Throwable t) {
            }
        });
    }

    /**
     * Builds a pager with one page per ride to rate. The page indicator is hidden when there is a
     * single page, since there is nothing to swipe between.
     */
    private void mostrardialogo(List<POJO_CalificarCarrera> data) {
        final Dialog ventana_emergente = new Dialog(this);
        ventana_emergente.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ventana_emergente.setContentView(R.layout.dialogo_calificar);
        ventana_emergente.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final Button bt_calificar = ventana_emergente.findViewById(R.id.bt_calificar);
        final ViewPager vp_calificar = ventana_emergente.findViewById(R.id.vp_calificar);


        ViewPagerIndicator vpi_calificar = ventana_emergente.findViewById(R.id.vpi_calificar);
        adapterCalificacion = new AdapterCalificacion(data, this);
        vp_calificar.setAdapter(adapterCalificacion);
        vpi_calificar.setupWithViewPager(vp_calificar);
        if (data.size() == 1) {
            vpi_calificar.setVisibility(View.GONE);
        }


        // Two passes. The first finds the first ride still at 0 stars, moves the pager to it and
        // returns without sending anything; for example, with three rides where the second is
        // unrated, the pager goes to index 1. Only when every ride has stars does the second pass
        // send one request per ride.
        bt_calificar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < adapterCalificacion.getData().size(); i++) {
                    if (adapterCalificacion.getData().get(i).getEstrella() == 0) {
                        vp_calificar.setCurrentItem(i);
                        toastMensaje.msj("Marque su calificación.");
                        return;
                    }
                }
                for (int i = 0; i < adapterCalificacion.getData().size(); i++) {
                    Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).calificarCarrera(adapterCalificacion.getData().get(i)).enqueue(new Callback<Respuesta<String>>() {
                        @Override
                        public void onResponse(Call<Respuesta<String>> call, retrofit2.Response<Respuesta<String>> response) {
                            if (response.isSuccessful()) {
                                try {
                                    Respuesta<String> respuesta = response.body();
                                    if (respuesta.respuestaExitosa()) {
                                        System.out.println(respuesta.getMensaje() + "  ggggg ccc");
                                    } else {
                                        System.out.println(respuesta.getMensaje() + "  ggggg");
                                    }
                                } catch (Exception e) {
                                    System.out.println(e.toString() + "  ggggg");

                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<Respuesta<String>> call, Throwable t) {
                            System.out.println(t.toString() + "  ggggg");
                        }
                    });
                    // The toast and the dismiss run as soon as each request is enqueued. Replies
                    // and failures go only to standard output.
                    msjToast("Calificación registrada exitosamente");

                }
                ventana_emergente.dismiss();
            }
        });


        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        ventana_emergente.getWindow().setLayout(width, height);
        ventana_emergente.show();
    }

    /**
     * Asks the server whether the client is busy. getEnCarrera 0 means nothing is active. 1 stores
     * the pending solicitud and opens MisViajes. 2 stores the active carrera and opens MapaViaje.
     * Cases 1 and 2 also clear tarea so any vehicle poll stops.
     */
    private void verificarClienteEnViaje() {
        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).verificarClienteEnViaje(preferencias.getIdCliente()).enqueue(new Callback<Respuesta<JSON_VerificarClienteEnViaje>>() {
            @Override
            public void onResponse(Call<Respuesta<JSON_VerificarClienteEnViaje>> call, retrofit2.Response<Respuesta<JSON_VerificarClienteEnViaje>> response) {
                if (response.isSuccessful()) {
                    try {
                        Respuesta<JSON_VerificarClienteEnViaje> respuesta = response.body();
                        if (respuesta.respuestaExitosa()) {
                            switch (respuesta.getData().getEnCarrera()) {
                                case 0:
                                    PasoDeParametros.carrera = null;
                                    if (PasoDeParametros.carrera != null) {
                                        PasoDeParametros.carrera = null;
                                    }
                                    break;
                                case 1:

                                    tarea = false;
                                    tareaViaje = false;
                                    PasoDeParametros.solicitud = respuesta.getData().getSolicitud();
                                    PasoDeParametros.carrera = null;
                                    Intent intent = new Intent(MenuMapa2Antiguo.this, MisViajes.class);
                                    startActivity(intent);
                                    break;
                                case 2:
                                    tarea = false;
                                    tareaViaje = false;
                                    PasoDeParametros.carrera = null;
                                    PasoDeParametros.carrera = respuesta.getData().getCarrera();
                                    Intent intent1 = new Intent(MenuMapa2Antiguo.this, MapaViaje.class);
                                    startActivity(intent1);
                                    break;
                            }
                        }
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onFailure(Call<Respuesta<JSON_VerificarClienteEnViaje>> call, Throwable t) {
                // On failure the check is re-sent after DURATION ms, until some response arrives.
                new Handler().postDelayed(() -> verificarClienteEnViaje(), DURATION);
            }
        });
    }


    /**
     * Configures gestures and controls, applies the map style and greeting, enables the blue-dot
     * layer and requests one location fix at zoom 15. It then registers the camera listeners. The
     * marker click listener returns true, which consumes the tap, so no info window opens and the
     * camera does not recentre on the marker.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setRotateGesturesEnabled(true);
        mMap.getUiSettings().setTiltGesturesEnabled(true);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        inciarMapa();
        addMyLocation(true);
        ubicacionActualMapa(15);
        mMap.setOnCameraIdleListener(this);
        mMap.setOnCameraMoveListener(this);
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
    }

    /**
     * Requests one location fix and moves the camera to it at the given zoom. The flag is set
     * before the permission check so that, if the check fails, onRequestPermissionsResult can
     * start the fix once access is granted.
     */
    private void ubicacionActualMapa(int zoom) {
        ubicacionoptener = true;
        // Either fine or coarse access is enough to continue. Only fine access is requested when
        // neither is held.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1000);

            return;
        }
        // A listener still waiting for its fix is replaced, not left registered.
        if (mlocManager != null)
            mlocManager.removeUpdates(locListener);
        mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locListener = new Localizacion();
        locListener.setMainActivity(this, zoom);
        // Listens on both the network and GPS providers with no minimum time or distance.
        // Whichever reports first wins, because Localizacion unregisters itself after its first
        // fix.
        mlocManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locListener);
        mlocManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
    }

    /**
     * Location granted in a prompt of this screen (Permisos, addMyLocation or ubicacionActualMapa)
     * while no listener is registered: the my-location layer and the location fix skipped without
     * it are started now.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // mlocManager is null only when no listener is registered, which stops a second
        // registration. The map must already exist because addMyLocation and the camera move use
        // it.
        if (mMap != null && mlocManager == null && ubicacionoptener && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            addMyLocation(true);
            ubicacionActualMapa(15);
        }
    }


    /**
     * Back works in layers: it closes an open drawer first, then returns from step 1 or 2 to step
     * 0, and only at step 0 asks whether to leave. Choosing "Si" finishes the activity.
     */
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (estadoMapa != 0) {
                estadosDelMapa(0);
            } else {
                new RonaldAlertDialog.Builder(MenuMapa2Antiguo.this)
                        .setTitle("Aviso")
                        .setMessage("Desea salir de Hey Moto!?")
                        .setNegativeBtnText("Cancelar")
                        .setPositiveBtnText("Si")
                        .setAnimation(Animacion.POP)
                        .isCancellable(true)
                        .setIcon(R.drawable.logo_azul, Icono.Visible)
                        .OnPositiveClicked(new RonaldAlertDialogListener() {
                            @Override
                            public void OnClick() {
                                finish();
                            }
                        })
                        .OnNegativeClicked(new RonaldAlertDialogListener() {
                            @Override
                            public void OnClick() {
                            }
                        })
                        .build();
            }
        }
    }


    private void init() {
        // Only refrescarMapa does anything here; other screens can call it to return this map to
        // step 0.
        interfaceSolicitarViaje = new InterfaceSolicitarViaje() {

            @Override
            public void solicitarViaje() {
            }

            @Override
            public void refrescarMapa() {
                estadosDelMapa(0);
            }

            @Override
            public void dialogEnvio(JSON_Vehiculos.Tarifa tarifa) {

            }
        };


        toastMensaje = new ToastMensaje(this);
        dirOrigen = "";
        dirDestino = "";
        estadoMapa = 0;//es estado de mapa para definir los pasos  0 es inicio
        bt_confirmar_destino = findViewById(R.id.bt_confirmar_destino);
        ts_tipo_solicitud = findViewById(R.id.ts_tipo_solicitud);
        et_detalle_pedido = findViewById(R.id.et_menu_mapa_detalle_pedido);
        //filtro
        et_search = findViewById(R.id.edit_search);
        mAutoCompleteList = findViewById(R.id.searchResultLV);
        //filtro fin
        ts_tipo_solicitud.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {
            @Override
            public void onToggleSwitchChangeListener(int position, boolean isChecked) {
                switch (position) {
                    case 0:
                        et_detalle_pedido.setVisibility(View.GONE);
                        bt_confirmar_destino.setText("CONFIRMAR DESTINO");
                        break;

                    case 1:
                        et_detalle_pedido.setVisibility(View.VISIBLE);
                        bt_confirmar_destino.setText("CONFIRMAR LUGAR DEL PEDIDO");
                        break;
                }
                // Refreshes the greeting because its second line depends on the toggle position.
                cargarMensajeMapa();
            }
        });
        ll_marker = findViewById(R.id.ll_menu_mapa_marker);
        rv_lugares_favoritos = findViewById(R.id.rv_lugares_favoritos);
        rv_lugares_favoritos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ll_referencia = findViewById(R.id.ll_menu_mapa_referencia);
        ll_inicial = findViewById(R.id.ll_menu_mapa_inicial);
        ll_vehiculo = findViewById(R.id.ll_menu_mapa_punto_solicitar_viaje);
        rv_vehiculos = findViewById(R.id.rv_vehiculos);
        iv_menu = findViewById(R.id.iv_menumapa_menu);
        rv_vehiculos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        //Cargar herramientas
        habilitarGps = new HabilitarGps(this);
        permisos = new Permisos(this);
        // Asks for permissions and, if GPS is off, for it to be turned on. Both prompts are
        // asynchronous, so the location fix in onMapReady may still find no permission and defer
        // to onRequestPermissionsResult.
        permisos.solicitarPermisos();
        if (!habilitarGps.verificarGPS_Activo()) {
            habilitarGps.solicitarActivarGPS();
        }
        ubicacionoptener = true;


        //menu
        drawer = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Passing a null toolbar keeps the toggle for drawer state only. The drawer is opened from
        // iv_menu in onClick instead.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        // Header views live inside the NavigationView's header, so they must be looked up on that
        // view and not on the activity.
        View view = navigationView.getHeaderView(0);
        ImageView iv_perfil = view.findViewById(R.id.iv_menu_perfil);
        TextView tv_menu_nombre = view.findViewById(R.id.tv_menu_nombre);
        TextView tv_celular = view.findViewById(R.id.tv_menu_numero);
        TextView tv_email = view.findViewById(R.id.tv_menu_correo);

        tv_nombre = findViewById(R.id.bt_menu_mapa_nombre);
        et_direccion = findViewById(R.id.tv_menu_mapa_direccion);
        et_direccion_destino = findViewById(R.id.tv_menu_mapa_direccion_destino);
        et_referencia = findViewById(R.id.tv_menumapa_referencia);

        bt_confirmar_destino.setOnClickListener(this);
        tv_menu_nombre.setOnClickListener(this);
        et_direccion.setOnClickListener(this);
        tv_celular.setOnClickListener(this);
        iv_perfil.setOnClickListener(this);
        tv_email.setOnClickListener(this);


        tv_menu_nombre.setText(preferencias.getNombre());
        tv_celular.setText(preferencias.getTelefono());
        tv_email.setText(preferencias.getEmail());
        // Shows the stored profile photo, with a placeholder icon while it loads or if no URL is
        // stored.
        Glide.with(this)
                .load(preferencias.getUrlPhoto())
                .dontAnimate()
                .placeholder(R.drawable.ic_user)
                .into(iv_perfil);

        nav_cerrarSesion = findViewById(R.id.nav_cerrar_sesion);
        tv_politicas = findViewById(R.id.tv_politicas);
        tv_soporte_tecnico = findViewById(R.id.tv_soporte_tecnico);
        // These three come from the header view, while the close-session, policy, support and
        // add-address views come from the activity layout. Looking one up on the wrong root would
        // return null.
        nav_mis_lugares = view.findViewById(R.id.nav_mis_lugares);
        nav_misviajes = view.findViewById(R.id.nav_cerrar_mis_viajes);
        nav_mi_perfil = view.findViewById(R.id.nav_cerrar_mi_perfil);
        tv_agregarDireccion = findViewById(R.id.tv_agregarDireccion);

        tv_soporte_tecnico.setOnClickListener(this);
        tv_politicas.setOnClickListener(this);
        tv_agregarDireccion.setOnClickListener(this);
        nav_mi_perfil.setOnClickListener(this);
        nav_cerrarSesion.setOnClickListener(this);
        nav_misviajes.setOnClickListener(this);
        nav_mis_lugares.setOnClickListener(this);
        iv_menu.setOnClickListener(this);
        // Moves the camera to a tapped favourite place at zoom 15. The coordinates are stored as
        // strings, so a null value shows a retry message. A non-numeric string would throw
        // NumberFormatException from Double.parseDouble.
        interfaceLugarFavorito = new InterfaceLugarFavorito() {
            @Override
            public void lugarFavoritoElegido(JSON_LugaresFavoritos lugaresFavoritos) {
                if (lugaresFavoritos.getLatitud() != null && lugaresFavoritos.getLongitud() != null) {
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(lugaresFavoritos.getLatitud()), Double.parseDouble(lugaresFavoritos.getLongitud())), 15));
                } else {
                    toastMensaje.msj("Intente nuevamente");
                }
            }
        };

    }

    /**
     * Polls the server for drivers near the given point. The timer fires at once and then every
     * DURATION ms, and each tick hops to the UI thread so tarea and the map are read there. For
     * example, if onPause runs at 10 s, the tick at 16 s sees tarea false and cancels the timer.
     */
    private void mostrarVehiculosSerca(final String lat, final String lon) {
        System.out.println(lat + " " + lon+"  asxasxasxas");
        tarea = true;
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (tarea != false) {
                            Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).listarConductores(lat, lon).enqueue(new Callback<Respuesta<List<JSON_VehiculosCerca>>>() {
                                @Override
                                public void onResponse(Call<Respuesta<List<JSON_VehiculosCerca>>> call, retrofit2.Response<Respuesta<List<JSON_VehiculosCerca>>> response) {
                                    if (response.isSuccessful()) {
                                        if (response.body().respuestaExitosa()) {
                                            // Results are skipped at step 2 so the redraw, which
                                            // clears the whole map, does not erase the route
                                            // markers.
                                            if (estadoMapa != 2) {
                                                mostrarVehiculosSerca(response.body().getData());
                                                vehiculosSercas = response.body().getData();
                                            }
                                        } else {
                                            System.out.println("respuesta no exitosa");
                                        }
                                    } else {
                                        System.out.println("respuesta no succes");
                                    }
                                }

                                @Override
                                public void onFailure(Call<Respuesta<List<JSON_VehiculosCerca>>> call, Throwable t) {
                                    System.out.println("respuesta no succes ed");
                                }
                            });

                        } else {
                            timer.cancel();
                            timer.purge();
                        }
                    }
                });
            }
        }, 0, DURATION);

    }

    /**
     * Clears every marker and shape on the map, including anything drawn for the route, then adds
     * one marker per vehicle at its parsed coordinates.
     */
    private void mostrarVehiculosSerca(List<JSON_VehiculosCerca> vehiculosSercas) {
        mMap.clear();
        for (int i = 0; i < vehiculosSercas.size(); i++) {
            pintarMarker(new LatLng(Double.parseDouble(vehiculosSercas.get(i).getLatitud()), Double.parseDouble(vehiculosSercas.get(i).getLongitud())), vehiculosSercas.get(i));
            System.out.println("respuesta correcta " + vehiculosSercas.get(i).getId() + "  " + vehiculosSercas.get(i).getLatitud());
        }

    }

    /**
     * Finds the vehicle with the same id in the last polled list and returns its coordinates, or
     * null if it is not there.
     */
    private LatLng anterior(JSON_VehiculosCerca vehiculosSerca) {
        for (int i = 0; i < vehiculosSercas.size(); i++) {
            if (vehiculosSerca.getId() == vehiculosSercas.get(i).getId()) {
                return new LatLng(Double.parseDouble(vehiculosSercas.get(i).getLatitud()), Double.parseDouble(vehiculosSercas.get(i).getLongitud()));
            }
        }
        return null;
    }

    /**
     * Scales the motorcycle drawable to 92 by 92 pixels on each call and rotates the marker by the
     * vehicle's rotation, which arrives as a string.
     */
    public Marker pintarMarker(LatLng latLng, JSON_VehiculosCerca vehiculosSerca) {
        smallMarker = Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.moto)).getBitmap(), 92, 92, false);
        return mMap.addMarker(new MarkerOptions()
                .position(latLng)
                .rotation(Float.parseFloat(vehiculosSerca.getRotacion()))
                .icon(BitmapDescriptorFactory.fromBitmap(smallMarker)));
    }

    /**
     * Adds a flat marker at the start point and slides it linearly to the target over 5000 ms,
     * repositioning about every 16 ms. For example, at 2500 ms t is 0.5 and the marker sits
     * halfway between the two points. When t reaches 1, visibility follows hideMarker.
     */
    public void animateMarker(final LatLng startPosition, final LatLng toPosition, final boolean hideMarker, JSON_VehiculosCerca vehiculosSerca) {
        final Marker marker = (pintarMarker(startPosition, vehiculosSerca));
        marker.setFlat(true);
        marker.setRotation(Float.parseFloat(vehiculosSerca.getRotacion()));
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new LinearInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed / 5000);
                double lng = t * toPosition.longitude + (1 - t) * startPosition.longitude;
                double lat = t * toPosition.latitude + (1 - t) * startPosition.latitude;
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
     * Sends the client id as a string, the current Firebase instance token and a fixed platform
     * label and version string to the server. The reply is read but not acted on, and failures are
     * ignored.
     */
    private void registrarDispositivo() {
        System.out.println(FirebaseInstanceId.getInstance().getToken() + "  ddasdasdsa " + preferencias.getIdCliente());
        POJO_RegistroDispositivo pojo_registroDispositivo = new POJO_RegistroDispositivo("" + preferencias.getIdCliente(), FirebaseInstanceId.getInstance().getToken(), "android", "1.12");
        System.out.println(pojo_registroDispositivo.toString());
        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).registrarDispositivo(pojo_registroDispositivo).enqueue(new Callback<Respuesta<String>>() {
            @Override
            public void onResponse(Call<Respuesta<String>> call, retrofit2.Response<Respuesta<String>> response) {
                if (response.isSuccessful()) {
                    try {
                        Respuesta<String> respuesta = response.body();
                        respuesta.respuestaExitosa();
                    } catch (Exception e) {
                    }

                }
            }

            @Override
            public void onFailure(Call<Respuesta<String>> call, Throwable t) {
            }
        });
    }


    private void obtenertarifa(int distacia) {

    }


    /**
     * Fetches the favourite places and swaps in a new adapter that uses interfaceLugarFavorito for
     * taps. It runs from both onCreate and onResume, so a place added in AgregarFavorito appears
     * on return.
     */
    private void cargarLugaresFavoritos() {
        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).listarLugaresFavoritos(preferencias.getIdCliente()).enqueue(new Callback<Respuesta<List<JSON_LugaresFavoritos>>>() {
            @Override
            public void onResponse(Call<Respuesta<List<JSON_LugaresFavoritos>>> call, retrofit2.Response<Respuesta<List<JSON_LugaresFavoritos>>> response) {
                if (response.isSuccessful()) {
                    try {
                        Respuesta<List<JSON_LugaresFavoritos>> respuesta = response.body();
                        if (respuesta.respuestaExitosa()) {
                            adapterLugaresFavoritos = new AdapterLugaresFavoritos(respuesta.getData(), MenuMapa2Antiguo.this, interfaceLugarFavorito, false);
                            rv_lugares_favoritos.setAdapter(adapterLugaresFavoritos);
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<Respuesta<List<JSON_LugaresFavoritos>>> call, Throwable t) {
            }
        });
    }

    /**
     * Closes the drawer for any item and returns true, which tells NavigationView to show the item
     * as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.getItemId();
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Routes every click registered in init by view id. The name, phone, email and photo in the
     * header, as well as the profile entry, all open Perfil.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_menu_perfil:
                irAperfil();
                break;
            case R.id.iv_menumapa_menu:
                drawer.openDrawer(GravityCompat.START);
                break;
            case R.id.nav_cerrar_mis_viajes:
                startActivity(new Intent(this, MisViajes.class));
                break;
            case R.id.nav_cerrar_sesion:
                cerrarSesion();
                break;

            case R.id.nav_mis_lugares:

                startActivity(new Intent(this, MisLugaresFavoritos.class));
                break;
            case R.id.tv_agregarDireccion:
                startActivity(new Intent(this, AgregarFavorito.class));
                break;
            case R.id.nav_cerrar_mi_perfil:

                irAperfil();
                break;

            // Opens an external page with ACTION_VIEW. If no app can handle it, startActivity
            // throws and the catch shows a toast instead.
            case R.id.tv_politicas:
                try {
                    Uri uri = Uri.parse("https://company.example/terminos");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "Función no disponible version de Android incompatible", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_soporte_tecnico:
                try {
                    Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=00000000000&text=Hola%20Hey%20Moto!%20tengo%20una%20consulta");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "Función no disponible versión de Android incompatible", Toast.LENGTH_LONG).show();

                }
                break;


            case R.id.tv_menu_numero:
                irAperfil();
                break;

            case R.id.tv_menu_nombre:
                irAperfil();
                break;
            case R.id.tv_menu_correo:
                irAperfil();
                break;
            // Tapping the address field moves focus to the search box and asks for the soft
            // keyboard, so typing goes to the autocomplete search.
            case R.id.tv_menu_mapa_direccion:
                et_search.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_search, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.bt_confirmar_destino:
                //primero al pedir ubicacion
                if (bt_confirmar_destino.getText().toString().equals("CONFIRMAR DESTINO") || bt_confirmar_destino.getText().toString().equals("CONFIRMAR LUGAR DEL PEDIDO")) {
                    // A pending request or an active carrera blocks a new request and resets the map
                    // to state 0.
                    if (PasoDeParametros.solicitud != null) {
                        msjToast("Tiene una solicitud pendiente.");
                        estadosDelMapa(0);
                        return;
                    }
                    if (PasoDeParametros.carrera != null) {
                        msjToast("Tiene una carrera en curso.");
                        estadosDelMapa(0);
                        return;
                    }
                    estadosDelMapa(1);
                    break;
                } else {
                    //al ver las tarifas
                    if (bt_confirmar_destino.getText().toString().equals("VER TARIFAS")) {
                        // An empty address shows an inline error and keeps the map at step 1.
                        if (et_direccion.getText().toString().equals("")) {
                            et_direccion.setError("Ingresar..");
                            et_direccion.requestFocus();
                            return;
                        }
                        estadosDelMapa(2);
                        break;
                    }
                    break;
                }
        }
    }

    private void msjToast(String s) {
        toastMensaje.msj(s);
    }

    /**
     * estadoMapa is assigned before the switch, so the nested estadosDelMapa(0) calls in step 2
     * leave it at 0. Step 0 resets the map and panels and relocates. Step 1 saves the destination
     * and asks for the pickup. Step 2 turns the camera centre into the origin and draws the pair.
     */
    public void estadosDelMapa(int estado) {
        estadoMapa = estado;
        switch (estado) {
            case 0:

                // Clears all markers, then restores the style, greeting and a fresh fix at zoom
                // 15, so the user starts over from their own location.
                mMap.clear();
                tv_nombre.setTextColor(Color.parseColor("#616161"));
                ll_vehiculo.setVisibility(View.GONE);
                ll_referencia.setVisibility(View.GONE);
                ll_marker.setVisibility(View.VISIBLE);
                ll_inicial.setVisibility(View.VISIBLE);
                if (ts_tipo_solicitud.getCheckedTogglePosition() == 0) {
                    bt_confirmar_destino.setText("CONFIRMAR DESTINO");
                } else {
                    bt_confirmar_destino.setText("CONFIRMAR LUGAR DEL PEDIDO");
                }
                inciarMapa();
                ubicacionActualMapa(15);
                break;
            case 1:
                // The first confirmed point is the destination: its address text and the camera
                // centre are saved now, and the next step's camera centre becomes the origin.
                dirDestino = et_direccion.getText().toString().trim();
                ll_marker.setVisibility(View.VISIBLE);
                if (ts_tipo_solicitud.getCheckedTogglePosition() == 0) {
                    tv_nombre.setText("¿Dónde te recojemos?");
                } else {
                    tv_nombre.setText("¿Dónde realizamos tu pedido?");
                }
                tv_nombre.setTextColor(Color.BLACK);
                ll_referencia.setVisibility(View.VISIBLE);
                bt_confirmar_destino.setText("VER TARIFAS");
                // Read before ubicacionActualMapa is called, because the fix it requests animates
                // the camera away from this point toward the user at zoom 19.
                latLngDestino = mMap.getCameraPosition().target;
                ubicacionActualMapa(19);
                break;
            case 2:

                ll_marker.setVisibility(View.GONE);
                // Reaching step 2 without a saved destination only shows a retry message, and
                // estadoMapa stays 2.
                if (latLngDestino != null) {

                    ll_marker.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_referencia.getWindowToken(), 0);

                    double latitudOrigen = mMap.getCameraPosition().target.latitude;
                    double longitudOrigen = mMap.getCameraPosition().target.longitude;

                    double latitudDestino = latLngDestino.latitude;
                    double longitudDestino = latLngDestino.longitude;
                    dirOrigen = et_direccion.getText().toString().trim();

                    latLngOrigen = new LatLng(latitudOrigen, longitudOrigen);
                    mMarkers = new ArrayList<>();
                    latLngDestino = new LatLng(latLngDestino.latitude, latLngDestino.longitude);

                    distancia = distanciaMetros(new LatLng(latitudOrigen, longitudOrigen), new LatLng(latLngDestino.latitude, latLngDestino.longitude));

                    // Straight-line trips under 150 m are refused and the map resets. For example,
                    // 120 m shows "La distancia es muy corta 120 mts." and returns to step 0.
                    if (distancia < 150) {
                        toastMensaje.msj("La distancia es muy corta " + distancia + " mts.");
                        estadosDelMapa(0);
                        return;
                    }
                    progressDialog = new ProgressDialog(MenuMapa2Antiguo.this);
                    progressDialog.setTitle("Obteniendo Ruta");
                    progressDialog.setMessage("Calculando...");
                    progressDialog.show();
                    mMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                            new CameraPosition.Builder().target(mMap.getCameraPosition().target).zoom(17).bearing(30).tilt(0).build()));

                    // Mostrando marcador
                    Bitmap smallMarkers = Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.origen)).getBitmap(), 40, 40, false);
                    String nombre = "";
                    if (ts_tipo_solicitud.getCheckedTogglePosition() == 1) {
                        nombre = "Ubicación de entrega";
                    } else {
                        nombre = "Ubicación origen";
                    }
                    mMarkers.add(mMap.addMarker(new MarkerOptions().position(latLngOrigen).title(nombre).icon(BitmapDescriptorFactory.fromBitmap(smallMarkers))));
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v = inflater.inflate(R.layout.customwindow, null);
                    TextView tv_subtitle = v.findViewById(R.id.tv_subtitle);
                    TextView tv_title = v.findViewById(R.id.tv_title);
                    tv_subtitle.setText(nombre);
                    tv_title.setText(distancia + " mts.");
                    tv_title.setVisibility(View.VISIBLE);
                    MarkerOptions markerOptions = new MarkerOptions().position(latLngOrigen);
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, v))).anchor(0, 0.2f);
                    mMap.addMarker(markerOptions);

                    //ubicacion destino

                    Bitmap smallMarkerD = Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.destino)).getBitmap(), 40, 40, false);
                    nombre = "";
                    if (ts_tipo_solicitud.getCheckedTogglePosition() == 1) {
                        nombre = "Recoger pedido";
                    } else {
                        nombre = "Ubicación destino";
                    }

                    mMarkers.add(mMap.addMarker(new MarkerOptions().title(nombre).position(latLngDestino).icon(BitmapDescriptorFactory.fromBitmap(smallMarkerD))));
                    LayoutInflater inflaterD = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View vD = inflaterD.inflate(R.layout.customwindow, null);
                    TextView tv_subtitleD = vD.findViewById(R.id.tv_subtitle);
                    TextView tv_titleD = vD.findViewById(R.id.tv_title);
                    tv_subtitleD.setText(nombre);


                    MarkerOptions markerOptionsD = new MarkerOptions().position(latLngDestino);
                    markerOptionsD.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, vD))).anchor(0, 0.2f);
                    mMap.addMarker(markerOptionsD);

                    System.out.println(ruta);


                    // Moviendo camara
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (Marker marker : mMarkers) {
                        builder.include(marker.getPosition());
                    }
                    if (distancia > 0) {
                        origen = latLngOrigen;
                        destino = latLngDestino;
                        ll_inicial.setVisibility(View.GONE);
                        ll_vehiculo.setVisibility(View.VISIBLE);
                        obtenertarifa(distancia);
                    } else {
                        toastMensaje.msj("Error intente de nuevamente");
                        estadosDelMapa(0);
                    }
                    // The route passed to MapAnimator has just the two end points, so the drawn
                    // route is a straight segment.
                    puntosRuta = new ArrayList<>();
                    puntosRuta.add(latLngOrigen);
                    puntosRuta.add(latLngDestino);
                    if (null != mMap) {
                        MapAnimator.getInstance().animateRoute(mMap, puntosRuta);
                    } else {
                        toastMensaje.msj("Map not ready");
                    }
                    progressDialog.dismiss();
                } else {
                    toastMensaje.msj("Intente nuevamente");
                }

                break;
        }
    }


    /**
     * Location.distanceTo returns metres, and the cast truncates toward zero. For example, 149.9 m
     * becomes 149, which then counts as below the 150 m limit in step 2.
     */
    public int distanciaMetros(LatLng puntoorigen, LatLng puntodestino) {
        float dist;
        Location loc1 = new Location("");
        loc1.setLatitude(puntoorigen.latitude);
        loc1.setLongitude(puntoorigen.longitude);
        Location loc2 = new Location("");
        loc2.setLatitude(puntodestino.latitude);
        loc2.setLongitude(puntodestino.longitude);
        dist = loc1.distanceTo(loc2);

        System.out.println((int) dist + "   sdcsdcdsc  cliente");
        return (int) dist;
    }

    /**
     * Reapplies the day style from the raw resource and refreshes the greeting. Both onMapReady
     * and step 0 rely on it.
     */
    private void inciarMapa() {
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.mapa_dia));
        cargarMensajeMapa();

    }

    /**
     * Picks the greeting by hour of day: 5 to 11 is morning, 12 to 17 afternoon, and 18 to 23 and
     * 0 to 4 night, so every hour is covered. For example, 17:59 gives hour 17 and "Buenas
     * Tardes", while 18:00 gives "Buenas Noches". The second line asks where to go for a trip or
     * where to order from.
     */
    private void cargarMensajeMapa() {
        Calendar rightNow = Calendar.getInstance();
        int currentHour = rightNow.get(Calendar.HOUR_OF_DAY);
        if (currentHour >= 5 && currentHour <= 11) {
            if (ts_tipo_solicitud.getCheckedTogglePosition() == 0) {
                tv_nombre.setText("Buenos Dias " + preferencias.getNombre() + "\n¿A donde quieres ir hoy? ");
            } else {
                tv_nombre.setText("Buenos Dias " + preferencias.getNombre() + "\n¿De dónde quieres pedir? ");
            }


        } else {
            if (currentHour > 11 && currentHour < 18) {
                if (ts_tipo_solicitud.getCheckedTogglePosition() == 0) {
                    tv_nombre.setText("Buenas Tardes " + preferencias.getNombre() + "\n¿A donde quieres ir hoy?");
                } else {
                    tv_nombre.setText("Buenas Tardes " + preferencias.getNombre() + "\n¿De dónde quieres pedir? ");
                }


            } else {
                if (currentHour >= 18 && currentHour <= 23) {
                    if (ts_tipo_solicitud.getCheckedTogglePosition() == 0) {
                        tv_nombre.setText("Buenas Noches " + preferencias.getNombre() + "\n¿A donde quieres ir hoy?");
                    } else {
                        tv_nombre.setText("Buenas Noches " + preferencias.getNombre() + "\n¿De dónde quieres pedir? ");
                    }


                } else {
                    if (currentHour >= 0 && currentHour <= 4) {
                        if (ts_tipo_solicitud.getCheckedTogglePosition() == 0) {
                            tv_nombre.setText("Buenas Noches " + preferencias.getNombre() + "\n¿A donde quieres ir hoy?");
                        } else {
                            tv_nombre.setText("Buenas Noches " + preferencias.getNombre() + "\n¿De dónde quieres pedir? ");
                        }


                    }

                }

            }

        }
    }

    /**
     * Only fine location enables the blue-dot layer. With coarse access alone it asks again with
     * request code 1 instead.
     */
    private void addMyLocation(boolean enable) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(enable);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }

    }


    /**
     * Inner class, so it reads the enclosing activity's ubicacionoptener, mMap, mlocManager and
     * et_direccion directly. The stored activity and zoom are set through setMainActivity, and
     * only zoom is used when moving the camera.
     */
    public class Localizacion implements LocationListener {
        Activity mainActivity;
        int zoom;

        public Activity getMainActivity() {
            return mainActivity;
        }

        public void setMainActivity(Activity mainActivity, int zoom) {
            this.mainActivity = mainActivity;
            this.zoom = zoom;
        }

        @Override
        public void onLocationChanged(Location loc) {
            // Acts only on the first fix after the flag is set. It then clears the flag,
            // unregisters itself and nulls mlocManager, so ubicacionActualMapa and
            // onRequestPermissionsResult see that no listener is active.
            if (ubicacionoptener) {
                LatLng latlong = new LatLng(loc.getLatitude(), loc.getLongitude());
                CameraPosition cameraPosition = new CameraPosition.Builder().target(latlong).zoom(zoom).bearing(0).tilt(0).build();
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                ubicacionoptener = false;
                // Geocoder.getFromLocation is a blocking call, so it runs off the main thread and
                // only the text is set on it.
                new Thread(() -> {
                    String direccion = getDireccion(loc.getLatitude(), loc.getLongitude());
                    runOnUiThread(() -> et_direccion.setText(direccion));
                }).start();
                mlocManager.removeUpdates(this);
                mlocManager = null;
            }


        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

            // Only logs provider status; no location handling depends on it.
            switch (status) {
                case LocationProvider.OUT_OF_SERVICE:
                    Log.d("debug", "LocationProvider.OUT_OF_SERVICE");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    Log.d("debug", "LocationProvider.TEMPORARILY_UNAVAILABLE");
                    break;
                case LocationProvider.AVAILABLE:
                    Log.d("debug", "LocationProvider.AVAILABLE");
                    break;
            }


        }

    }

    private void irAperfil() {
        startActivity(new Intent(this, Perfil.class));
    }

    /**
     * Asks for confirmation in a dialog that cannot be cancelled. tipoInicio 1 signs out of
     * Firebase and Facebook. 2 signs out of Firebase and of a Google client built with the same
     * sign-in options. Any other value skips both. In every case preferences are wiped and Login
     * is started.
     */
    private void cerrarSesion() {
        new RonaldAlertDialog.Builder(MenuMapa2Antiguo.this)
                .setTitle("Precaución")
                .setMessage("¿Cerrar Sesión?")
                .setNegativeBtnText("Cancelar")
                .setPositiveBtnText("Si")
                .setAnimation(Animacion.POP)
                .isCancellable(false)
                .setIcon(R.drawable.logo_azul, Icono.Visible)
                .OnPositiveClicked(new RonaldAlertDialogListener() {
                    @Override
                    public void OnClick() {
                        mAuth = FirebaseAuth.getInstance();
                        if (preferencias.getTipoInicio() == 1) {
                            mAuth.signOut();
                            LoginManager.getInstance().logOut();
                        } else if (preferencias.getTipoInicio() == 2) {
                            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                    .requestIdToken(getString(R.string.google_app_id_cliente))
                                    .requestEmail()
                                    .build();
                            mGoogleSignInClient = GoogleSignIn.getClient(getApplicationContext(), gso);
                            mAuth.signOut();
                            mGoogleSignInClient.signOut();
                        }
                        RemoveSharedPreferences();
                        LogOut();
                    }
                })
                .OnNegativeClicked(new RonaldAlertDialogListener() {
                    @Override
                    public void OnClick() {
                    }
                })
                .build();
    }

    private void LogOut() {
        Intent intent = new Intent(this, Login.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so this screen and any screens under it
        // are removed and back cannot return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void RemoveSharedPreferences() {
        preferencias.borrarPrefrencias();
    }

    @Override
    public void onCameraMove() {
    }

    /**
     * Publishes the camera centre to a shared static field each time the camera stops, so it
     * always holds the last settled map position.
     */
    @Override
    public void onCameraIdle() {

        PasoDeParametros.latLng = mMap.getCameraPosition().target;

    }

    /**
     * Public, with a single View parameter, so it fits an android:onClick attribute in a layout.
     */
    public void agregarFavorito(View view) {
        startActivity(new Intent(this, AgregarFavorito.class));
    }

    /**
     * Copies the typed address into the search box and queries at once. Setting that text also
     * fires the debounce watcher, so a second identical request follows about 1000 ms later.
     */
    public void buscarDireccion(View view) {
        if (et_direccion.getText().toString().equals("")) {
            et_direccion.setError("Ingresar");
            et_direccion.requestFocus();
            return;
        } else {
            et_search.setText(et_direccion.getText().toString());
            et_search.requestFocus();
            buscarListadoDeDirecciones();
        }

    }

    /**
     * Reverse-geocodes one address and keeps only the text before its first comma. For example,
     * "Calle 5 123, Centro, City" becomes "Calle 5 123". A latitude or longitude of exactly 0, an
     * empty result or an IOException all return an empty string. It blocks, so Localizacion calls
     * it off the main thread.
     */
    public String getDireccion(double lat, double lon) {
        System.out.println(lat + "  " + lon + " ascascasc1 ");
        String yourAddres = "";
        if (lat != 0 && lon != 0) {
            Geocoder geocoder = new Geocoder(MenuMapa2Antiguo.this, Locale.getDefault());
            List<Address> addresses = null;
            try {
                addresses = geocoder.getFromLocation(lat, lon, 1);
                if (!addresses.isEmpty()) {
                    yourAddres = addresses.get(0).getAddressLine(0);
                    String arrayAddres[] = yourAddres.split(",");
                    yourAddres = arrayAddres[0];
                }
            } catch (IOException e) {
                System.out.println(e.toString() + "   ascascasc1 ");
                e.printStackTrace();
            }

        }
        System.out.println(yourAddres + " vbnmyuio");
        return yourAddres;
    }

    /**
     * Empties the search box and hides the suggestions. The empty text does not trigger a new
     * search.
     */
    public void cerrarDirecciones(View view) {
        et_search.setText("");
        mAutoCompleteList.setVisibility(View.GONE);
    }

    private void msj(String s) {
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Stops the vehicle poll on its next tick, unregisters any pending location listener and stops
     * the Volley queue, so no callbacks run against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        tarea = false;
        if (mlocManager != null)
            mlocManager.removeUpdates(locListener);
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Stops the vehicle poll while the screen is hidden. Nothing in onResume restarts it.
     */
    @Override
    protected void onPause() {
        tarea = false;
        super.onPause();
    }

    /**
     * Rechecks the trip state each time the screen returns, but only stores it and never
     * navigates, and failures are not retried. A stored solicitud or carrera then makes the
     * confirm button refuse a new request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        msj("onResume");
        cargarLugaresFavoritos();
        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).verificarClienteEnViaje(preferencias.getIdCliente()).enqueue(new Callback<Respuesta<JSON_VerificarClienteEnViaje>>() {
            @Override
            public void onResponse(Call<Respuesta<JSON_VerificarClienteEnViaje>> call, retrofit2.Response<Respuesta<JSON_VerificarClienteEnViaje>> response) {
                if (response.isSuccessful()) {
                    try {
                        Respuesta<JSON_VerificarClienteEnViaje> respuesta = response.body();
                        if (respuesta.respuestaExitosa()) {
                            switch (respuesta.getData().getEnCarrera()) {
                                case 0:
                                    PasoDeParametros.carrera = null;
                                    if (PasoDeParametros.carrera != null) {
                                        PasoDeParametros.carrera = null;
                                    }
                                    break;
                                case 1:
                                    PasoDeParametros.solicitud = respuesta.getData().getSolicitud();
                                    PasoDeParametros.carrera = null;
                                    break;
                                case 2:
                                    tarea = false;
                                    tareaViaje = false;
                                    PasoDeParametros.carrera = null;
                                    PasoDeParametros.carrera = respuesta.getData().getCarrera();
                                    break;
                            }
                        }
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onFailure(Call<Respuesta<JSON_VerificarClienteEnViaje>> call, Throwable t) {
            }
        });
    }

    /**
     * Lays out an inflated view against the screen size and draws it onto an ARGB_8888 bitmap of
     * its measured size, which estadosDelMapa uses as a marker icon. The context must be an
     * Activity because of the cast.
     */
    private Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    private void calificaionRealizadaCorrectamente() {

    }
}
