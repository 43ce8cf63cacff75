/*
 * Runs the main map screen of a trip-booking client: it shows nearby drivers, lets the rider pick
 * an origin and a destination on a Google map, draws the route, asks the backend for fares, and
 * then waits until the server reports a trip. The integer estadoMapa, set through estadosDelMapa,
 * decides which panels, bottom sheets and centre pin are visible, and onClick and onBackPressed
 * turn taps into those states. Two Timer loops share flags: tarea gates the nearby-driver poll and
 * tareaViaje gates the trip poll, and each loop cancels itself on its first tick after its flag
 * turns false. Route results come back through the DirectionFinderListener callbacks. The fare
 * list hands trip requests back through InterfaceSolicitarViaje. At creation the screen also
 * registers the device token, offers to rate finished rides and checks whether the client is
 * already on a trip.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.velmerex.heymoto.retrofit.TingoService;
import com.velmerex.heymoto.trazado_ruta.DirectionFinder;
import com.velmerex.heymoto.trazado_ruta.DirectionFinderListener;
import com.velmerex.heymoto.trazado_ruta.Distance;
import com.velmerex.heymoto.trazado_ruta.Route;
import com.velmerex.heymoto.utilis.PasoDeParametros;
import com.velmerex.heymoto.utilis.Permisos;
import com.velmerex.heymoto.utilis.Preferencias;
import com.velmerex.heymoto.utilis.mapa.HabilitarGps;
import com.velmerex.heymoto.utilis.mapa.MapAnimator;
import com.facebook.login.LoginManager;
import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.maps.CameraUpdate;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.skyfishjy.library.RippleBackground;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own map-ready callback, click listener for every tappable view, drawer item
 * listener and route listener, so most wiring passes `this`.
 */
