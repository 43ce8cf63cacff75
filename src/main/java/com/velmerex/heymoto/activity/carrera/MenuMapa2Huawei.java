package com.velmerex.heymoto.activity.carrera;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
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
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.bumptech.glide.Glide;
import com.velmerex.heymoto.R;
import com.velmerex.heymoto.activity.AgregarFavoritoHuawei;
import com.velmerex.heymoto.activity.FormaPago;
import com.velmerex.heymoto.activity.MapaViajeHuawei;
import com.velmerex.heymoto.activity.MisLugaresFavoritosHuawei;
import com.velmerex.heymoto.activity.MisViajes;
import com.velmerex.heymoto.activity.perfil.Login;
import com.velmerex.heymoto.activity.perfil.LoginHuawei;
import com.velmerex.heymoto.activity.perfil.Perfil;
import com.velmerex.heymoto.adapter.AdapterCalificacion;
import com.velmerex.heymoto.adapter.AdapterVehiculoTarifa;
import com.velmerex.heymoto.dialog.Animacion;
import com.velmerex.heymoto.dialog.Icono;
import com.velmerex.heymoto.dialog.RonaldAlertDialog;
import com.velmerex.heymoto.dialog.RonaldAlertDialogListener;
import com.velmerex.heymoto.interfaces.InterfaceSolicitarViaje;
import com.velmerex.heymoto.json.JSON_CalificacionesPendientes;
import com.velmerex.heymoto.json.JSON_Vehiculos;
import com.velmerex.heymoto.json.JSON_VehiculosCerca;
import com.velmerex.heymoto.json.JSON_VerificarClienteEnViaje;
import com.velmerex.heymoto.pojo.POJO_CalificarCarrera;
import com.velmerex.heymoto.pojo.POJO_RegistroDispositivo;
import com.velmerex.heymoto.retrofit.Cliente;
import com.velmerex.heymoto.retrofit.Respuesta;
import com.velmerex.heymoto.trazado_ruta.DirectionFinderHuawei;
import com.velmerex.heymoto.trazado_ruta.DirectionFinderListenerHuawei;
import com.velmerex.heymoto.trazado_ruta.RouteHuawei;
import com.velmerex.heymoto.utilis.PasoDeParametros;
import com.velmerex.heymoto.utilis.Permisos;
import com.velmerex.heymoto.utilis.Preferencias;
import com.velmerex.heymoto.utilis.SolicitarCarrera;
import com.velmerex.heymoto.utilis.ToastMensaje;
import com.velmerex.heymoto.utilis.mapa.HabilitarGpsHuawei;
import com.velmerex.heymoto.utilis.mapa.MapAnimatorHuawei;
import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.google.maps.android.ui.IconGenerator;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapsInitializer;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.SupportMapFragment;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.MapStyleOptions;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MenuMapa2Huawei extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, OnMapReadyCallback, View.OnClickListener, DirectionFinderListenerHuawei, HuaweiMap.OnCameraIdleListener, HuaweiMap.OnCameraMoveListener {
    /**
     * Used twice: as the polling period of the nearby-driver timer and as the length of each
     * marker slide in animateMarker. A moved vehicle marker therefore needs about one polling
     * interval to reach its new point, so it arrives roughly when the next position comes in.
     */
    private static final Integer DURATION = 8000;
    private static final String TAG = "filter";
    /**
     * Rebuilt by trazarRuta as a JSON text of the route points,
     * {"ruta":[{"lat":..,"lng":..},...]}. Being public static, it can be read by other classes
     * without a reference to this activity.
     */
    public static String ruta = "";
    public static EditText et_detalle_pedido;
    /**
     * Assigned only in onMapReady and null before that. Most drawing methods dereference it, which
     * is why onResume's delayed task checks it first.
     */
    public static HuaweiMap mMap;
    /**
     * Position 0 selects the trip wording in the greeting and sends "0" as the request type in
     * obtenertarifa; any other position sends "1".
     */
    public static ToggleSwitch ts_tipo_solicitud;
    /**
     * Routes from the last direction search. An empty list means no route is on screen: onResume
     * then reloads the saved points instead of redrawing a route, and estadosDelMapa(0) and the
     * back-press confirmation empty it again. obtenertarifa and the delivery request read the
     * overview polyline of its first element.
     */
    public static List<RouteHuawei> routesTarifa;
    Button bt_confirmar_destino;
    CardView cv_carrera;
    TextView card_solicitud;
    String dirDestino;
    String dirOrigen;
    EditText et_celular_entrega, et_celular_remitente;
    EditText et_direccion_destino;
    EditText et_direccion_origen;
    TextView iv_borrar_origen, iv_borrar_destino;
    EditText et_referencia;
    HabilitarGpsHuawei habilitarGps;
    InterfaceSolicitarViaje interfaceSolicitarViaje;
    TextView tv_entrega_nombre;
    TextView tv_remitente_nombre;
    LatLng latLngDestino;
    LatLng latLngOrigen;
    LinearLayout ll_referencia;
    LinearLayout ll_inicial;
    LinearLayout ll_vehiculo;
    LinearLayout ll_marker;
    TextView tv_nombre;
    AdapterVehiculoTarifa adapterVehiculoTarifa;
    AdapterCalificacion adapterCalificacion;
    /**
     * Screen state handled by estadosDelMapa: 0 is the initial map, 1 shows the reference panel, 2
     * draws the straight origin-to-destination line with fares. Back press returns to 0 from any
     * other value, and poll responses are dropped while it is 2.
     */
    int estadoMapa;
    /**
     * Trip length in metres, either straight-line from distanciaMetros or the route's distance
     * value; it is passed to the fare adapter and to the trip request.
     */
    int distancia;
    Marker markerOrigen, markerDestino;
    /**
     * Vehicle markers currently on the map, kept alongside jsonVehiculosCerca and matched to
     * vehicles by the id held in each marker's snippet, not by list position.
     */
    List<Marker> markerListVehiculos;
    Bitmap smallMarker;
    RecyclerView rv_vehiculos;
    ProgressDialog progressDialog;
    ToastMensaje toastMensaje;
    Permisos permisos;
    /**
     * Origin, destination and stop markers gathered for camera bounds. solicitarTarifa empties it,
     * while pintarMarcadores and cargarUbicacionGuardadas refill it.
     */
    private List<Marker> mMarkers;
    DrawerLayout drawer;
    TextView nav_cerrarSesion;
    ImageView iv_menu;
    SupportMapFragment mapFragment;
    /**
     * Request code of the permission prompt in addMyLocation. ubicacionActualMapa uses 1000
     * instead. Both results reach onRequestPermissionsResult, which does not look at the code, and
     * they never collide with the contact-picker codes 1 and 2, which come back through
     * onActivityResult.
     */
    int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;
    LocationManager mlocManager;
    Localizacion localizacion;
    private FirebaseAuth mAuth;
    Preferencias preferencias;
    GoogleSignInClient mGoogleSignInClient;
    TextView nav_mis_lugares, nav_mi_perfil, nav_misviajes, tv_politicas, tv_soporte_tecnico;
    /**
     * True while a location fix is wanted. Localizacion acts only when it is set and clears it
     * after the first fix, so a second fix from the other provider is ignored.
     */
    boolean ubicacionoptener;
    /**
     * tarea keeps the nearby-driver timer alive. It is cleared on pause and destroy, when an open
     * request or trip is found, when a route is drawn and when fares arrive. The timer notices on
     * its next tick and cancels itself.
     */
    boolean tarea, tareaViaje;
    private Timer timer = null;

    /**
     * Point sent to the nearby-driver query. It is set from the first location fix and overwritten
     * by the stored origin in cargarUbicacionGuardadas, and onResume starts polling only when it
     * is non-null.
     */
    LatLng latLngVehiculoCerca;
    /**
     * Selects how solicitarTarifa prices the trip: 0 asks the direction finder for a road route, 1
     * uses the straight-line distance in tarifaPorDistanciaPorMetros.
     */
    int tipoDeTarifa = 0;
    /**
     * Vehicles that currently have markers. Null means none are drawn, so the next poll draws
     * every returned vehicle from scratch. It is nulled right after each map clear in
     * estadosDelMapa(0) and cargarUbicacionGuardadas.
     */
    List<JSON_VehiculosCerca> jsonVehiculosCerca;
    private List<LatLng> puntosRuta;
    /**
     * Route duration value taken from the direction result in trazarRuta. It is sent as text to
     * the fare query and passed to the fare adapter and the trip request.
     */
    int tiempo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.menu_mapa_huawei);
        // The fragment is looked up from the inflated layout, so setContentView must run first.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The key is set before getMapAsync, so the map it starts loading already has it.
        MapsInitializer.setApiKey(getString(R.string.api_key_huawei));
        mapFragment.getMapAsync(this);
        // Created before init(), which reads the name, phone, email and photo from it for the
        // drawer header.
        preferencias = new Preferencias(this);
        System.out.println(preferencias.getIdCliente() + " asascascascs");
        // The three calls after init are asynchronous and independent of each other. Their
        // Retrofit callbacks run later on the main thread and use views and toastMensaje that init
        // has already set up.
        init();
        registrarDispositivo();
        verificarCalificacionesPendientes();
        verificarClienteEnViaje();
    }

    /**
     * Fetches the client's finished rides that still lack a rating and opens the rating dialog
     * when at least one exists. Failures and exceptions are only printed, so the screen goes on
     * without the dialog.
     */
    private void verificarCalificacionesPendientes() {
        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken())
                .verificarCalificacionPendiente(preferencias.getIdCliente() ).enqueue(new Callback<Respuesta<List<JSON_CalificacionesPendientes>>>() {
            @Override
            public void onResponse(Call<Respuesta<List<JSON_CalificacionesPendientes>>> call, Response<Respuesta<List<JSON_CalificacionesPendientes>>> response) {
                if (response.isSuccessful()) {

                    try {
                        Respuesta<List<JSON_CalificacionesPendientes>> respuesta = response.body();

                        if (respuesta.respuestaExitosa()) {
                            // Each pending ride is flattened into a POJO_CalificarCarrera,
                            // including the driver's vehicle type photo, brand, model and plate.
                            // If a nested object is missing, the resulting exception lands in the
                            // catch below and no dialog is shown for any ride.
                            List<POJO_CalificarCarrera> list = new ArrayList<>();
                            for (int i = 0; i < respuesta.getData().size(); i++) {
                                list.add(new POJO_CalificarCarrera(" ", respuesta.getData().get(i).getIdcarrera(), 0, respuesta.getData().get(i).getFotografia(), respuesta.getData().get(i).getNombre(), respuesta.getData().get(i).getDirOrigen(), respuesta.getData().get(i).getDirDestino(), respuesta.getData().get(i).getFecha(), respuesta.getData().get(i).getTotal(),
                                        respuesta.getData().get(i).getConductor().getVehiculo().getTipoVehiculo().getFotografia(), respuesta.getData().get(i).getConductor().getVehiculo().getMarca(), respuesta.getData().get(i).getConductor().getVehiculo().getModelo(), respuesta.getData().get(i).getConductor().getVehiculo().getPlaca(),
                                        respuesta.getData().get(i).getMoneda(), respuesta.getData().get(i).getParadas()
                                ));
                            }

                            if (list.size() > 0) {
                                mostrardialogo(list);
                            }
                        }


                    } catch (Exception e) {
                        System.out.println(e.toString() + "  cascascacasc");
                    }


                }
            }

            @Override
            public void onFailure(Call<Respuesta<List<JSON_CalificacionesPendientes>>> call, Throwable t) {
                System.out.println(t.toString() + "  cascascacasc");
            }
        });

    }

    private void mostrardialogo(List<POJO_CalificarCarrera> list) {

        System.out.println(list.toString() + "  cascascacasc");

        // Full-screen, untitled dialog with a transparent background, holding one ViewPager page
        // per ride to rate.
        Dialog ventana_emergente = new Dialog(this);
        ventana_emergente.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ventana_emergente.setContentView(R.layout.dialogo_calificar);
        ventana_emergente.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Button bt_calificar = ventana_emergente.findViewById(R.id.bt_calificar);
        ViewPager vp_calificar = ventana_emergente.findViewById(R.id.vp_calificar);
        ViewPagerIndicator vpi_calificar = ventana_emergente.findViewById(R.id.vpi_calificar);

        adapterCalificacion = new AdapterCalificacion(list, this);
        vp_calificar.setAdapter(adapterCalificacion);
        vpi_calificar.setupWithViewPager(vp_calificar);


        // With a single ride there is nothing to page through, so the page indicator is hidden.
        if (list.size() == 1)
            vpi_calificar.setVisibility(View.GONE);


        bt_calificar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // First pass: nothing is sent while any ride still has 0 stars. The pager jumps to
                // the first such ride and a toast asks for a rating; for example, with three rides
                // where the second is unrated, it moves to page 1 and returns.
                for (int i = 0; i < adapterCalificacion.getData().size(); i++) {
                    if (adapterCalificacion.getData().get(i).getEstrella() == 0) {
                        vp_calificar.setCurrentItem(i);
                        toastMensaje.msj("Marque su calificación.");
                        return;
                    }

                }

                // Second pass: one rating request per ride, all queued at once. The toast runs as
                // soon as each request is queued without waiting for its answer, and the server's
                // reply is only printed.
                for (int i = 0; i < adapterCalificacion.getData().size(); i++) {
                    Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken())
                            .calificarCarrera(adapterCalificacion.getData().get(i)).enqueue(new Callback<Respuesta<String>>() {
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
                    msjToast("Calificación registrada exitosamente");
                }

                // Dismissed right after queuing, so the requests finish in the background.
                ventana_emergente.dismiss();


            }
        });

        // The dialog window is stretched to the full display width and height in pixels.
        int ancho = getResources().getDisplayMetrics().widthPixels;

        //almacenar altura de pantalla
        int alto = getResources().getDisplayMetrics().heightPixels;

        //definir ancho y alto a la ventana
        ventana_emergente.getWindow().setLayout(ancho, alto);
        ventana_emergente.show();
    }


    /**
     * Asks the server whether the client has an open request or trip. 0 hides the trip card. 1
     * shows "Solicitud pendiente" and links to MisViajes. 2 copies the running trip into
     * preferences and links to MapaViajeHuawei.
     */
    private void verificarClienteEnViaje() {
        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken())
                .verificarClienteEnViaje(preferencias.getIdCliente()).enqueue(new Callback<Respuesta<JSON_VerificarClienteEnViaje>>() {
            @Override
            public void onResponse(Call<Respuesta<JSON_VerificarClienteEnViaje>> call, Response<Respuesta<JSON_VerificarClienteEnViaje>> response) {
                if (response.isSuccessful()) {
                    try {
                        Respuesta<JSON_VerificarClienteEnViaje> respuesta = response.body();
                        if (respuesta.respuestaExitosa()) {

                            // Views are looked up inside the callback because this runs from both
                            // onCreate and every onResume, after the layout exists.
                            cv_carrera = findViewById(R.id.cv_carrera);
                            card_solicitud = findViewById(R.id.card_solicitud);
                            // Any enCarrera value other than 0, 1 or 2 leaves the card as it was.
                            switch (respuesta.getData().getEnCarrera()) {

                                case 0:
                                    cv_carrera.setVisibility(View.GONE);
                                    PasoDeParametros.carrera = null;
                                    PasoDeParametros.solicitud = null;
                                    break;

                                case 1:
                                    cv_carrera.setVisibility(View.VISIBLE);
                                    card_solicitud.setText("Solicitud pendiente");
                                    // An open request stops the nearby-driver polling at its next
                                    // tick and drops any stored trip data and running trip.
                                    tarea = false;
                                    tareaViaje = false;
                                    preferencias.eliminarDatosDeViaje();
                                    PasoDeParametros.solicitud = respuesta.getData().getSolicitud();
                                    PasoDeParametros.carrera = null;
                                    cv_carrera.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(MenuMapa2Huawei.this, MisViajes.class);
                                            startActivity(intent);

                                        }
                                    });


                                    break;


                                case 2:
                                    preferencias.eliminarDatosDeViaje();
                                    cv_carrera.setVisibility(View.VISIBLE);
                                    card_solicitud.setText("Carrera en curso");
                                    tarea = false;
                                    tareaViaje = false;
                                    PasoDeParametros.carrera = null;
                                    // The running trip is kept in PasoDeParametros as well as
                                    // copied field by field into preferences below.
                                    PasoDeParametros.carrera = respuesta.getData().getCarrera();
                                    // The driver's phone is stored as the country code directly
                                    // followed by the number, with no separator.
                                    preferencias.setCarreraConductorTelefono(respuesta.getData().getCarrera().getConductor().getCodigopais() + respuesta.getData().getCarrera().getConductor().getTelefono());
                                    preferencias.setRutaViaje(respuesta.getData().getCarrera().getRutaGoogle());
                                    preferencias.setCarreraPrecio(respuesta.getData().getCarrera().getPrecio());
                                    preferencias.setCarreraDirecOri(respuesta.getData().getCarrera().getDirorigen());
                                    preferencias.setCarreraDirecDes(respuesta.getData().getCarrera().getDirdestino());
                                    preferencias.setCarreraDirecLatOri(respuesta.getData().getCarrera().getLatitudorigen());
                                    preferencias.setCarreraDirecLatDes(respuesta.getData().getCarrera().getLatituddestino());
                                    preferencias.setCarreraDirecLngOri(respuesta.getData().getCarrera().getLongitudorigen());
                                    preferencias.setCarreraDirecLngDes(respuesta.getData().getCarrera().getLongituddestino());
                                    preferencias.setCarreraMoneda(respuesta.getData().getCarrera().getMoneda());
                                    preferencias.setCarreraConductorIdCarrera(respuesta.getData().getCarrera().getIdcarrera() + "");
                                    preferencias.setCarreraConductorId(respuesta.getData().getCarrera().getIdconductor() + "");
                                    preferencias.setCarreraConductorFoto(respuesta.getData().getCarrera().getConductor().getFotografia());
                                    preferencias.setCarreraConductorFotoVehiculo(respuesta.getData().getCarrera().getConductor().getFotoVehiculo());
                                    preferencias.setCarreraConductorNombre(respuesta.getData().getCarrera().getConductor().getNombre());
                                    preferencias.setCarreraPromedioCalificacion(respuesta.getData().getCarrera().getConductor().getCalificacion().getPromedio() + "");
                                    preferencias.setCarreraVehiculoMarca(respuesta.getData().getCarrera().getConductor().getMarca() + "");
                                    preferencias.setCarreraVehiculoModelo(respuesta.getData().getCarrera().getConductor().getModelo() + "");
                                    preferencias.setCarreraVehiculoPlaca(respuesta.getData().getCarrera().getConductor().getPlaca() + "");
                                    preferencias.setCarreraDirecRef(respuesta.getData().getCarrera().getReferencia());

                                    // Stops are serialised as
                                    // {"paradas":[{"lat":..,"lng":..,"dir":..}]}. setParadas runs
                                    // only when at least one stop exists, so a trip without stops
                                    // leaves whatever eliminarDatosDeViaje left.
                                    JSONObject objetoParadas = new JSONObject();
                                    JSONArray listParadas = new JSONArray();
                                    for (int i = 0; i < respuesta.getData().getCarrera().getParadas().size(); i++) {
                                        JSONObject parada = new JSONObject();
                                        parada.put("lat", respuesta.getData().getCarrera().getParadas().get(i).getLatitud());
                                        parada.put("lng", respuesta.getData().getCarrera().getParadas().get(i).getLongitud());
                                        parada.put("dir", respuesta.getData().getCarrera().getParadas().get(i).getDetalle());
                                        listParadas.put(parada);
                                    }
                                    objetoParadas.put("paradas", listParadas);
                                    // JSONObject.put can throw a checked JSONException. It and any
                                    // missing nested field end in the empty catch, leaving the
                                    // card in whatever state was reached.
                                    if (listParadas.length() > 0) preferencias.setParadas(objetoParadas.toString());

                                    cv_carrera.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(MenuMapa2Huawei.this, MapaViajeHuawei.class);
                                            startActivity(intent);
                                        }
                                    });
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
     * Entry point for everything map-based. The map is stored in the static mMap, which many
     * methods dereference, so styling, the my-location layer and the first fix all start from
     * here.
     */
    @Override
    public void onMapReady(HuaweiMap googleMap) {
        mMap = googleMap;

        mMap.getUiSettings().setRotateGesturesEnabled(true);
        mMap.getUiSettings().setTiltGesturesEnabled(true);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(true);

        // Styles the map and writes the greeting, shows the my-location layer or asks for
        // permission, then requests one fix that will centre the camera at zoom 15.
        inciarMapa();
        addMyLocation(true);

        ubicacionActualMapa(15);


        // Both camera listeners are this activity. Only the idle callback does work: it publishes
        // the camera target.
        mMap.setOnCameraIdleListener(this);
        mMap.setOnCameraMoveListener(this);
        // Returning true marks the click as handled, so the map skips its default marker-click
        // behaviour.
        mMap.setOnMarkerClickListener(new HuaweiMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
    }

    /**
     * Sets ubicacionoptener first, so the next fix that arrives is used. Without fine or coarse
     * permission it asks for fine location with code 1000 and returns without registering;
     * onRequestPermissionsResult retries once permission is granted.
     */
    private void ubicacionActualMapa(int zoom) {
        ubicacionoptener = true;

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1000);
            return;
        }
        mlocManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // A request still waiting for its first fix is replaced, not left registered.
        if (localizacion != null) mlocManager.removeUpdates(localizacion);
        // The zoom travels with the listener and is applied when the fix arrives: 15 from
        // map-ready and resets, 19 from state 1.
        localizacion = new Localizacion();
        localizacion.setMainActivity(this, zoom);

        // Both providers are registered with zero minimum time and distance. Whichever delivers
        // the first fix wins, because the listener then removes itself (onDestroy removes it
        // when no fix came).
        mlocManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, localizacion);
        mlocManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, localizacion);
    }

    /**
     * Location granted in a prompt of this screen (Permisos' or ubicacionActualMapa's) while no
     * location request is registered: the my-location layer and the fix skipped without it start now.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // mlocManager is null only before the first request or after a fix removed the listener.
        // ubicacionoptener confirms a fix is still wanted, and any granted location permission is
        // enough, whatever the request code.
        if (mMap != null && mlocManager == null && ubicacionoptener && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            addMyLocation(true);
            ubicacionActualMapa(15);
        }
    }

    /**
     * Back press is handled in priority order: close the drawer; leave a non-zero map state;
     * confirm leaving the fare list; otherwise confirm closing the app.
     */
    @Override
    public void onBackPressed() {
        // Looked up again here rather than using the drawer field, though both refer to the same
        // view id.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (estadoMapa != 0) {
            estadosDelMapa(0);
        } else if (ll_vehiculo.getVisibility() == View.VISIBLE) {
            new RonaldAlertDialog.Builder(this)
                    .setTitle("Confirmar")
                    .setMessage("Desea salir del tarifario")
                    .setNegativeBtnText("Cancelar")
                    .setPositiveBtnText("Si")
                    .setAnimation(Animacion.POP)
                    .isCancellable(true)
                    .setIcon(R.drawable.logo_azul, Icono.Gone)
                    .OnPositiveClicked(new RonaldAlertDialogListener() {
                        @Override
                        public void OnClick() {
                            // Leaving the fare list drops the computed routes, the stored trip and
                            // the stops, then resets to the initial map.
                            routesTarifa = new ArrayList<>();
                            preferencias.eliminarDatosDeViaje();
                            PasoDeParametros.listParadas = new ArrayList<>();
                            estadosDelMapa(0);
                        }
                    })
                    .OnNegativeClicked(new RonaldAlertDialogListener() {
                        @Override
                        public void OnClick() {

                        }
                    })
                    .build();
        } else {
            new RonaldAlertDialog.Builder(this)
                    .setTitle("Aviso")
                    .setMessage("Desea salir de Hey Moto! ?")
                    .setNegativeBtnText("Cancelar")
                    .setPositiveBtnText("Si")
                    .setAnimation(Animacion.POP)
                    .isCancellable(true)
                    .setIcon(R.drawable.logo_azul, Icono.Visible)
                    .OnPositiveClicked(new RonaldAlertDialogListener() {
                        @Override
                        public void OnClick() {
                            // finishAffinity finishes this activity and every activity below it in
                            // the same task.
                            finishAffinity();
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

    /**
     * Binds the views and click handlers, starts the permission and GPS prompts, and fills the
     * drawer header from preferences. It must run after preferencias is created and before any
     * server callback that uses toastMensaje or these views.
     */
    private void init() {
        // Starts empty, so the first onResume takes the saved-points branch instead of redrawing a
        // route.
        routesTarifa = new ArrayList<>();
        iv_borrar_origen = findViewById(R.id.iv_borrar_origen);
        iv_borrar_destino = findViewById(R.id.iv_borrar_destino);
        iv_borrar_origen.setOnClickListener(this);
        iv_borrar_destino.setOnClickListener(this);
        // Callback handed to the fare adapter and to SolicitarCarrera: refrescarMapa resets the
        // map to state 0, dialogEnvio opens the delivery form for the chosen fare, and
        // solicitarViaje does nothing here.
        interfaceSolicitarViaje = new InterfaceSolicitarViaje() {
            @Override
            public void solicitarViaje() {
            }

            @Override
            public void refrescarMapa() {
                estadosDelMapa(0);
            }

            @Override
            public void dialogEnvio(JSON_Vehiculos.Tarifa json_vehiculo) {
                mostrarDialogEnvio(json_vehiculo);
            }
        };

        toastMensaje = new ToastMensaje(this);
        dirOrigen = "";
        dirDestino = "";
        estadoMapa = 0;

        bt_confirmar_destino = findViewById(R.id.bt_confirmar_destino);
        ts_tipo_solicitud = findViewById(R.id.ts_tipo_solicitud);
        et_detalle_pedido = findViewById(R.id.et_menu_mapa_detalle_pedido);
        ll_marker = findViewById(R.id.ll_menu_mapa_marker);
        ll_referencia = findViewById(R.id.ll_menu_mapa_referencia);
        ll_inicial = findViewById(R.id.ll_menu_mapa_inicial);
        ll_vehiculo = findViewById(R.id.ll_menu_mapa_punto_solicitar_viaje);
        rv_vehiculos = findViewById(R.id.rv_vehiculos);

        iv_menu = findViewById(R.id.iv_menumapa_menu);

        // Fares are listed horizontally.
        rv_vehiculos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        habilitarGps = new HabilitarGpsHuawei(this);
        permisos = new Permisos(this);

        // Both prompts are started without waiting: the permission result comes back through
        // onRequestPermissionsResult, and the GPS prompt is handled by HabilitarGpsHuawei.
        permisos.solicitarPermisos();
        if (!habilitarGps.verificarGPS_Activo()) {
            habilitarGps.solicitarActivarGPS();
        }

        // Set here as well, so the first fix after the map is ready centres the camera even before
        // ubicacionActualMapa runs.
        ubicacionoptener = true;

        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // No toolbar is passed, so the drawer is opened by the menu icon through onClick rather
        // than by a toolbar button.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        // The name, number, mail, photo and the lugares, viajes and perfil entries are looked up
        // in the drawer header. Cerrar sesión, políticas and soporte come from the activity
        // layout.
        View headerView = navigationView.getHeaderView(0);
        ImageView iv_perfil = headerView.findViewById(R.id.iv_menu_perfil);
        TextView tv_menu_nombre = headerView.findViewById(R.id.tv_menu_nombre);
        TextView tv_menu_numero = headerView.findViewById(R.id.tv_menu_numero);
        TextView tv_menu_correo = headerView.findViewById(R.id.tv_menu_correo);

        tv_nombre = findViewById(R.id.bt_menu_mapa_nombre);
        et_direccion_origen = findViewById(R.id.tv_menu_mapa_direccion);
        et_direccion_destino = findViewById(R.id.tv_menu_mapa_direccion_destino);
        et_referencia = findViewById(R.id.tv_menumapa_referencia);

        bt_confirmar_destino.setOnClickListener(this);
        bt_confirmar_destino.setVisibility(View.GONE);

        // All of these go through the single onClick switch of this activity.
        tv_menu_nombre.setOnClickListener(this);
        et_direccion_origen.setOnClickListener(this);
        et_direccion_destino.setOnClickListener(this);
        tv_menu_numero.setOnClickListener(this);
        iv_perfil.setOnClickListener(this);
        tv_menu_correo.setOnClickListener(this);

        tv_menu_nombre.setText(preferencias.getNombre());
        tv_menu_numero.setText(preferencias.getTelefono());
        tv_menu_correo.setText(preferencias.getEmail());


        // The profile photo URL comes from preferences, and ic_user is shown until or unless it
        // loads.
        Glide.with(this)
                .load(preferencias.getUrlPhoto())
                .dontAnimate()
                .placeholder(R.drawable.ic_user)
                .into(iv_perfil);


        nav_cerrarSesion = findViewById(R.id.nav_cerrar_sesion);
        tv_politicas = findViewById(R.id.tv_politicas);
        tv_soporte_tecnico = findViewById(R.id.tv_soporte_tecnico);
        nav_mis_lugares = headerView.findViewById(R.id.nav_mis_lugares);
        nav_misviajes = headerView.findViewById(R.id.nav_cerrar_mis_viajes);
        nav_mi_perfil = headerView.findViewById(R.id.nav_cerrar_mi_perfil);

        tv_soporte_tecnico.setOnClickListener(this);
        tv_politicas.setOnClickListener(this);
        nav_mi_perfil.setOnClickListener(this);
        nav_cerrarSesion.setOnClickListener(this);
        nav_misviajes.setOnClickListener(this);
        nav_mis_lugares.setOnClickListener(this);

        iv_menu.setOnClickListener(this);
        // The payment method is chosen in FormaPago and shown as on MenuMapa2, through its label.
        findViewById(R.id.rl_forma_pago).setOnClickListener(this);
        MenuMapa2.tv_forma_pago = findViewById(R.id.tv_forma_pago);
        MenuMapa2.changeFormaPago();

    }

    /**
     * Polls nearby drivers every DURATION ms (8 s), starting immediately. lat and lng are captured
     * once, so the query point stays fixed for the life of this timer. Each call cancels the
     * timer in the field and starts a new one there.
     */
    private void mostrarVehiculosCerca(String lat, String lng) {
        System.out.println(lat + " " + lng + "  asxasxasxas");
        // Sets the shared flag that every tick checks. Clearing it anywhere (pause, destroy,
        // fares, route drawing) makes the next tick cancel the timer.
        tarea = true;
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread; each tick is moved to the main thread
                // because it touches markers and activity fields.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (tarea) {
                            Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken())
                                    .listarConductores(lat, lng)
                                    .enqueue(new Callback<Respuesta<List<JSON_VehiculosCerca>>>() {
                                        @Override
                                        public void onResponse(Call<Respuesta<List<JSON_VehiculosCerca>>> call, Response<Respuesta<List<JSON_VehiculosCerca>>> response) {
                                            if (response.isSuccessful()) {
                                                if (response.body().respuestaExitosa()) {
                                                    // While the fare state 2 is shown, poll results are
                                                    // ignored and no vehicle markers are added or moved.
                                                    if (estadoMapa != 2) {
                                                        if (jsonVehiculosCerca == null) {
                                                            // The marker list is recreated together with the
                                                            // vehicle list, so both start empty after a map
                                                            // clear; the map itself was already cleared by the
                                                            // code that nulled jsonVehiculosCerca.
                                                            markerListVehiculos = new ArrayList<>();
                                                            jsonVehiculosCerca = new ArrayList<>();
                                                            jsonVehiculosCerca = response.body().getData();
                                                            pintarVehiculosCercaPrimeraVez();
                                                        } else {
                                                            mostrarVehiculosCerca(response.body().getData());
                                                        }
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
                            // When the flag is off, the tick cancels the timer in the field and
                            // purges its cancelled tasks, ending the polling.
                            timer.cancel();
                            timer.purge();
                        }
                    }
                });
            }
        }, 0, DURATION);
    }

    /**
     * Draws one marker per vehicle in list order, so right after this call index i of
     * markerListVehiculos matches index i of jsonVehiculosCerca. Coordinates arrive as strings and
     * are parsed with Double.parseDouble.
     */
    private void pintarVehiculosCercaPrimeraVez() {
        for (int i = 0; i < jsonVehiculosCerca.size(); i++) {
            Marker marker = pintarMarker(new LatLng(Double.parseDouble(jsonVehiculosCerca.get(i).getLatitud()), Double.parseDouble(jsonVehiculosCerca.get(i).getLongitud())), jsonVehiculosCerca.get(i));
            markerListVehiculos.add(marker);
        }
    }

    /**
     * Brings the vehicle markers in line with a new poll. Example: tracked ids {A, B}, new poll
     * {B, C}. B is kept, C gets a marker, A's marker is removed, B slides if its position changed,
     * and {B, C} becomes the tracked list.
     */
    private void mostrarVehiculosCerca(List<JSON_VehiculosCerca> body) {

        List<JSON_VehiculosCerca> vehiculosenMapa = new ArrayList<>();

        // Ids present in both the old and the new list are kept. An id that appears only in body
        // gets its marker here and is tracked from now on.
        for (int i = 0; i < body.size(); i++) {
            boolean nuevo = true;
            for (int j = 0; j < jsonVehiculosCerca.size(); j++) {
                if (Objects.equals(body.get(i).getId(), jsonVehiculosCerca.get(j).getId())) {
                    vehiculosenMapa.add(body.get(i));
                    nuevo = false;
                }
            }
            if (nuevo) {
                markerListVehiculos.add(pintarMarker(new LatLng(Double.parseDouble(body.get(i).getLatitud()), Double.parseDouble(body.get(i).getLongitud())), body.get(i)));
                vehiculosenMapa.add(body.get(i));
            }
        }

        // Second pass: any tracked vehicle whose id is absent from this poll has its marker
        // removed from the map and from markerListVehiculos.
        for (int i = 0; i < jsonVehiculosCerca.size(); i++) {
            boolean eliminar = true;
            for (int j = 0; j < vehiculosenMapa.size(); j++) {
                if (Objects.equals(vehiculosenMapa.get(j).getId(), jsonVehiculosCerca.get(i).getId())) {
                    eliminar = false;
                }
            }
            if (eliminar) {
                eliminarMarker(jsonVehiculosCerca.get(i));
            }
        }

        for (int i = 0; i < vehiculosenMapa.size(); i++) {
            // Relies on every id in vehiculosenMapa having a marker. New ids got one in the first
            // pass and kept ids from an earlier poll.
            int posicion = optenerPosMarkerVehiculo(vehiculosenMapa.get(i));
            LatLng latLngOld = new LatLng(markerListVehiculos.get(posicion).getPosition().latitude, markerListVehiculos.get(posicion).getPosition().longitude);
            LatLng latLngNew = new LatLng(Double.parseDouble(vehiculosenMapa.get(i).getLatitud()), Double.parseDouble(vehiculosenMapa.get(i).getLongitud()));


            // Only a changed position is animated. A vehicle drawn in the first pass already sits
            // at its new position, so the comparison normally skips it.
            if (!latLngNew.equals(latLngOld)) {
                Marker markerAnterior = markerListVehiculos.get(posicion);
                animateMarker(latLngOld, latLngNew, false, vehiculosenMapa.get(i), markerAnterior);
            }
        }

        // The tracked list becomes the vehicles of this poll, so the next poll is compared
        // against exactly the vehicles that have markers.
        jsonVehiculosCerca = new ArrayList<>();
        jsonVehiculosCerca = vehiculosenMapa;
    }

    /**
     * Linear search comparing each marker's snippet with the vehicle id as text. It returns the
     * last matching index, or -1 when no marker carries that id.
     */
    private int optenerPosMarkerVehiculo(JSON_VehiculosCerca json_vehiculosCerca) {
        int posicion = -1;
        for (int i = 0; i < markerListVehiculos.size(); i++) {
            System.out.println(markerListVehiculos.get(i).getSnippet() + " " + json_vehiculosCerca.getId() + "  mlknjnhbas");
            if (markerListVehiculos.get(i).getSnippet().toString().equals(json_vehiculosCerca.getId() + "")) {
                System.out.println("entro  mlknjnhbas");
                posicion = i;
            }
        }
        return posicion;
    }

    /**
     * Removes from the map every marker whose snippet matches the id, and from the list the last
     * matching index. With one marker per id these are the same marker.
     */
    private void eliminarMarker(JSON_VehiculosCerca json_vehiculosCerca) {
        int posicionEliminar = -1;
        for (int j = 0; j < markerListVehiculos.size(); j++) {
            // the snippet holds the vehicle id (see pintarMarker)
            if (String.valueOf(markerListVehiculos.get(j).getSnippet()).equals(json_vehiculosCerca.getId() + "")) {
                markerListVehiculos.get(j).remove();
                posicionEliminar = j;
            }
        }

        if (posicionEliminar != -1) {
            markerListVehiculos.remove(posicionEliminar);
        }
    }

    /**
     * Adds one vehicle marker using the moto drawable scaled to a 92 by 92 pixel bitmap with
     * filtering off, rotated by the vehicle's heading parsed from text.
     */
    public Marker pintarMarker(LatLng latLng, JSON_VehiculosCerca json_vehiculosCerca) {

        int sizeMarkker = 92;
        smallMarker = Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.moto)).getBitmap(), sizeMarkker, sizeMarkker, false);
        Marker marker = mMap.addMarker(new MarkerOptions()
                .position(latLng)
                .rotation(Float.parseFloat(json_vehiculosCerca.getRotacion()))
                .icon(BitmapDescriptorFactory.fromBitmap(smallMarker)));

        // The snippet is the only link from a Marker back to its vehicle; optenerPosMarkerVehiculo
        // and eliminarMarker both search by it.
        marker.setSnippet(json_vehiculosCerca.getId().toString());

        return marker;
    }

    /**
     * Slides a marker linearly from start to end over DURATION ms, redrawing about every 16 ms.
     * Example: 4000 ms after start, t is 0.5 and the marker sits at the midpoint of the two
     * positions.
     */
    public void animateMarker(final LatLng startPosition, final LatLng toPosition,
                              final boolean hideMarker, JSON_VehiculosCerca json_vehiculosCerca, Marker marker) {


        // Heading and flat mode are applied at once, before the slide begins.
        marker.setFlat(true);
        marker.setRotation(Float.parseFloat(json_vehiculosCerca.getRotacion()));
        marker.showInfoWindow();

        // A Handler created without a Looper binds to the calling thread's looper; the only caller
        // runs inside a poll response, so frames run on the main thread.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();

        final long duration = DURATION;
        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Elapsed time uses uptimeMillis, which does not jump when the wall clock is
                // changed.
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                double lng = t * toPosition.longitude + (1 - t)
                        * startPosition.longitude;
                double lat = t * toPosition.latitude + (1 - t)
                        * startPosition.latitude;
                marker.setPosition(new LatLng(lat, lng));


                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    // The only caller passes false, so the marker ends visible.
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
     * Registers this device for the client: the client id as text, the Firebase instance token,
     * the platform name and a fixed version string. The reply is read but not used, and failures
     * are ignored.
     */
    private void registrarDispositivo() {
        System.out.println("  ddasdasdwqsa " + preferencias.getIdCliente());

        POJO_RegistroDispositivo pojo_registroDispositivo = new POJO_RegistroDispositivo(preferencias.getIdCliente() + "", FirebaseInstanceId.getInstance().getToken(), "android", "1.12");
        System.out.println(pojo_registroDispositivo.toString());
        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken())
                .registrarDispositivo(pojo_registroDispositivo).enqueue(new Callback<Respuesta<String>>() {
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
     * Menu items only close the drawer. The drawer's own entries are plain views handled in
     * onClick.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.getItemId();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Single dispatcher for every view registered with setOnClickListener(this) in init, chosen by
     * view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_borrar_destino:
                borrarUbicacion(2);
                break;
            case R.id.iv_borrar_origen:
                borrarUbicacion(1);
                break;
            case R.id.iv_menu_perfil:
                irAperfil();
                break;
            case R.id.iv_menumapa_menu:
                drawer.openDrawer(GravityCompat.START);
                break;
            case R.id.nav_cerrar_mi_perfil:
                irAperfil();
                break;
            case R.id.nav_cerrar_mis_viajes:
                startActivity(new Intent(this, MisViajes.class));
                break;
            case R.id.nav_cerrar_sesion:
                cerrarSesion();
                break;
            case R.id.nav_mis_lugares:
                startActivity(new Intent(this, MisLugaresFavoritosHuawei.class));
                break;
            case R.id.rl_forma_pago:
                startActivity(new Intent(this, FormaPago.class));
                break;
            case R.id.tv_agregarDireccion:
                startActivity(new Intent(this, AgregarFavoritoHuawei.class));
                break;
            case R.id.tv_menu_correo:
                irAperfil();
                break;
            case R.id.bt_confirmar_destino:
                // The confirm button is shown only once both origin and destination are stored.
                solicitarTarifa();
                break;
            case R.id.tv_menu_mapa_direccion:
                // CARRERA_ORIGEN is set before opening MapsActivityUbicacionHuawei: 1 from the origin
                // field, 2 from the destination field, 3 from agregarPunto.
                PasoDeParametros.CARRERA_ORIGEN = 1;
                startActivity(new Intent(this, MapsActivityUbicacionHuawei.class));
                break;
            case R.id.tv_menu_mapa_direccion_destino:
                PasoDeParametros.CARRERA_ORIGEN = 2;
                startActivity(new Intent(this, MapsActivityUbicacionHuawei.class));
                break;
            case R.id.tv_menu_nombre:
                irAperfil();
                break;
            case R.id.tv_menu_numero:
                irAperfil();
                break;
            // Opens an external page with ACTION_VIEW. The catch covers startActivity failing, for
            // example when no installed app can handle the intent, and shows a toast instead.
            case R.id.tv_politicas:
                try {
                    Uri uri = Uri.parse("https://app.example/terminos");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "Función no disponible version de Android incompatible", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_soporte_tecnico:
                try {
                    Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=59100000000&text=Hola%20Hey%20Moto!%20tengo%20una%20consulta");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "Función no disponible versión de Android incompatible", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Starts pricing. Only the origin latitude is checked here; the destination is known to be set
     * because the confirm button that calls this is made visible only when both points are stored.
     */
    private void solicitarTarifa() {
        if (preferencias.getCarreraLatOrigen().equals(""))
            toastMensaje.msj("Intente nuevamente");
        else {
            // Points are sent to the direction finder as "lat,lng" text, for example
            // "-16.5,-68.1".
            String origenDirec = preferencias.getCarreraLatOrigen() + "," + preferencias.getCarreraLngOrigen();
            String destinoDirec = preferencias.getCarreraLatDestino() + "," + preferencias.getCarreraLngDestino();
            // Emptied here, so trazarRuta skips its camera fit on this path; on the onResume path
            // pintarMarcadores refills it first.
            mMarkers = new ArrayList<>();

            // Dismissed in onDirectionFinderSuccess or at the end of tarifaPorDistanciaPorMetros.
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Obteniendo Ruta");
            progressDialog.setMessage("Calculando...");
            progressDialog.show();
            if (tipoDeTarifa == 0) {
                try {
                    // The finder reports back through this activity's
                    // DirectionFinderListenerHuawei methods; an encoding error is only printed.
                    new DirectionFinderHuawei(this, origenDirec, destinoDirec, this).execute();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (tipoDeTarifa == 1) {
                tarifaPorDistanciaPorMetros();
            }

        }
    }

    /**
     * Prices by straight-line distance instead of a road route, labels the two end points and
     * animates a straight line between them.
     */
    private void tarifaPorDistanciaPorMetros() {


        distancia = distanciaMetros(new LatLng(Double.parseDouble(preferencias.getCarreraLatOrigen()), Double.parseDouble(preferencias.getCarreraLngOrigen())), new LatLng(Double.parseDouble(preferencias.getCarreraLatDestino()), Double.parseDouble(preferencias.getCarreraLngDestino())));

        View marker_origen = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.customwindow, null);
        TextView subtituloOrigen = marker_origen.findViewById(R.id.tv_subtitle);
        TextView tituloOrigen = marker_origen.findViewById(R.id.tv_title);
        subtituloOrigen.setText("Ubicación origen");
        // Integer division: 2500 m shows "2 Km." and 999 m shows "0 Km.".
        tituloOrigen.setText((distancia / 1000) + " Km.");
        tituloOrigen.setVisibility(View.VISIBLE);
        MarkerOptions markerOptionsOrigen = new MarkerOptions().position(
                new LatLng(Double.parseDouble(preferencias.getCarreraLatOrigen()), Double.parseDouble(preferencias.getCarreraLngOrigen())));
        markerOptionsOrigen.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker_origen))).anchor(0.0f, 0.2f);
        mMap.addMarker(markerOptionsOrigen);


        View marker_destino = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.customwindow, null);
        TextView subtituloDestino = marker_destino.findViewById(R.id.tv_subtitle);
        TextView tituloDestino = marker_destino.findViewById(R.id.tv_title);
        // Shows twice the whole kilometres as minutes: 2500 m gives (2500/1000)*2 = 4 min.
        tituloDestino.setText((distancia / 1000) * 2 + " min.");
        tituloDestino.setVisibility(View.VISIBLE);
        subtituloDestino.setText("Ubicación destino");
        MarkerOptions markerOptionsDestino = new MarkerOptions().position(
                new LatLng(Double.parseDouble(preferencias.getCarreraLatDestino()), Double.parseDouble(preferencias.getCarreraLngDestino())));
        markerOptionsDestino.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker_destino))).anchor(0.0f, 0.2f);
        mMap.addMarker(markerOptionsDestino);


        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker marker : mMarkers) {
            builder.include(marker.getPosition());
        }
        // A positive distance opens the fare panel, queries fares and draws the straight
        // origin-to-destination line; zero resets to state 0 with an error toast.
        if (distancia > 0) {
            ll_inicial.setVisibility(View.GONE);
            ll_vehiculo.setVisibility(View.VISIBLE);
            obtenertarifa(distancia);
            puntosRuta = new ArrayList<>();
            puntosRuta.add(new LatLng(Double.parseDouble(preferencias.getCarreraLatOrigen()), Double.parseDouble(preferencias.getCarreraLngOrigen())));
            puntosRuta.add(new LatLng(Double.parseDouble(preferencias.getCarreraLatDestino()), Double.parseDouble(preferencias.getCarreraLngDestino())));

            if (mMap != null) {
                MapAnimatorHuawei.getInstance().animateRoute(mMap, puntosRuta);
            } else {
                toastMensaje.msj("Map not ready");
            }
        } else {
            toastMensaje.msj("Error intente de nuevamente");
            estadosDelMapa(0);
        }
        progressDialog.dismiss();
    }

    /**
     * 1 clears the origin and 2 the destination. Clearing the three stored values to "" marks the
     * point unset for every check in this class.
     */
    private void borrarUbicacion(int origenDestino) {
        switch (origenDestino) {
            case 1:
                preferencias.setCarreraLatOrigen("");
                preferencias.setCarreraLngOrigen("");
                preferencias.setCarreraDireccionOrigen("");
                iv_borrar_origen.setVisibility(View.GONE);
                // The clear icon is made visible only right after the matching marker is assigned,
                // so the marker exists whenever this runs.
                markerOrigen.remove();
                et_direccion_origen.setText("¿De dónde te recojemos?");
                break;
            case 2:
                preferencias.setCarreraLatDestino("");
                preferencias.setCarreraLngDestino("");
                preferencias.setCarreraDireccionDestino("");
                iv_borrar_destino.setVisibility(View.GONE);
                markerDestino.remove();
                et_direccion_destino.setText("¿A donde quiere ir?");
                break;
        }
        // Either point missing means no fare can be computed, so confirm is hidden in both cases.
        bt_confirmar_destino.setVisibility(View.GONE);
    }

    private void msjToast(String mensaje) {
        toastMensaje.msj(mensaje);
    }

    private void msj(String mensaje) {
    }

    /**
     * Switches the map between states 0, 1 and 2 and records the new state in estadoMapa before
     * acting on it.
     */
    public void estadosDelMapa(int estadoModo) {
        estadoMapa = estadoModo;
        switch (estadoModo) {
            case 0:
                // clear() removes every marker and polyline, vehicle markers too; with
                // jsonVehiculosCerca dropped, the next poll draws the vehicles again.
                mMap.clear();
                jsonVehiculosCerca = null;
                // Dropping the stored trip and the routes also makes the next onResume reload the
                // saved points instead of redrawing a route.
                preferencias.eliminarDatosDeViaje();
                routesTarifa = new ArrayList<>();

                tv_nombre.setTextColor(Color.parseColor("#616161"));
                ll_vehiculo.setVisibility(View.GONE);
                ll_referencia.setVisibility(View.GONE);
                ll_inicial.setVisibility(View.VISIBLE);
                // Restyles the map, rewrites the greeting and requests a fresh fix at zoom 15.
                inciarMapa();
                ubicacionActualMapa(15);

                break;
            case 1:
                // State 1 shows the reference panel, labels the button "VER TARIFAS" and
                // re-centres on a new fix at zoom 19.
                dirDestino = preferencias.getCarreraDireccionDestino();
                tv_nombre.setTextColor(Color.BLACK);
                ll_referencia.setVisibility(View.VISIBLE);
                bt_confirmar_destino.setText("VER TARIFAS");
                ubicacionActualMapa(19);
                break;
            case 2:
                // State 2 needs latLngDestino; without it the user gets a retry toast and the
                // state stays 2.
                if (latLngDestino != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_referencia.getWindowToken(), 0);
                    dirOrigen = preferencias.getCarreraDireccionOrigen();
                    mMarkers = new ArrayList<>();
                    latLngDestino = new LatLng(latLngDestino.latitude, latLngDestino.longitude);
                    distancia = distanciaMetros(new LatLng(latLngOrigen.latitude, latLngOrigen.longitude), new LatLng(latLngDestino.latitude, latLngDestino.longitude));
                    // Trips under 150 m are refused: 120 m shows "La distancia es muy corta 120
                    // mts." and resets to state 0; the return keeps the rest of this case from
                    // drawing.
                    if (distancia < 150) {
                        toastMensaje.msj("La distancia es muy corta " + distancia + " mts.");
                        estadosDelMapa(0);
                        return;
                    }
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setTitle("Obteniendo Ruta");
                    progressDialog.setMessage("Calculando...");
                    progressDialog.show();

                    View marker_origen = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.customwindow, null);
                    TextView subtituloOrigen = marker_origen.findViewById(R.id.tv_subtitle);
                    TextView tituloOrigen = marker_origen.findViewById(R.id.tv_title);
                    subtituloOrigen.setText("Ubicación origen");
                    // The origin label shows metres and the destination label whole kilometres:
                    // 1800 m gives "1800 mts." and "1 Km.".
                    tituloOrigen.setText((distancia) + " mts.");
                    tituloOrigen.setVisibility(View.VISIBLE);
                    MarkerOptions markerOptionsOrigen = new MarkerOptions().position(latLngOrigen);
                    markerOptionsOrigen.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker_origen))).anchor(0.0f, 0.2f);
                    mMap.addMarker(markerOptionsOrigen);


                    View marker_destino = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.customwindow, null);
                    TextView subtituloDestino = marker_destino.findViewById(R.id.tv_subtitle);
                    TextView tituloDestino = marker_destino.findViewById(R.id.tv_title);
                    subtituloDestino.setText("Ubicación destino");
                    tituloDestino.setVisibility(View.VISIBLE);
                    tituloDestino.setText((distancia / 1000) + " Km.");
                    MarkerOptions markerOptionsDestino = new MarkerOptions().position(latLngDestino);
                    markerOptionsDestino.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker_destino))).anchor(0.0f, 0.2f);
                    mMap.addMarker(markerOptionsDestino);

                    if (distancia > 0) {
                        ll_inicial.setVisibility(View.GONE);
                        ll_vehiculo.setVisibility(View.VISIBLE);
                        obtenertarifa(distancia);
                    } else {
                        toastMensaje.msj("Error intente de nuevamente");
                        estadosDelMapa(0);
                    }

                    // A straight two-point line from origin to destination is animated, not a road
                    // route.
                    puntosRuta = new ArrayList<>();
                    puntosRuta.add(latLngOrigen);
                    puntosRuta.add(latLngDestino);

                    if (mMap != null) {
                        MapAnimatorHuawei.getInstance().animateRoute(mMap, puntosRuta);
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
     * Straight-line distance in metres from Location.distanceTo, which measures on the WGS84
     * ellipsoid. The float is truncated toward zero by the int cast, so 149.9 m becomes 149, and
     * the 150 m check in state 2 rejects it.
     */
    public int distanciaMetros(LatLng latLngOrigen, LatLng latLngDestino) {

        Location locationA = new Location("");
        locationA.setLatitude(latLngOrigen.latitude);
        locationA.setLongitude(latLngOrigen.longitude);

        Location locationB = new Location("");
        locationB.setLatitude(latLngDestino.latitude);
        locationB.setLongitude(latLngDestino.longitude);

        System.out.println((int) locationA.distanceTo(locationB) + "   sdcsdcdsc  cliente");
        return (int) locationA.distanceTo(locationB);
    }

    private void inciarMapa() {
        // Loads the day style from a raw resource and dereferences mMap, so it is called only
        // after onMapReady has run.
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(MenuMapa2Huawei.this, R.raw.mapa_dia));
        cargarMensajeMapa();
    }

    /**
     * Picks the greeting from the hour of day: 5 to 11 morning, 12 to 17 afternoon, 18 to 23 and 0
     * to 4 night, so each hour from 0 to 23 matches exactly one branch. Example: 14 gives "Buenas
     * Tardes". The second line depends on the request toggle.
     */
    private void cargarMensajeMapa() {
        Calendar calendar = Calendar.getInstance();
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        if (h >= 5 && h <= 11) {
            if (ts_tipo_solicitud.getCheckedTogglePosition() == 0)
                tv_nombre.setText("Buenos Dias " + preferencias.getNombre() + "\n¿A donde quieres ir hoy? ");
            else
                tv_nombre.setText("Buenos Dias " + preferencias.getNombre() + "\n¿De dónde quieres pedir? ");
        } else if (h > 11 && h < 18) {
            if (ts_tipo_solicitud.getCheckedTogglePosition() == 0)
                tv_nombre.setText("Buenas Tardes " + preferencias.getNombre() + "\n¿A donde quieres ir hoy?");
            else
                tv_nombre.setText("Buenas Tardes " + preferencias.getNombre() + "\n¿De dónde quieres pedir? ");
        } else if (h >= 18 && h <= 23) {
            if (ts_tipo_solicitud.getCheckedTogglePosition() == 0)
                tv_nombre.setText("Buenas Noches " + preferencias.getNombre() + "\n¿A donde quieres ir hoy?");
            else
                tv_nombre.setText("Buenas Noches " + preferencias.getNombre() + "\n¿De dónde quieres pedir? ");
        } else if (h >= 0 && h <= 4) {
            if (ts_tipo_solicitud.getCheckedTogglePosition() == 0)
                tv_nombre.setText("Buenas Noches " + preferencias.getNombre() + "\n¿A donde quieres ir hoy?");
            else
                tv_nombre.setText("Buenas Noches " + preferencias.getNombre() + "\n¿De dónde quieres pedir? ");
        }
    }

    /**
     * Checks only fine location. Without it, the permission is requested with code 1 and the layer
     * is turned on later from onRequestPermissionsResult.
     */
    private void addMyLocation(boolean enabled) {
        if (ActivityCompat.checkSelfPermission(MenuMapa2Huawei.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(enabled);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }

    private void irAperfil() {
        startActivity(new Intent(this, Perfil.class));
    }

    /**
     * Asks for confirmation in a non-cancellable dialog. On yes it signs out according to how the
     * user logged in, wipes the preferences and opens the login screen.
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
                        // tipoInicio 1 signs out of Firebase only. 2 also signs out of the Google
                        // account client, built with the same options used for sign-in. Other
                        // values skip both sign-outs but still wipe preferences and log out.
                        if (preferencias.getTipoInicio() == 1) {
                            mAuth.signOut();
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
        // Devices with Google Play services go to Login, others to LoginHuawei. NEW_TASK plus
        // CLEAR_TASK empties the back stack, so back cannot return to this screen.
        boolean gms = isGMSAvailable();
        if (gms) {
            Intent mainIntent = new Intent(this, Login.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainIntent);
        } else {
            Intent mainIntent = new Intent(this, LoginHuawei.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainIntent);
        }
    }

    private boolean isGMSAvailable() {
        return GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    private void RemoveSharedPreferences() {

        preferencias.borrarPrefrencias();

    }

    @Override
    public void onCameraIdle() {
        // Each time the camera settles, its centre is published in PasoDeParametros.latLngHuawei
        // for other screens.
        PasoDeParametros.latLngHuawei = mMap.getCameraPosition().target;
    }

    public void agregarFavorito(View view) {
        startActivity(new Intent(this, AgregarFavoritoHuawei.class));
    }

    public void agregarPunto(View view) {

        // A stop can be added only when both origin and destination are stored. Otherwise the
        // message names what is missing: both, only the origin, or only the destination.
        if (!preferencias.getCarreraLatOrigen().equals("") && !preferencias.getCarreraLatDestino().equals("")) {
            PasoDeParametros.CARRERA_ORIGEN = 3;
            startActivity(new Intent(this, MapsActivityUbicacionHuawei.class));
        } else if (preferencias.getCarreraLatOrigen().equals("") && preferencias.getCarreraLatDestino().equals(""))
            toastMensaje.msj("Selecciona un punto de origen y destino.");
        else if (preferencias.getCarreraLatOrigen().equals("") )
            toastMensaje.msj("Selecciona un punto de origen.");
        else if ( preferencias.getCarreraLatDestino().equals(""))
            toastMensaje.msj("Selecciona un punto de destino.");

    }

    @Override
    public void onCameraMove() {
    }


    /**
     * Reverse-geocodes one result and keeps the part of its first address line before the first
     * comma, so "Calle 1 123, Ciudad, País" yields "Calle 1 123". A latitude or longitude of
     * exactly 0, no result, or an IOException all return "".
     */
    public String getDireccion(double lat, double lng) {
        System.out.println(lat + "  " + lng + " ascascasc1 ");

        String direccion = "";

        if (lat != 0 && lng != 0) {
            try {
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
                if (!addresses.isEmpty()) {
                    direccion = addresses.get(0).getAddressLine(0).split(",")[0];
                }
            } catch (IOException e) {
                System.out.println(e.toString() + "   ascascasc1 ");
                e.printStackTrace();
            }
        }


        System.out.println(direccion + " vbnmyuio");
        return direccion;
    }

    @Override
    public void onDirectionFinderStart() {

    }

    @Override
    public void onDirectionFinderSuccess(List<RouteHuawei> routes) {
        // The routes are kept in routesTarifa so onResume can redraw them and obtenertarifa can
        // pass the first route's polyline on.
        progressDialog.dismiss();
        routesTarifa = routes;
        trazarRuta(routes);
    }

    /**
     * For each route, adds labelled start and end markers, rebuilds ruta, collects the points,
     * fits the camera when mMarkers has entries and requests fares. The collected points are
     * animated once after the loop.
     */
    private void trazarRuta(List<RouteHuawei> routes) {
        puntosRuta = new ArrayList<>();
        for (RouteHuawei route : routes) {
            // Drawing a route stops the nearby-driver polling at its next tick.
            tarea = false;
            View marker_origen = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.customwindow, null);
            TextView subtituloOrigen = marker_origen.findViewById(R.id.tv_subtitle);
            TextView tituloOrigen = marker_origen.findViewById(R.id.tv_title);
            subtituloOrigen.setText(route.startAddress);
            tituloOrigen.setText(route.duration.text + "");
            tituloOrigen.setVisibility(View.VISIBLE);
            MarkerOptions markerOptionsOrigen = new MarkerOptions().position(route.startLocation);
            markerOptionsOrigen.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker_origen))).anchor(0.0f, 0.2f);
            mMap.addMarker(markerOptionsOrigen);


            View marker_destino = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.customwindow, null);
            TextView subtituloDestino = marker_destino.findViewById(R.id.tv_subtitle);
            TextView tituloDestino = marker_destino.findViewById(R.id.tv_title);
            tituloDestino.setText(route.distance.text + "");
            tituloDestino.setVisibility(View.VISIBLE);
            subtituloDestino.setText(route.endAddress);
            MarkerOptions markerOptionsDestino = new MarkerOptions().position(route.endLocation);
            markerOptionsDestino.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker_destino))).anchor(0.0f, 0.2f);
            mMap.addMarker(markerOptionsDestino);

            ruta = "{  \"ruta\": [";

            // puntosRuta is created once before the loop, so points of every route are appended to
            // the same list.
            for (int i = 0; i < route.points.size(); i++) {
                puntosRuta.add(route.points.get(i));
                ruta += "{\"lat\":" + route.points.get(i).latitude + ",\"lng\":" + route.points.get(i).longitude + "},";
            }

            // Cuts the comma after the last point before closing the array, so two points give {
            // "ruta": [{"lat":1.0,"lng":2.0},{"lat":3.0,"lng":4.0}]}.
            ruta = ruta.substring(0, ruta.length() - 1);
            ruta += "]}";

            if (mMarkers.size() > 0) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (Marker marker : mMarkers) {
                    builder.include(marker.getPosition());
                }
                // Fits all collected markers with 300 px of padding.
                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 300));
            } else {
                System.out.println(mMarkers.size() + " scacsascascwqwqwqw");
            }

            if (routes.size() > 0) {
                distancia = route.distance.value;
                ll_inicial.setVisibility(View.GONE);
                ll_vehiculo.setVisibility(View.VISIBLE);
                // distance.value and duration.value are the numbers used for pricing; the .text
                // fields above are only labels.
                tiempo = route.duration.value;
                distancia = route.distance.value;
                obtenertarifa(route.distance.value);
            } else {
                toastMensaje.msj("Error intente de nuevamente");
                estadosDelMapa(0);
            }


        }

        // The route's own points are animated, not the straight two-point line the other pricing
        // paths draw.
        if (mMap != null) {
            if (puntosRuta != null && puntosRuta.size() > 0) {
                MapAnimatorHuawei.getInstance().animateRoute(mMap, puntosRuta);
            } else {
                toastMensaje.msj("No exite una ruta para los puntos seleccionados");
            }
        } else {
            toastMensaje.msj("Map not ready");
        }
    }



    /**
     * Asks the server for fares, sending the distance, origin and destination from preferences as
     * text, "0" or "1" from the toggle, tiempo as text and the stops. An empty list means no
     * coverage and an error resets the map, while a non-empty list fills the horizontal fare list.
     */
    private void obtenertarifa(int distancia) {
        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).obtenerTarifa(distancia, preferencias.getCarreraLatOrigen(), preferencias.getCarreraLngOrigen(), preferencias.getCarreraLatDestino(), preferencias.getCarreraLngDestino(), ts_tipo_solicitud.getCheckedTogglePosition() == 0 ? "0" : "1", "" + tiempo, PasoDeParametros.listParadas).enqueue(new Callback<Respuesta<JSON_Vehiculos>>() {
            @Override
            public void onResponse(Call<Respuesta<JSON_Vehiculos>> call, Response<Respuesta<JSON_Vehiculos>> response) {
                if (response.isSuccessful()) {
                    try {
                        Respuesta<JSON_Vehiculos> respuesta = response.body();
                        if (respuesta.respuestaExitosa()) {
                            // Once fares come back, the nearby-driver polling stops at its next
                            // tick.
                            tarea = false;
                            if (respuesta.getData().getTarifa().size() == 0) {
                                // Resets before showing the no-coverage dialog, and the dialog's
                                // button resets again.
                                estadosDelMapa(0);
                                new RonaldAlertDialog.Builder(MenuMapa2Huawei.this)
                                        .setTitle("Lo sentimos")
                                        .setMessage("Usted se encuentra fuera de nuestra cobertura por el momento.")
                                        .setPositiveBtnText("Si")
                                        .setAnimation(Animacion.POP)
                                        .isCancellable(false)
                                        .setIcon(R.drawable.logo_azul, Icono.Visible)
                                        .OnPositiveClicked(new RonaldAlertDialogListener() {
                                            @Override
                                            public void OnClick() {
                                                estadosDelMapa(0);

                                            }
                                        })
                                        .build();
                                System.out.println("asdasdasdsa -2");
                            } else {
                                System.out.println("asdasdasdsa -1");
                                // Half the screen width in pixels, for example 540 on a 1080 px
                                // wide screen, handed to the fare adapter.
                                int width = getResources().getDisplayMetrics().widthPixels / 2;
                                // Needs at least one route in routesTarifa for its polyline;
                                // otherwise the exception lands in the catch below.
                                adapterVehiculoTarifa = new AdapterVehiculoTarifa(respuesta.getData().getTarifa(), MenuMapa2Huawei.this, MenuMapa2Huawei.this.distancia, width, interfaceSolicitarViaje, tiempo, routesTarifa.get(0).overview_polyline);
                                rv_vehiculos.setAdapter(adapterVehiculoTarifa);
                            }

                            System.out.println("asdasdasdsa 0");

                        } else {
                            estadosDelMapa(0);
                            msjToast("Ocurrio un error intente nuevamente");
                            System.out.println("asdasdasdsa 1");

                        }
                    } catch (Exception e) {
                        estadosDelMapa(0);
                        msjToast("Ocurrio un error intente nuevamente");
                        System.out.println("asdasdasdsa 2");

                    }


                } else {
                    estadosDelMapa(0);
                    msjToast("Ocurrio un error intente nuevamente");
                    System.out.println("asdasdasdsa 3");

                }

            }

            @Override
            public void onFailure(Call<Respuesta<JSON_Vehiculos>> call, Throwable t) {
                System.out.println("asdasdasdsa 4 " + t.toString());
                System.out.println("asdasdasdsa 4 " + call);
                msjToast("Ocurrio un error intente nuevamente");
                estadosDelMapa(0);
            }
        });
    }

    /**
     * Renders an inflated layout into a bitmap for use as a marker icon. A plain pixel count
     * passed as a MeasureSpec has mode bits of zero (UNSPECIFIED), so the view measures to its
     * content size, and the bitmap takes that measured size.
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
        // Drawing onto the canvas copies the laid-out view into the bitmap.
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Location listener shared by the network and GPS providers, holding the zoom to apply when a
     * fix arrives.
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
            // Only the first fix after a request is used: the flag is cleared and the listener
            // unregistered, so a later fix from the other provider does nothing.
            if (ubicacionoptener) {
                LatLng latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
                // The fix becomes the query point for nearby drivers, which onResume uses to start
                // polling.
                latLngVehiculoCerca = latLng;
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(latLng)      // Sets the center of the map to location user
                        .zoom(zoom)                   // Sets the zoom
                        .bearing(0)                // Sets the orientation of the camera to north
                        .tilt(0)                   // Sets the tilt of the camera to 0 degrees
                        .build();                   // Creates a CameraPosition from the builder
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                ubicacionoptener = false;

                // The fix becomes the origin only when none is stored. cargarUbicacionGuardadas
                // then redraws the points and replaces the query point with this stored origin.
                if (preferencias.getCarreraLatOrigen().equals("")) {
                    preferencias.setCarreraLatOrigen(loc.getLatitude() + "");
                    preferencias.setCarreraLngOrigen(loc.getLongitude() + "");
                    preferencias.setCarreraDireccionOrigen(getDireccion(loc.getLatitude(), loc.getLongitude()));
                    cargarUbicacionGuardadas();
                }

                // Nulling the manager tells onRequestPermissionsResult and onDestroy that no
                // request is registered any more.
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

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag and cancelling the timer stops polling; the location listener is
        // removed only if a request is still registered.
        tarea = false;
        if (timer != null)
            timer.cancel();
        if (mlocManager != null)
            mlocManager.removeUpdates(localizacion);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Only the flag is cleared; the timer runs once more, sees it off and cancels itself.
        tarea = false;
        super.onPause();
    }



    /**
     * With routes in memory, the markers and route are redrawn, which also re-queries fares.
     * Otherwise, after 1.5 s, the saved points are reloaded and polling restarts. Either way the
     * open request or trip is checked again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        msj("onResume");
        if (routesTarifa.size() > 0) {
            // routesTarifa is filled only after a route was drawn on the map, so mMap is set when
            // this branch runs.
            pintarMarcadores();
            trazarRuta(routesTarifa);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // cargarUbicacionGuardadas dereferences mMap, which is assigned only in
                    // onMapReady. Without the map yet there is nothing to draw on; the next resume
                    // does it.
                    if (mMap == null) return;
                    cargarUbicacionGuardadas();
                    // Polling restarts only when a query point is known from a fix or a stored
                    // origin.
                    if (latLngVehiculoCerca != null)
                        mostrarVehiculosCerca(latLngVehiculoCerca.latitude + "", latLngVehiculoCerca.longitude+"");
                }
            }, 1500);
        }

        verificarClienteEnViaje();
    }

    /**
     * Clears the map and redraws origin, destination and stops from preferences and
     * PasoDeParametros.listParadas, filling mMarkers so trazarRuta can fit the camera to them.
     */
    private void pintarMarcadores() {
        mMap.clear();
        IconGenerator iconFactory = new IconGenerator(this);
        mMarkers = new ArrayList<>();

        if (!preferencias.getCarreraLatOrigen().equals("")) {
            Bitmap iconoOrigen;

            // With stops, points are numbered: origin "1", destination "2", and stops from "3"
            // upward; without stops, text labels are used.
            if (PasoDeParametros.listParadas.size() > 0)
                iconoOrigen = iconFactory.makeIcon("1");
            else
                iconoOrigen = iconFactory.makeIcon("0rigen");

            markerOrigen = mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(preferencias.getCarreraLatOrigen()), Double.parseDouble(preferencias.getCarreraLngOrigen())))
                    .title(preferencias.getCarreraDireccionOrigen()).icon(BitmapDescriptorFactory.fromBitmap(iconoOrigen)));

            et_direccion_origen.setText(preferencias.getCarreraDireccionOrigen());
            iv_borrar_origen.setVisibility(View.VISIBLE);
            mMarkers.add(markerOrigen);

        } else {
            bt_confirmar_destino.setVisibility(View.GONE);
            iv_borrar_origen.setVisibility(View.GONE);
        }
        if (!preferencias.getCarreraLatDestino().equals("")) {
            Bitmap iconoDestino;

            if (PasoDeParametros.listParadas.size() > 0)
                iconoDestino = iconFactory.makeIcon("2");
            else
                iconoDestino = iconFactory.makeIcon("Destino");


            markerDestino = mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(preferencias.getCarreraLatDestino()), Double.parseDouble(preferencias.getCarreraLngDestino())))
                    .title(preferencias.getCarreraDireccionDestino()).icon(BitmapDescriptorFactory.fromBitmap(iconoDestino)));
            et_direccion_destino.setText(preferencias.getCarreraDireccionDestino());
            iv_borrar_destino.setVisibility(View.VISIBLE);
            mMarkers.add(markerDestino);
        } else {
            bt_confirmar_destino.setVisibility(View.GONE);
            iv_borrar_destino.setVisibility(View.GONE);
        }

        if (!preferencias.getCarreraLatOrigen().equals("") && !preferencias.getCarreraLatDestino().equals("")) {

            if (PasoDeParametros.listParadas.size() > 0) {
                String direccionDestino = "";
                direccionDestino = preferencias.getCarreraDireccionDestino() + " -> ";
                List<LatLng> listLatLong = new ArrayList<>();
                listLatLong.add(new LatLng(Double.parseDouble(preferencias.getCarreraLatOrigen()), Double.parseDouble(preferencias.getCarreraLngOrigen())));
                listLatLong.add(new LatLng(Double.parseDouble(preferencias.getCarreraLatDestino()), Double.parseDouble(preferencias.getCarreraLngDestino())));

                // The stop loop adds each stop's marker, its detail to the destination text and
                // its point to the line.
                for (int i = 0; i < PasoDeParametros.listParadas.size(); i++) {
                    Bitmap icon = iconFactory.makeIcon((i + 3) + "");
                    Marker markerParada = mMap.addMarker(new MarkerOptions()
                            .position(new LatLng(Double.parseDouble(PasoDeParametros.listParadas.get(i).getLatitud()), Double.parseDouble(PasoDeParametros.listParadas.get(i).getLongitud())))
                            .title(PasoDeParametros.listParadas.get(i).getDetalle()).icon(BitmapDescriptorFactory.fromBitmap(icon)));
                    direccionDestino = direccionDestino + PasoDeParametros.listParadas.get(i).getDetalle() + " -> ";
                    mMarkers.add(markerParada);
                    listLatLong.add(new LatLng(Double.parseDouble(PasoDeParametros.listParadas.get(i).getLatitud()), Double.parseDouble(PasoDeParametros.listParadas.get(i).getLongitud())));
                }

                // The line goes origin, destination, then each stop, in the order the list is
                // built.
                MapAnimatorHuawei.getInstance().animateRoute(mMap, listLatLong);

                // Cuts the last three characters, so "Casa -> Plaza -> " becomes "Casa -> Plaza "
                // and the destination field shows the whole chain.
                direccionDestino = direccionDestino.substring(0, direccionDestino.length() - 3);
                et_direccion_destino.setText(direccionDestino);
            }

            // Confirm appears only when both points are stored.
            bt_confirmar_destino.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same drawing as pintarMarcadores, but it also forgets the drawn vehicles so polling redraws
     * them, moves the query point to the stored origin, restores the placeholders for unset points
     * and fits the camera when both points exist.
     */
    public void cargarUbicacionGuardadas() {

        IconGenerator iconFactory = new IconGenerator(this);


        mMap.clear();
        // mMap.clear removed the vehicle markers too, so the tracked vehicle list is dropped to
        // match.
        jsonVehiculosCerca = null;
        mMarkers = new ArrayList<>();

        if (!preferencias.getCarreraLatOrigen().equals("")) {
            Bitmap iconoOrigen;

            if (PasoDeParametros.listParadas.size() > 0)
                iconoOrigen = iconFactory.makeIcon("1");
            else
                iconoOrigen = iconFactory.makeIcon("0rigen");


            latLngVehiculoCerca = new LatLng(Double.parseDouble(preferencias.getCarreraLatOrigen()), Double.parseDouble(preferencias.getCarreraLngOrigen()));

            markerOrigen = mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(preferencias.getCarreraLatOrigen()), Double.parseDouble(preferencias.getCarreraLngOrigen())))
                    .title(preferencias.getCarreraDireccionOrigen()).icon(BitmapDescriptorFactory.fromBitmap(iconoOrigen)));

            et_direccion_origen.setText(preferencias.getCarreraDireccionOrigen());
            iv_borrar_origen.setVisibility(View.VISIBLE);
            mMarkers.add(markerOrigen);
        } else {
            bt_confirmar_destino.setVisibility(View.GONE);
            iv_borrar_origen.setVisibility(View.GONE);
            et_direccion_origen.setText("¿De dónde te recojemos?");
        }
        if (!preferencias.getCarreraLatDestino().equals("")) {
            Bitmap iconoDestino;

            if (PasoDeParametros.listParadas.size() > 0)
                iconoDestino = iconFactory.makeIcon("2");
            else
                iconoDestino = iconFactory.makeIcon("Destino");


            markerDestino = mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(preferencias.getCarreraLatDestino()), Double.parseDouble(preferencias.getCarreraLngDestino())))
                    .title(preferencias.getCarreraDireccionDestino()).icon(BitmapDescriptorFactory.fromBitmap(iconoDestino)));
            et_direccion_destino.setText(preferencias.getCarreraDireccionDestino());
            iv_borrar_destino.setVisibility(View.VISIBLE);
            mMarkers.add(markerDestino);
        } else {
            bt_confirmar_destino.setVisibility(View.GONE);
            iv_borrar_destino.setVisibility(View.GONE);
            et_direccion_destino.setText("¿A donde quiere ir?");

        }

        if (!preferencias.getCarreraLatOrigen().equals("") && !preferencias.getCarreraLatDestino().equals("")) {

            System.out.println(PasoDeParametros.listParadas.size() + "  mlknkjbh onresume ");

            if (PasoDeParametros.listParadas.size() > 0) {
                String direccionDestino = "";
                direccionDestino = preferencias.getCarreraDireccionDestino() + " -> ";
                List<LatLng> listLatLong = new ArrayList<>();
                listLatLong.add(new LatLng(Double.parseDouble(preferencias.getCarreraLatOrigen()), Double.parseDouble(preferencias.getCarreraLngOrigen())));
                listLatLong.add(new LatLng(Double.parseDouble(preferencias.getCarreraLatDestino()), Double.parseDouble(preferencias.getCarreraLngDestino())));

                for (int i = 0; i < PasoDeParametros.listParadas.size(); i++) {
                    Bitmap icon = iconFactory.makeIcon((i + 3) + "");
                    Marker markerParada = mMap.addMarker(new MarkerOptions()
                            .position(new LatLng(Double.parseDouble(PasoDeParametros.listParadas.get(i).getLatitud()), Double.parseDouble(PasoDeParametros.listParadas.get(i).getLongitud())))
                            .title(PasoDeParametros.listParadas.get(i).getDetalle()).icon(BitmapDescriptorFactory.fromBitmap(icon)));
                    direccionDestino = direccionDestino + PasoDeParametros.listParadas.get(i).getDetalle() + " -> ";
                    mMarkers.add(markerParada);
                    listLatLong.add(new LatLng(Double.parseDouble(PasoDeParametros.listParadas.get(i).getLatitud()), Double.parseDouble(PasoDeParametros.listParadas.get(i).getLongitud())));
                }

                MapAnimatorHuawei.getInstance().animateRoute(mMap, listLatLong);

                direccionDestino = direccionDestino.substring(0, direccionDestino.length() - 3);
                et_direccion_destino.setText(direccionDestino);
            }
            // The bounds include at least origin and destination here, plus any stops, with 300 px
            // of padding.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Marker marker : mMarkers) {
                builder.include(marker.getPosition());
            }
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 300));

            bt_confirmar_destino.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Delivery form for a chosen fare, prefilled with the last saved sender and recipient. The
     * phone fields and name labels are activity fields so that onActivityResult can fill them
     * after a contact pick.
     */
    private void mostrarDialogEnvio(JSON_Vehiculos.Tarifa tarifa) {
        Dialog ventana_emergente = new Dialog(this);
        ventana_emergente.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ventana_emergente.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ventana_emergente.setContentView(R.layout.dialogo_envio);
        et_celular_remitente = ventana_emergente.findViewById(R.id.et_envio_telefono_remitente);
        EditText et_celular_remitente_descripcion = ventana_emergente.findViewById(R.id.et_envio_telefono_remitente_descripcion);
        et_celular_entrega = ventana_emergente.findViewById(R.id.et_envio_telefono_entrega);
        tv_remitente_nombre = ventana_emergente.findViewById(R.id.tv_remitente_nombre);
        tv_entrega_nombre = ventana_emergente.findViewById(R.id.tv_entrega_nombre);
        EditText et_celular_entrega_descripcion = ventana_emergente.findViewById(R.id.et_envio_telefono_entrega_descripcion);
        ImageView borrarRemitente = ventana_emergente.findViewById(R.id.iv_borrar_remitente);
        ImageView borrarEntrega = ventana_emergente.findViewById(R.id.iv_borrar_entrega);
        Button bt_envio = ventana_emergente.findViewById(R.id.bt_envio);
        // The button shows the fare amount and currency on a second line.
        bt_envio.setText("Solicitar \nPrecio viaje: " + tarifa.getMonto() + " " + tarifa.getMoneda());
        TextView card_vehiculo_nombre = ventana_emergente.findViewById(R.id.card_vehiculo_nombre);
        ImageView card_vehiculo_imagen = ventana_emergente.findViewById(R.id.card_vehiculo_imagen);
        Button iv_contacto_remitente = ventana_emergente.findViewById(R.id.iv_contacto_remitente);
        Button iv_contacto_entrega = ventana_emergente.findViewById(R.id.iv_contacto_entrega);

        card_vehiculo_nombre.setText(tarifa.getNombre());
        Glide.with(this)
                .load(preferencias.getBaseArchivos() + tarifa.getFotografia())
                .dontAnimate()
                .placeholder(R.drawable.icono_pasajero)
                .into(card_vehiculo_imagen);


        int ancho = getResources().getDisplayMetrics().widthPixels;

        //almacenar altura de pantalla
        int alto = getResources().getDisplayMetrics().heightPixels;

        //definir ancho y alto a la ventana
        ventana_emergente.getWindow().setLayout(ancho, alto);
        ventana_emergente.show();


        // Each phone field is prefilled as the saved country code, a space and the number.
        et_celular_remitente.setText(preferencias.getcodigo_pais_remitente() + " " + preferencias.getcontacto_remitente());
        et_celular_remitente_descripcion.setText(preferencias.getdetalle_remitente());
        et_celular_entrega.setText(preferencias.getcodigo_pais_entrega() + " " + preferencias.getcontacto_entrega());
        et_celular_entrega_descripcion.setText(preferencias.getdetalle_entrega());

        borrarRemitente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_celular_remitente_descripcion.setText("");
            }
        });

        borrarEntrega.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_celular_entrega_descripcion.setText("");
            }
        });

        iv_contacto_remitente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                // Request codes 1 (sender) and 2 (recipient) tell onActivityResult which field
                // receives the picked contact.
                startActivityForResult(intent, 1);
            }
        });

        iv_contacto_entrega.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                startActivityForResult(intent, 2);
            }
        });

        bt_envio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validates sender phone, sender detail, recipient phone and recipient detail in
                // that order. The first empty or unparsable field gets an error and focus and
                // stops the submission, so phones already checked may be saved before a later
                // field fails.
                if (et_celular_remitente.getText().toString().trim().isEmpty()) {
                    et_celular_remitente.setError("Ingresar");
                    et_celular_remitente.requestFocus();
                    return;
                }

                // A number typed without "+" is stored whole under +591; one with "+" is split into
                // country code and national number, as the contact picker does.
                if (!et_celular_remitente.getText().toString().trim().contains("+")) {
                    preferencias.setcodigo_pais_remitente("+591");
                    preferencias.setcontacto_remitente(et_celular_remitente.getText().toString().trim());
                } else {
                    try {
                        // A number containing "+" is split by libphonenumber, for example "+591
                        // 71234567" gives country code 591 and national number 71234567.
                        Phonenumber.PhoneNumber numero = PhoneNumberUtil.getInstance().parse(et_celular_remitente.getText().toString().trim(), "+591");
                        preferencias.setcodigo_pais_remitente("+" + numero.getCountryCode());
                        preferencias.setcontacto_remitente(String.valueOf(numero.getNationalNumber()));
                    } catch (NumberParseException e) {
                        et_celular_remitente.setError("Formato de número de teléfono no válido");
                        et_celular_remitente.requestFocus();
                        return;
                    }
                }

                if (et_celular_remitente_descripcion.getText().toString().trim().isEmpty()) {
                    et_celular_remitente_descripcion.setError("Ingresar");
                    et_celular_remitente_descripcion.requestFocus();
                    return;
                }

                if (et_celular_entrega.getText().toString().trim().isEmpty()) {
                    et_celular_entrega.setError("Ingresar");
                    et_celular_entrega.requestFocus();
                    return;
                }

                if (!et_celular_entrega.getText().toString().trim().contains("+")) {
                    preferencias.setcodigo_pais_entrega("+591");
                    preferencias.setcontacto_entrega(et_celular_entrega.getText().toString().trim());
                } else {
                    try {
                        Phonenumber.PhoneNumber numero = PhoneNumberUtil.getInstance().parse(et_celular_entrega.getText().toString().trim(), "+591");
                        preferencias.setcodigo_pais_entrega("+" + numero.getCountryCode());
                        preferencias.setcontacto_entrega(String.valueOf(numero.getNationalNumber()));
                    } catch (NumberParseException e) {
                        et_celular_entrega.setError("Formato de número de teléfono no válido");
                        et_celular_entrega.requestFocus();
                        return;
                    }
                }

                if (et_celular_entrega_descripcion.getText().toString().trim().isEmpty()) {
                    et_celular_entrega_descripcion.setError("Ingresar");
                    et_celular_entrega_descripcion.requestFocus();
                    return;
                }

                // Details are saved only after every check passed; then the dialog closes and the
                // trip is requested with the fare, time, distance and the first route's polyline.
                preferencias.setdetalle_remitente(et_celular_remitente_descripcion.getText().toString().trim());
                preferencias.setdetalle_entrega(et_celular_entrega_descripcion.getText().toString().trim());

                ventana_emergente.dismiss();


                SolicitarCarrera solicitarCarrera = new SolicitarCarrera(MenuMapa2Huawei.this, interfaceSolicitarViaje);
                solicitarCarrera.solicitarLaCarrera(tarifa, tiempo, distancia, routesTarifa.get(0).overview_polyline);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // check whether the result is ok
        System.out.println("requestCode: " + requestCode + "  resultCode:" + resultCode + " data: " + intent);
        // Only successful picks for codes 1 and 2 are handled; a cancelled pick leaves the fields
        // as they were.
        if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {

            // Get Contact URI
            Uri contactUri = intent.getData();

            // Query the content uri
            String[] projection = {
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
            };

            // The projection asks only for the contact's display name and phone number.
            Cursor cursor = getContentResolver().query(contactUri, projection, null, null, null);
            Log.d("Selected Contact", "Ingrep por aqui  " + cursor.getCount());
            System.out.println("Selected ContactIngrep por aqui  : " + cursor.getCount());
            if (cursor != null && cursor.moveToFirst()) {
                // retrieve the indexes for the name and number columns
                int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                String name = cursor.getString(nameIndex);
                String number = cursor.getString(numberIndex);

                PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                try {
                    // Manejar números que empiezan con "00" o "0" y reemplazarlo con "+"
                    if (number.startsWith("00")) {
                        number = number.replaceFirst("00", "+");
                    } else if (number.startsWith("0")) {
                        number = number.replaceFirst("0", "+");
                    }

                    Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(number, "+591");

                    String countryCode = "+" + phoneNumber.getCountryCode();
                    String nationalNumber = String.valueOf(phoneNumber.getNationalNumber());

                    // Log de Country Code y National Number
                    System.out.println("Country Code: " + countryCode);
                    System.out.println("National Number: " + nationalNumber);

                    // Writes into the open delivery dialog through the activity fields set in
                    // mostrarDialogEnvio, and stores the split number in preferences.
                    if (requestCode == 1) {
                        tv_remitente_nombre.setText("Celular remitente: " + name);
                        et_celular_remitente.setText(countryCode + " " + nationalNumber);
                        preferencias.setcodigo_pais_remitente(countryCode);
                        preferencias.setcontacto_remitente(nationalNumber);
                    } else if (requestCode == 2) {
                        tv_entrega_nombre.setText("Celular entrega: " + name);
                        et_celular_entrega.setText(countryCode + " " + nationalNumber);
                        preferencias.setcodigo_pais_entrega(countryCode);
                        preferencias.setcontacto_entrega(nationalNumber);
                    }
                } catch (NumberParseException e) {
                    // Si ocurre un error al analizar el número, asignar +591 y parte numérica
                    if (requestCode == 1) {
                        tv_remitente_nombre.setText("Celular remitente: " + name);
                        et_celular_remitente.setText("+591" + " " + number);
                        preferencias.setcodigo_pais_remitente("+591");
                        preferencias.setcontacto_remitente(number);
                    } else if (requestCode == 2) {
                        tv_entrega_nombre.setText("Celular entrega: " + name);
                        et_celular_entrega.setText("+591" + " " + number);
                        preferencias.setcodigo_pais_entrega("+591");
                        preferencias.setcontacto_entrega(number);
                    }
                }

                Log.d("Selected Contact", "Name: " + name);
                Log.d("Selected Contact", "Number: " + number);
                System.out.println("Selected ContactNumber: " + number);

                // Cerrar el cursor después de usarlo
                cursor.close();

                // Añadir el número al Intent
                intent.putExtra("number", number);
            }
        } else {
            System.out.println("Selected Contact  No ingreso ");
        }
    }
}
