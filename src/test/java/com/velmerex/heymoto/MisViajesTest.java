/*
 * Tests, under Robolectric, the trip list MisViajes and the trip-detail screens against the server
 * that the PruebaApp base class points preferencias at. Each scenario first registers a client
 * through the Retrofit API and stores its id and name in preferencias. Trips are then created
 * through the API and taken to state 3 through servidor, and only after that is the activity
 * built. The detail scenario runs once with DetalleViajeHuawei and once with DetalleViaje under
 * the ConPlayServices shadow. Mapa reads markers and polylines from whichever map fragment the
 * opened screen holds, so both runs share one set of assertions.
 */
package com.velmerex.heymoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.velmerex.heymoto.activity.DetalleViaje;
import com.velmerex.heymoto.activity.DetalleViajeHuawei;
import com.velmerex.heymoto.activity.MisViajes;
import com.velmerex.heymoto.json.JSON_Viajes;
import com.velmerex.heymoto.pojo.POJO_CalificarCarrera;
import com.velmerex.heymoto.pojo.POJO_Registro;
import com.velmerex.heymoto.pojo.POJO_SolicitarViaje;
import com.velmerex.heymoto.retrofit.Cliente;
import com.velmerex.heymoto.retrofit.TingoService;
import com.velmerex.heymoto.utilis.PasoDeParametros;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** My trips, page by page, and a trip's detail (Google and Huawei). */
@RunWith(RobolectricTestRunner.class)
public class MisViajesTest extends PruebaApp {

    /** Google's own example of an encoded route: three points. */
    private static final String RUTA = "_p~iF~ps|U_ulLnnqC_mqNvxq`@";

    /**
     * Set by cliente() and used by viajeTerminado and the detail scenario, so cliente must run
     * first or these calls hit a null api.
     */
    private TingoService api;

    /**
     * PasoDeParametros keeps carrera and solicitud in static fields, which outlive a single test;
     * clearing them here keeps one test's trip out of the next.
     */
    @Before
    public void sinViajeEnCurso() {
        PasoDeParametros.carrera = null;
        PasoDeParametros.solicitud = null;
    }

    /** A new client whose session the app holds, as after signing in. */
    private int cliente(String nombre) throws Exception {
        // The client is kept in api so that every later call in the same test goes to the same
        // base URL.
        api = Cliente.getClient(preferencias.getBaseUrl(), "");
        // System.nanoTime makes each email distinct, so registering "Ana" in several tests or runs
        // against one server yields separate clients.
        int id = api.registrarUsuario(new POJO_Registro(nombre, nombre + System.nanoTime() + "@correo.bo", "clave1",
                "+591", "70000000", "01/01/1990")).execute().body().getData().getId();
        // The screens built later read this id and name from preferencias; sinViajesLoDice shows
        // the name coming back in the empty message.
        preferencias.setIdCliente(id);
        preferencias.setNombre(nombre);
        return id;
    }

    /** A request that a driver takes and ends; a parcel with one stop when asked. Returns idcarrera. */
    private int viajeTerminado(int idcliente, boolean encomiendaConParada) throws Exception {
        // The flag argument is "1" only for the parcel trip and "0" otherwise, following
        // encomiendaConParada.
        POJO_SolicitarViaje viaje = new POJO_SolicitarViaje(idcliente, 1, 1500, "-17.7829", "-63.1897", "-17.7790",
                "-63.1760", "Plaza 24 de Septiembre", "Mercado Los Pozos", "Portón verde", "",
                encomiendaConParada ? "1" : "0", "", "300", RUTA);
        // The stop and the sender and recipient fields are what later make rv_paradas hold 3 rows
        // and ll_envio show.
        if (encomiendaConParada) {
            viaje.setParadas(Collections.singletonList(new POJO_SolicitarViaje.Paradas("-17.7880", "-63.1730", "Parque Urbano")));
            viaje.camposDeEnvio("+591", "71111111", "Caja pequeña", "+591", "72222222", "Entregar en portería", "Luis", "Marta");
        }
        assertTrue(api.solicitarViaje(viaje).execute().body().respuestaExitosa());
        // The driver side is played by servidor: it accepts this client's request, and state 3 is
        // the one the method's comment calls ended.
        int idcarrera = servidor.aceptarSolicitud(idcliente);
        servidor.cambiarEstado(idcarrera, 3);
        return idcarrera;
    }

