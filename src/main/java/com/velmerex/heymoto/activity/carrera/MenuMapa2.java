/*
 * Runs the passenger's main map screen. It shows the saved pickup and drop-off points, polls the
 * server for nearby vehicles, and turns a chosen pair of points into a route and a fare list for
 * either a trip or a delivery. onCreate registers the device and checks for pending ratings and
 * for any ride in progress. The first location fix becomes the pickup when none is saved. Points
 * live in Preferencias and in static PasoDeParametros fields shared with other screens, while
 * estadoMapa, tarea and routesTarifa hold this screen's own state. The confirm button runs
 * solicitarTarifa, then trazarRuta (or a straight line), then obtenertarifa, whose fares fill
 * AdapterVehiculoTarifa.
 */
package com.velmerex.heymoto.activity.carrera;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.text.Html;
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

import androidx.annotation.NonNull;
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
import com.velmerex.heymoto.activity.AgregarFavorito;
import com.velmerex.heymoto.activity.FormaPago;
import com.velmerex.heymoto.activity.HistoriaNotificaciones;
import com.velmerex.heymoto.activity.MapaViaje;
import com.velmerex.heymoto.activity.MisLugaresFavoritos;
import com.velmerex.heymoto.activity.MisViajes;
import com.velmerex.heymoto.activity.perfil.Login;
import com.velmerex.heymoto.activity.perfil.Perfil;
import com.velmerex.heymoto.adapter.AdapterCalificacion;
import com.velmerex.heymoto.adapter.AdapterUltimasUbicaciones;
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
import com.velmerex.heymoto.retrofit.TingoService;
import com.velmerex.heymoto.trazado_ruta.DirectionFinder;
import com.velmerex.heymoto.trazado_ruta.DirectionFinderListener;
import com.velmerex.heymoto.trazado_ruta.Route;
import com.velmerex.heymoto.utilis.PasoDeParametros;
import com.velmerex.heymoto.utilis.Permisos;
import com.velmerex.heymoto.utilis.Preferencias;
import com.velmerex.heymoto.utilis.SolicitarCarrera;
import com.velmerex.heymoto.utilis.ToastMensaje;
import com.velmerex.heymoto.utilis.mapa.HabilitarGps;
import com.velmerex.heymoto.utilis.mapa.MapAnimator;
import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.google.maps.android.ui.IconGenerator;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance is the target for map-ready, camera, direction-finder, drawer and button-click
 * events. onClick dispatches on the view id of each listener registered in init.
 */
public class MenuMapa2 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, OnMapReadyCallback, View.OnClickListener, DirectionFinderListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener {
    /**
     * Milliseconds. It is both the polling period of mostrarVehiculosCerca and the length of each
     * animateMarker slide, so one slide lasts exactly one polling period.
     */
    private static final Integer DURATION =4000;
    /**
     * Static so other classes can reach the map. It is null until onMapReady, and estadosDelMapa,
     * pintarMarcadores and cargarUbicacionGuardadas use it directly, so they may run only after
     * the map is ready.
     */
    public static GoogleMap mMap;
    SupportMapFragment mapFragment;
    /**
     * Centre for the nearby-vehicle poll when it is restarted from onResume. It is set by the
     * first location fix and by the saved pickup in cargarUbicacionGuardadas.
     */
    LatLng latLngVehiculoCerca;

    /**
     * JSON text of the last traced route, in the form {"ruta":[{"lat":..,"lng":..},...]}. It is
     * built in trazarRuta and is static so other classes can read it.
     */
    public static String ruta="";
    ImageView iv_menu;
    AdapterVehiculoTarifa adapterVehiculoTarifa;
    EditText et_direccion_destino, et_direccion_origen,et_referencia,et_celular_remitente, et_celular_entrega, et_nombre_remitente, et_nombre_entrega;
    Marker markerDestino,markerOrigen;
    Button bt_confirmar_destino;
    /**
     * Position 0 means a trip and any other position means a delivery. obtenertarifa sends "0" or
     * "1" from it, and the greeting and placeholder texts switch on it.
     */
    public static ToggleSwitch ts_tipo_solicitud;
    TextView tv_nombre;
    TextView card_solicitud;
    CardView cv_carrera;
    Bitmap smallMarker;
    public static EditText et_detalle_pedido;
    /**
     * Last list of nearby vehicles from the poll. markerListVehiculos holds the markers drawn for
     * it, in the same order, and both are rebuilt on each drawn poll reply.
     */
    List<JSON_VehiculosCerca> jsonVehiculosCerca;
    List<Marker> markerListVehiculos;
    static TextView tv_forma_pago;
    private static final String TAG = "filter";
    RecyclerView rv_vehiculos;
    private AdapterUltimasUbicaciones adapterUltimasUbicaciones;
    private RecyclerView rv_ultimas_ubicaciones;
    RelativeLayout rl_forma_pago;
    /**
     * Request code for the fine-location prompt of addMyLocation. ubicacionActualMapa uses 1000
     * instead, and onRequestPermissionsResult treats both codes alike.
     */
    int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION=1;
    HabilitarGps habilitarGps;
    Permisos permisos;
    LatLng latLngDestino, latLngOrigen;
    LinearLayout ll_inicial, ll_vehiculo,ll_marker,ll_referencia;
    TextView tv_entrega_nombre, tv_remitente_nombre;
    /**
     * Holds the polling timer so that a new call to mostrarVehiculosCerca, or onDestroy, can
     * cancel the previous one.
     */
    private Timer timer = null;
    /**
     * Routes from the last DirectionFinder success. A non-empty list makes onResume redraw that
     * route instead of restarting the vehicle poll. estadosDelMapa(0) empties it.
     */
    public static List<Route> routesTarifa;


    /**
     * Every vehicle marker drawn by pintarMarker, kept so deleteAllMotoMarkers can remove them all
     * before a poll redraws.
     */
    List<Marker> markers = new ArrayList<>();
    /**
     * Polling switch: the timer task checks it on each tick and cancels the timer when it is
     * false. It is set true when polling starts. It is cleared by onPause, onDestroy, a fare
     * reply, a route trace, or an open request or ride found on the server.
     */
    boolean tarea;
    /**
     * Markers for pickup, drop-off and stops in the current drawing. pintarMarcadores and
     * cargarUbicacionGuardadas rebuild it, and the camera is fitted to it in trazarRuta and
     * cargarUbicacionGuardadas.
     */
    private List<Marker> mMarkers;
    TextView nav_mis_lugares, nav_misviajes, nav_notificaciones, nav_cerrarSesion, nav_mi_perfil, tv_politicas, tv_soporte_tecnico;
    DrawerLayout drawer;
    boolean tareaViaje;
    Preferencias preferencias;
    ToastMensaje toastMensaje;
    LocationManager mlocManager;
    Localizacion localizacion;
    private FirebaseAuth mAuth;
    GoogleSignInClient mGoogleSignInClient;
    /**
     * Screen state written by estadosDelMapa: 0 is the initial panel, 1 the reference step and 2
     * the straight-line fare step. Back returns to 0 from any other state, and poll replies are
     * not drawn while it is 2.
     */
    int estadoMapa;
    /**
     * Trip length in metres from the last road route or straight-line measure. It is passed to the
     * fare adapter and to SolicitarCarrera.
     */
    int distancia;
    ProgressDialog progressDialog;
    /**
     * True while a first location fix is wanted. Localizacion acts only on a fix that arrives
     * while it is set, then clears it, so later fixes from either provider change nothing.
     */
    boolean ubicacionoptener;
    private Circle locationAccuracyCircle;
    private Marker userPositionMarker;
    private BitmapDescriptor userPositionMarkerBitmapDescriptor;
    /**
     * Chooses how solicitarTarifa measures the trip: 0 asks DirectionFinder for a road route, and
     * 1 uses the straight-line distance.
     */
    int tipoDeTarifa = 0;
    /**
     * Static, so it can be called without an instance. It does nothing until init (here or in
     * MenuMapa2Huawei) has set tv_forma_pago. An empty method name shows the prompt instead.
     */
    public static void changeFormaPago(){
        if(tv_forma_pago!=null){
            if(!PasoDeParametros.formaPagoName.equals("")){
                tv_forma_pago.setText(Html.fromHtml("Forma de pago seleccionada: <b>"+PasoDeParametros.formaPagoName+"</b>"));
            }else {
                tv_forma_pago.setText("Seleccionar forma de pago");
            }
        }
    }
    /**
     * Callback handed to the fare adapter and to SolicitarCarrera; its methods are filled in by
     * init.
     */
    InterfaceSolicitarViaje interfaceSolicitarViaje;
    AdapterCalificacion adapterCalificacion;
    /**
     * init runs right after getMapAsync, so the views that onMapReady touches (tv_nombre,
     * ts_tipo_solicitud) must be bound by then. The three calls after init each queue a request
     * and return at once, so their replies arrive later, in any order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_mapa);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        preferencias = new Preferencias(this);
        preferencias.eliminarDatosDeViaje();
        System.out.println(preferencias.getIdCliente()+" asascascascs ");
        init();
        registrarDispositivo();
        verificarCalificacionesPendientes();
        verificarClienteEnViaje();
    }


    /**
     * Asks the server for finished rides the client has not rated yet and maps each one, with its
     * driver and vehicle details, into a POJO_CalificarCarrera for the rating pager. The dialog
     * opens only when at least one item comes back. A failed call, or any exception while reading
     * the nested fields, leaves the screen unchanged.
     */
    private void verificarCalificacionesPendientes(){
        Cliente.getClient(preferencias.getBaseUrl(),preferencias.getToken()).verificarCalificacionPendiente(preferencias.getIdCliente()).enqueue(new Callback<Respuesta<List<JSON_CalificacionesPendientes>>>() {
            @Override
            public void onResponse(@NonNull Call<Respuesta<List<JSON_CalificacionesPendientes>>> call, @NonNull Response<Respuesta<List<JSON_CalificacionesPendientes>>> response) {
                if (response.isSuccessful()) {
                    try {
                        Respuesta<List<JSON_CalificacionesPendientes>> calificacionesRespuesta = response.body();
                        if (calificacionesRespuesta.respuestaExitosa()) {
                            List<POJO_CalificarCarrera> calificarCarreraLista= new ArrayList<>();
                            for(int i=0;i<calificacionesRespuesta.getData().size(); i++){
                                POJO_CalificarCarrera calificarCarrera= new POJO_CalificarCarrera(" ", calificacionesRespuesta.getData().get(i).getIdcarrera(), 0, calificacionesRespuesta.getData().get(i).getFotografia(), calificacionesRespuesta.getData().get(i).getNombre(), calificacionesRespuesta.getData().get(i).getDirOrigen(), calificacionesRespuesta.getData().get(i).getDirDestino(), calificacionesRespuesta.getData().get(i).getFecha(), calificacionesRespuesta.getData().get(i).getTotal(), calificacionesRespuesta.getData().get(i).getConductor().getVehiculo().getTipoVehiculo().getFotografia(), calificacionesRespuesta.getData().get(i).getConductor().getVehiculo().getMarca(), calificacionesRespuesta.getData().get(i).getConductor().getVehiculo().getModelo(), calificacionesRespuesta.getData().get(i).getConductor().getVehiculo().getPlaca(), calificacionesRespuesta.getData().get(i).getMoneda(), calificacionesRespuesta.getData().get(i).getParadas());
                                calificarCarreraLista.add(calificarCarrera);
                            }
                            if(calificarCarreraLista.size()>0){
                                mostrardialogo(calificarCarreraLista);
                            }
                        }
                    }catch (Exception e){
                        System.out.println(e.toString()+"  cascascacasc");
                    }

                }
            }
            @Override
            public void onFailure(@NonNull Call<Respuesta<List<JSON_CalificacionesPendientes>>> call, @NonNull Throwable t) {
                System.out.println(t.toString()+"  cascascacasc");
            }
        });



    }

