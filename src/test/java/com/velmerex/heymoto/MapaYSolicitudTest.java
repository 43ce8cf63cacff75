/*
 * Robolectric tests for the ride-request map screens, each scenario run once against the Google
 * map screen and once against the Huawei one. Before each test a new client account is registered
 * through the service, its session is stored in preferencias, and the static trip parameters are
 * cleared. A test goes from the splash screen to the map with abrirSinFijo or abrirMapa, then
 * drives pickers, tariffs, payment and request dialogs, and checks both the views and what the
 * server recorded. Every controller a test opens is kept in abiertas so that the teardown can
 * close it. Map markers are read from the map screens' static mMap, so the huawei flag must match
 * the screen that was opened.
 */
package com.velmerex.heymoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velmerex.heymoto.activity.FormaPago;
import com.velmerex.heymoto.activity.HistoriaNotificaciones;
import com.velmerex.heymoto.activity.MisLugaresFavoritos;
import com.velmerex.heymoto.activity.MisLugaresFavoritosHuawei;
import com.velmerex.heymoto.activity.MisViajes;
import com.velmerex.heymoto.activity.Pantalla;
import com.velmerex.heymoto.activity.carrera.MapsActivityUbicacion;
import com.velmerex.heymoto.activity.carrera.MapsActivityUbicacionHuawei;
import com.velmerex.heymoto.activity.carrera.MenuMapa2;
import com.velmerex.heymoto.activity.carrera.MenuMapa2Huawei;
import com.velmerex.heymoto.activity.perfil.Login;
import com.velmerex.heymoto.activity.perfil.LoginHuawei;
import com.velmerex.heymoto.activity.perfil.Perfil;
import com.velmerex.heymoto.json.JSON_Registro;
import com.velmerex.heymoto.json.JSON_VehiculosCerca;
import com.velmerex.heymoto.json.JSON_VerificarClienteEnViaje;
import com.velmerex.heymoto.pojo.POJO_RegistrarLugarFavorito;
import com.velmerex.heymoto.pojo.POJO_Registro;
import com.velmerex.heymoto.pojo.POJO_SolicitarViaje;
import com.velmerex.heymoto.retrofit.Cliente;
import com.velmerex.heymoto.retrofit.TingoService;
import com.velmerex.heymoto.sqlite.T_UltimasUbicaciones;
import com.velmerex.heymoto.utilis.PasoDeParametros;
import com.velmerex.heymoto.utilis.Permisos;
import com.velmerex.heymoto.utilis.mapa.search.PlaceAutoComplete;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;