    /**
     * Idling 100 ms first lets pending main-looper work run, so the child's height includes the
     * rows already loaded before scrolling to its bottom edge.
     */
    private static void alFinal(NestedScrollView scroll) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
    }

    /**
     * Worked case: 20 plain trips plus one parcel give 21; the list shows 10, grows to 20 after
     * one scroll to the bottom and to 21 after a second, so each scroll adds up to 10 rows.
     */
    private void listaPorPaginasYAbreElDetalle(Class<? extends FragmentActivity> detalle) throws Exception {
        int id = cliente("Ana");
        for (int i = 0; i < 20; i++) {
            viajeTerminado(id, false);
        }
        int idcarrera = viajeTerminado(id, true);
        assertTrue(api.calificarCarrera(new POJO_CalificarCarrera("Bien", idcarrera, 4)).execute().body().respuestaExitosa());
        // Page "1" of listarViajes starting with the parcel trip, the last one created, shows that
        // the server lists newest first; that row becomes the reference for the detail screen.
        JSON_Viajes esperado = api.listarViajes(id, "1").execute().body().getData().get(0);
        assertEquals(idcarrera, esperado.getCarreraId());

        MisViajes misViajes = Robolectric.buildActivity(MisViajes.class).setup().get();
        RecyclerView lista = misViajes.findViewById(R.id.rv_viajes);
        NestedScrollView scroll = misViajes.findViewById(R.id.ns_noticias);
        esperar(() -> lista.getAdapter().getItemCount() == 10);
        alFinal(scroll);
        esperar(() -> lista.getAdapter().getItemCount() == 20);
        alFinal(scroll);
        esperar(() -> lista.getAdapter().getItemCount() == 21);
        assertEquals(View.GONE, misViajes.findViewById(R.id.ll_mensaje).getVisibility());

        // Back at the top, position 0 is laid out again; findViewHolderForAdapterPosition returns
        // null for a row that is not laid out.
        scroll.scrollTo(0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        lista.findViewHolderForAdapterPosition(0).itemView.performClick();
        FragmentActivity pantalla = siguiente(misViajes, detalle);
        // Two seconds of main-looper time let the detail screen fill its fields and map before
        // they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("Viaje # " + idcarrera, ((Toolbar) pantalla.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(esperado.getFecha(), texto(pantalla, R.id.tv_detalle_viaje_fecha));
        assertEquals(esperado.getPrecio() + " Bs", texto(pantalla, R.id.tv_detalle_viaje_precio));
        assertEquals("Tipo de Vehiculo: Moto\nMarca: " + esperado.getMarcaVehiculo() + "\nModelo: "
                + esperado.getModeloVehiculo() + "\nPlaca: " + esperado.getPlacaVehiculo(), texto(pantalla, R.id.tv_detalle_viaje_vehiculo));
        assertEquals(esperado.getNombreConductor(), texto(pantalla, R.id.tv_detalle_viaje_nombreCliente));
        // The 4 given to calificarCarrera above comes back as the rating bar's value.
        assertEquals(4f, ((SimpleRatingBar) pantalla.findViewById(R.id.tv_detalle_viaje_calificacion)).getRating(), 0f);
        // Three rows for a trip with one stop: origin, the stop and the destination.
        assertEquals(3, ((RecyclerView) pantalla.findViewById(R.id.rv_paradas)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, pantalla.findViewById(R.id.ll_envio).getVisibility());
        assertEquals("71111111", texto(pantalla, R.id.tv_remitente_celu));
        assertEquals("Entregar en portería", texto(pantalla, R.id.tv_destinatario_des));
        // Markers for origin, destination and the stop; the route drawn from the encoded polyline.
        assertEquals(List.of("Plaza 24 de Septiembre", "Mercado Los Pozos", "Parque Urbano"), Mapa.de(pantalla).titulos());
        assertEquals(3, Mapa.de(pantalla).puntosDeLaRuta());
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String texto(Activity pantalla, int id) {
        return ((TextView) pantalla.findViewById(id)).getText().toString();
    }

    @Test
    public void huaweiListaPorPaginasYAbreElDetalle() throws Exception {
        listaPorPaginasYAbreElDetalle(DetalleViajeHuawei.class);
    }

    /**
     * Only the Google variant runs with the ConPlayServices shadow; the Huawei one runs without
     * it.
     */
    @Test
    @Config(shadows = ConPlayServices.class)
    public void googleListaPorPaginasYAbreElDetalle() throws Exception {
        listaPorPaginasYAbreElDetalle(DetalleViaje.class);
    }

    @Test
    public void sinViajesLoDice() throws Exception {
        cliente("Beto");
        MisViajes misViajes = Robolectric.buildActivity(MisViajes.class).setup().get();
        esperar(() -> misViajes.findViewById(R.id.ll_mensaje).getVisibility() == View.VISIBLE);
        assertEquals("Beto, no tienes viajes registrados.", texto(misViajes, R.id.tv_mensaje));
        assertEquals(0, ((RecyclerView) misViajes.findViewById(R.id.rv_viajes)).getAdapter().getItemCount());
    }

    /**
     * The token is set after cliente() so that the screen's load has it available while System.out
     * is captured.
     */
    @Test
    public void laCargaNoEscribeElTokenEnElRegistro() throws Exception {
        cliente("Ciro");
        preferencias.setToken("token-de-la-sesion");
        PrintStream consola = System.out;
        ByteArrayOutputStream registro = new ByteArrayOutputStream();
        // Only output written to System.out while the screen loads ends up in registro.
        System.setOut(new PrintStream(registro, true));
        try {
            MisViajes misViajes = Robolectric.buildActivity(MisViajes.class).setup().get();
            esperar(() -> misViajes.findViewById(R.id.ll_mensaje).getVisibility() == View.VISIBLE);
        } finally {
            // Restored in finally so that a failed condition still leaves standard output working
            // for later tests.
            System.setOut(consola);
        }
        assertFalse(registro.toString().contains("token-de-la-sesion"));
    }

    /** The map of a screen, Google's or Huawei's stand-in, as the tests read it. */
    static final class Mapa {
        /**
         * de() fills at most one of the two fields; each reading method uses google when it is
         * non-null and huawei otherwise.
         */
        private final com.google.android.gms.maps.GoogleMap google;
        private final com.huawei.hms.maps.HuaweiMap huawei;

        private Mapa(com.google.android.gms.maps.GoogleMap google, com.huawei.hms.maps.HuaweiMap huawei) {
            this.google = google;
            this.huawei = huawei;
        }

        /**
         * The callback result goes into a one-element array because a lambda cannot assign a local
         * variable; idling the main looper delivers the callback before mapa[0] is read. A
         * fragment that is not Google's SupportMapFragment is cast to Huawei's.
         */
        static Mapa de(FragmentActivity pantalla) {
            Object fragmento = pantalla.getSupportFragmentManager().findFragmentById(R.id.map);
            Object[] mapa = new Object[1];
            if (fragmento instanceof com.google.android.gms.maps.SupportMapFragment) {
                ((com.google.android.gms.maps.SupportMapFragment) fragmento).getMapAsync(m -> mapa[0] = m);
            } else {
                ((com.huawei.hms.maps.SupportMapFragment) fragmento).getMapAsync(m -> mapa[0] = m);
            }
            shadowOf(Looper.getMainLooper()).idle();
            return mapa[0] instanceof com.google.android.gms.maps.GoogleMap
                    ? new Mapa((com.google.android.gms.maps.GoogleMap) mapa[0], null)
                    : new Mapa(null, (com.huawei.hms.maps.HuaweiMap) mapa[0]);
        }

        List<String> titulos() {
            List<String> titulos = new ArrayList<>();
            if (google != null) {
                google.getMarkers().forEach(m -> titulos.add(m.getTitle()));
            } else {
                huawei.getMarkers().forEach(m -> titulos.add(m.getTitle()));
            }
            return titulos;
        }

        /**
         * Returns the camera target as {latitude, longitude}.
         */
        double[] centro() {
            return google != null
                    ? new double[]{google.getCameraPosition().target.latitude, google.getCameraPosition().target.longitude}
                    : new double[]{huawei.getCameraPosition().target.latitude, huawei.getCameraPosition().target.longitude};
        }

        /** Points of the whole route (the first polyline drawn). */
        int puntosDeLaRuta() {
            // get(0) throws if the screen has drawn no polyline.
            return google != null ? google.getPolylines().get(0).getPoints().size()
                    : huawei.getPolylines().get(0).getPoints().size();
        }
    }
}