    /**
     * Shows a full-screen, title-less dialog with one ViewPager page per ride. AdapterCalificacion
     * keeps the list, so the button reads the stars the user set on each page. The indicator is
     * hidden for a single page, since there is nothing to swipe to.
     */
    private void mostrardialogo(List<POJO_CalificarCarrera> calificarCarreraLista) {
        System.out.println(calificarCarreraLista.toString()+"  cascascacasc");
        Dialog ventana_emergente=new Dialog(this);
        ventana_emergente.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ventana_emergente.setContentView(R.layout.dialogo_calificar);
        ventana_emergente.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button bt_calificar=ventana_emergente.findViewById(R.id.bt_calificar);
        final ViewPager vp_calificar=ventana_emergente.findViewById(R.id.vp_calificar);
        final ViewPagerIndicator vpi_calificar=ventana_emergente.findViewById(R.id.vpi_calificar);
        adapterCalificacion=new AdapterCalificacion(calificarCarreraLista, this);
        vp_calificar.setAdapter(adapterCalificacion);
        vpi_calificar.setupWithViewPager(vp_calificar);
        if(calificarCarreraLista.size()==1)vpi_calificar.setVisibility(View.GONE);
        bt_calificar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First pass: the first ride still at 0 stars is brought into view and nothing is
                // sent. Every ride must therefore be rated before any rating leaves the device.
                for(int i=0; i<adapterCalificacion.getData().size(); i++){
                    if(adapterCalificacion.getData().get(i).getEstrella()==0){
                        vp_calificar.setCurrentItem(i);
                        toastMensaje.msj("Marque su calificación.");
                        return;
                    }


                }
                // Second pass: one calificarCarrera request is sent per ride. The calls run
                // independently and their replies only reach the log. The success toast appears
                // once per ride as each call is queued, before its reply arrives.
                for(int i=0; i<adapterCalificacion.getData().size(); i++){
                    final POJO_CalificarCarrera calificarCarrera=adapterCalificacion.getData().get(i);
                    Cliente.getClient(preferencias.getBaseUrl(),preferencias.getToken()).calificarCarrera(calificarCarrera).enqueue(new Callback<Respuesta<String>>() {
                        @Override
                        public void onResponse(Call<Respuesta<String>> call, Response<Respuesta<String>> response) {
                            if (response.isSuccessful()) {
                                try {
                                    Respuesta respuesta = response.body();
                                    if (respuesta.respuestaExitosa()) {
                                        System.out.println(respuesta.getMensaje()+"  ggggg ccc");


                                    }else {
                                        System.out.println(respuesta.getMensaje()+"  ggggg");

                                    }
                                }catch (Exception e){
                                    System.out.println(e.toString()+"  ggggg");



                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<Respuesta<String>> call, Throwable t) {
                            System.out.println(t.toString()+"  ggggg");

                        }
                    });

                    msjToast("Calificación registrada exitosamente");

                }
                // The dialog closes as soon as the requests are queued, without waiting for their
                // replies.
                ventana_emergente.dismiss();
            }
        });
        // The window is sized to the full screen after setContentView, so the
        // transparent-background dialog covers the whole map.
        int width= getResources().getDisplayMetrics().widthPixels;
        int height= getResources().getDisplayMetrics().heightPixels;
        ventana_emergente.getWindow().setLayout(width,height);
        ventana_emergente.show();
    }

    /**
     * Asks whether the client has an open request or ride and sets up the status card cv_carrera
     * to match. It runs from onCreate and again on every onResume, so the card follows changes
     * made on other screens. Values other than 0, 1 and 2 change nothing. A failed call is
     * ignored.
     */
    private void verificarClienteEnViaje() {
        Cliente.getClient(preferencias.getBaseUrl(),preferencias.getToken()).verificarClienteEnViaje(preferencias.getIdCliente()).enqueue(new Callback<Respuesta<JSON_VerificarClienteEnViaje>>() {
            @Override
            public void onResponse(Call<Respuesta<JSON_VerificarClienteEnViaje>> call, Response<Respuesta<JSON_VerificarClienteEnViaje>> response) {
                if(response.isSuccessful()){
                    try{
                        final Respuesta<JSON_VerificarClienteEnViaje> respuesta= response.body();
                        if(respuesta.respuestaExitosa()){
                            // The card views are looked up here, not in init, so they are bound
                            // only once a successful reply has arrived.
                            cv_carrera = findViewById(R.id.cv_carrera);
                            card_solicitud = findViewById(R.id.card_solicitud);
                            switch (respuesta.getData().getEnCarrera()){
                                // 0: no open request or ride. The card is hidden and the shared
                                // static request and ride are cleared, so other screens see none.
                                case 0:
                                    cv_carrera.setVisibility(View.GONE);
                                    PasoDeParametros.carrera = null;
                                    PasoDeParametros.solicitud = null;
                                    break;
                                // 1: a pending request. The vehicle poll stops at its next tick,
                                // only the request object is published, and the card leads to the
                                // trip list.
                                case 1:
                                    cv_carrera.setVisibility(View.VISIBLE);
                                    card_solicitud.setText("Solicitud pendiente");
                                    tarea = false;
                                    tareaViaje = false;
                                    preferencias.eliminarDatosDeViaje();
                                    PasoDeParametros.solicitud = respuesta.getData().getSolicitud();
                                    PasoDeParametros.carrera = null;
                                    cv_carrera.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(MenuMapa2.this, MisViajes.class);
                                            startActivity(intent);
                                        }
                                    });

                                    break;
                                // 2: a ride in progress. The poll stops, the ride is published,
                                // and its points, price, currency, driver and vehicle are copied
                                // into Preferencias one by one before the card is wired to open
                                // MapaViaje.
                                case 2:
                                    preferencias.eliminarDatosDeViaje();
                                    cv_carrera.setVisibility(View.VISIBLE);
                                    card_solicitud.setText("Carrera en curso");
                                    tarea = false;
                                    tareaViaje = false;
                                    PasoDeParametros.solicitud = null;
                                    PasoDeParametros.carrera = respuesta.getData().getCarrera();
                                    // The stored phone is the driver's country code and number
                                    // joined as strings with nothing between them.
                                    preferencias.setCarreraConductorTelefono(respuesta.getData().getCarrera().getConductor().getCodigopais()+ respuesta.getData().getCarrera().getConductor().getTelefono());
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

                                    // Stops are rebuilt as
                                    // {"paradas":[{"lat":..,"lng":..,"dir":..}]}. The text is
                                    // saved only when there is at least one stop; otherwise an
                                    // empty string overwrites any earlier value. A JSONException
                                    // from put, like any other exception here, ends the handling
                                    // quietly, leaving whatever was already set.
                                    JSONObject objetoParadas = new JSONObject();
                                    JSONArray listaParadas = new JSONArray();
                                    for(int i =0; i< respuesta.getData().getCarrera().getParadas().size(); i++){
                                        JSONObject objetoParada = new JSONObject();
                                        objetoParada.put("lat", respuesta.getData().getCarrera().getParadas().get(i).getLatitud());
                                        objetoParada.put("lng", respuesta.getData().getCarrera().getParadas().get(i).getLongitud());
                                        objetoParada.put("dir", respuesta.getData().getCarrera().getParadas().get(i).getDetalle());
                                        listaParadas.put(objetoParada);
                                    }

                                    objetoParadas.put("paradas", listaParadas);
                                    if(respuesta.getData().getCarrera().getParadas().size() >0){
                                        preferencias.setParadas(objetoParadas.toString());
                                    }else
                                        preferencias.setParadas("");
                                    cv_carrera.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(MenuMapa2.this, MapaViaje.class);
                                            startActivity(intent);
                                        }
                                    });
                                    break;
                            }



                        }
                    }catch (Exception e){ }

                }

            }

            @Override
            public void onFailure(Call<Respuesta<JSON_VerificarClienteEnViaje>> call, Throwable t) {

            }
        });

    }

    /**
     * Runs once the map exists. It styles the map and writes the greeting, turns on the
     * my-location layer, and starts a one-shot fix that centres the camera at zoom 15. The marker
     * listener returns true, which tells the Maps SDK the click is handled, so tapping a marker
     * neither opens its info window nor moves the camera.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap =  googleMap;
        mMap.getUiSettings().setRotateGesturesEnabled(true);
        mMap.getUiSettings().setTiltGesturesEnabled(true);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);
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
     * Starts a one-shot fix request used to centre the map at the given zoom. The flag is set
     * before the permission check. If permission is missing and the user grants it,
     * onRequestPermissionsResult can then see that a fix is still wanted and call this method
     * again.
     */
    private void ubicacionActualMapa(int zoom){
        ubicacionoptener=true;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},1000);
            return;
        }
        mlocManager =  (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        // A request still waiting for its first fix is replaced, not left registered.
        if (localizacion != null) mlocManager.removeUpdates(localizacion);
        localizacion = new Localizacion();
        localizacion.setMainActivity(this, zoom);
        LocationRequest mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Both providers feed the same listener. Whichever fix arrives first is used, and then the
        // listener unregisters itself, so network (1 s, 1 m) and GPS (0.5 s, 1 m) only race for
        // that first fix.
        mlocManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, localizacion);
        mlocManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 1, localizacion);
    }

    /**
     * Location granted in a prompt of this screen (Permisos' or ubicacionActualMapa's) while no
     * location request is registered: the my-location layer and the fix skipped without it start now.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // mMap must exist, because the my-location layer and the camera move both use it. A grant
        // that arrives before onMapReady is picked up there instead.
        if (mMap != null && mlocManager == null && ubicacionoptener && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            addMyLocation(true);
            ubicacionActualMapa(15);
        }
    }

    /**
     * Back unwinds one level at a time. An open drawer closes first. Then any map state other than
     * 0 returns to 0. Then a visible fare panel asks before resetting. Only from the initial panel
     * does Back ask to close the whole task with finishAffinity.
     */
    @Override
    public void onBackPressed(){
        //===== CON EL BOTON ATRAS SE CIERRA EL MENU LATERAL
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }else {
            if(estadoMapa!=0){
                estadosDelMapa(0);
            }else {
                if(ll_vehiculo.getVisibility()==View.VISIBLE){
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
                                    estadosDelMapa(0);
                                }
                            })
                            .OnNegativeClicked(new RonaldAlertDialogListener() {
                                @Override
                                public void OnClick() {

                                }
                            })
                            .build();
                }else {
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
        }
    }

    /**
     * Binds views and listeners once, from onCreate, and resets per-screen state such as
     * routesTarifa, the stored addresses and estadoMapa. onResume reads routesTarifa, so it must
     * not run before this method.
     */
    private void init() {
         routesTarifa=new ArrayList<>();

        iv_borrar_origen=findViewById(R.id.iv_borrar_origen);
        iv_borrar_destino=findViewById(R.id.iv_borrar_destino);
        iv_borrar_origen.setOnClickListener(this);
        iv_borrar_destino.setOnClickListener(this);
        // Callbacks for the fare adapter. refrescarMapa returns the screen to its initial state,
        // and dialogEnvio opens the delivery-details dialog for a chosen fare. solicitarViaje does
        // nothing here.
        interfaceSolicitarViaje=new InterfaceSolicitarViaje() {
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

        toastMensaje=new ToastMensaje(this);
        dirOrigen="";
        dirDestino="";
        estadoMapa=0;
        bt_confirmar_destino = findViewById(R.id.bt_confirmar_destino);
        ts_tipo_solicitud = findViewById(R.id.ts_tipo_solicitud);
        // The toggle only rewords the greeting and the placeholders of points not yet chosen; a
        // saved pickup or drop-off keeps its address text. The lambda reads et_direccion_origen
        // and et_direccion_destino, which are bound further down in init, so it works only for
        // toggles made after init returns.
        ts_tipo_solicitud.setOnToggleSwitchChangeListener((position, isChecked) -> {
            /**
             *   posicion == 1 Es envio / cualquier posicion que sea diferente es Viaje
             */
            if(position==1){
                cargarMensajeMapa();
                if(preferencias.getCarreraLatOrigen().equals(""))et_direccion_origen.setText("¿Dónde recogemos?");
                if(preferencias.getCarreraLatDestino().equals(""))et_direccion_destino.setText("¿A dónde vamos a enviar?");
            }else{
                cargarMensajeMapa();
                if(preferencias.getCarreraLatOrigen().equals(""))et_direccion_origen.setText("¿De dónde te recogemos?");
                if(preferencias.getCarreraLatDestino().equals(""))et_direccion_destino.setText("¿A dónde quiere ir?");
            }
        });
        et_detalle_pedido= findViewById(R.id.et_menu_mapa_detalle_pedido);

        ll_marker=findViewById(R.id.ll_menu_mapa_marker);
        ll_referencia=findViewById(R.id.ll_menu_mapa_referencia);
        ll_inicial=findViewById(R.id.ll_menu_mapa_inicial);
        ll_vehiculo=findViewById(R.id.ll_menu_mapa_punto_solicitar_viaje);
        rl_forma_pago=findViewById(R.id.rl_forma_pago);

        rv_vehiculos=findViewById(R.id.rv_vehiculos);
        iv_menu=findViewById(R.id.iv_menumapa_menu);
        rv_vehiculos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        habilitarGps=new HabilitarGps(this);



        permisos=new Permisos(this);
        // Location permission and GPS are requested here. A location grant that arrives later is
        // handled by onRequestPermissionsResult.
        permisos.solicitarPermisos();


        if(!habilitarGps.verificarGPS_Activo()){
            habilitarGps.solicitarActivarGPS();
        }

        // Marks a fix as wanted, so a location grant from the Permisos prompt can start the first
        // fix once the map is ready.
        ubicacionoptener=true;

        drawer = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        // Profile, trips, places and notifications links sit in the drawer header, so they are
        // looked up there. Logout, policy and support come from the activity layout. iv_menu opens
        // the drawer through onClick.
        View headerview=navigationView.getHeaderView(0);
        ImageView iv_menu_perfil=headerview.findViewById(R.id.iv_menu_perfil);
        TextView tv_menu_nombre=headerview.findViewById(R.id.tv_menu_nombre);
        TextView tv_menu_numero=headerview.findViewById(R.id.tv_menu_numero);
        TextView tv_menu_correo=headerview.findViewById(R.id.tv_menu_correo);


        tv_nombre=findViewById(R.id.bt_menu_mapa_nombre);
        et_direccion_origen=findViewById(R.id.tv_menu_mapa_direccion);
        et_direccion_destino=findViewById(R.id.tv_menu_mapa_direccion_destino);
        et_referencia=findViewById(R.id.tv_menumapa_referencia);

        bt_confirmar_destino.setOnClickListener(this);
        bt_confirmar_destino.setVisibility(View.GONE);
        tv_menu_nombre.setOnClickListener(this);
        et_direccion_origen.setOnClickListener(this);
        et_direccion_destino.setOnClickListener(this);
        tv_menu_numero.setOnClickListener(this);
        iv_menu_perfil.setOnClickListener(this);
        tv_menu_correo.setOnClickListener(this);
        rl_forma_pago.setOnClickListener(this);

        tv_menu_nombre.setText(preferencias.getNombre());
        tv_menu_numero.setText(preferencias.getTelefono());
        tv_menu_correo.setText(preferencias.getEmail());
        Glide.with(this).load(preferencias.getUrlPhoto()).dontAnimate().placeholder(R.drawable.ic_user).into(iv_menu_perfil);
        tv_forma_pago=findViewById(R.id.tv_forma_pago);
        changeFormaPago();
        rv_ultimas_ubicaciones =findViewById(R.id.rv_ultimas_ubicaciones);
        rv_ultimas_ubicaciones.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The recent-places strip is shown while no drop-off is saved and hidden once one is, by
        // pintarMarcadores, cargarUbicacionGuardadas and borrarUbicacion.
        adapterUltimasUbicaciones=new AdapterUltimasUbicaciones(this);
        rv_ultimas_ubicaciones.setAdapter(adapterUltimasUbicaciones);

        nav_cerrarSesion=findViewById(R.id.nav_cerrar_sesion);
        tv_politicas=findViewById(R.id.tv_politicas);
        tv_soporte_tecnico=findViewById(R.id.tv_soporte_tecnico);
        nav_mis_lugares=headerview.findViewById(R.id.nav_mis_lugares);
        nav_misviajes=headerview.findViewById(R.id.nav_cerrar_mis_viajes);
        nav_mi_perfil=headerview.findViewById(R.id.nav_cerrar_mi_perfil);
        nav_notificaciones=headerview.findViewById(R.id.nav_notificaciones);


        tv_soporte_tecnico.setOnClickListener(this);
        tv_politicas.setOnClickListener(this);
        nav_mi_perfil.setOnClickListener(this);
        nav_cerrarSesion.setOnClickListener(this);
        nav_misviajes.setOnClickListener(this);
        nav_mis_lugares.setOnClickListener(this);

        nav_notificaciones.setOnClickListener(this);
        iv_menu.setOnClickListener(this);
    }
    /**
     * Clear buttons for pickup and drop-off. They become visible only after the matching marker is
     * drawn, and borrarUbicacion removes that marker when one is tapped.
     */
    TextView iv_borrar_origen, iv_borrar_destino;
    private void drawLocationAccuracyCircle(Location location) {
        LatLng userPosition = new LatLng(location.getLatitude(), location.getLongitude());

        if (locationAccuracyCircle == null) {
            locationAccuracyCircle = mMap.addCircle(
                    new CircleOptions().center(userPosition)
                            .fillColor(Color.argb(64, 0, 0, 0))
                            .strokeColor(Color.argb(64, 0, 0, 0))
                            .strokeWidth(0f)
                            .radius(location.getAccuracy()));
        } else {
            locationAccuracyCircle.setCenter(userPosition);
        }
    }


    private void drawUserPositionMarker(Location location) {
        LatLng userPosition = new LatLng(location.getLatitude(), location.getLongitude());
        if (userPositionMarkerBitmapDescriptor == null) {
            userPositionMarkerBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_user);
        }
        if (userPositionMarker == null) {
            userPositionMarker = mMap.addMarker(new MarkerOptions()
                    .position(userPosition)
                    .flat(true)
                    .anchor(0.5f, 0.5f)
                    .icon(userPositionMarkerBitmapDescriptor));
        } else {
            userPositionMarker.setPosition(userPosition);
        }
    }



    /**
     * Starts, or restarts, the nearby-vehicle poll. The given lat and lng are used only when the
     * map has no camera position. Each successful reply replaces all vehicle markers, except in
     * map state 2, where replies are not drawn.
     */
    private void mostrarVehiculosCerca(final String lat, final String lng) {

        System.out.println(lat+" "+lng+"  asxasxasxas");
        tarea = true;
        if (timer != null) timer.cancel();
        timer = new Timer();
        // Polls nearby drivers every DURATION ms, starting at once, in place of the timer of an
        // earlier call. The tick runs on the Timer thread but posts its work to the UI thread,
        // because it reads mMap. When tarea is false at a tick, the timer held in the field is
        // cancelled instead.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread (new Runnable() {
                    @Override
                    public void run() {
                        if (tarea) {
                            TingoService tingoService = Cliente.getClient(preferencias.getBaseUrl(),preferencias.getToken());
                            Call<Respuesta<List<JSON_VehiculosCerca>>> call;
                            // The camera target is preferred, so each tick searches around
                            // wherever the user has panned rather than where polling began.
                            if(mMap.getCameraPosition()!=null){
                                call = tingoService.listarConductores(String.valueOf(mMap.getCameraPosition().target.latitude) , String.valueOf(mMap.getCameraPosition().target.longitude));
                            }else {
                                call = tingoService.listarConductores(lat, lng);
                            }
                            call.enqueue(new Callback<Respuesta<List<JSON_VehiculosCerca>>>() {
                                @Override
                                public void onResponse(@NonNull Call<Respuesta<List<JSON_VehiculosCerca>>> call, @NonNull Response<Respuesta<List<JSON_VehiculosCerca>>> response) {
                                    if (response.isSuccessful()) {
                                        final Respuesta<List<JSON_VehiculosCerca>> vehiculosCerca = response.body();
                                        if (vehiculosCerca.respuestaExitosa()) {
                                            // A full redraw rather than a diff: old markers are
                                            // removed and new ones drawn from the fresh list, so a
                                            // vehicle that left the area disappears on the next
                                            // tick.
                                            if (estadoMapa != 2) {
                                                markerListVehiculos = new ArrayList<>();
                                                jsonVehiculosCerca = new ArrayList<>();
                                                jsonVehiculosCerca = vehiculosCerca.getData();
                                                deleteAllMotoMarkers();
                                                pintarVehiculosCercaPrimeraVez();
                                            }
                                        } else {
                                            System.out.println("respuesta no exitosa");
                                            System.out.println(vehiculosCerca.getMensaje());
                                        }
                                    } else {
                                        System.out.println("respuesta no succes");
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<Respuesta<List<JSON_VehiculosCerca>>> call, @NonNull Throwable t) {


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
     * Draws one marker per vehicle by parsing its latitude and longitude strings, appending each
     * marker so markerListVehiculos ends in the same order as jsonVehiculosCerca.
     */
    private void pintarVehiculosCercaPrimeraVez() {
        for (int i = 0; i < jsonVehiculosCerca.size(); i++) {
            Marker marker = pintarMarker(new LatLng(Double.parseDouble(jsonVehiculosCerca.get(i).getLatitud()), Double.parseDouble(jsonVehiculosCerca.get(i).getLongitud())), jsonVehiculosCerca.get(i));
            markerListVehiculos.add(marker);
        }

    }

    private void mostrarVehiculosCerca(List<JSON_VehiculosCerca> vehiculosCerca) {
        List<JSON_VehiculosCerca> jsonVehCerca = new ArrayList<>();
        for (int i = 0; i < vehiculosCerca.size(); i++) {
            for (int a = 0; a < jsonVehiculosCerca.size(); a++) {
                if (vehiculosCerca.get(i).getId() == jsonVehiculosCerca.get(a).getId()) {
                    jsonVehCerca.add(vehiculosCerca.get(i));
                }
            }
        }
        for (int a = 0; a < jsonVehiculosCerca.size(); a++) {
            boolean eliminar = true;

            for (int x = 0; x < jsonVehCerca.size(); x++) {
                if (jsonVehCerca.get(x).getId() == jsonVehiculosCerca.get(a).getId()) {
                    eliminar = false;
                }
            }
            //-----------------ELIMINA LOS MARKER QUE YA NO ESTAN EN LA LISTA

            if(eliminar) {
                eliminarMarker(jsonVehiculosCerca.get(a));
            }
        }
        for (int i = 0; i < jsonVehCerca.size(); i++) {
            int pos = optenerPosMarkerVehiculo(jsonVehCerca.get(i));
            LatLng latLngAnterior = new LatLng(markerListVehiculos.get(pos).getPosition().latitude, markerListVehiculos.get(pos).getPosition().longitude);
            LatLng latLngNuevo = new LatLng(Double.parseDouble(jsonVehCerca.get(i).getLatitud()), Double.parseDouble(jsonVehCerca.get(i).getLongitud()));

            if (!(latLngNuevo.equals(latLngAnterior))) {
                Marker markerAnterior = markerListVehiculos.get(pos);
                animateMarker(latLngAnterior, latLngNuevo, false, jsonVehCerca.get(i), markerAnterior);
            }
        }
        jsonVehiculosCerca = new ArrayList<>();
        jsonVehiculosCerca = jsonVehCerca;
    }

    /**
     * Finds a vehicle's marker by comparing each marker's snippet, which pintarMarker sets to the
     * vehicle id, with the id as text. It scans the whole list and returns the last match, or -1
     * when there is none.
     */
    private int optenerPosMarkerVehiculo(JSON_VehiculosCerca jsonVehiculosCerca) {
        int pos = -1;
        for (int b = 0; b < markerListVehiculos.size(); b++) {
            System.out.println(markerListVehiculos.get(b).getSnippet()+" "+jsonVehiculosCerca.getId()+"  mlknjnhbas");
            if (markerListVehiculos.get(b).getSnippet().toString().equals(jsonVehiculosCerca.getId()+"")) {
                System.out.println("entro  mlknjnhbas");
                pos = b;
            }
        }
        return pos;

    }

    private void eliminarMarker(JSON_VehiculosCerca jsonVehiculosCerca) {

        int posicionEliminar = -1;
        for (int i = 0; i < markerListVehiculos.size(); i++) {
            if (markerListVehiculos.get(i).getId().equals(jsonVehiculosCerca.getId())) {
                markerListVehiculos.get(i).remove();
                posicionEliminar = i;
            }
        }
        if (posicionEliminar != -1) markerListVehiculos.remove(posicionEliminar);
    }

    /**
     * Draws one vehicle marker. The moto drawable is scaled to 92 by 92 pixels on each call and
     * turned by the rotation the server sent as text; for example "90" points it a quarter turn
     * clockwise. The snippet carries the vehicle id, and the marker also goes into markers for
     * deleteAllMotoMarkers.
     */
    public Marker pintarMarker(LatLng posicion, JSON_VehiculosCerca moto) {
        smallMarker = Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.moto)).getBitmap(), 92, 92, false);
        Marker markerVehiculo = mMap.addMarker(new MarkerOptions()
                .position(posicion)
                .rotation(Float.parseFloat(moto.getRotacion()))
                .icon(BitmapDescriptorFactory.fromBitmap(smallMarker)));
        markerVehiculo.setSnippet(moto.getId().toString());
        markers.add(markerVehiculo);
        return markerVehiculo;
    }

    /**
     * Removes every vehicle marker from the map and empties the list, so the next poll starts from
     * none.
     */
    private void deleteAllMotoMarkers() {
        for(Marker marker : markers){
            marker.remove();
        }
        markers.clear();
    }
    /**
     * Slides a marker from startPosition to toPosition over DURATION ms by linear interpolation.
     * It reposts itself about every 16 ms on a Handler of the calling thread. At 2000 of 4000 ms,
     * t is 0.5 and the marker sits halfway; for example, a move from latitude 10.0 to 10.2 shows
     * 10.1. Rotation is applied at once, and hideMarker sets visibility when the slide ends.
     */
    public void animateMarker(final LatLng startPosition, final LatLng toPosition, final boolean hideMarker, final JSON_VehiculosCerca vehiculosCerca, final Marker movingCarMarker) {
        movingCarMarker.setFlat(true);
        movingCarMarker.setRotation(Float.parseFloat(vehiculosCerca.getRotacion()));
        movingCarMarker.showInfoWindow();
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final long duration = DURATION;
        final Interpolator interpolator = new LinearInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed / duration);

                double lng = t * toPosition.longitude + (1 - t) * startPosition.longitude;
                double lat = t * toPosition.latitude + (1 - t) * startPosition.latitude;
                movingCarMarker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    if (hideMarker) {
                        movingCarMarker.setVisible(false);
                    } else {
                        movingCarMarker.setVisible(true);
                    }
                }
            }
        });
    }
    /**
     * Registers this device's Firebase messaging token for the client id with the server, along
     * with the platform and version strings. The reply is read but not acted on.
     */
    private void registrarDispositivo() {
        System.out.println("  ddasdasdwqsa "+preferencias.getIdCliente());
        POJO_RegistroDispositivo pojo_registroDispositivo=new POJO_RegistroDispositivo(preferencias.getIdCliente()+"", FirebaseInstanceId.getInstance().getToken(), "android", "1.12");
        System.out.println(pojo_registroDispositivo.toString());
        Cliente.getClient(preferencias.getBaseUrl(),preferencias.getToken()).registrarDispositivo(pojo_registroDispositivo).enqueue(new Callback<Respuesta<String>>() {
            @Override
            public void onResponse(Call<Respuesta<String>> call, Response<Respuesta<String>> response) {
                if(response.isSuccessful()){
                    try{
                        response.body().respuestaExitosa();
                    }catch (Exception e){

                    }

                }

            }
            @Override
            public void onFailure(Call<Respuesta<String>> call, Throwable t) {
            }
        });
    }



    /**
     * Menu items are not dispatched here; every selection just closes the drawer. The drawer links
     * are plain views handled in onClick.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        item.getItemId();
        DrawerLayout  drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Routes every click listener set in init by view id. The four header views (photo, name,
     * number, email) all open the profile.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_menu_perfil:
                irAperfil();
                break;
            case R.id.tv_menu_nombre:
                irAperfil();
                break;
            case R.id.tv_menu_numero:
                irAperfil();
                break;
            case R.id.tv_menu_correo:
                irAperfil();
                break;
            case R.id.rl_forma_pago:
                 Intent intent = new Intent(MenuMapa2.this, FormaPago.class);
                 startActivity(intent);
                 break;
            case R.id.nav_cerrar_mis_viajes:
                Intent intentViajes = new Intent(this, MisViajes.class);
                startActivity(intentViajes);
                break;
            case R.id.nav_mis_lugares:
                Intent intentLugares = new Intent(this, MisLugaresFavoritos.class);
                startActivity(intentLugares);
                break;
            case R.id.nav_notificaciones:
                Intent intentNotificaciones = new Intent(this, HistoriaNotificaciones.class);
                startActivity(intentNotificaciones);
                break;

            case R.id.nav_cerrar_mi_perfil:
                Intent intentperfil = new Intent(this, Perfil.class);
                startActivity(intentperfil);
                break;

            case R.id.nav_cerrar_sesion:
                cerrarSesion();
                break;
            case R.id.iv_menumapa_menu:
                drawer.openDrawer(GravityCompat.START);
                break;
            case R.id.bt_confirmar_destino:
                solicitarTarifa();
                break;
            case R.id.tv_agregarDireccion:
                Intent intentFavorito = new Intent(this, AgregarFavorito.class);
                startActivity(intentFavorito);
                break;
            // The static CARRERA_ORIGEN is set before MapsActivityUbicacion starts: 2 for the
            // drop-off field and 1 for the pickup field. agregarPunto uses 3 for a stop.
            case R.id.tv_menu_mapa_direccion_destino:
                Intent intentDestino= new Intent(this, MapsActivityUbicacion.class);
                PasoDeParametros.CARRERA_ORIGEN=2;
                startActivity(intentDestino);
                break;
            case R.id.tv_menu_mapa_direccion:
                Intent intentorigen = new Intent(this, MapsActivityUbicacion.class);
                PasoDeParametros.CARRERA_ORIGEN=1;
                startActivity(intentorigen);
                break;
            case R.id.tv_soporte_tecnico:
                // If no app can open the link, startActivity throws, and a toast is shown instead.
                try{
                    Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=15550100000&text=Hola%20Hey%20Moto!%20tengo%20una%20consulta");
                    Intent intentSoporte = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intentSoporte);
                }catch (Exception e){
                    Toast.makeText(this, "Función no disponible versión de Android incompatible", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_politicas:
                try{
                    Uri uri = Uri.parse("https://app.example/terminos");
                    Intent intentPoliticas = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intentPoliticas);
                }catch (Exception e){
                    Toast.makeText(this, "Función no disponible version de Android incompatible", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.iv_borrar_origen:
                borrarUbicacion(1);
                break;
            case R.id.iv_borrar_destino:
                borrarUbicacion(2);
                break;

        }
    }

    /**
     * Points of the last drawn line. It is rebuilt by trazarRuta, tarifaPorDistanciaPorMetros and
     * estadosDelMapa before each route animation.
     */
    private List<LatLng> puntosRuta;


    /**
     * Starts pricing the saved trip. It checks only that a pickup exists, because the confirm
     * button that calls it is shown only when both pickup and drop-off are saved. Points go out as
     * "lat,lng" strings, such as "-1.5,2.25". For tipoDeTarifa 0, the progress dialog is dismissed
     * in onDirectionFinderSuccess.
     */
    private void solicitarTarifa() {

        if (!preferencias.getCarreraLatOrigen().equals("")) {
            String origen = preferencias.getCarreraLatOrigen() + "," + preferencias.getCarreraLngOrigen();
            String destino = preferencias.getCarreraLatDestino() + "," + preferencias.getCarreraLngDestino();
            mMarkers = new ArrayList<>();
            progressDialog = new ProgressDialog(MenuMapa2.this);
            progressDialog.setTitle("Obteniendo Ruta");
            progressDialog.setMessage("Calculando...");
            progressDialog.show();
            if(tipoDeTarifa==0) {
                try {
                    new DirectionFinder(this, origen, destino, this).execute();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }else if(tipoDeTarifa==1){
                tarifaPorDistanciaPorMetros();
            }
        } else {
            toastMensaje.msj("Intente nuevamente");
        }
    }
    /**
     * Duration value of the last road route, sent with fares and with the delivery request.
     * Straight-line pricing does not change it.
     */
    int tiempo=0;
    /**
     * Prices the trip by straight-line distance, without a road route. Labels use integer
     * division: 2500 m shows "2 Km." at the pickup and (2500/1000)*2 = "4 min." at the drop-off,
     * so any trip under 1000 m shows 0 Km. and 0 min. A distance of 0 resets the screen instead of
     * asking for fares.
     */
    private void tarifaPorDistanciaPorMetros() {
        distancia= distanciaMetros(new LatLng(Double.parseDouble(preferencias.getCarreraLatOrigen()), Double.parseDouble(preferencias.getCarreraLngOrigen())),
                new LatLng(Double.parseDouble(preferencias.getCarreraLatDestino()), Double.parseDouble(preferencias.getCarreraLngDestino())));

        //--------------ORIGEN
        LayoutInflater inflater_origen = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view_origen = inflater_origen.inflate(R.layout.customwindow, null);
        TextView subtitle_origen= view_origen.findViewById(R.id.tv_subtitle);
        TextView title_origen= view_origen.findViewById(R.id.tv_title);
        subtitle_origen.setText( "Ubicación origen");
        title_origen.setText((distancia/1000) +" Km.");
        title_origen.setVisibility(View.VISIBLE);
        MarkerOptions markerOptions_origen = new MarkerOptions().position(new LatLng(Double.parseDouble(preferencias.getCarreraLatOrigen()),  Double.parseDouble(preferencias.getCarreraLngOrigen())));
        markerOptions_origen.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, view_origen))).anchor(0.0f, 0.2f);
        mMap.addMarker(markerOptions_origen);

        //--------------DESTINO
        LayoutInflater inflater_destino = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view_destino = inflater_destino.inflate(R.layout.customwindow, null);
        TextView subtitle_destino= view_destino.findViewById(R.id.tv_subtitle);
        TextView title_destino= view_destino.findViewById(R.id.tv_title);
        title_destino.setText(((distancia/1000)*2) +" min.");
        title_destino.setVisibility(View.VISIBLE);
        subtitle_destino.setText( "Ubicación destino");
        MarkerOptions markerOptions_destino = new MarkerOptions().position(new LatLng(Double.parseDouble(preferencias.getCarreraLatDestino()),  Double.parseDouble(preferencias.getCarreraLngDestino())));
        markerOptions_destino.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, view_destino))).anchor(0.0f, 0.2f);
        mMap.addMarker(markerOptions_destino);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker marker : mMarkers) {
            builder.include(marker.getPosition());
        }

        if (distancia > 0) {
            ll_inicial.setVisibility(View.GONE);
            ll_vehiculo.setVisibility(View.VISIBLE);


            obtenertarifa(distancia);
            // The drawn line is just the straight segment from pickup to drop-off.
            puntosRuta = new ArrayList<LatLng>();
            puntosRuta.add(new LatLng(Double.parseDouble(preferencias.getCarreraLatOrigen()), Double.parseDouble(preferencias.getCarreraLngOrigen())));
            puntosRuta.add(new LatLng(Double.parseDouble(preferencias.getCarreraLatDestino()), Double.parseDouble(preferencias.getCarreraLngDestino())));

            if (mMap != null) {
                MapAnimator.getInstance().animateRoute(mMap, puntosRuta);
            } else {
                toastMensaje.msj("Map not ready");
            }
        } else {
            toastMensaje.msj( "Error intente de nuevamente");
            estadosDelMapa(0);
        }
        progressDialog.dismiss();
    }

    /**
     * Clears the pickup (1) or drop-off (2) from Preferencias and from the map, and restores the
     * placeholder for the current toggle position. The confirm button is hidden in both cases,
     * since a fare needs both points. Clearing the drop-off brings the recent-places strip back.
     */
    private void borrarUbicacion(int origenDestino) {
        switch (origenDestino){
            case 1:
                preferencias.setCarreraLatOrigen("");
                preferencias.setCarreraLngOrigen("");
                preferencias.setCarreraDireccionOrigen("");
                iv_borrar_origen.setVisibility(View.GONE);
                markerOrigen.remove();
                et_direccion_origen.setText(ts_tipo_solicitud.getCheckedTogglePosition() == 0 ?  "¿De dónde te recogemos?":  "¿Dónde recogemos?");
                break;
            case 2:
                preferencias.setCarreraLatDestino("");
                preferencias.setCarreraLngDestino("");
                preferencias.setCarreraDireccionDestino("");
                iv_borrar_destino.setVisibility(View.GONE);
                rv_ultimas_ubicaciones.setVisibility(View.VISIBLE);
                markerDestino.remove();
                et_direccion_destino.setText(ts_tipo_solicitud.getCheckedTogglePosition() == 0 ? "¿A donde quiere ir?": "¿A dónde vamos a enviar?");
                break;
        }
        bt_confirmar_destino.setVisibility(View.GONE);

    }

    private void msjToast(String mensaje) {
        toastMensaje.msj(mensaje);
    }

    /**
     * Moves the screen between its states. estadoMapa is written first, so a nested call back to 0
     * from state 2 leaves it at 0.
     */
    public void estadosDelMapa(int estadoModo) {
        estadoMapa=estadoModo;
        switch (estadoModo){
            case 0:
                // Clearing the map drops every marker, line and vehicle icon; pintarMarcadores
                // then redraws only the saved points. routesTarifa is emptied, so the next
                // onResume polls for vehicles again.
                mMap.clear();
                routesTarifa=new ArrayList<>();
                tv_nombre.setTextColor(Color.parseColor("#616161"));
                ll_vehiculo.setVisibility(View.GONE);
                ll_referencia.setVisibility(View.GONE);
                ll_inicial.setVisibility(View.VISIBLE);

                inciarMapa();
                pintarMarcadores();

                break;
            case 1:
                dirDestino=preferencias.getCarreraDireccionDestino();
                tv_nombre.setTextColor(Color.BLACK);
                ll_referencia.setVisibility(View.VISIBLE);
                bt_confirmar_destino.setText("VER TARIFAS");
                // Centres on a fresh fix at zoom 19, closer than the 15 used at start.
                ubicacionActualMapa(19);
                break;
            case 2:
                // State 2 needs both latLngOrigen and latLngDestino. Without a destination, only a
                // retry toast is shown.
                if(latLngDestino!=null){
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_referencia.getWindowToken(), 0);
                dirOrigen=preferencias.getCarreraDireccionOrigen();
                mMarkers = new ArrayList<>();
                latLngDestino = new LatLng(latLngDestino.latitude, latLngDestino.longitude);

                distancia =distanciaMetros(new LatLng(latLngOrigen.latitude, latLngOrigen.longitude),
                        new LatLng(latLngDestino.latitude, latLngDestino.longitude));
                // Trips shorter than 150 m are refused. distanciaMetros truncates, so 149.9 m
                // counts as 149, is rejected, and the screen goes back to state 0.
                if(distancia<150){
                    toastMensaje.msj("La distancia es muy corta "+distancia+" mts.");
                    estadosDelMapa(0);
                    return;
                }

                progressDialog = new ProgressDialog(MenuMapa2.this);
                progressDialog.setTitle("Obteniendo Ruta");
                progressDialog.setMessage("Calculando...");
                progressDialog.show();
                LayoutInflater inflater_origen = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view_origen = inflater_origen.inflate(R.layout.customwindow, null);
                TextView subtitle_origen= view_origen.findViewById(R.id.tv_subtitle);
                TextView title_origen= view_origen.findViewById(R.id.tv_title);
                subtitle_origen.setText( "Ubicación origen");
                // The pickup label shows metres and the drop-off label whole kilometres by integer
                // division; for example, 1999 m shows "1999 mts." and "1 Km.".
                title_origen.setText(distancia +" mts.");
                title_origen.setVisibility(View.VISIBLE);
                MarkerOptions markerOptions_origen = new MarkerOptions().position(latLngOrigen);
                markerOptions_origen.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, view_origen))).anchor(0.0f, 0.2f);
                mMap.addMarker(markerOptions_origen);

                LayoutInflater inflater_destino = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view_destino = inflater_destino.inflate(R.layout.customwindow, null);
                TextView subtitle_destino= view_destino.findViewById(R.id.tv_subtitle);
                TextView title_destino= view_destino.findViewById(R.id.tv_title);
                subtitle_destino.setText( "Ubicación destino");
                title_destino.setVisibility(View.VISIBLE);
                    title_destino.setText((distancia / 1000) + " Km.");
                MarkerOptions markerOptions_destino = new MarkerOptions().position(latLngDestino);
                markerOptions_destino.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, view_destino))).anchor(0.0f, 0.2f);
                mMap.addMarker(markerOptions_destino);
                    if (distancia > 0) {
                        ll_inicial.setVisibility(View.GONE);
                        ll_vehiculo.setVisibility(View.VISIBLE);

                        obtenertarifa(distancia);
                    } else {
                        toastMensaje.msj("Error intente de nuevamente");
                        estadosDelMapa(0);
                    }



                puntosRuta = new ArrayList<LatLng>();
                puntosRuta.add(latLngOrigen);
                puntosRuta.add(latLngDestino);
                if (mMap != null) {
                    MapAnimator.getInstance().animateRoute(mMap, puntosRuta);
                } else {
                    toastMensaje.msj("Map not ready");
                }
                progressDialog.dismiss();
                    }else {
                        toastMensaje.msj("Intente nuevamente");
                    }
                break;
        }

    }

    /**
     * Straight-line distance in metres between two points, from Location.distanceTo on the WGS84
     * ellipsoid, truncated to int. For example, two points 0.001° of latitude apart give about
     * 110.
     */
    public int distanciaMetros(LatLng pointA, LatLng pointB){
        Location locationA = new Location("");
        locationA.setLatitude(pointA.latitude);
        locationA.setLongitude(pointA.longitude);
        Location locationB = new Location("");
        locationB.setLatitude(pointB.latitude);
        locationB.setLongitude(pointB.longitude);

        long distancia = (int)locationA.distanceTo(locationB);
        System.out.println(distancia+"   sdcsdcdsc  cliente");
        return (int)locationA.distanceTo(locationB);
    }
    /**
     * Loads the map style from R.raw.mapa_dia and refreshes the greeting.
     */
    private void inciarMapa() {
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.mapa_dia));
        cargarMensajeMapa();

    }

    /**
     * Greets by hour of day and asks where to go (trip) or where to order from (delivery). The
     * four ranges cover 0-23: 5-11 morning, 12-17 afternoon, and 18-23 and 0-4 night. For example,
     * 11:59 is hour 11 and gets the morning text, while 12:00 gets the afternoon text.
     */
    private void cargarMensajeMapa() {

        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);


        if ( (hour>=5) && (hour <=11)) {
            if(ts_tipo_solicitud.getCheckedTogglePosition()==0) {
                tv_nombre.setText("Buenos Dias " + preferencias.getNombre() + "\n¿A donde quieres ir hoy? ");
            }else{
                tv_nombre.setText("Buenos Dias " + preferencias.getNombre() + "\n¿De dónde quieres pedir? ");

            }
        } else if ((hour > 11) && (hour < 18)) {
            if(ts_tipo_solicitud.getCheckedTogglePosition()==0) {
                tv_nombre.setText("Buenas Tardes " + preferencias.getNombre() + "\n¿A donde quieres ir hoy?");
            }else {
                tv_nombre.setText("Buenas Tardes " + preferencias.getNombre() + "\n¿De dónde quieres pedir? ");
            }
        } else if ((hour >=18) && (hour <= 23)) {
            if(ts_tipo_solicitud.getCheckedTogglePosition()==0) {
                tv_nombre.setText("Buenas Noches " + preferencias.getNombre() + "\n¿A donde quieres ir hoy?");
            }else {
                tv_nombre.setText("Buenas Noches " + preferencias.getNombre() + "\n¿De dónde quieres pedir? ");
            }
        }else if ((hour >=0) && (hour <= 4)) {
            if(ts_tipo_solicitud.getCheckedTogglePosition()==0) {
                tv_nombre.setText("Buenas Noches " + preferencias.getNombre() + "\n¿A donde quieres ir hoy?");
            }else {
                tv_nombre.setText("Buenas Noches " + preferencias.getNombre() + "\n¿De dónde quieres pedir? ");
            }
        }
    }

    /*================ PERMISOS DE LOCALIZACION =============*/
    private void addMyLocation(boolean enabled) {
        // Turns on the my-location layer only with fine location permission. Otherwise it asks for
        // that permission with request code 1 and leaves the layer off until
        // onRequestPermissionsResult calls again.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(enabled);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }



    private void irAperfil() {
        Intent intent = new Intent(this, Perfil.class);
        startActivity(intent);
    }

    /**
     * Asks before logging out; the dialog cannot be cancelled by tapping outside. On confirm,
     * sign-in type 1 signs out of Firebase, type 2 signs out of Firebase and the Google client,
     * and any other type skips both. Then preferences are cleared, Login starts as the root of a
     * new task, and the local database file is deleted.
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
                        mAuth =FirebaseAuth.getInstance();
                        if(preferencias.getTipoInicio()==1) {
                            mAuth.signOut();
                        }else if(preferencias.getTipoInicio()==2){
                            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                    .requestIdToken(getString(R.string.google_app_id_cliente))
                                    .requestEmail()
                                    .build();

                            // Build a GoogleSignInClient with the options specified by gso.
                            mGoogleSignInClient = GoogleSignIn.getClient(getApplicationContext(), gso);
                            mAuth.signOut();
                            mGoogleSignInClient.signOut();
                        }
                        RemoveSharedPreferences();
                        LogOut();
                        deleteDatabase("HeyMotoPasajero.db");

                    }
                })
                .OnNegativeClicked(new RonaldAlertDialogListener() {
                    @Override
                    public void OnClick() {

                    }
                })
                .build();
    }

    private void LogOut(){
        Intent intent=new Intent(this, Login.class);
        // NEW_TASK with CLEAR_TASK removes this screen and the rest of the back stack, so Back
        // from Login cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    private void RemoveSharedPreferences(){
        preferencias.borrarPrefrencias();
    }

    /**
     * Each time a camera movement ends, its target, zoom and bearing are copied into static
     * PasoDeParametros fields for other screens to read.
     */
    @Override
    public void onCameraIdle() {
        PasoDeParametros.latLng=mMap.getCameraPosition().target;
        PasoDeParametros.zoom=mMap.getCameraPosition().zoom;
        PasoDeParametros.bearing=mMap.getCameraPosition().bearing;
    }

    public void agregarFavorito(View view) {
        Intent intent = new Intent(this, AgregarFavorito.class);
        startActivity(intent);
    }



    /**
     * Adds a stop only once both pickup and drop-off are saved, by opening MapsActivityUbicacion
     * with CARRERA_ORIGEN 3. Otherwise a toast names which point is missing.
     */
    public void agregarPunto(View view) {
        if(!preferencias.getCarreraLatOrigen().equals("") && !preferencias.getCarreraLatDestino().equals("")){
            PasoDeParametros.CARRERA_ORIGEN = 3;
            Intent intent = new Intent(this, MapsActivityUbicacion.class);
            startActivity(intent);
        }else if(preferencias.getCarreraLatOrigen().equals("") && preferencias.getCarreraLatDestino().equals("")){
            toastMensaje.msj("Selecciona un punto de origen y destino.");

        }else if(preferencias.getCarreraLatOrigen().equals("")){
            toastMensaje.msj("Selecciona un punto de origen.");

        }else if(preferencias.getCarreraLatDestino().equals("")){
            toastMensaje.msj("Selecciona un punto de destino.");
        }
    }

    String dirOrigen, dirDestino;
    /**
     * Reverse-geocodes a point to the first comma-separated part of its first address line; for
     * example, "Main St 12, City, Country" gives "Main St 12". It returns an empty string when
     * either coordinate is exactly 0, when the geocoder finds nothing, or when it throws
     * IOException. The Geocoder call blocks the calling thread.
     */
    public String getDireccion(double latitud, double longitud){
        System.out.println(latitud+"  "+longitud+" ascascasc1 ");

        String direccion = "";
        if(latitud != 0 && longitud != 0) {
            try {
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                List<Address> addresses;
                addresses = geocoder.getFromLocation(latitud,longitud,1);
                if(!addresses.isEmpty()){
                    Address address = addresses.get(0);
                    direccion=address.getAddressLine(0).split(",")[0];
                }

            } catch (IOException ioException) {
                System.out.println(ioException.toString()+"   ascascasc1 ");
                ioException.printStackTrace();
            }
        }
        System.out.println(direccion+" vbnmyuio");
        return direccion;
    }

    private void msj(String mensaje) {

    }
    @Override
    public void onDirectionFinderStart() {

    }

    /**
     * The routes are kept in routesTarifa so that onResume can redraw them and the fare and
     * request steps can use the first route's polyline.
     */
    @Override
    public void onDirectionFinderSuccess(List<Route> routesTarifa) {
        progressDialog.dismiss();
        this.routesTarifa=routesTarifa;

        trazarRuta(routesTarifa);

    }
    /**
     * Draws each route with labelled pickup and drop-off markers, collects its points for the line
     * animation and the ruta JSON, stops the vehicle poll, and asks for fares for the route's
     * distance. It is called from onDirectionFinderSuccess and again from onResume with the stored
     * routes.
     */
    private void trazarRuta(List<Route> routes){

        puntosRuta = new ArrayList<LatLng>();
        for (Route route : routes) {
            tarea = false;
            //--------------ORIGEN
            LayoutInflater inflater_inicio = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view_inicio = inflater_inicio.inflate(R.layout.customwindow, null);
            TextView subtitle_inicio= view_inicio.findViewById(R.id.tv_subtitle);
            TextView title_inicio= view_inicio.findViewById(R.id.tv_title);
            subtitle_inicio.setText(route.startAddress);
            // The pickup label shows the route's duration text and the drop-off label its distance
            // text, exactly as the Route object carries them.
            title_inicio.setText(route.duration.text+"");
            title_inicio.setVisibility(View.VISIBLE);
            MarkerOptions markerOptions_inicio = new MarkerOptions().position(route.startLocation);
            markerOptions_inicio.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, view_inicio))).anchor(0.0f, 0.2f);
            mMap.addMarker(markerOptions_inicio);

            //--------------DESTINO
            LayoutInflater inflater_fin = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view_fin = inflater_fin.inflate(R.layout.customwindow, null);
            TextView subtitle_fin= view_fin.findViewById(R.id.tv_subtitle);
            TextView title_fin= view_fin.findViewById(R.id.tv_title);
            title_fin.setText(route.distance.text+"");
            title_fin.setVisibility(View.VISIBLE);
            subtitle_fin.setText(route.endAddress);
            MarkerOptions markerOptions_fin = new MarkerOptions().position(route.endLocation);
            markerOptions_fin.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, view_fin))).anchor(0.0f, 0.2f);
            mMap.addMarker(markerOptions_fin);
            // ruta is rebuilt for each route, so with several routes only the last one's JSON
            // remains, while puntosRuta collects the points of all of them. Each point adds
            // {"lat":x,"lng":y} followed by a comma, and the substring drops the comma after the
            // last point before the closing ]}.
            ruta="{  \"ruta\": [";
            for (int i = 0; i < route.points.size(); i++) {
                puntosRuta.add(route.points.get(i));
                ruta += "{\"lat\":"+route.points.get(i).latitude+",\"lng\":"+route.points.get(i).longitude+"},";
            }
            ruta=ruta.substring(0, ruta.length()-1);
            ruta+="]}";
                // Fits the camera to the pickup, drop-off and stop markers with 300 px padding.
                // The list has markers only when pintarMarcadores ran just before, as in onResume,
                // since solicitarTarifa leaves mMarkers empty.
                if(mMarkers.size()>0) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (Marker marker : mMarkers) {
                        builder.include(marker.getPosition());
                    }
                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 300));
                }else System.out.println(mMarkers.size()+" scacsascascwqwqwqw");


            if (routes.size() > 0) {
                distancia = route.distance.value;

                ll_inicial.setVisibility(View.GONE);
                ll_vehiculo.setVisibility(View.VISIBLE);
                // tiempo and distancia take the route's numeric duration and distance values;
                // obtenertarifa sends tiempo as text with the fare request.
                tiempo=route.duration.value;
                distancia = route.distance.value;
                obtenertarifa(route.distance.value);
            } else {
                toastMensaje.msj( "Error intente de nuevamente");
                estadosDelMapa(0);
            }
        }
        // The line is animated once, over the points of all routes. No points means no route was
        // found for the chosen points.
        if (mMap != null) {
            if (puntosRuta!=null && puntosRuta.size()>0) {
                MapAnimator.getInstance().animateRoute(mMap, puntosRuta);
            } else {
                toastMensaje.msj("No exite una ruta para los puntos seleccionados");
            }
        }else {
            toastMensaje.msj("Map not ready");
        }
    }

    /**
     * Asks the fare service for prices, sending the distance in metres, the saved pickup and
     * drop-off, the trip or delivery flag, the duration and the stops. An empty fare list resets
     * the screen and shows an out-of-coverage notice. An unsuccessful reply, a failed call or an
     * exception also resets to state 0, with a toast.
     */
    private void obtenertarifa(int distanciaEnMetros) {

        Cliente.getClient(preferencias.getBaseUrl(),preferencias.getToken()).obtenerTarifa(distanciaEnMetros, preferencias.getCarreraLatOrigen(), preferencias.getCarreraLngOrigen(), preferencias.getCarreraLatDestino(), preferencias.getCarreraLngDestino(), ts_tipo_solicitud.getCheckedTogglePosition()==0 ? "0" : "1", tiempo+"",PasoDeParametros.listParadas).enqueue(new Callback<Respuesta<JSON_Vehiculos>>() {
            @Override
            public void onResponse(Call<Respuesta<JSON_Vehiculos>> call, Response<Respuesta<JSON_Vehiculos>> response) {
                if(response.isSuccessful()){
                    try{
                        final Respuesta<JSON_Vehiculos> respuesta_tarifas= response.body();
                        if(respuesta_tarifas.respuestaExitosa()){
                            tarea = false;
                            if(respuesta_tarifas.getData().getTarifa().size()==0){
                                estadosDelMapa(0);
                                new RonaldAlertDialog.Builder(MenuMapa2.this)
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
                                        }).build();
                                System.out.println("asdasdasdsa -2");
                            }else{
                                System.out.println("asdasdasdsa -1");
                                // Each fare card gets half the screen width. The adapter also
                                // receives the distance, the time and the first route's overview
                                // polyline.
                                int width= getResources().getDisplayMetrics().widthPixels/2;
                                adapterVehiculoTarifa= new AdapterVehiculoTarifa(respuesta_tarifas.getData().getTarifa(), MenuMapa2.this, distancia, width, interfaceSolicitarViaje, tiempo, routesTarifa.get(0).overview_polyline);
                                rv_vehiculos.setAdapter(adapterVehiculoTarifa);

                            }
                            System.out.println("asdasdasdsa 0");

                        }else{
                            estadosDelMapa(0);
                            msjToast("Ocurrio un error intente nuevamente");
                            System.out.println("asdasdasdsa 1");
                        }
                    }catch (Exception e){
                        estadosDelMapa(0);
                        msjToast("Ocurrio un error intente nuevamente");
                        System.out.println("asdasdasdsa 2");
                    }

                }else{
                    estadosDelMapa(0);
                    System.out.println("asdasdasdsa 3");

                    msjToast("Ocurrio un error intente nuevamente");

                }
            }

            @Override
            public void onFailure(Call<Respuesta<JSON_Vehiculos>> call, Throwable t) {
                System.out.println("asdasdasdsa 4 "+t.toString());
                System.out.println("asdasdasdsa 4 "+call);
                msjToast("Ocurrio un error intente nuevamente");
                estadosDelMapa(0);
            }
        });
    }

    @Override
    public void onCameraMove() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
    /**
     * tarea is cleared as well as the timer cancelled, so a tick already posted to the UI thread
     * sends no further request.
     */
    @Override
    protected void onDestroy() {
        tarea=false;
        if (timer!=null) timer.cancel();
        // A location request that never got its fix is removed with the screen.
        if (mlocManager != null) mlocManager.removeUpdates(localizacion);
        super.onDestroy();
    }

    /**
     * Clearing tarea pauses polling without touching the timer. The next tick sees it false and
     * cancels the timer, and onResume later starts a new one.
     */
    @Override
    protected void onPause() {
        tarea=false;
        super.onPause();
    }

    /**
     * Runs on every return to this screen, for example after MapsActivityUbicacion or FormaPago.
     * With stored routes, the markers and route are redrawn. Otherwise, after 1500 ms, the saved
     * points are redrawn and the vehicle poll restarts. The ride status is checked every time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(routesTarifa.size()>0){
            pintarMarcadores();
            trazarRuta(routesTarifa);
        }else {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Without the map yet there is nothing to draw on; the next resume does it.
                    if (mMap == null) return;
                    cargarUbicacionGuardadas();
                    // cargarUbicacionGuardadas, called just above, sets latLngVehiculoCerca to the
                    // saved pickup, so the poll centres there; otherwise the last fix is used.
                    if (latLngVehiculoCerca != null) {
                        if(jsonVehiculosCerca!=null)jsonVehiculosCerca.clear();

                        mostrarVehiculosCerca(latLngVehiculoCerca.latitude + "", latLngVehiculoCerca.longitude + "");
                    } else {
                        // Fixed fallback coordinates, used when neither a pickup nor a fix has
                        // been seen.
                        mostrarVehiculosCerca("-17.782920894533646", "-63.18974910727423");
                    }
                }

            }, 1500);

        }

        verificarClienteEnViaje();
    }
    /**
     * Public entry for other classes to redraw the screen. It reruns the onResume logic directly,
     * including the ride-status check.
     */
    public void updateMap(){
        onResume();
    }
    /**
     * Clears the map and redraws the saved pickup, drop-off and stops from Preferencias and
     * PasoDeParametros.listParadas, rebuilding mMarkers. With stops, the markers are numbered 1
     * (pickup), 2 (drop-off) and 3 onward, and the line runs in that order. The confirm button
     * shows only when both points are saved.
     */
    private void pintarMarcadores() {
        mMap.clear();
        IconGenerator iconFactory = new IconGenerator(this);

        mMarkers = new ArrayList<>();

        if(!preferencias.getCarreraLatOrigen().equals("")) {
             Bitmap bitmap=null;
             if(PasoDeParametros.listParadas.size()>0){
                 bitmap=iconFactory.makeIcon("1");
             }else {
                 bitmap=iconFactory.makeIcon("0rigen");
             }
            markerOrigen = mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(preferencias.getCarreraLatOrigen()), Double.parseDouble(preferencias.getCarreraLngOrigen()))).title(preferencias.getCarreraDireccionOrigen()).icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
            et_direccion_origen.setText(preferencias.getCarreraDireccionOrigen());
            iv_borrar_origen.setVisibility(View.VISIBLE);
            mMarkers.add(markerOrigen);
        }else {
            bt_confirmar_destino.setVisibility(View.GONE);
            iv_borrar_origen.setVisibility(View.GONE);
        }

        if(!preferencias.getCarreraLatDestino().equals("")){
            Bitmap bitmap=null;
            if(PasoDeParametros.listParadas.size()>0){
                bitmap=iconFactory.makeIcon("2");
            }else {
                bitmap=iconFactory.makeIcon("Destino");
            }

            markerDestino = mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(preferencias.getCarreraLatDestino()), Double.parseDouble(preferencias.getCarreraLngDestino()))).title(preferencias.getCarreraDireccionDestino()).icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
            et_direccion_destino.setText(preferencias.getCarreraDireccionDestino());
            iv_borrar_destino.setVisibility(View.VISIBLE);
            rv_ultimas_ubicaciones.setVisibility(View.GONE);
            mMarkers.add(markerDestino);
        }else {
            bt_confirmar_destino.setVisibility(View.GONE);
            iv_borrar_destino.setVisibility(View.GONE);
            rv_ultimas_ubicaciones.setVisibility(View.VISIBLE);
        }
        if(!preferencias.getCarreraLatOrigen().equals("") && !preferencias.getCarreraLatDestino().equals("")) {
            if(PasoDeParametros.listParadas.size()>0){
                //=======ACTUALIZA TODAS LAS PARADAS
                Bitmap bitmap=null;
                // The drop-off field then lists the drop-off and stops joined by " -> ". Cutting
                // three characters removes the last arrow; for example, "A -> B -> " becomes "A ->
                // B ".
                String direcionBandera= preferencias.getCarreraDireccionDestino()+" -> ";
                List<LatLng> latLngList= new ArrayList<>();
                latLngList.add(new LatLng(Double.parseDouble(preferencias.getCarreraLatOrigen()), Double.parseDouble(preferencias.getCarreraLngOrigen())));
                latLngList.add(new LatLng(Double.parseDouble(preferencias.getCarreraLatDestino()), Double.parseDouble(preferencias.getCarreraLngDestino())));
                for(int i=0; i<PasoDeParametros.listParadas.size(); i++) {
                    bitmap = iconFactory.makeIcon((i+3) + "");
                    Marker markerParada = mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(PasoDeParametros.listParadas.get(i).getLatitud()), Double.parseDouble(PasoDeParametros.listParadas.get(i).getLongitud()))).title(PasoDeParametros.listParadas.get(i).getDetalle()).icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
                    direcionBandera+= PasoDeParametros.listParadas.get(i).getDetalle()+" -> ";
                    mMarkers.add(markerParada);
                    latLngList.add(new LatLng(Double.parseDouble(PasoDeParametros.listParadas.get(i).getLatitud()), Double.parseDouble(PasoDeParametros.listParadas.get(i).getLongitud())));
                }

                MapAnimator.getInstance().animateRoute(mMap, latLngList);
                direcionBandera=direcionBandera.substring(0, direcionBandera.length()-3);

                et_direccion_destino.setText(direcionBandera);
            }
            bt_confirmar_destino.setVisibility(View.VISIBLE);

        }


    }
    /**
     * Does the same redraw as pintarMarcadores, with three differences. The pickup also becomes
     * the centre for the vehicle poll. Empty points get their trip placeholder text. When both
     * points exist, the camera is fitted to all markers with 300 px padding.
     */
    public void cargarUbicacionGuardadas(){
        IconGenerator iconFactory = new IconGenerator(this);

        mMap.clear();
        mMarkers = new ArrayList<>();

        if(!preferencias.getCarreraLatOrigen().equals("")) {
            Bitmap bitmap=null;
            if(PasoDeParametros.listParadas.size()>0){
                bitmap=iconFactory.makeIcon("1");
            }else {
                bitmap=iconFactory.makeIcon("0rigen");
            }
            latLngVehiculoCerca=new LatLng(Double.parseDouble(preferencias.getCarreraLatOrigen()), Double.parseDouble(preferencias.getCarreraLngOrigen()));
            markerOrigen = mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(preferencias.getCarreraLatOrigen()), Double.parseDouble(preferencias.getCarreraLngOrigen()))).title(preferencias.getCarreraDireccionOrigen()).icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
            et_direccion_origen.setText(preferencias.getCarreraDireccionOrigen());
            iv_borrar_origen.setVisibility(View.VISIBLE);
            mMarkers.add(markerOrigen);
        }else {
            bt_confirmar_destino.setVisibility(View.GONE);
            iv_borrar_origen.setVisibility(View.GONE);
            et_direccion_origen.setText("¿De dónde te recogemos?");
        }

        if(!preferencias.getCarreraLatDestino().equals("")){
            Bitmap bitmap=null;
            if(PasoDeParametros.listParadas.size()>0){
                bitmap=iconFactory.makeIcon("2");
            }else {
                bitmap=iconFactory.makeIcon("Destino");
            }

            markerDestino = mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(preferencias.getCarreraLatDestino()), Double.parseDouble(preferencias.getCarreraLngDestino()))).title(preferencias.getCarreraDireccionDestino()).icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
            et_direccion_destino.setText(preferencias.getCarreraDireccionDestino());
            iv_borrar_destino.setVisibility(View.VISIBLE);
            rv_ultimas_ubicaciones.setVisibility(View.GONE);
            mMarkers.add(markerDestino);
        }else {

            bt_confirmar_destino.setVisibility(View.GONE);
            iv_borrar_destino.setVisibility(View.GONE);
            rv_ultimas_ubicaciones.setVisibility(View.VISIBLE);
            et_direccion_destino.setText("¿A donde quiere ir?");
        }
        if(!preferencias.getCarreraLatOrigen().equals("") && !preferencias.getCarreraLatDestino().equals("")) {
            System.out.println(PasoDeParametros.listParadas.size()+"  mlknkjbh onresume ");
            if(PasoDeParametros.listParadas.size()>0){
                //=======ACTUALIZA TODAS LAS PARADAS
                Bitmap bitmap=null;
                String direcionBandera= preferencias.getCarreraDireccionDestino()+" -> ";
                List<LatLng> latLngList= new ArrayList<>();
                latLngList.add(new LatLng(Double.parseDouble(preferencias.getCarreraLatOrigen()), Double.parseDouble(preferencias.getCarreraLngOrigen())));
                latLngList.add(new LatLng(Double.parseDouble(preferencias.getCarreraLatDestino()), Double.parseDouble(preferencias.getCarreraLngDestino())));
                for(int i=0; i<PasoDeParametros.listParadas.size(); i++) {
                    bitmap = iconFactory.makeIcon((i+3) + "");
                    Marker markerParada = mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(PasoDeParametros.listParadas.get(i).getLatitud()), Double.parseDouble(PasoDeParametros.listParadas.get(i).getLongitud()))).title(PasoDeParametros.listParadas.get(i).getDetalle()).icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
                    direcionBandera+= PasoDeParametros.listParadas.get(i).getDetalle()+" -> ";
                    mMarkers.add(markerParada);
                    latLngList.add(new LatLng(Double.parseDouble(PasoDeParametros.listParadas.get(i).getLatitud()), Double.parseDouble(PasoDeParametros.listParadas.get(i).getLongitud())));
                }

                MapAnimator.getInstance().animateRoute(mMap, latLngList);
                direcionBandera=direcionBandera.substring(0, direcionBandera.length()-3);

                et_direccion_destino.setText(direcionBandera);
            }
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Marker marker : mMarkers) {
                builder.include(marker.getPosition());
            }
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 300));
            bt_confirmar_destino.setVisibility(View.VISIBLE);

        }


    }



    /**
     * Collects sender and receiver names, phones and details for a delivery on a chosen fare, then
     * requests it. The dialog's fields are kept in activity fields so that onActivityResult can
     * fill them when the contact picker returns. Request code 1 is the sender and 2 the receiver.
     */
    @SuppressLint("SetTextI18n")
    private void mostrarDialogEnvio(final JSON_Vehiculos.Tarifa json_vehiculo) {
        Dialog ventana_emergente=new Dialog(this);
        ventana_emergente.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ventana_emergente.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ventana_emergente.setContentView(R.layout.dialogo_envio);
        et_celular_remitente = ventana_emergente.findViewById(R.id.et_envio_telefono_remitente);
        EditText et_celular_remitente_descripcion = ventana_emergente.findViewById(R.id.et_envio_telefono_remitente_descripcion);
        et_celular_entrega = ventana_emergente.findViewById(R.id.et_envio_telefono_entrega);
        tv_remitente_nombre = ventana_emergente.findViewById(R.id.tv_remitente_nombre);
        tv_entrega_nombre = ventana_emergente.findViewById(R.id.tv_entrega_nombre);
        EditText et_celular_entrega_descripcion = ventana_emergente.findViewById(R.id.et_envio_telefono_entrega_descripcion);
        et_nombre_entrega = ventana_emergente.findViewById(R.id.et_envio_nombre_entrega);
        et_nombre_remitente = ventana_emergente.findViewById(R.id.et_envio_nombre_remitente);

        ImageView iv_borrar_remitente, iv_borrar_entrega, iv_borrar_nombre_remitente, iv_borrar_nombre_entrega;
        iv_borrar_remitente = ventana_emergente.findViewById(R.id.iv_borrar_remitente);
        iv_borrar_entrega = ventana_emergente.findViewById(R.id.iv_borrar_entrega);
        iv_borrar_nombre_entrega = ventana_emergente.findViewById(R.id.iv_borrar_nombre_entrega);
        iv_borrar_nombre_remitente = ventana_emergente.findViewById(R.id.iv_borrar_nombre_remitente);

        final Button bt_envio = ventana_emergente.findViewById(R.id.bt_envio);
        // The button shows the fare; for example, amount 15 and currency "USD" give "Solicitar"
        // and, on the next line, "Precio viaje: 15 USD".
        bt_envio.setText("Solicitar \nPrecio viaje: "+json_vehiculo.getMonto() +" "+json_vehiculo.getMoneda());

        TextView card_vehiculo_nombre = ventana_emergente.findViewById(R.id.card_vehiculo_nombre);
        ImageView card_vehiculo_imagen = ventana_emergente.findViewById(R.id.card_vehiculo_imagen);

        Button iv_contacto_remitente=ventana_emergente.findViewById(R.id.iv_contacto_remitente);
        Button iv_contacto_entrega=ventana_emergente.findViewById(R.id.iv_contacto_entrega);

        card_vehiculo_nombre.setText(json_vehiculo.getNombre());
        Glide.with(this).load(preferencias.getBaseArchivos()+json_vehiculo.getFotografia()).dontAnimate().placeholder(R.drawable.icono_pasajero).into(card_vehiculo_imagen);

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        ventana_emergente.getWindow().setLayout(width, height);
        ventana_emergente.show();

        iv_borrar_nombre_entrega.setOnClickListener(v -> { et_nombre_entrega.setText(""); });
        iv_borrar_nombre_remitente.setOnClickListener(v -> { et_nombre_remitente.setText(""); });

        iv_borrar_remitente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_celular_remitente_descripcion.setText("");
            }
        });
        iv_borrar_entrega.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_celular_entrega_descripcion.setText("");
            }
        });

        iv_contacto_remitente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up to Android 11 (R), the picker opens only with contact permission, and a toast
                // explains when it is missing. On later versions it opens regardless.
                if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.R){
                    if(!permisos.isContactoPermisoGranted()){
                        toastMensaje.msj("La lectura de los datos de contacto no está permitida, por favor compruebe su configuración.");
                    }
                }
                if(permisos.isContactoPermisoGranted() || Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    startActivityForResult(intent, 1);
                }
            }
        });

        iv_contacto_entrega.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.R){
                    if(!permisos.isContactoPermisoGranted()){
                        toastMensaje.msj("La lectura de los datos de contacto no está permitida, por favor compruebe su configuración.");
                    }
                }
                if(permisos.isContactoPermisoGranted() || Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    startActivityForResult(intent, 2);
                }
            }
        });
        bt_envio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in form order. The first empty one gets the error and the
                // focus, so only one error shows at a time.
                if(et_nombre_remitente.getText().toString().trim().isEmpty()){
                    et_nombre_remitente.setError("Ingresar");
                    et_nombre_remitente.requestFocus();
                    return;
                }
                if(et_celular_remitente.getText().toString().trim().isEmpty()){
                    et_celular_remitente.setError("Ingresar");
                    et_celular_remitente.requestFocus();
                    return;
                }
                if(et_celular_remitente_descripcion.getText().toString().trim().isEmpty()){
                    et_celular_remitente_descripcion.setError("Ingresar");
                    et_celular_remitente_descripcion.requestFocus();
                    return;
                }
                if(et_nombre_entrega.getText().toString().trim().isEmpty()){
                    et_nombre_entrega.setError("Ingresar");
                    et_nombre_entrega.requestFocus();
                    return;
                }
                if(et_celular_entrega.getText().toString().trim().isEmpty()){
                    et_celular_entrega.setError("Ingresar");
                    et_celular_entrega.requestFocus();
                    return;
                }
                if(et_celular_entrega_descripcion.getText().toString().trim().isEmpty()){
                    et_celular_entrega_descripcion.setError("Ingresar");
                    et_celular_entrega_descripcion.requestFocus();
                    return;
                }
                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                // A number containing "+" is parsed by libphonenumber and split into the national
                // number and a "+" country code; for example, "+1 555 010 0000" stores 5550100000
                // and "+1". A number without "+" is stored as typed, with "+591" as its code. A
                // parse failure marks the field and stops the request.
                if(et_celular_remitente.getText().toString().contains("+")) {
                    // Obtener el objeto PhoneNumber del número de teléfono internacional
                    PhoneNumber phoneNumber = null;
                    try {
                        phoneNumber = phoneUtil.parse(et_celular_remitente.getText().toString().trim(), "+591");
                        String countryCode = String.valueOf(phoneNumber.getNationalNumber());
                        preferencias.setcontacto_remitente(countryCode);
                        int countryCodePhone = phoneNumber.getCountryCode();
                        preferencias.setcodigo_pais_remitente("+" + countryCodePhone);
                    } catch (NumberParseException e) {
                        e.printStackTrace();
                        et_celular_remitente.setError("Formato de número de teléfono no válido");
                        et_celular_remitente.requestFocus();
                        return;
                    }
                }else {
                    preferencias.setcontacto_remitente(et_celular_remitente.getText().toString().trim());
                    preferencias.setcodigo_pais_remitente( "+591");
                }
                if(et_celular_entrega.getText().toString().contains("+")) {
                    PhoneNumber phoneNumber = null;
                    try {
                        phoneNumber = phoneUtil.parse(et_celular_entrega.getText().toString().trim(), "+591");
                        String countryCode = String.valueOf(phoneNumber.getNationalNumber());
                        preferencias.setcontacto_entrega(countryCode);
                        int countryCodePhone = phoneNumber.getCountryCode();
                        preferencias.setcodigo_pais_entrega("+" + countryCodePhone);
                    } catch (NumberParseException e) {
                        e.printStackTrace();
                        et_celular_entrega.setError("Formato de número de teléfono no válido");
                        et_celular_entrega.requestFocus();
                        return;
                    }

                }else{
                    preferencias.setcontacto_entrega(et_celular_entrega.getText().toString().trim());
                    preferencias.setcodigo_pais_entrega("+591");
                }

                preferencias.setdetalle_remitente(et_celular_remitente_descripcion.getText().toString().trim());
                preferencias.setdetalle_entrega(et_celular_entrega_descripcion.getText().toString().trim());
                preferencias.setNombreEntrega(et_nombre_entrega.getText().toString().trim());
                preferencias.setNombreRemitente(et_nombre_remitente.getText().toString().trim());
                // Values are saved to Preferencias before SolicitarCarrera runs. The request uses
                // the first route's polyline with the current tiempo and distancia.
                ventana_emergente.dismiss();
                new SolicitarCarrera(MenuMapa2.this, interfaceSolicitarViaje).solicitarLaCarrera(json_vehiculo, tiempo, distancia, routesTarifa.get(0).overview_polyline);

            }

        });
    }

    /**
     * Handles the contact picker for the delivery dialog: code 1 fills the sender and code 2 the
     * receiver with the contact's name and number. Other request codes, or a cancelled pick, only
     * log.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("requestCode: "+requestCode+"  resultCode:"+resultCode+" data: "+data);
        // Verificar si el resultado es un contacto seleccionado
        if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {

            // Obtener los datos del contacto seleccionado
            Uri contactUri = data.getData();
            // Consultar los datos del contacto utilizando el ContentResolver
            String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
            Cursor cursor = getContentResolver().query(contactUri, projection, null, null, null);
            Log.d("Selected Contact", "Ingrep por aqui  "+cursor.getCount());
            System.out.println("Selected ContactIngrep por aqui  : "+cursor.getCount());
            if (cursor != null && cursor.moveToFirst()) {
                // Obtener el nombre del contacto
                int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                String name = cursor.getString(nameIndex);

                // Obtener el número de teléfono del contacto
                int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String number = cursor.getString(numberIndex);
                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

                try {

                    // Remove leading "00" and replace with "+"
                    if (number.startsWith("00")) {
                        number = number.replaceFirst("00", "+");
                    } else if (number.startsWith("0")) {
                        number = number.replaceFirst("0", "+");
                    }
                    PhoneNumber phoneNumber = phoneUtil.parse(number, "+591");
                    String countryCode = "+" + phoneNumber.getCountryCode();
                    String nationalNumber = String.valueOf(phoneNumber.getNationalNumber());
                    System.out.println("Country Code: " + countryCode);
                    System.out.println("National Number: " + nationalNumber);
                    if (requestCode == 1) {
                        tv_remitente_nombre.setText("Celular remitente: " + name);
                        et_nombre_remitente.setText(name);
                        et_celular_remitente.setText(countryCode + " " + nationalNumber);
                        et_celular_remitente.setError(null);
                    } else if (requestCode == 2) {
                        tv_entrega_nombre.setText("Celular entrega: " + name);
                        et_nombre_entrega.setText(name);
                        et_celular_entrega.setText(countryCode + " " + nationalNumber);
                        et_celular_entrega.setError(null);
                    }
                } catch (NumberParseException e) {
                    if (requestCode == 1) {
                        tv_remitente_nombre.setText("Celular remitente: " + name);
                        et_celular_remitente.setText("+591 " + number);
                    } else if (requestCode == 2) {
                        tv_entrega_nombre.setText("Celular entrega: " + name);
                        et_celular_entrega.setText("+591 " + number);
                    }
                }
                // Registrar los datos del contacto en el Logcat
                Log.d("Selected Contact", "Name: " + name);
                Log.d("Selected Contact", "Number: " + number);
                System.out.println("Selected ContactNumber: " + number);
                // Cerrar el cursor
                cursor.close();
                data.putExtra("number", number);
            }
        } else {
            System.out.println("Selected Contact  No ingreso ");
        }

    }

    /**
     * Listener for the one-shot fix. It is an inner class so it can reach the map, Preferencias
     * and the activity's flags directly.
     */
    public class Localizacion implements LocationListener {
        android.app.Activity mainActivity;
        int zoom;

        public android.app.Activity getMainActivity() {
            return mainActivity;
        }

        public void setMainActivity(Activity mainActivity, int zoom) {
            this.mainActivity = mainActivity;
            this.zoom=zoom;

        }
        @Override
        public void onLocationChanged(Location loc) {

            // On the first fix, the camera moves to it at the stored zoom and the fix becomes the
            // poll centre. If no pickup is saved, the fix becomes the pickup, with its geocoded
            // address, and the saved points are redrawn. The listener then unregisters and
            // mlocManager is nulled, which onRequestPermissionsResult reads as no request running.
            if(ubicacionoptener) {
                LatLng latLng=new LatLng(loc.getLatitude(), loc.getLongitude());
                latLngVehiculoCerca = latLng;
                CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(zoom).bearing(0).tilt(0).build();
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                ubicacionoptener = false;
                if(preferencias.getCarreraLatOrigen().equals("")) {
                    preferencias.setCarreraLatOrigen(loc.getLatitude()+"");
                    preferencias.setCarreraLngOrigen(loc.getLongitude()+"");
                    preferencias.setCarreraDireccionOrigen(getDireccion(loc.getLatitude(), loc.getLongitude()));
                    cargarUbicacionGuardadas();
                }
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
}