public class MenuMapa extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener,
        OnMapReadyCallback, View.OnClickListener, DirectionFinderListener,
         GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener {
    /**
     * Period in milliseconds of the nearby-driver poll, and also the delay before a failed trip
     * check is retried.
     */
    private static final Integer DURATION = 8000;

    Preferencias preferencias;
    DrawerLayout drawer;
    RecyclerView rv_vehiculos, rv_lugares_favoritos;
    ImageView iv_menu, iv_bs_destino_back;
    Button bt_destino;
    LinearLayout ll_agregar_lugar, ll_inicial, ll_confirmar, ll_marker;
    ProgressBar simpleProgressBar;
    FloatingActionButton fb_mi_ubicacion;
    TextView tv_donde_ir, tv_nombre, tv_mis_ubicaciones, nav_cerrarSesion,
            tv_version, et_destino_origen, et_destino_destino,
            tv_bs_destino_ubicacion_mapa, nav_mis_lugares, nav_misviajes, nav_notificaciones;
    Permisos permisos;
    HabilitarGps habilitarGps;
    LocationManager mlocManager;
    /**
     * Screen state handled by estadosDelMapa: 0 home, 1 destination sheet open, 2 picking the
     * origin with the pin, 3 picking the destination with the pin, 4 back to home, 5 route
     * requested, 6 favourites sheet.
     */
    int estadoMapa;
    ProgressDialog progressDialog;
    /**
     * Last driver list shown on the map, kept so the next poll can find each driver's previous
     * position by id and animate from it.
     */
    List<JSON_VehiculosCerca> vehiculosSercas;
    /**
     * Route length as returned in route.distance.value, passed on to the fare adapter.
     */
    int distancia;
    /**
     * Each Timer runs on its own background thread, and each tick hops to the UI thread before
     * touching views or the map.
     */
    private Timer timer = null, timerViaje = null;
    /**
     * tarea keeps the driver poll running, tareaViaje keeps the trip poll running, and
     * ubicacionoptener stays true until the first location fix has been used.
     */
    boolean tarea, tareaViaje, ubicacionoptener;
    Toolbar tb_destino;
    BottomSheetBehavior bs_destino, bs_favorito;
    private GoogleMap mMap;
    SupportMapFragment mapFragment;
    /**
     * Origin and destination pin markers of the last route, used only to compute the camera
     * bounds.
     */
    private List<Marker> mMarkers;
    /**
     * All points of every returned route, concatenated in order and handed to MapAnimator to draw
     * the route.
     */
    private List<LatLng> puntosRuta;
    AdapterVehiculoTarifa adapterVehiculoTarifa;
    AdapterLugaresFavoritos adapterLugaresFavoritos;
    AdapterCalificacion adapterCalificacion;
    /**
     * Start and end of the last route processed in onDirectionFinderSuccess.
     */
    LatLng origen, destino;
    private FirebaseAuth mAuth;
    GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code for the fine-location prompt from addMyLocation; onMapReady uses 1000 for its
     * own prompt, and onRequestPermissionsResult ignores the code.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;
    TextView tv_menu_mapa_bs_destino_favorito;
    InterfaceSolicitarViaje interfaceSolicitarViaje;
    InterfaceLugarFavorito interfaceLugarFavorito;
    /**
     * Chosen origin. A value of 0 means none has been chosen, which state 5 checks before asking
     * for a route.
     */
    double latOrigen, lonOrigen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flag set before setContentView so the first layout already fills the
        // display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.menu_mapa);
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later in onMapReady, so mMap stays null until then and nothing that runs
        // earlier in onCreate may touch it.
        mapFragment.getMapAsync(this);
        preferencias = new Preferencias(this);
        // Callbacks for the fare list: solicitarViaje shows the waiting dialog and starts the trip
        // poll, refrescarMapa returns to state 0, and dialogEnvio does nothing here.
        interfaceSolicitarViaje = new InterfaceSolicitarViaje() {
            @Override
            public void solicitarViaje() {
                efectoSolicitarViaje();
            }

            @Override
            public void refrescarMapa() {
                estadosDelMapa(0);
            }

            @Override
            public void dialogEnvio(JSON_Vehiculos.Tarifa tarifa) {
            }
        };

        // Both coordinates start at 0, the "no origin yet" marker tested in state 5 of
        // estadosDelMapa.
        latOrigen = 0;
        lonOrigen = 0;
        // Order matters: init binds the views and starts the permission and GPS prompts, and the
        // favourites sheet is bound before the destination sheet; the three network calls after
        // that only need preferencias.
        init();
        bottom_favorito();
        bottom_destino();
        cargarDatos();
        registrarDispositivo();
        verificarCalificacionesPendientes();
        verificarClienteEnViaje();
    }

    /**
     * Shows a full-screen, non-cancelable ripple dialog while a trip request is pending, and polls
     * verificarClienteEnViaje every 3000 ms, starting at once. The dialog is not dismissed here;
     * it stays until a trip state opens another screen with a cleared task.
     */
    private void efectoSolicitarViaje() {
        final Dialog ventana_emergente = new Dialog(this);
        ventana_emergente.setCancelable(false);
        ventana_emergente.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ventana_emergente.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ventana_emergente.setContentView(R.layout.dialog_solicitud);
        final RippleBackground rippleBackground=ventana_emergente.findViewById(R.id.content);
        // Setting tareaViaje to true also suppresses the delayed retry in
        // verificarClienteEnViaje's failure path, so only this timer repeats the check.
        tareaViaje = true;
        timerViaje = new Timer();
        // Period 3000 ms with no initial delay: the first check goes out immediately, then at 3 s,
        // 6 s and so on, until a response sets tareaViaje false and the next tick cancels the
        // timer.
        timerViaje.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (tareaViaje) {
                            verificarClienteEnViaje();
                        } else {
                            timerViaje.cancel();
                            timerViaje.purge();
                        }
                    }
                });
            }
        },0,3000);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        // The window is sized to the full display in pixels so the transparent background covers
        // the whole screen.
        ventana_emergente.getWindow().setLayout(width, height);
        ventana_emergente.show();
        rippleBackground.startRippleAnimation();
    }

    /**
     * Full-screen notice whose button and surrounding layout both restart the nearby-driver poll
     * and close the dialog; the opcion argument is not read.
     */
    private void internet(int opcion) {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_internet);

        TextView bt_internet_aceptar = dialog.findViewById(R.id.bt_internet_aceptar);
        LinearLayout ll_internet_aceptar = dialog.findViewById(R.id.ll_internet_aceptar);

        bt_internet_aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarVehiculosSerca();
                dialog.dismiss();
            }
        });
        ll_internet_aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarVehiculosSerca();
                dialog.dismiss();
            }
        });

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        dialog.getWindow().setLayout(width, height);
        dialog.show();
    }

    /**
     * Asks the backend for rides the client has not rated yet and, if there is at least one, opens
     * the rating dialog. A failed call, an unsuccessful response or an exception while reading it
     * shows nothing.
     */
    private void verificarCalificacionesPendientes() {
        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken())
                .verificarCalificacionPendiente(preferencias.getIdCliente())
                .enqueue(new Callback<Respuesta<List<JSON_CalificacionesPendientes>>>() {
                    @Override
                    public void onResponse(Call<Respuesta<List<JSON_CalificacionesPendientes>>> call, Response<Respuesta<List<JSON_CalificacionesPendientes>>> response) {
                        if (response.isSuccessful()) {
                            try {
                                Respuesta<List<JSON_CalificacionesPendientes>> respuesta = response.body();
                                if (respuesta.respuestaExitosa()) {
                                    List<POJO_CalificarCarrera> calificarCarreras = new ArrayList<>();
                                    for (int i = 0; i < respuesta.getData().size(); i++) {
                                        // Each pending ride becomes a rating object with zero
                                        // stars; the zero is what the dialog's button checks to
                                        // detect an unrated page.
                                        POJO_CalificarCarrera calificarCarrera = new POJO_CalificarCarrera(
                                                " ", respuesta.getData().get(i).getIdcarrera(), 0,
                                                respuesta.getData().get(i).getFotografia(),
                                                respuesta.getData().get(i).getNombre(),
                                                respuesta.getData().get(i).getDirOrigen(),
                                                respuesta.getData().get(i).getDirDestino(),
                                                respuesta.getData().get(i).getFecha()
                                        );
                                        calificarCarreras.add(calificarCarrera);
                                    }
                                    // An empty list skips the dialog, so a client with nothing
                                    // pending never sees it.
                                    if (calificarCarreras.size() > 0) {
                                        mostrardialogo(calificarCarreras);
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
     * Shows one ViewPager page per ride to rate. The button only sends ratings once every page has
     * a star count, and then sends them all at once.
     */
    private void mostrardialogo(final List<POJO_CalificarCarrera> calificarCarreras) {
        final Dialog ventana_emergente = new Dialog(this);
        ventana_emergente.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ventana_emergente.setContentView(R.layout.dialogo_calificar);
        ventana_emergente.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final Button bt_calificar = ventana_emergente.findViewById(R.id.bt_calificar);
        ViewPager vp_calificar = ventana_emergente.findViewById(R.id.vp_calificar);
        ViewPagerIndicator vpi_calificar = ventana_emergente.findViewById(R.id.vpi_calificar);
        adapterCalificacion = new AdapterCalificacion(calificarCarreras, this);
        vp_calificar.setAdapter(adapterCalificacion);
        vpi_calificar.setupWithViewPager(vp_calificar);

        // With a single ride there is nothing to page through, so the page indicator is hidden.
        if (calificarCarreras.size() == 1) {
            vpi_calificar.setVisibility(View.GONE);
        }

        bt_calificar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at the first page still at zero stars. Example: with three rides and the
                // second one unrated, the toast is shown, no request is sent and the dialog stays
                // open.
                boolean sinCalificar = false;
                for (int i = 0; i < adapterCalificacion.getData().size(); i++) {
                    if (adapterCalificacion.getData().get(i).getEstrella() == 0) {
                        Toast toast = Toast.makeText(MenuMapa.this, "Marque su calificación.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 17, 17);
                        toast.show();
                        sinCalificar = true;
                        break;
                    }
                }
                if (!sinCalificar) {
                    // One calificarCarrera request per ride, all enqueued together; each response
                    // is only printed to standard output.
                    for (int i = 0; i < adapterCalificacion.getData().size(); i++) {
                        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken())
                                .calificarCarrera(adapterCalificacion.getData().get(i))
                                .enqueue(new Callback<Respuesta<String>>() {
                                    @Override
                                    public void onResponse(Call<Respuesta<String>> call, Response<Respuesta<String>> response) {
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
                    }
                    // The dialog closes right after the requests are enqueued, without waiting for
                    // their answers.
                    ventana_emergente.dismiss();
                }
            }
        });

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        ventana_emergente.getWindow().setLayout(width, height);
        ventana_emergente.show();
    }

    /**
     * Asks whether the client is already on a trip. A value of 1 or 2 in enCarrera stores the trip
     * in PasoDeParametros.carrera, stops both polls and opens the matching screen. Other values
     * leave the screen as it is.
     */
    private void verificarClienteEnViaje() {
        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken())
                .verificarClienteEnViaje(preferencias.getIdCliente())
                .enqueue(new Callback<Respuesta<JSON_VerificarClienteEnViaje>>() {
                    @Override
                    public void onResponse(Call<Respuesta<JSON_VerificarClienteEnViaje>> call, Response<Respuesta<JSON_VerificarClienteEnViaje>> response) {
                        if (response.isSuccessful()) {
                            try {
                                Respuesta<JSON_VerificarClienteEnViaje> respuesta = response.body();
                                if (respuesta.respuestaExitosa()) {
                                    // 1 opens MisViajes and 2 opens MapaViaje; both flags go false
                                    // first so neither timer fires again on this screen.
                                    switch (respuesta.getData().getEnCarrera()) {
                                        case 1:
                                            tarea = false;
                                            tareaViaje = false;
                                            PasoDeParametros.carrera = respuesta.getData().getCarrera();
                                            Intent intent = new Intent(MenuMapa.this, MisViajes.class);
                                            // NEW_TASK with CLEAR_TASK replaces the whole back
                                            // stack, so Back from the trip screen does not return
                                            // to this map.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            break;
                                        case 2:
                                            tarea = false;
                                            tareaViaje = false;
                                            PasoDeParametros.carrera = respuesta.getData().getCarrera();
                                            Intent intent1 = new Intent(MenuMapa.this, MapaViaje.class);
                                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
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
                        // On a network failure the same check is sent again after DURATION ms,
                        // unless the request poll of efectoSolicitarViaje already repeats it.
                        if (!tareaViaje)
                            new Handler().postDelayed(() -> verificarClienteEnViaje(), DURATION);
                    }
                });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Runs once the map is ready. It styles the map, starts the driver poll and turns off the
        // built-in controls, then registers for one location fix if permission allows.
        mMap = googleMap;
        //Desabilita la rotacion
        mMap.getUiSettings().setRotateGesturesEnabled(false);
        // inciarMapa needs mMap for the map style, so it can only run from here.
        inciarMapa();
        // Starts or restarts the driver poll; any earlier timer, such as the one started by
        // onResume, is cancelled first.
        mostrarVehiculosSerca();
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        // Shows the my-location dot when fine location is granted, or else asks for it with
        // request code 1.
        addMyLocation(true);

        // With neither fine nor coarse location granted, it asks for fine location and returns
        // before registering for updates; onRequestPermissionsResult calls this method again after
        // a grant.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1000);
            return;
        }
        mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Localizacion mlocListener = new Localizacion();
        mlocListener.setMainActivity(this);
        // Both network and GPS providers are registered with a 0 ms interval and 0 m distance, so
        // the first fix from either one wins; Localizacion then removes the listener.
        mlocManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,0,0,mlocListener);
        mlocManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mlocListener);
        mMap.setOnCameraIdleListener(this);    // On Camera Idle
        mMap.setOnCameraMoveListener(this);

        // Returning true consumes the tap, so markers open no info window and the camera does not
        // move to them.
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener()
        {
            @Override
            public boolean onMarkerClick(Marker marker)
            {
                //Disable marker onclick, do nothing
                return true;
            }
        });
    }

    /**
     * Location granted in a prompt of this screen (Permisos or onMapReady) while the updates are
     * not registered yet: onMapReady runs again, now past its permission check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mMap != null && mlocManager == null && ubicacionoptener && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            onMapReady(mMap);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes layers in a fixed order: an open drawer first, then a pending route (state
        // 5), then an open favourites sheet, then an open destination sheet; only when none
        // applies does the activity handle Back itself.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (estadoMapa == 5) {
            System.out.println("estadoBack 5");
            estadosDelMapa(0);
        } else if (bs_favorito.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            System.out.println("estadoBack 2");
            bs_favorito.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (bs_destino.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            System.out.println("estadoBack 3");
            estadosDelMapa(0);
        } else {
            System.out.println("estadoBack 6");
            super.onBackPressed();
        }
    }

    /**
     * Binds the drawer, its header and the home panel views, and sets this activity as their click
     * listener. It also starts the permission and GPS prompts and sets the map to state 0.
     */
    private void init() {
        rv_vehiculos=findViewById(R.id.rv_vehiculos);
        rv_vehiculos.setLayoutManager(new LinearLayoutManager(MenuMapa.this, LinearLayoutManager.HORIZONTAL, false));
        habilitarGps = new HabilitarGps(MenuMapa.this);
        permisos = new Permisos(MenuMapa.this);
        // The permission and GPS prompts are started here, before the map exists; location updates
        // are only registered later, from onMapReady.
        permisos.solicitarPermisos();
        if (!habilitarGps.verificarGPS_Activo()) {
            habilitarGps.solicitarActivarGPS();
        }
        // Arms the one-time use of the first location fix in Localizacion.
        ubicacionoptener=true;
        estadoMapa = 0;
        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The toggle gets no toolbar, so the drawer is opened from iv_menu in onClick.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        View header=navigationView.getHeaderView(0);

        // The header name label is a local that shadows the field; the field tv_nombre is bound
        // below to the greeting label on the map.
        ImageView iv_menu_perfil = header.findViewById(R.id.iv_menu_perfil);
        TextView tv_nombre = header.findViewById(R.id.tv_menu_nombre);
        TextView tv_numero = header.findViewById(R.id.tv_menu_numero);
        TextView tv_correo = header.findViewById(R.id.tv_menu_correo);
        tv_nombre.setOnClickListener(this);
        tv_numero.setOnClickListener(this);
        iv_menu_perfil.setOnClickListener(this);
        tv_correo.setOnClickListener(this);
        tv_nombre.setText(preferencias.getNombre());
        tv_numero.setText(preferencias.getTelefono());
        tv_correo.setText(preferencias.getEmail());
        // Glide shows ic_user while the profile photo loads, or if it cannot be loaded.
        Glide.with(this)
                .load(preferencias.getUrlPhoto())
                .dontAnimate()
                .placeholder(R.drawable.ic_user)
                .into(iv_menu_perfil);

        bt_destino = findViewById(R.id.bt_menu_mapa_punto_destino);
        ll_confirmar = findViewById(R.id.ll_menu_mapa_punto_solicitar_viaje);
        bt_destino.setOnClickListener(this);

        ll_inicial = findViewById(R.id.ll_menu_mapa_inicial);
        iv_menu = findViewById(R.id.iv_menumapa_menu);
        fb_mi_ubicacion = findViewById(R.id.fb_menumapa_ubicacion);
        tv_donde_ir = findViewById(R.id.tv_menumapa_donde_ir);
        // this.tv_nombre is the greeting text that inciarMapa fills by hour of day.
        this.tv_nombre = findViewById(R.id.bt_menu_mapa_nombre);
        tv_mis_ubicaciones = findViewById(R.id.tv_menumapa_mis_ubicaciones);
        nav_cerrarSesion = header.findViewById(R.id.nav_cerrar_sesion);
        tv_version = header.findViewById(R.id.tv_version);
        nav_mis_lugares = header.findViewById(R.id.nav_mis_lugares);
        nav_misviajes = header.findViewById(R.id.nav_cerrar_mis_viajes);
        nav_notificaciones = header.findViewById(R.id.nav_notificaciones);

        iv_menu.setOnClickListener(this);
        fb_mi_ubicacion.setOnClickListener(this);
        nav_cerrarSesion.setOnClickListener(this);
        tv_donde_ir.setOnClickListener(this);
        tv_mis_ubicaciones.setOnClickListener(this);
        nav_misviajes.setOnClickListener(this);
        nav_mis_lugares.setOnClickListener(this);
        nav_notificaciones.setOnClickListener(this);

        tv_version.setText("1.12");
    }

    /**
     * Binds the origin and destination fields, the "pick on map" and "favourites" entries, and the
     * destination bottom sheet, which starts hidden.
     */
    private void bottom_destino() {
        ll_marker = findViewById(R.id.ll_menu_mapa_marker);
        tb_destino = findViewById(R.id.tb_memu_mapa_destino);
        et_destino_origen = findViewById(R.id.et_destino_origen);
        et_destino_destino = findViewById(R.id.et_destino_destino);
        et_destino_origen.setOnClickListener(this);
        et_destino_destino.setOnClickListener(this);
        iv_bs_destino_back = findViewById(R.id.iv_bs_destino_back);
        tv_bs_destino_ubicacion_mapa = findViewById(R.id.tv_menu_mapa_bs_destino_ubicacion_mapa);
        tv_bs_destino_ubicacion_mapa.setOnClickListener(this);
        tv_menu_mapa_bs_destino_favorito = findViewById(R.id.tv_menu_mapa_bs_destino_favorito);
        tv_menu_mapa_bs_destino_favorito.setOnClickListener(this);
        iv_bs_destino_back.setOnClickListener(this);
        bs_destino = BottomSheetBehavior.from(findViewById(R.id.bs_destino));
        bs_destino.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                System.out.println("estado destino " + newState);
                switch (newState) {
                    // Collapsing the sheet while in state 1 returns to the home state; in states 2
                    // and 3 the collapse is ignored so the pin stays active.
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        if (estadoMapa == 1) {
                            estadosDelMapa(0);
                        }
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        bs_destino.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Builds the favourite-place callback, binds the favourites sheet, loads its list and hides
     * the sheet. A chosen place asks for a route from the rider's current map location.
     */
    private void bottom_favorito() {
        interfaceLugarFavorito = new InterfaceLugarFavorito() {
            @Override
            public void lugarFavoritoElegido(JSON_LugaresFavoritos lugarFavorito) {
                // The route origin is the current my-location point, not latOrigen. If the map has
                // no fix yet, a toast asks the rider to try again and nothing else changes.
                if (mMap.getMyLocation() != null) {
                    // Setting estadoMapa to 5 directly, without going through estadosDelMapa,
                    // means a later Back press returns to state 0 through onBackPressed.
                    estadoMapa = 5;
                    bs_favorito.setState(BottomSheetBehavior.STATE_HIDDEN);
                    ll_marker.setVisibility(View.GONE);
                    tb_destino.setVisibility(View.GONE);
                    progressDialog = new ProgressDialog(MenuMapa.this);
                    progressDialog.setTitle("Obteniendo Ruta");
                    progressDialog.setMessage("Calculando...");
                    progressDialog.show();
                    double latitudOrigen = mMap.getMyLocation().getLatitude();
                    double longitudOrigen = mMap.getMyLocation().getLongitude();
                    // Favourite coordinates arrive as text and are parsed with Double.parseDouble;
                    // the request strings then take the form "lat,lng", for example
                    // "-12.05,-77.04".
                    double latitudDestino = Double.parseDouble(lugarFavorito.getLatitud());
                    double longitudDestino = Double.parseDouble(lugarFavorito.getLongitud());
                    String origin = latitudOrigen + "," + longitudOrigen;
                    String destination = latitudDestino + "," + longitudDestino;
                    try {
                        new DirectionFinder(MenuMapa.this, origin, destination, MenuMapa.this).execute();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast toast = Toast.makeText(MenuMapa.this, "Intente nuevamente.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 17, 17);
                    toast.show();
                }

            }
        };
        View view = findViewById(R.id.bs_favorito);
        ImageView iv_bs_favorito_back = findViewById(R.id.iv_bs_favorito_back);
        ll_agregar_lugar = findViewById(R.id.ll_agregar_lugar);
        simpleProgressBar = findViewById(R.id.simpleProgressBar);

        rv_lugares_favoritos=findViewById(R.id.rv_lugares_favoritos);
        rv_lugares_favoritos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list is loaded once here, when the sheet is set up.
        cargarLugaresFavoritos();

        ll_agregar_lugar.setOnClickListener(this);
        iv_bs_favorito_back.setOnClickListener(this);
        bs_favorito = BottomSheetBehavior.from(view);

        bs_favorito.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                System.out.println("estado favorito " + newState);
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        bs_favorito.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Starts a Timer that polls nearby drivers every DURATION ms, beginning at once. Each tick
     * hops to the UI thread because the response touches the map. Each call cancels the previous
     * Timer, then creates a new one and stores it in timer.
     */
    private void mostrarVehiculosSerca() {
        tarea = true;
        // Cancelling first keeps a single poll alive when this is called again from onResume,
        // onMapReady, state 0 or the connection dialog.
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Once tarea is false, the next tick cancels and purges the timer instead
                        // of sending a request, so stopping takes effect within one period of 8000
                        // ms.
                        if (tarea) {
                            Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken())
                                    .listarConductores("","")
                                    .enqueue(new Callback<Respuesta<List<JSON_VehiculosCerca>>>() {
                                        @Override
                                        public void onResponse(Call<Respuesta<List<JSON_VehiculosCerca>>> call, Response<Respuesta<List<JSON_VehiculosCerca>>> response) {
                                            if (response.isSuccessful()) {
                                                if (response.body().respuestaExitosa()) {
                                                    // The map is updated before the field is replaced,
                                                    // because the helper compares the new list with the
                                                    // previous one held in vehiculosSercas.
                                                    mostrarVehiculosSerca(response.body().getData());
                                                    vehiculosSercas = response.body().getData();
                                                    msj("respuesta correcta");
                                                } else {
                                                    msj("respuesta no exitosa");
                                                }
                                            } else {
                                                msj("respuesta no succes");
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<Respuesta<List<JSON_VehiculosCerca>>> call, Throwable t) {}
                                    });
                        } else {
                            timer.cancel();
                            timer.purge();
                        }
                    }
                });
            }
        },0, DURATION);
    }

    /**
     * Draws drivers on the map. The first list is drawn as plain markers. Later lists that differ
     * from the previous one clear the map; drivers seen before slide from their old position, and
     * new drivers are drawn at their position.
     */
    private void mostrarVehiculosSerca(List<JSON_VehiculosCerca> lista) {
        // First call: an empty placeholder list is set and every driver gets a static marker; the
        // caller then stores the real list.
        if (vehiculosSercas == null) {
            vehiculosSercas = new ArrayList<>();
            for (int i = 0; i < lista.size(); i++) {
                pintarMarker(new LatLng(Double.parseDouble(lista.get(i).getLatitud()),
                        Double.parseDouble(lista.get(i).getLongitud())));
            }
        } else {
            // The lists are compared with List.equals, which compares their elements with equals;
            // an equal list leaves the markers untouched.
            if (!vehiculosSercas.equals(lista)) {
                if (lista != null) {
                    // Clearing removes every marker and shape on the map, including anything drawn
                    // for a route.
                    mMap.clear();
                    for (int i = 0; i < lista.size(); i++) {
                        // A null result means the driver was not in the previous list, so it gets
                        // a static marker instead of an animation.
                        LatLng posicionAnterior = anterior(lista.get(i));
                        LatLng newPosition = new LatLng(Double.parseDouble(lista.get(i).getLatitud()),
                                Double.parseDouble(lista.get(i).getLongitud()));
                        if (posicionAnterior == null) {
                            pintarMarker(newPosition);
                        } else {
                            animateMarker(posicionAnterior, newPosition, false);
                        }
                    }
                }
                vehiculosSercas = lista;
            }
        }
    }

    /**
     * Linear search of the previous list by driver id; it returns that driver's old position, or
     * null if the id is absent.
     */
    private LatLng anterior(JSON_VehiculosCerca vehiculo) {
        for (int i = 0; i < vehiculosSercas.size(); i++) {
            if (vehiculo.getId() == vehiculosSercas.get(i).getId()) {
                return new LatLng(Double.parseDouble(vehiculosSercas.get(i).getLatitud()),
                        Double.parseDouble(vehiculosSercas.get(i).getLongitud()));
            }
        }
        return null;
    }

    /**
     * Adds a marker at latLng using the destino drawable scaled to 40×40 pixels, and returns it so
     * the caller can move it.
     */
    public Marker pintarMarker(LatLng latLng) {
        Bitmap imageBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.destino)).getBitmap();
        Bitmap imageMarker = Bitmap.createScaledBitmap(imageBitmap, 40, 40, false);
        return mMap.addMarker(new MarkerOptions()
               .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(imageMarker)));

    }

    /**
     * Creates a marker at startPosition and slides it in a straight line to toPosition over 5000
     * ms, updating about every 16 ms on the main-thread Handler; at the end it is hidden if
     * hideMarker is true, or else shown.
     */
    public void animateMarker(final LatLng startPosition, final LatLng toPosition, final boolean hideMarker) {
        final Marker marker = pintarMarker(startPosition);
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final long duration = 5000;

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Linear interpolation: at 2500 ms elapsed t is 0.5, so going from latitude -12.00
                // to -12.10 the marker sits at -12.05. Frames stop once t reaches 1.
                float t = interpolator.getInterpolation((float) elapsed / duration);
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
     * Sends the client id, the Firebase messaging token, the platform name and the app version
     * string to the backend; the response is read but not acted upon.
     */
    private void registrarDispositivo() {
        POJO_RegistroDispositivo registroDispositivo = new POJO_RegistroDispositivo(
                preferencias.getIdCliente() + "",
                FirebaseInstanceId.getInstance().getToken(),
                "android",
                "1.12"
        );
        System.out.println(registroDispositivo.toString());
        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken())
                .registrarDispositivo(registroDispositivo)
                .enqueue(new Callback<Respuesta<String>>() {
                    @Override
                    public void onResponse(Call<Respuesta<String>> call, Response<Respuesta<String>> response) {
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

    /**
     * Loads the client's favourite places into the sheet's list and hides the progress bar on
     * every outcome: success, unsuccessful response, exception or network failure.
     */
    private void cargarLugaresFavoritos() {
        simpleProgressBar.setVisibility(View.VISIBLE);
        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken())
                .listarLugaresFavoritos(preferencias.getIdCliente())
                .enqueue(new Callback<Respuesta<List<JSON_LugaresFavoritos>>>() {
                    @Override
                    public void onResponse(Call<Respuesta<List<JSON_LugaresFavoritos>>> call, Response<Respuesta<List<JSON_LugaresFavoritos>>> response) {
                        if (response.isSuccessful()) {
                            try {
                                Respuesta<List<JSON_LugaresFavoritos>> respuesta = response.body();
                                if (respuesta.respuestaExitosa()) {
                                    // The adapter gets interfaceLugarFavorito, so tapping a place
                                    // runs the route request built in bottom_favorito.
                                    adapterLugaresFavoritos = new AdapterLugaresFavoritos(respuesta.getData(), MenuMapa.this, interfaceLugarFavorito, false);
                                    rv_lugares_favoritos.setAdapter(adapterLugaresFavoritos);
                                }
                                simpleProgressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                simpleProgressBar.setVisibility(View.GONE);
                            }
                        } else {
                            simpleProgressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<Respuesta<List<JSON_LugaresFavoritos>>> call, Throwable t) {
                        simpleProgressBar.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.getItemId();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onClick(View view) {
        // Dispatches every tap registered with this listener; most cases just move estadosDelMapa
        // to another state.
        switch (view.getId()) {
            case R.id.bt_menu_mapa_punto_destino:
                // In state 2 the pin confirms the origin: the camera target is stored in latOrigen
                // and lonOrigen and geocoded into the origin field, and the sheet reopens while
                // estadoMapa stays 2. In state 3 it confirms the destination by moving to state 5.
                if (estadoMapa == 2) {
                    latOrigen = mMap.getCameraPosition().target.latitude;
                    lonOrigen = mMap.getCameraPosition().target.longitude;
                    try {
                        et_destino_origen.setText(getDireccion(latOrigen,lonOrigen));
                    } catch (Exception e) { }
                    ll_marker.setVisibility(View.GONE);
                    bs_destino.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else if (estadoMapa == 3) {
                    estadosDelMapa(5);
                }
                break;
            // Tapping the origin field enters origin picking (state 2), and the destination field
            // enters destination picking (state 3).
            case R.id.et_destino_origen:
                msj("engtroccd");
                estadosDelMapa(2);
                break;
            case R.id.et_destino_destino:
                msj("engtrocc");
                estadosDelMapa(3);
                break;
            // Both "pick on map" and the destination field lead to state 3, so either way the
            // destination is the camera target.
            case R.id.tv_menu_mapa_bs_destino_ubicacion_mapa:
                estadosDelMapa(3);
                break;
            case R.id.tv_menu_mapa_bs_destino_favorito:
                estadosDelMapa(6);
                break;
            // State 4 goes straight back to state 0, so the back arrow resets the map.
            case R.id.iv_bs_destino_back:
                estadosDelMapa(4);
                break;
            case R.id.fb_menumapa_ubicacion:
                getMyLocation();
                break;
            case R.id.iv_menumapa_menu:
                drawer.openDrawer(GravityCompat.START);
                break;
            case R.id.tv_menu_nombre:
                irAperfil();
                break;
            case R.id.iv_menu_perfil:
                irAperfil();
                break;
            case R.id.tv_menu_numero:
                irAperfil();
                break;
            case R.id.tv_menu_correo:
                irAperfil();
                break;
            case R.id.nav_cerrar_sesion:
                cerrarSesion();
                break;
            case R.id.nav_cerrar_mis_viajes:
                startActivity(new Intent(MenuMapa.this, MisViajes.class));
                break;
            case R.id.nav_mis_lugares:
                startActivity(new Intent(MenuMapa.this, MisLugaresFavoritos.class));
                break;
            case R.id.tv_menumapa_donde_ir:
                estadosDelMapa(1);
                break;
            case R.id.tv_menumapa_mis_ubicaciones:
                bs_favorito.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            case R.id.nav_notificaciones:
                startActivity(new Intent(MenuMapa.this, HistoriaNotificaciones.class));
                break;
            case R.id.ll_agregar_lugar:
                agregarLugar();
                break;
            case R.id.iv_bs_favorito_back:
                bs_favorito.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            default:
                break;
        }
    }

    /**
     * Picks the greeting and map style from the device hour: 5–11 morning with day style, 12–17
     * afternoon with day style, 18–23 and 0–4 night with night style and a white menu icon. For
     * example, 11:59 is morning and 12:00 is afternoon.
     */
    private void inciarMapa() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 5 && hour <= 11) {
            tv_nombre.setText("Buenos Dias, " + preferencias.getNombre() + ", ¿A donde quiere ir? ");
            mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.mapa_dia));
        } else if (hour > 11 && hour < 18) {
            tv_nombre.setText("Buenas Tardes, " + preferencias.getNombre() + ", ¿A donde quiere ir?");
            mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.mapa_dia));
        } else if (hour >= 18 && hour <= 23) {
            tv_nombre.setText("Buenas Noches, " + preferencias.getNombre() + ", ¿A donde quiere ir?");
            mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.mapa_noche));
            iv_menu.setBackgroundResource(R.drawable.ic_menu_blanco);
        } else if (hour >= 0 && hour <= 4) {
            tv_nombre.setText("Buenas Noches, " + preferencias.getNombre() + ", ¿A donde quiere ir?");
            mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.mapa_noche));
            iv_menu.setBackgroundResource(R.drawable.ic_menu_blanco);
        }
    }

    /**
     * Zooms to the current location at level 15, only if the map has a fix; any exception is
     * swallowed so the button simply does nothing.
     */
    private void getMyLocation() {
        try {
            if (mMap.getMyLocation() != null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mMap.getMyLocation().getLatitude(),
                        mMap.getMyLocation().getLongitude()), 15.0f));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Turns the my-location layer on or off when fine location is granted; otherwise it only asks,
     * and the layer is not turned on when the answer comes back.
     */
    private void addMyLocation(boolean enabled) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(enabled);
        } else {
            // Request permission.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }
    private void agregarLugar(){
        startActivity(new Intent(MenuMapa.this, AgregarFavorito.class));
    }
    private void irAperfil(){
        Intent intent = new Intent(MenuMapa.this, Perfil.class);
        startActivity(intent);
    }

    private void cargarDatos() {
    }

    /**
     * Asks for confirmation, then signs out of the provider recorded in tipoInicio (1: Firebase
     * and Facebook; 2: Firebase and Google), clears stored preferences and opens Login. Any other
     * value skips the provider sign-out but still clears the preferences.
     */
    private void cerrarSesion() {
        new RonaldAlertDialog.Builder(this)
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
                        if(preferencias.getTipoInicio() == 1){
                            mAuth.signOut();
                            LoginManager.getInstance().logOut();
                        }else if(preferencias.getTipoInicio() == 2){
                            // A Google client is built here with the same options as at sign-in,
                            // only to call signOut on it.
                            GoogleSignInOptions gso = new GoogleSignInOptions.
                                    Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).
                                    requestIdToken(getString(R.string.google_app_id_cliente)).
                                    requestEmail().
                                    build();
                            mGoogleSignInClient = GoogleSignIn.getClient(getApplicationContext(),gso);
                            mAuth.signOut();
                            mGoogleSignInClient.signOut();
                        }
                        // Preferences are cleared before Login opens, so the next screen finds no
                        // stored session.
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

    /**
     * Clears the back stack while opening Login, so Back cannot return to the map after logout.
     */
    private void LogOut(){
        Intent intent = new Intent(MenuMapa.this, Login.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void RemoveSharedPreferences(){
        preferencias.borrarPrefrencias();
    }

    /**
     * Central state switch. It stores the new state first, then shows or hides the home panel,
     * destination toolbar, pin, pin button and bottom sheets for it.
     */
    public void estadosDelMapa(int estado) {
        estadoMapa = estado;
        switch (estado) {
            // Home: clears the map, hides all route and picking controls, recentres on the rider
            // and restarts the driver poll.
            case 0:
                mMap.clear();
                tb_destino.setVisibility(View.GONE);
                ll_marker.setVisibility(View.GONE);
                bs_destino.setState(BottomSheetBehavior.STATE_HIDDEN);
                getMyLocation();
                ll_inicial.setVisibility(View.VISIBLE);
                bt_destino.setVisibility(View.GONE);
                ll_confirmar.setVisibility(View.GONE);
                ll_confirmar.setVisibility(View.GONE);
                mostrarVehiculosSerca();
                break;
            // Opens the destination sheet with the toolbar and pin visible; collapsing the sheet
            // from here returns to state 0.
            case 1:
                tb_destino.setVisibility(View.VISIBLE);
                bs_destino.setState(BottomSheetBehavior.STATE_EXPANDED);
                ll_marker.setVisibility(View.VISIBLE);
                break;
            // Origin picking: the sheet hides, the pin and its button appear and the button
            // bounces; the tap is handled in onClick.
            case 2:
                bs_destino.setState(BottomSheetBehavior.STATE_HIDDEN);
                ll_inicial.setVisibility(View.GONE);
                ll_marker.setVisibility(View.VISIBLE);
                bt_destino.setVisibility(View.VISIBLE);
                final Animation animation= AnimationUtils.loadAnimation(this, R.anim.bounce);
                bt_destino.startAnimation(animation);
                break;
            // Destination picking uses the same controls as state 2; onClick tells the two apart
            // by estadoMapa.
            case 3:
                bs_destino.setState(BottomSheetBehavior.STATE_HIDDEN);
                ll_inicial.setVisibility(View.GONE);
                bt_destino.setVisibility(View.VISIBLE);
                ll_marker.setVisibility(View.VISIBLE);
                final Animation animati=AnimationUtils.loadAnimation(this, R.anim.bounce);
                bt_destino.startAnimation(animati);
                break;
            // The recursive call overwrites estadoMapa with 0, so state 4 never remains set.
            case 4:
                estadosDelMapa(0);
                break;
            case 5:
                // 0 stands for "no origin yet". latOrigen starts at 0 and is set by the first location
                // fix or by picking an origin in state 2. An origin exactly on the equator also
                // counts as unset. estadoMapa stays 5 even when only the toast is shown.
                if (latOrigen != 0) {
                    ll_marker.setVisibility(View.GONE);
                    tb_destino.setVisibility(View.GONE);
                    progressDialog = new ProgressDialog(MenuMapa.this);
                    progressDialog.setTitle("Obteniendo Ruta");
                    progressDialog.setMessage("Calculando...");
                    progressDialog.show();
                    double latitudOrigen = latOrigen;
                    double longitudOrigen = lonOrigen;
                    // The destination is wherever the camera centre is when the pin button is
                    // tapped in state 3.
                    double latitudDestino = mMap.getCameraPosition().target.latitude;
                    double longitudDestino = mMap.getCameraPosition().target.longitude;
                    String origin = latitudOrigen + "," + longitudOrigen;
                    String destination = latitudDestino + "," + longitudDestino;
                    try {
                        new DirectionFinder(this, origin, destination, this).execute();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast toast = Toast.makeText(MenuMapa.this, "Intente nuevamente.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 17, 17);
                    toast.show();
                }
                break;
            // Swaps the destination sheet for the favourites sheet; a choice there continues in
            // lugarFavoritoElegido.
            case 6:
                tb_destino.setVisibility(View.GONE);
                ll_marker.setVisibility(View.GONE);
                bs_destino.setState(BottomSheetBehavior.STATE_HIDDEN);
                bs_favorito.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCameraIdle() {
    }

    @Override
    public void onCameraMove() {
        switch (bs_destino.getState()) {
            case BottomSheetBehavior.STATE_EXPANDED:
                break;
        }
    }

    /**
     * Reverse-geocodes one result and returns its first address line. It returns an empty string
     * when either coordinate is 0, when no address is found, or when the lookup throws
     * IOException.
     */
    public String getDireccion(double lat, double lon) {
        String direccion = "";
        if (lat != 0 && lon != 0) {
            try {
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);
                if (!addresses.isEmpty()) {
                    direccion = addresses.get(0).getAddressLine(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return direccion;
    }

    @Override
    public void onDirectionFinderStart() {

    }

    @Override
    public void onDirectionFinderSuccess(List<Route> routes) {
        // Both lists are recreated on each result, so pins and points from an earlier route never
        // affect the bounds or the drawn line.
        puntosRuta = new ArrayList<>();
        mMarkers = new ArrayList<>();

        // No route: the error is shown and the map returns to state 0, without the confirm panel.
        if (routes.isEmpty()) {
            Toast toast=Toast.makeText(getApplicationContext(), "Error intente de nuevamente", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 17, 17);
            toast.show();
            estadosDelMapa(0);
            progressDialog.dismiss();
            return;
        }
        for (Route route : routes) {
            // A route on screen stops the driver poll, so a later poll result cannot clear the map
            // and wipe the route.
            tarea = false;
            // Tilts and rotates the camera at the current target first; the bounds animation below
            // then moves it to fit the route.
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(mMap.getCameraPosition().target).zoom(17).bearing(30).tilt(45).build()));

            //Icono origen
            Bitmap imageBitmapOrigen = ((BitmapDrawable)getResources().getDrawable(R.drawable.origen)).getBitmap();
            Bitmap imageMarkerOrigen = Bitmap.createScaledBitmap(imageBitmapOrigen, 40, 40, false);
            Marker markerOrigen = mMap.addMarker(new MarkerOptions()
                    .position(route.startLocation)
                    .title(route.startAddress)
                    .icon(BitmapDescriptorFactory.fromBitmap(imageMarkerOrigen)));
            mMarkers.add(markerOrigen);

            // Infowindow origen
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // The label bubble is inflated from customwindow, with the start address and the
            // travel time, and turned into a bitmap because a marker icon must be an image.
            View customView = inflater.inflate(R.layout.customwindow, null);
            TextView mensaje = customView.findViewById(R.id.tv_subtitle);
            TextView tituo = customView.findViewById(R.id.tv_title);
            mensaje.setText(route.startAddress);
            tituo.setText(route.duration.text + "");
            tituo.setVisibility(View.VISIBLE);

            final MarkerOptions markerOptions = new MarkerOptions().position(route.startLocation);
            // An anchor of (0.0, 0.2) puts the bubble's left edge, a fifth of the way down, on the
            // start point, so it sits beside the pin instead of over it.
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, customView))).anchor(0.0f, 0.2f);
            mMap.addMarker(markerOptions);

            //Icono destino
            Bitmap imageBitmapDestino = ((BitmapDrawable)getResources().getDrawable(R.drawable.destino)).getBitmap();
            Bitmap imageMarkerDestino = Bitmap.createScaledBitmap(imageBitmapDestino, 40, 40, false);
            Marker markerDestino = mMap.addMarker(new MarkerOptions()
                    .title(route.endAddress)
                    .position(route.endLocation)
                    .icon(BitmapDescriptorFactory.fromBitmap(imageMarkerDestino)));
            mMarkers.add(markerDestino);
            // Infowindow destino
            LayoutInflater inflaterDestino = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View customViewDestino = inflaterDestino.inflate(R.layout.customwindow, null);
            TextView mensajeDestino = customViewDestino.findViewById(R.id.tv_subtitle);
            TextView tituoDestino = customViewDestino.findViewById(R.id.tv_title);
            mensajeDestino.setText(route.endAddress);
            final MarkerOptions markerOptionsDestino = new MarkerOptions().position(route.endLocation);
            markerOptionsDestino.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, customViewDestino))).anchor(0.0f, 0.2f);
            mMap.addMarker(markerOptionsDestino);

            // Points are appended, so with several routes the animated line passes through all of
            // them in order.
            for (int i = 0; i < route.points.size(); i++)
                puntosRuta.add(route.points.get(i));


            // The bounds include only the pin markers, not every route point; a padding of 300
            // pixels keeps the pins clear of the screen edges.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Marker marker : mMarkers) {
                builder.include(marker.getPosition());
            }
            LatLngBounds bounds = builder.build();
            int padding = 300; // offset from edges of the map in pixels
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
            mMap.animateCamera(cu);
            if (routes.size() > 0) {
                // With several routes these fields end up holding the last one, and one fare
                // request is sent per route.
                distancia = route.distance.value;
                origen = route.startLocation;
                destino = route.endLocation;
                obtenertarifa(route.distance);
                rv_vehiculos.setVisibility(View.VISIBLE);
            } else {
                Toast toast=Toast.makeText(getApplicationContext(), "Error intente de nuevamente", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 17, 17);
                toast.show();
                estadosDelMapa(0);
            }
        }
        // Route drawing is handed to MapAnimator with the collected points.
        if (mMap != null) {
            MapAnimator.getInstance().animateRoute(mMap, puntosRuta);
        } else
            Toast.makeText(getApplicationContext(), "Map not ready", Toast.LENGTH_LONG).show();
        bt_destino.setVisibility(View.GONE);
        ll_inicial.setVisibility(View.GONE);
        // The confirm panel replaces the home panel and the pin button, which signals that the
        // route is ready.
        ll_confirmar.setVisibility(View.VISIBLE);
        final Animation animation= AnimationUtils.loadAnimation(this, R.anim.bounce);
        ll_confirmar.startAnimation(animation);
        progressDialog.dismiss();
    }

    /**
     * Requests fares for the route. An empty fare list sends the screen back to state 1 with an
     * alert about no drivers; otherwise the vehicle fare list is shown. Failures and exceptions
     * leave the list as it was.
     */
    private void obtenertarifa(Distance distance) {
        TingoService coreInterface=Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken());
        System.out.println(distance.value + " " + origen.latitude + " " + origen.longitude + "  ddsfsdfsdf");
        // Only the distance comes from the route; the four coordinates are read from the trip
        // values stored in preferencias, not from the origen and destino fields.
        coreInterface.obtenerTarifa(
                distance.value,
                preferencias.getCarreraLatOrigen(),
                preferencias.getCarreraLngOrigen(),
                preferencias.getCarreraLatDestino(),
                preferencias.getCarreraLngDestino(),
                "",
                "",
                null
        ).enqueue(new Callback<Respuesta<JSON_Vehiculos>>() {
            @Override
            public void onResponse(Call<Respuesta<JSON_Vehiculos>> call, Response<Respuesta<JSON_Vehiculos>> response) {
                if (response.isSuccessful()) {
                    try {
                        Respuesta<JSON_Vehiculos> respuesta = response.body();
                        if (respuesta.respuestaExitosa()) {
                            tarea = false;
                            if (respuesta.getData().getTarifa().size() == 0) {
                                estadosDelMapa(1);
                                new RonaldAlertDialog.Builder(MenuMapa.this)
                                        .setTitle("Lo sentimos")
                                        .setMessage("En este momento no contamos con conductores disponibles intente mas tarde.")
                                        .setPositiveBtnText("Si")
                                        .setAnimation(Animacion.POP)
                                        .isCancellable(false)
                                        .setIcon(R.drawable.logo_azul, Icono.Visible)
                                        .OnPositiveClicked(new RonaldAlertDialogListener() {
                                            @Override
                                            public void OnClick() {
                                            }
                                        })
                                        .build();
                            } else {
                                // The adapter gets the route distance and interfaceSolicitarViaje,
                                // so choosing a vehicle can start the waiting dialog through
                                // solicitarViaje.
                                adapterVehiculoTarifa = new AdapterVehiculoTarifa(respuesta.getData().getTarifa(),
                                        MenuMapa.this, distancia, 1, interfaceSolicitarViaje, 5, "routesTarifa.get(0).overview_polyline");
                                rv_vehiculos.setAdapter(adapterVehiculoTarifa);
                            }

                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<Respuesta<JSON_Vehiculos>> call, Throwable t) {

            }
        });
    }

    /**
     * Renders a detached view to a bitmap of its natural size, for use as a marker icon.
     */
    private Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // The raw pixel counts carry no MeasureSpec mode bits, so they count as UNSPECIFIED and
        // the view measures to its wrap-content size.
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        // The bitmap takes the measured size, not the full-screen layout size, so only the
        // bubble's area is drawn.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag lets the driver timer cancel itself on its next tick, since nothing
        // else here stops it.
        tarea = false;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pausing stops the driver poll within one period; onResume starts a fresh timer.
        tarea = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        msj("onResume");
        // Restarts the driver poll each time the screen comes back, cancelling any timer still
        // held in timer.
        mostrarVehiculosSerca();
    }

    /**
     * Location listener that takes only the first fix: it stores it as the origin, fills the
     * origin field with its address and centres the camera, then unregisters itself.
     */
    public class Localizacion implements LocationListener {
        Activity mainActivity;

        public Activity getMainActivity() {
            return mainActivity;
        }

        public void setMainActivity(Activity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onLocationChanged(Location loc) {
            // The flag makes later fixes that are still queued do nothing, even before
            // removeUpdates takes effect.
            if (ubicacionoptener) {
                latOrigen = loc.getLatitude();
                lonOrigen = loc.getLongitude();
                // The address lookup blocks, so it runs off the main thread; only the text is set on it.
                final double lat = latOrigen, lon = lonOrigen;
                new Thread(() -> {
                    try {
                        String direccion = getDireccion(lat, lon);
                        runOnUiThread(() -> et_destino_origen.setText(direccion));
                    } catch (Exception e) { }
                }).start();
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(loc.getLatitude(), loc.getLongitude()))
                        .zoom(15)                   // Sets the zoom
                        .bearing(0)                // Sets the orientation of the camera to north
                        .tilt(0)                   // No tilt
                        .build();                   // Creates a CameraPosition from the builder
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                // After the flag is cleared and mlocManager is null, onRequestPermissionsResult no
                // longer re-runs onMapReady, so the listener is registered only once.
                ubicacionoptener = false;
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
            // Provider status changes are only logged.
            switch (status) {
                case LocationProvider.AVAILABLE:
                    Log.d("debug", "LocationProvider.AVAILABLE");
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    Log.d("debug", "LocationProvider.OUT_OF_SERVICE");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    Log.d("debug", "LocationProvider.TEMPORARILY_UNAVAILABLE");
                    break;
            }
        }
    }
    /**
     * Takes a status text and does nothing with it; the calls to it have no visible effect.
     */
    private void msj(String msj) {
    }
}