/**
 * MenuMapa2 (Google) and MenuMapa2Huawei: the map opening on the location fix, picking
 * points, route and tariffs, the payment method, and ride and parcel requests to the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapaYSolicitudTest.GeocoderDePrueba.class)
public class MapaYSolicitudTest extends PruebaApp {

    /**
     * Latitude and longitude pairs in degrees. The helpers pass them to the geocoder shadow, to
     * preferencias as strings, and to the location fixes, so every check compares against these
     * same doubles.
     */
    private static final double[] PLAZA = {-17.7833, -63.1821}, PARQUE = {-17.7880, -63.1730},
            ESTADIO = {-17.7917, -63.1905}, UNIVERSIDAD = {-17.7760, -63.1960};

    /** The phone's geocoder: the nearest of a few places by position, and the places a name starts with. */
    @Implements(Geocoder.class)
    public static class GeocoderDePrueba {
        /**
         * Each entry's address line has a name before the first comma. The name search matches on
         * that part, and the tests compare screen texts to it.
         */
        static final List<Address> LUGARES = Arrays.asList(lugar("Plaza 24 de Septiembre, Centro", PLAZA),
                lugar("Parque Urbano Central, Primer Anillo", PARQUE), lugar("Estadio Ramón Tahuichi Aguilera, Av. Grigotá", ESTADIO),
                lugar("Ciudad Universitaria UAGRM, Av. Busch", UNIVERSIDAD));

        static Address lugar(String linea, double[] p) {
            Address a = new Address(Locale.getDefault());
            a.setAddressLine(0, linea);
            a.setLatitude(p[0]);
            a.setLongitude(p[1]);
            return a;
        }

        /**
         * Reports a geocoder as available, so the screens take their geocoding path instead of
         * treating it as missing.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Returns the one place nearest to the point by straight-line distance in degrees,
         * whatever max asks for. For the fix at PLAZA minus 0.0001 on both axes, the plaza is
         * about 0.00014 away, far nearer than the others. Because the comparison is strict, a tie
         * keeps the earlier entry in the list.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address cerca = LUGARES.get(0);
            for (Address a : LUGARES) {
                if (Math.hypot(a.getLatitude() - lat, a.getLongitude() - lng) < Math.hypot(cerca.getLatitude() - lat, cerca.getLongitude() - lng)) {
                    cerca = a;
                }
            }
            // The result is wrapped in a new ArrayList, so the caller receives a modifiable list.
            return new ArrayList<>(Arrays.asList(cerca));
        }

        /**
         * Returns every place whose name (the address line up to its first comma) the query starts
         * with, ignoring max. The match is case-sensitive, so "Parque Urbano Central" matches the
         * park but "parque" matches nothing. An unmatched query gives an empty list.
         */
        @Implementation
        protected List<Address> getFromLocationName(String nombre, int max) {
            List<Address> hallados = new ArrayList<>();
            for (Address a : LUGARES) {
                // A line with no comma would make split return the whole line, so it would be
                // matched in full.
                if (nombre.startsWith(a.getAddressLine(0).split(",")[0])) hallados.add(a);
            }
            return hallados;
        }
    }

    /** The phone's contacts, for the envío dialog's contact picker: content://com.android.contacts/.../name/number. */
    public static class Contactos extends ContentProvider {
        /**
         * Returning true tells the framework that the provider loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columnas, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(columnas);
            List<String> partes = uri.getPathSegments();
            cursor.addRow(new Object[]{partes.get(partes.size() - 2), partes.get(partes.size() - 1)});
            return cursor;
        }

        /**
         * No MIME type is given for any URI. The picker path in these tests only queries.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are not supported: insert stores nothing, and delete and update report zero rows
         * changed.
         */
        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /**
     * Service client carrying the new client's JWT, used to read server state directly: nearby
     * drivers, favourites, the pending request and tariff URLs.
     */
    private TingoService servicio;
    /**
     * Set by abrirSinFijo; chooses which screen's static mMap the marker helpers read.
     */
    private boolean huawei;
    /**
     * Controller of the map screen under test, which abrir, volver and puntos pause and resume.
     */
    private ActivityController<? extends Activity> mapa;
    /**
     * Every controller opened during a test, closed by the teardown in the order opened.
     */
    private final List<ActivityController<?>> abiertas = new ArrayList<>();

    /**
     * Each test gets a new account; the email includes System.nanoTime() so repeated registrations
     * do not collide. Session state 2 with an id and token is what the splash screen reads to send
     * the user straight to the map.
     */
    @Before
    public void sesion() throws IOException {
        JSON_Registro cliente = Cliente.getClient(preferencias.getBaseUrl(), "").registrarUsuario(new POJO_Registro("Ana",
                "ana" + System.nanoTime() + "@correo.bo", "clave1", "+591", "70000001", "1990-01-01")).execute().body().getData();
        preferencias.setIdCliente(cliente.getId());
        preferencias.setToken(cliente.getTokenJwt());
        preferencias.setNombre("Ana");
        preferencias.setSesion(2);
        servicio = Cliente.getClient(preferencias.getBaseUrl(), cliente.getTokenJwt());
        // PasoDeParametros holds static fields that outlive a test, so the payment method and the
        // stops are cleared here. Otherwise a payment chosen or a stop added in one test would
        // carry into the next.
        PasoDeParametros.formaPagoId = 0;
        PasoDeParametros.formaPagoName = "";
        PasoDeParametros.listParadas = new ArrayList<>();
        // Location is granted by default; alConcederLaUbicacion denies it for its own case.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void cerrar() throws InterruptedException {
        // Pauses, stops and destroys each opened screen, so their timers and location listeners
        // are released before the next test starts.
        for (ActivityController<?> c : abiertas) {
            c.pause().stop().destroy();
        }
        // A drivers' poll still on the way lands in this test, not on the next test's map (MenuMapa2.mMap is static).
        unRato();
    }

    // ------------------------------------------------------------------ the map opens

    @Test
    @Config(shadows = ConPlayServices.class)
    public void mapaGoogleAbreConOrigenConductoresRecientesYMenu() throws IOException {
        // Seeds the local last-locations table with one past trip from the plaza to the stadium,
        // so the map's recent-places list has exactly one row to show.
        new T_UltimasUbicaciones(RuntimeEnvironment.getApplication()).addUbicacion(new POJO_SolicitarViaje(1, 1, 1000,
                "" + PLAZA[0], "" + PLAZA[1], "" + ESTADIO[0], "" + ESTADIO[1], "Plaza", "Estadio Ramón Tahuichi Aguilera", "", "", "0", "", "60", ""));
        Activity m = mapaAbre(MenuMapa2.class);

        RecyclerView recientes = m.findViewById(R.id.rv_ultimas_ubicaciones);
        // The list is filled after the map opens, so the test waits until the row has been laid
        // out.
        esperarVista(() -> recientes.getChildCount() == 1);
        assertEquals("Estadio Ramón Tahuichi Aguilera", ((TextView) recientes.getChildAt(0).findViewById(R.id.tv_ubicaciones)).getText().toString());
        // Tapping the recent place makes it the destination. The 1600 ms idle lets the delayed map
        // work finish before the destination text and the confirm button are checked.
        recientes.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals("Estadio Ramón Tahuichi Aguilera", texto(m, R.id.tv_menu_mapa_direccion_destino));
        assertEquals(View.VISIBLE, m.findViewById(R.id.bt_confirmar_destino).getVisibility());

        // Notifications are checked only here, after the shared menu checks, because only the
        // Google screen's test covers that menu entry.
        menuAbreSusPantallas(m, MisLugaresFavoritos.class, Login.class);
        m.findViewById(R.id.nav_notificaciones).performClick();
        assertEquals(HistoriaNotificaciones.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mapaHuaweiAbreConOrigenConductoresYMenu() throws IOException {
        menuAbreSusPantallas(mapaAbre(MenuMapa2Huawei.class), MisLugaresFavoritosHuawei.class, LoginHuawei.class);
    }

    /** From the splash with a session: the fix gives the origin and its address, the nearby drivers are drawn. */
    private Activity mapaAbre(Class<? extends Activity> clase) throws IOException {
        // Checks the state the map reaches after its first fix. The origin text is the geocoder's
        // nearest place. The stored origin latitude is the fix's own value printed as a string, so
        // both sides are built from the same double expression.
        Activity m = abrirMapa(clase);
        assertEquals("Plaza 24 de Septiembre", texto(m, R.id.tv_menu_mapa_direccion));
        assertEquals("" + (PLAZA[0] - 0.0001), preferencias.getCarreraLatOrigen());
        // The origin pin carries the address as its marker title.
        assertTrue(titulos().contains("Plaza 24 de Septiembre"));
        // On SDK > 30 the first run asks for all but the contacts, which the picker does not need.
        assertEquals(Arrays.asList(Manifest.permission.VIBRATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION), Arrays.asList(shadowOf(m).getLastRequestedPermission().requestedPermissions));
        // The server is asked for drivers around the same point as the fix, and the map must end
        // up with that many driver markers. The assertTrue makes sure the check compares against
        // at least one driver.
        int cerca = servicio.listarConductores("" + (PLAZA[0] - 0.0001), "" + (PLAZA[1] - 0.0001)).execute().body().getData().size();
        assertTrue(cerca > 0);
        esperar(() -> conductoresEnElMapa() == cerca);
        return m;
    }

    /** Back from another screen: the drivers drawn again, by one polling timer. */
    @Test
    @Config(shadows = ConPlayServices.class)
    public void alVolverAlMapaGoogleUnSoloSondeo() throws IOException {
        alVolverAlMapa(MenuMapa2.class);
    }

    @Test
    public void alVolverAlMapaHuaweiUnSoloSondeoYLosConductores() throws IOException {
        alVolverAlMapa(MenuMapa2Huawei.class);
    }

    /**
     * Pausing and resuming the map twice must still leave the drivers drawn and only one polling
     * timer. Timer threads alive before the loop are excluded, so the last check counts only the
     * timers started by the resumes, and it passes only when exactly one of them is still alive.
     */
    private void alVolverAlMapa(Class<? extends Activity> clase) throws IOException {
        abrirMapa(clase);
        int cerca = servicio.listarConductores("" + (PLAZA[0] - 0.0001), "" + (PLAZA[1] - 0.0001)).execute().body().getData().size();
        Set<Thread> antes = hilos(Timer.class);
        for (int i = 0; i < 2; i++) {
            mapa.pause();
            mapa.resume();
            // The 1600 ms idle lets delayed work queued by each resume run before the next pause.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        }
        esperar(() -> conductoresEnElMapa() == cerca);
        esperar(() -> nuevos(antes, Timer.class) == 1);
    }

    /** A driver who comes into range while the map polls gets a marker. */
    @Test
    public void conductorQueLlegaApareceEnHuawei() throws IOException {
        // Takes the first nearby driver and moves it far outside the search area around the plaza,
        // so the map opens without that driver's marker.
        JSON_VehiculosCerca uno = servicio.listarConductores("" + (PLAZA[0] - 0.0001), "" + (PLAZA[1] - 0.0001)).execute().body().getData().get(0);
        servidor.moverConductor(uno.getId(), -18.6, -63.9);
        try {
            abrirMapa(MenuMapa2Huawei.class);
            // The count is taken after the move, so it excludes the moved driver; once the driver
            // is back, one more marker is expected.
            int cerca = servicio.listarConductores("" + (PLAZA[0] - 0.0001), "" + (PLAZA[1] - 0.0001)).execute().body().getData().size();
            esperar(() -> conductoresEnElMapa() == cerca);
            servidor.moverConductor(uno.getId(), Double.parseDouble(uno.getLatitud()), Double.parseDouble(uno.getLongitud()));
            // The next poll, DURATION (8 s) later.
            esperar(() -> conductoresEnElMapa() == cerca + 1);
        } finally {
            // Puts the driver back at its original coordinates, parsed from the JSON strings, even
            // if an assertion failed. The server is shared by later tests.
            servidor.moverConductor(uno.getId(), Double.parseDouble(uno.getLatitud()), Double.parseDouble(uno.getLongitud()));
        }
    }

    /** Closed before the first location fix: the map leaves no location request behind. */
    @Test
    @Config(shadows = ConPlayServices.class)
    public void sinFijoGoogleNoQuedaEscuchando() {
        sinFijoNoQuedaEscuchando(MenuMapa2.class);
    }

    @Test
    public void sinFijoHuaweiNoQuedaEscuchando() {
        sinFijoNoQuedaEscuchando(MenuMapa2Huawei.class);
    }

    /**
     * Opens the map without a fix, so its location request stays registered; after the screen is
     * destroyed the LocationManager must list no listeners.
     */
    private void sinFijoNoQuedaEscuchando(Class<? extends Activity> clase) {
        abrirSinFijo(clase);
        LocationManager ubicacion = (LocationManager) mapa.get().getSystemService(Activity.LOCATION_SERVICE);
        assertFalse(shadowOf(ubicacion).getLocationUpdateListeners().isEmpty());
        // Removed from abiertas because this test destroys the controller itself, and the teardown
        // would otherwise destroy it a second time.
        abiertas.remove(mapa);
        mapa.pause().stop().destroy();
        assertEquals(0, shadowOf(ubicacion).getLocationUpdateListeners().size());
    }

    /** First run without location: once the first-run prompt grants it, the map asks for its fix. */
    @Test
    @Config(shadows = ConPlayServices.class)
    public void sinPermisoGoogleAlConcederloPideElFijo() {
        alConcederLaUbicacion(MenuMapa2.class);
    }

    @Test
    public void sinPermisoHuaweiAlConcederloPideElFijo() {
        alConcederLaUbicacion(MenuMapa2Huawei.class);
    }

    /**
     * With location denied the map registers no location listener. Once permission is granted and
     * the result arrives with grant codes of 0 (PackageManager.PERMISSION_GRANTED), it registers
     * one.
     */
    private void alConcederLaUbicacion(Class<? extends Activity> clase) {
        String[] ubicaciones = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ubicaciones);
        abrirSinFijo(clase);
        LocationManager ubicacion = (LocationManager) mapa.get().getSystemService(Activity.LOCATION_SERVICE);
        assertTrue(shadowOf(ubicacion).getLocationUpdateListeners().isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ubicaciones);
        // The test calls onRequestPermissionsResult directly, standing in for the system's answer
        // to the first-run prompt, with the code the screen uses for its request.
        mapa.get().onRequestPermissionsResult(Permisos.MULTIPLE_PERMISSIONS_REQUEST_CODE, ubicaciones, new int[]{0, 0});
        assertFalse(shadowOf(ubicacion).getLocationUpdateListeners().isEmpty());
    }

    /**
     * Each entry pairs a menu view with either the screen class it must start or the URL prefix of
     * an ACTION_VIEW intent, and instanceof picks which check applies. Logging out through the
     * confirm dialog must open the given login screen and clear the client id to 0.
     */
    private void menuAbreSusPantallas(Activity m, Class<?> favoritos, Class<?> login) {
        Object[][] entradas = {{R.id.iv_menu_perfil, Perfil.class}, {R.id.nav_cerrar_mis_viajes, MisViajes.class},
                {R.id.nav_mis_lugares, favoritos}, {R.id.tv_politicas, "https://app.example/terminos"},
                {R.id.tv_soporte_tecnico, "https://api.whatsapp.com/send"}};
        for (Object[] entrada : entradas) {
            m.findViewById((Integer) entrada[0]).performClick();
            Intent intent = shadowOf(m).getNextStartedActivity();
            if (entrada[1] instanceof Class) {
                assertEquals(((Class<?>) entrada[1]).getName(), intent.getComponent().getClassName());
            } else {
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                assertTrue(intent.getDataString().startsWith((String) entrada[1]));
            }
        }
        m.findViewById(R.id.nav_cerrar_sesion).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        assertEquals(login.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, preferencias.getIdCliente());
    }

    // ------------------------------------------------------------------ picking the points

    @Test
    @Config(shadows = ConPlayServices.class)
    public void eligePuntosEnGoogle() throws IOException {
        eligePuntos(MenuMapa2.class, MapsActivityUbicacion.class);
    }

    @Test
    public void eligePuntosEnHuawei() throws IOException {
        eligePuntos(MenuMapa2Huawei.class, MapsActivityUbicacionHuawei.class);
    }

    /** Origin by moving the map, destination by typing an address, a stop by tapping a favourite. */
    private void eligePuntos(Class<? extends Activity> clase, Class<? extends Activity> selector) throws IOException {
        // A favourite at the university is stored on the server first, so the picker's favourites
        // list has exactly one row for the stop.
        servicio.registrarLugarFavorito(new POJO_RegistrarLugarFavorito("Facultad", "Ciudad Universitaria UAGRM",
                "" + UNIVERSIDAD[0], "" + UNIVERSIDAD[1], preferencias.getIdCliente())).execute();
        Activity m = abrirMapa(clase);

        // The origin is set by moving the picker's map to the park. The geocoder's nearest place
        // gives the address text, and a typed reference is saved with it.
        Activity p = abrir(R.id.tv_menu_mapa_direccion, selector);
        mover(p, PARQUE);
        assertEquals("Parque Urbano Central", texto(p, R.id.et_direccion));
        ((EditText) p.findViewById(R.id.et_referencia)).setText("Puerta norte");
        volver(p, R.id.bt_confirmar);

        p = abrir(R.id.tv_menu_mapa_direccion_destino, selector);
        ((EditText) p.findViewById(R.id.edit_search)).setText("estadio");
        ListView sugerencias = p.findViewById(R.id.searchResultLV);
        esperarVista(() -> sugerencias.getAdapter() != null && sugerencias.getAdapter().getCount() == 1);
        sugerencias.performItemClick(sugerencias.getAdapter().getView(0, null, sugerencias), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Estadio Ramón Tahuichi Aguilera", texto(p, R.id.et_direccion));
        volver(p, R.id.bt_confirmar);

        // The add-stop picker uses the favourite, so the stop lands at the university coordinates
        // in PasoDeParametros.listParadas.
        p = abrir(R.id.bt_agregar_punto, selector);
        RecyclerView favoritos = p.findViewById(R.id.rv_lugares_favoritos);
        esperarVista(() -> favoritos.getChildCount() == 1);
        favoritos.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        volver(p, R.id.bt_confirmar);

        // Checks all four origin values at once by joining them with commas. The coordinates are
        // the park's doubles as strings, which round-trip exactly.
        assertEquals(PARQUE[0] + "," + PARQUE[1] + ",Parque Urbano Central,Puerta norte", preferencias.getCarreraLatOrigen() + ","
                + preferencias.getCarreraLngOrigen() + "," + preferencias.getCarreraDireccionOrigen() + "," + preferencias.getCarreraDireccionOrigenReferencia());
        assertEquals(ESTADIO[0] + "," + ESTADIO[1], preferencias.getCarreraLatDestino() + "," + preferencias.getCarreraLngDestino());
        assertEquals(1, PasoDeParametros.listParadas.size());
        assertEquals("" + UNIVERSIDAD[0], PasoDeParametros.listParadas.get(0).getLatitud());
        assertTrue(titulos().containsAll(Arrays.asList("Parque Urbano Central", "Estadio Ramón Tahuichi Aguilera", "Ciudad Universitaria UAGRM")));
        // The destination text lists the destination and then each stop, with " -> " between them
        // and a trailing space.
        assertEquals("Estadio Ramón Tahuichi Aguilera -> Ciudad Universitaria UAGRM ", texto(m, R.id.tv_menu_mapa_direccion_destino));
        assertEquals(View.VISIBLE, m.findViewById(R.id.bt_confirmar_destino).getVisibility());
    }

    /**
     * A point picker: confirming before the map has stopped does nothing; a favourite tapped and then
     * the map moved gives the moved-to point; the searches share one request queue.
     */
    @Test
    @Config(shadows = ConPlayServices.class)
    public void favoritoLuegoMoverEnGoogle() throws IOException {
        favoritoLuegoMover(MenuMapa2.class, MapsActivityUbicacion.class);
    }

    @Test
    public void favoritoLuegoMoverEnHuawei() throws IOException {
        favoritoLuegoMover(MenuMapa2Huawei.class, MapsActivityUbicacionHuawei.class);
    }

    /**
     * The picker is built by hand and not made visible, so its map has not been laid out yet when
     * confirm is first tapped. The assertFalse checks that this early tap leaves the screen open.
     */
    private void favoritoLuegoMover(Class<? extends Activity> clase, Class<? extends Activity> selector) throws IOException {
        servicio.registrarLugarFavorito(new POJO_RegistrarLugarFavorito("Facultad", "Ciudad Universitaria UAGRM",
                "" + UNIVERSIDAD[0], "" + UNIVERSIDAD[1], preferencias.getIdCliente())).execute();
        abrirMapa(clase);
        mapa.pause();
        mapa.get().findViewById(R.id.tv_menu_mapa_direccion_destino).performClick();
        // getNextStartedActivity gives the intent the map sent, so the picker opens with the map's
        // extras.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(selector, shadowOf(mapa.get()).getNextStartedActivity())
                .create().start().postCreate(null).resume();
        abiertas.add(c);
        Activity p = c.get();
        p.findViewById(R.id.bt_confirmar).performClick();
        assertFalse(p.isFinishing());
        c.visible();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView favoritos = p.findViewById(R.id.rv_lugares_favoritos);
        esperarVista(() -> favoritos.getChildCount() == 1);
        favoritos.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The map is moved after the favourite is tapped, so the later confirm must keep the
        // moved-to point (the park) instead of the favourite.
        mover(p, PARQUE);

        // Volley's NetworkDispatcher threads are counted across two searches. One RequestQueue
        // starts four dispatchers by default, so at most 4 new ones means the searches shared a
        // single queue.
        Set<Thread> antes = hilos(com.android.volley.NetworkDispatcher.class);
        ListView sugerencias = p.findViewById(R.id.searchResultLV);
        for (String buscado : new String[]{"estadio", "parque"}) {
            ((EditText) p.findViewById(R.id.edit_search)).setText(buscado);
            // Waiting also for the first suggestion to start with the typed word makes sure the
            // list shows this search's result and not the one before it.
            esperarVista(() -> sugerencias.getAdapter() != null && sugerencias.getAdapter().getCount() == 1
                    && ((PlaceAutoComplete) sugerencias.getAdapter().getItem(0)).getPlaceDesc().toLowerCase().startsWith(buscado));
        }
        assertTrue(nuevos(antes, com.android.volley.NetworkDispatcher.class) <= 4);

        volver(p, R.id.bt_confirmar);
        // The destination is the park, the point the map was moved to, not the favourite's
        // university.
        assertEquals(PARQUE[0] + "," + PARQUE[1] + ",Parque Urbano Central", preferencias.getCarreraLatDestino() + ","
                + preferencias.getCarreraLngDestino() + "," + preferencias.getCarreraDireccionDestino());
    }

    // ------------------------------------------------------------------ tariffs, payment, ride

    @Test
    @Config(shadows = ConPlayServices.class)
    public void tarifasPagoYViajeEnGoogle() throws IOException {
        tarifasPagoYViaje(MenuMapa2.class);
    }

    @Test
    public void tarifasPagoYViajeEnHuawei() throws IOException {
        tarifasPagoYViaje(MenuMapa2Huawei.class);
    }

    /**
     * Runs the ride path: origin, destination and one stop; three vehicle cards; the payment
     * method; then the request, checked on the server.
     */
    private void tarifasPagoYViaje(Class<? extends Activity> clase) throws IOException {
        Activity m = conPuntos(clase, true);
        RecyclerView tarjetas = verTarifas(m, 3);
        assertEquals(Arrays.asList("Moto", "Auto", "Auto grande"), textos(tarjetas, R.id.card_vehiculo_nombre));

        // Without a payment method the cards refuse; FormaPago lists the service's methods.
        Dialog antes = ShadowDialog.getLatestDialog();
        // With no payment method chosen, tapping a card only shows a toast. assertSame checks that
        // no new dialog opened.
        tarjetas.getChildAt(0).performClick();
        assertEquals("Seleccione una forma de pago", ShadowToast.getTextOfLatestToast());
        assertSame(antes, ShadowDialog.getLatestDialog());
        // Choosing the second method, QR, closes FormaPago by itself, so volver is given 0 and
        // does not tap anything.
        FormaPago pago = (FormaPago) abrir(R.id.rl_forma_pago, FormaPago.class);
        RecyclerView formas = pago.findViewById(R.id.rv_forma_pago);
        esperarVista(() -> formas.getChildCount() == 2);
        assertEquals(Arrays.asList("Efectivo", "QR"), textos(formas, R.id.tv_forma_pago_nombre));
        formas.getChildAt(1).performClick();
        assertTrue(pago.isFinishing());
        volver(pago, 0);
        assertEquals("Forma de pago seleccionada: QR", texto(m, R.id.tv_forma_pago));

        // Once back on the map the cards are drawn again, so the test waits until all three are
        // back before reading a price.
        esperarVista(() -> tarjetas.getChildCount() == 3);
        String precio = ((TextView) tarjetas.getChildAt(0).findViewById(R.id.card_vehiculo_precio)).getText().toString();
        tarjetas.getChildAt(0).performClick();
        Dialog confirmar = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirmar.findViewById(R.id.message)).getText().toString().startsWith("Solicitar Moto\nPrecio viaje: "));
        confirmar.findViewById(R.id.positiveBtn).performClick();
        // Confirming the request must lead the map to open MisViajes.
        esperarPantalla(m, MisViajes.class);

        JSON_VerificarClienteEnViaje.Solicitud solicitud = pendiente();
        assertEquals("Parque Urbano Central", solicitud.getDirorigen());
        assertEquals("Estadio Ramón Tahuichi Aguilera", solicitud.getDirdestino());
        // The service prices the request from its own distance, time and stops: the card's price.
        assertEquals(precio, String.format(Locale.US, "%.2f Bs", Double.parseDouble(solicitud.getPrecio())));
        // After the request the stored origin is cleared to an empty string.
        assertEquals("", preferencias.getCarreraLatOrigen());
    }

    // ------------------------------------------------------------------ a parcel

    @Test
    @Config(shadows = ConPlayServices.class)
    public void envioEnGoogle() throws IOException {
        envio(MenuMapa2.class);
    }

    @Test
    public void envioEnHuawei() throws IOException {
        envio(MenuMapa2Huawei.class);
    }

    private void envio(Class<? extends Activity> clase) throws IOException {
        // Registers Contactos under the contacts authority, so the picker's query for the returned
        // URI is answered with the name and number taken from that URI.
        Robolectric.setupContentProvider(Contactos.class, "com.android.contacts");
        Activity m = conPuntos(clase, false);
        ((android.view.ViewGroup) m.findViewById(R.id.ts_tipo_solicitud)).getChildAt(1).performClick();
        // Setting the payment id directly skips the FormaPago screen, so the cards accept a tap at
        // once.
        PasoDeParametros.formaPagoId = 1;
        // Parcels offer two vehicle types; the second card, "Auto grande", is the one requested.
        RecyclerView tarjetas = verTarifas(m, 2);
        assertEquals(Arrays.asList("Moto", "Auto grande"), textos(tarjetas, R.id.card_vehiculo_nombre));
        String precio = textos(tarjetas, R.id.card_vehiculo_precio).get(1);
        tarjetas.getChildAt(1).performClick();

        Dialog dialogo = ShadowDialog.getLatestDialog();
        String[][] contactos = {{"Rosa", "+591 71111111"}, {"Luis", "+591 72222222"}};
        int[] botones = {R.id.iv_contacto_remitente, R.id.iv_contacto_entrega};
        // Picks the sender's contact and then the receiver's. Each pick must start ACTION_PICK for
        // a result, and the result is sent back as a contacts URI whose number is encoded with
        // Uri.encode, so "+" and the space survive.
        for (int i = 0; i < 2; i++) {
            dialogo.findViewById(botones[i]).performClick();
            Intent elegir = iniciadaParaResultado(m);
            assertEquals(Intent.ACTION_PICK, elegir.getAction());
            shadowOf(m).receiveResult(elegir, Activity.RESULT_OK, new Intent().setData(
                    Uri.parse("content://com.android.contacts/data/" + contactos[i][0] + "/" + Uri.encode(contactos[i][1]))));
        }
        // The receiver's field shows the picked number whole, country code included.
        assertEquals("+591 72222222", ((EditText) dialogo.findViewById(R.id.et_envio_telefono_entrega)).getText().toString());
        // The receiver's number then typed by hand.
        ((EditText) dialogo.findViewById(R.id.et_envio_telefono_entrega)).setText("73333333");
        ((EditText) dialogo.findViewById(R.id.et_envio_telefono_remitente_descripcion)).setText("Sobre con documentos");
        ((EditText) dialogo.findViewById(R.id.et_envio_telefono_entrega_descripcion)).setText("Recibe en porteria");
        dialogo.findViewById(R.id.bt_envio).performClick();
        esperarPantalla(m, MisViajes.class);

        JSON_VerificarClienteEnViaje.Solicitud solicitud = pendiente();
        assertEquals("Estadio Ramón Tahuichi Aguilera", solicitud.getDirdestino());
        assertEquals(precio, String.format(Locale.US, "%.2f Bs", Double.parseDouble(solicitud.getPrecio())));
        // From the sender's picked "+591 71111111", the country code and the number are stored
        // apart: "+591" and "71111111".
        assertEquals("+591", preferencias.getcodigo_pais_remitente());
        assertEquals("71111111", preferencias.getcontacto_remitente());
        // The stored receiver contact is the number typed by hand, not the one picked.
        assertEquals("73333333", preferencias.getcontacto_entrega());
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    @Config(shadows = ConPlayServices.class)
    public void fueraDeCoberturaGoogleDiceLoSentimos() {
        fueraDeCobertura(MenuMapa2.class);
    }

    @Test
    public void fueraDeCoberturaHuaweiDiceLoSentimos() {
        fueraDeCobertura(MenuMapa2Huawei.class);
    }

    /**
     * An origin far from the service area leads to the "Lo sentimos" dialog after a route is asked
     * for: no vehicle cards appear and the request panel stays hidden.
     */
    private void fueraDeCobertura(Class<? extends Activity> clase) {
        Activity m = abrirMapa(clase);
        puntos(new double[]{-18.6, -63.9}, "Lejos", ESTADIO, "Estadio Ramón Tahuichi Aguilera", false);
        m.findViewById(R.id.bt_confirmar_destino).performClick();
        // The route's progress dialog first, then the app's own dialog with its title.
        esperar(() -> ShadowDialog.getLatestDialog().findViewById(R.id.title) != null);
        assertEquals("Lo sentimos", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, m.findViewById(R.id.ll_menu_mapa_punto_solicitar_viaje).getVisibility());
        assertEquals(0, ((RecyclerView) m.findViewById(R.id.rv_vehiculos)).getChildCount());
        // "Si" resets the map once more; the next fix leaves no location request behind.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        LocationManager ubicacion = (LocationManager) m.getSystemService(Activity.LOCATION_SERVICE);
        // A new fix at the plaza is sent after the reset. Once the main looper is idle, the map
        // must have removed its location listener.
        Location fijo = new Location(LocationManager.GPS_PROVIDER);
        fijo.setLatitude(PLAZA[0]);
        fijo.setLongitude(PLAZA[1]);
        fijo.setTime(System.currentTimeMillis());
        shadowOf(ubicacion).simulateLocation(fijo);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(ubicacion).getLocationUpdateListeners().size());
    }

    /** The map's tariff request carries each stop as its coordinates. */
    @Test
    public void laTarifaLlevaCadaParadaComoCoordenadas() {
        // Builds the tariff request without sending it, and reads the query that Retrofit would
        // send.
        List<POJO_SolicitarViaje.Paradas> paradas = Arrays.asList(
                new POJO_SolicitarViaje.Paradas("" + UNIVERSIDAD[0], "" + UNIVERSIDAD[1], "Ciudad Universitaria UAGRM"),
                new POJO_SolicitarViaje.Paradas("" + PLAZA[0], "" + PLAZA[1], "Plaza 24 de Septiembre"));
        HttpUrl url = servicio.obtenerTarifa(2500, "" + PARQUE[0], "" + PARQUE[1], "" + ESTADIO[0], "" + ESTADIO[1],
                "0", "300", paradas).request().url();
        // Each stop becomes one repeated paradas parameter of the form "lat,lng", in list order,
        // for example "-17.776,-63.196" for the university.
        assertEquals(Arrays.asList(UNIVERSIDAD[0] + "," + UNIVERSIDAD[1], PLAZA[0] + "," + PLAZA[1]),
                url.queryParameterValues("paradas"));
    }

    // ------------------------------------------------------------------ helpers

    /** From the splash with a stored session to the map, which then gets the location fix near the plaza. */
    private Activity abrirMapa(Class<? extends Activity> clase) {
        // The fix sits 0.0001 degrees south and west of the plaza, so the geocoder names the
        // plaza. The 1600 ms idle lets the map place its origin and draw the drivers.
        abrirSinFijo(clase);
        Location fijo = new Location(LocationManager.GPS_PROVIDER);
        fijo.setLatitude(PLAZA[0] - 0.0001);
        fijo.setLongitude(PLAZA[1] - 0.0001);
        fijo.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) mapa.get().getSystemService(Activity.LOCATION_SERVICE)).simulateLocation(fijo);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // The first-run permission request is an activity start too; the screens the test waits for
        // come later (getNextStartedActivity gives the newest, and a wait may look before it starts).
        while (shadowOf(mapa.get()).getNextStartedActivity() != null) {
        }
        return mapa.get();
    }

    /** From the splash with a stored session to the map, which waits for its location fix. */
    private void abrirSinFijo(Class<? extends Activity> clase) {
        // Records which map screen is open, for the marker helpers, before anything reads mMap.
        huawei = clase == MenuMapa2Huawei.class;
        // The splash screen with a stored session starts the map after a delay, so the 1500 ms
        // idle comes before its intent is read.
        Activity pantalla = Robolectric.buildActivity(Pantalla.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent intent = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        // setup() runs the full lifecycle up to visible, and the map is opened with the splash's
        // intent.
        mapa = Robolectric.buildActivity(clase, intent).setup();
        abiertas.add(mapa);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The points as the pickers leave them (origin, destination, a stop for a ride), then back on the map. */
    private Activity conPuntos(Class<? extends Activity> clase, boolean conParada) {
        // Opens the map with its fix, then sets the park and the stadium (and, for a ride, the
        // university stop) the way the pickers would.
        abrirMapa(clase);
        puntos(PARQUE, "Parque Urbano Central", ESTADIO, "Estadio Ramón Tahuichi Aguilera", conParada);
        return mapa.get();
    }

    /**
     * The map is paused while preferencias and listParadas are written, and then resumed. The
     * values are in place before onResume runs, as when coming back from a picker. The 1600 ms
     * idle lets the resumed map redraw.
     */
    private void puntos(double[] origen, String dirOrigen, double[] destino, String dirDestino, boolean conParada) {
        mapa.pause();
        preferencias.setCarreraLatOrigen("" + origen[0]);
        preferencias.setCarreraLngOrigen("" + origen[1]);
        preferencias.setCarreraDireccionOrigen(dirOrigen);
        preferencias.setCarreraLatDestino("" + destino[0]);
        preferencias.setCarreraLngDestino("" + destino[1]);
        preferencias.setCarreraDireccionDestino(dirDestino);
        if (conParada) {
            PasoDeParametros.listParadas.add(new POJO_SolicitarViaje.Paradas("" + UNIVERSIDAD[0], "" + UNIVERSIDAD[1], "Ciudad Universitaria UAGRM"));
        }
        mapa.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    /** VER TARIFAS: the route drawn (markers and line), then one card per vehicle type. */
    private RecyclerView verTarifas(Activity m, int tipos) {
        // Pressing the confirm-destination button asks for the route and the tariffs. The test
        // waits until the given number of cards are laid out.
        m.findViewById(R.id.bt_confirmar_destino).performClick();
        RecyclerView tarjetas = m.findViewById(R.id.rv_vehiculos);
        esperarVista(() -> tarjetas.getChildCount() == tipos);
        assertEquals(View.VISIBLE, m.findViewById(R.id.ll_menu_mapa_punto_solicitar_viaje).getVisibility());
        // The route: a labelled marker at each end besides the pins, and the line drawn to its end.
        assertEquals(2, enPosicion(PARQUE));
        assertEquals(2, enPosicion(ESTADIO));
        assertTrue(lineaCompleta());
        for (String precio : textos(tarjetas, R.id.card_vehiculo_precio)) {
            // Each price must have digits, a point, exactly two decimals and " Bs", for example
            // "7.00 Bs".
            assertTrue(precio, precio.matches("\\d+\\.\\d\\d Bs"));
        }
        return tarjetas;
    }

    /** Opens a screen by clicking a view of the map, as the user leaves the map for it. */
    private Activity abrir(int id, Class<? extends Activity> clase) {
        // Pausing first mirrors the map going to the background. The intent the map then starts
        // must be for the expected screen, which is built from that intent and added to abiertas.
        mapa.pause();
        mapa.get().findViewById(id).performClick();
        Intent intent = shadowOf(mapa.get()).getNextStartedActivity();
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(clase, intent).setup();
        abiertas.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Clicks the screen's confirm view (0: none), which closes it, and resumes the map. */
    private void volver(Activity hija, int confirmar) {
        // Passing 0 skips the click when the screen has already closed itself. In both cases the
        // screen must be finishing before the map is resumed and given 1600 ms to redraw.
        if (confirmar != 0) hija.findViewById(confirmar).performClick();
        assertTrue(hija.isFinishing());
        mapa.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    private void mover(Activity selector, double[] p) {
        // Moves the picker's map camera to the point at zoom 17, using Huawei's or Google's map
        // classes depending on which fragment the screen holds. The idle afterwards lets the
        // camera callbacks run.
        Object fragmento = ((FragmentActivity) selector).getSupportFragmentManager().findFragmentById(R.id.map);
        if (fragmento instanceof com.huawei.hms.maps.SupportMapFragment) {
            ((com.huawei.hms.maps.SupportMapFragment) fragmento).getMapAsync(mapa -> mapa.moveCamera(
                    com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(new com.huawei.hms.maps.model.LatLng(p[0], p[1]), 17)));
        } else {
            ((com.google.android.gms.maps.SupportMapFragment) fragmento).getMapAsync(mapa -> mapa.moveCamera(
                    com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(p[0], p[1]), 17)));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Marker titles from the map screen that is open; place markers use their address as the
     * title.
     */
    private List<String> titulos() {
        List<String> titulos = new ArrayList<>();
        if (huawei) {
            for (com.huawei.hms.maps.model.Marker x : MenuMapa2Huawei.mMap.getMarkers()) titulos.add(x.getTitle());
        } else {
            for (com.google.android.gms.maps.model.Marker x : MenuMapa2.mMap.getMarkers()) titulos.add(x.getTitle());
        }
        return titulos;
    }

    /** Driver markers carry the driver's id as their snippet. */
    private int conductoresEnElMapa() {
        // Counts the markers whose snippet is not null, which on these maps are the driver
        // markers.
        int n = 0;
        if (huawei) {
            for (com.huawei.hms.maps.model.Marker x : MenuMapa2Huawei.mMap.getMarkers()) if (x.getSnippet() != null) n++;
        } else {
            for (com.google.android.gms.maps.model.Marker x : MenuMapa2.mMap.getMarkers()) if (x.getSnippet() != null) n++;
        }
        return n;
    }

    /**
     * Counts markers exactly at the point; doubles are compared with ==, so a position must be the
     * very same double to count.
     */
    private int enPosicion(double[] p) {
        int n = 0;
        if (huawei) {
            for (com.huawei.hms.maps.model.Marker x : MenuMapa2Huawei.mMap.getMarkers()) if (x.getPosition().latitude == p[0] && x.getPosition().longitude == p[1]) n++;
        } else {
            for (com.google.android.gms.maps.model.Marker x : MenuMapa2.mMap.getMarkers()) if (x.getPosition().latitude == p[0] && x.getPosition().longitude == p[1]) n++;
        }
        return n;
    }

    /** MapAnimator's two lines, the grey route and the black one over it, which has reached the route's end. */
    private boolean lineaCompleta() {
        // Reads the first two polylines. The check holds when the back line has more than two
        // points and the front line has all of the same points, so a bare straight line between
        // the ends does not count.
        List<?> fondo = huawei ? MenuMapa2Huawei.mMap.getPolylines().get(0).getPoints() : MenuMapa2.mMap.getPolylines().get(0).getPoints();
        List<?> frente = huawei ? MenuMapa2Huawei.mMap.getPolylines().get(1).getPoints() : MenuMapa2.mMap.getPolylines().get(1).getPoints();
        return fondo.size() > 2 && fondo.equals(frente);
    }

    /** The live threads of a kind (a Timer's thread is named Timer-N). */
    private static Set<Thread> hilos(Class<?> clase) {
        // All live threads of one kind: Timer threads are matched by the "Timer-" prefix of their
        // default name, and other kinds by instanceof.
        Set<Thread> hilos = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.isAlive() && (clase == Timer.class ? t.getName().startsWith("Timer-") : clase.isInstance(t))) hilos.add(t);
        }
        return hilos;
    }

    /**
     * The threads of the kind that are alive now but were not in the snapshot.
     */
    private static int nuevos(Set<Thread> antes, Class<?> clase) {
        Set<Thread> ahora = hilos(clase);
        ahora.removeAll(antes);
        return ahora.size();
    }

    private JSON_VerificarClienteEnViaje.Solicitud pendiente() throws IOException {
        // The server must report the client in a trip (enCarrera 1) and return the pending request
        // to check.
        JSON_VerificarClienteEnViaje estado = servicio.verificarClienteEnViaje(preferencias.getIdCliente()).execute().body().getData();
        assertEquals(1, estado.getEnCarrera());
        return estado.getSolicitud();
    }

    private void esperarPantalla(Activity desde, Class<?> clase) {
        // A one-element array lets the lambda keep the intent it found. The assertion message
        // prints the intent, and an intent with no component fails with a null class name.
        Intent[] intent = new Intent[1];
        esperar(() -> (intent[0] = shadowOf(desde).getNextStartedActivity()) != null);
        assertEquals(intent[0].toString(), clase.getName(), intent[0].getComponent() == null ? null : intent[0].getComponent().getClassName());
    }

    /** Like esperar, but lets the clock run so that views get laid out. */
    private static void esperarVista(java.util.function.BooleanSupplier condicion) {
        // Each check first advances the main looper by 20 ms, so layout and posted work run
        // between checks.
        esperar(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condicion.getAsBoolean();
        });
    }

    /**
     * Reads the text of a TextView on the screen by its id.
     */
    private static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads one TextView from each child row the list has laid out, in order; rows not laid out
     * are not included.
     */
    private static List<String> textos(RecyclerView lista, int id) {
        List<String> textos = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            textos.add(((TextView) lista.getChildAt(i).findViewById(id)).getText().toString());
        }
        return textos;
    }
}
