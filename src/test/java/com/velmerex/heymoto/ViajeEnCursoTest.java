/*
 * Drives the client side of a ride from start to end under Robolectric. Each test signs in a fresh
 * client through the REST api and posts a request. It then plays the driver through servidor
 * (accepting, moving, changing the ride's state) while real screens are built and clicked. Screens
 * are opened through abrir, which records every controller in abiertas so the @After step can
 * destroy them newest first. Map screens come in Google and Huawei pairs that share one private
 * scenario method, and static PasoDeParametros fields carry the request and the ride between
 * screens.
 */
package com.velmerex.heymoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.velmerex.heymoto.activity.MapaViaje;
import com.velmerex.heymoto.activity.MapaViajeHuawei;
import com.velmerex.heymoto.activity.MisViajes;
import com.velmerex.heymoto.activity.carrera.MenuMapa2;
import com.velmerex.heymoto.activity.carrera.MenuMapa2Huawei;
import com.velmerex.heymoto.json.JSON_CalificacionPromedio;
import com.velmerex.heymoto.json.JSON_LoginCorreo;
import com.velmerex.heymoto.json.JSON_VerificarClienteEnViaje;
import com.velmerex.heymoto.pojo.POJO_LoginCorreo;
import com.velmerex.heymoto.pojo.POJO_SolicitarViaje;
import com.velmerex.heymoto.retrofit.Cliente;
import com.velmerex.heymoto.retrofit.TingoService;
import com.velmerex.heymoto.utilis.PasoDeParametros;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A pending request waits for a driver, the trip is followed on its map until it ends
 * or is cancelled, and the finished trip is rated. The tests play the driver through the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ViajeEnCursoTest extends PruebaApp {

    /** Google's sample encoded polyline: (38.5, -120.2), (40.7, -120.95), (43.252, -126.453). */
    private static final String RUTA_GOOGLE = "_p~iF~ps|U_ulLnnqC_mqNvxq`@";
    /**
     * The same three points as {lat, lng}; the trip-screen test compares the drawn route with them
     * point by point, within 1e-9.
     */
    private static final double[][] RUTA = {{38.5, -120.2}, {40.7, -120.95}, {43.252, -126.453}};

    /**
     * Controllers of every screen built in the test, in opening order; JUnit makes a new instance
     * for each test, so the list starts empty each time.
     */
    private final List<ActivityController<?>> abiertas = new ArrayList<>();
    private TingoService api;
    /**
     * Id of the client signed in by clienteConSesion, used for every request, check and acceptance
     * in the test.
     */
    private int idcliente;

    /** A signed-in client on a phone that granted the permissions. */
    @Before
    public void clienteConSesion() throws IOException {
        // Granting location, vibration and contacts permissions up front keeps the screens from
        // stopping at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.VIBRATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_CONTACTS);
        // These static fields outlive a test, so a request or ride left by an earlier test would
        // otherwise reach the next screens.
        PasoDeParametros.solicitud = null;
        PasoDeParametros.carrera = null;
        api = Cliente.getClient(servidor.baseUrl(), "");
        // The address gets System.nanoTime(), so each test signs in a brand-new client with no
        // earlier requests or rides on the server.
        JSON_LoginCorreo cliente = api.login(new POJO_LoginCorreo("3", "pasajero" + System.nanoTime() + "@correo.bo", ""))
                .execute().body().getData();
        idcliente = cliente.getId();
        // The screens read this id and token for their own calls, so they must be stored before
        // any screen is built.
        preferencias.setIdCliente(idcliente);
        preferencias.setToken(cliente.getTokenJwt());
        preferencias.setSesion(2);
    }

    @After
    public void cerrarPantallas() {
        // Reversing destroys the newest screen first, the opposite of the order in which they were
        // opened.
        Collections.reverse(abiertas);
        for (ActivityController<?> pantalla : abiertas) {
            pantalla.destroy();
        }
    }

    // ------------------------------------------------------------------ waiting for a driver

    @Test
    @Config(shadows = ConPlayServices.class)
    public void solicitudPendienteEsperaAlConductorYAbreElViajeGoogle() throws IOException {
        // The Google twin runs with the ConPlayServices shadow, while the Huawei twin below runs
        // without it; both go through the same steps.
        solicitudPendienteEsperaAlConductorYAbreElViaje(MenuMapa2.class, MapaViaje.class);
    }

    @Test
    public void solicitudPendienteEsperaAlConductorYAbreElViajeHuawei() throws IOException {
        solicitudPendienteEsperaAlConductorYAbreElViaje(MenuMapa2Huawei.class, MapaViajeHuawei.class);
    }

    /**
     * A type 2 request with no stop is shown on the map's pending card, which leads to MisViajes.
     * MisViajes shows the request and keeps checking the server until a driver accepts. The
     * accepted ride then opens the given trip screen and lands in PasoDeParametros.carrera.
     */
    private void solicitudPendienteEsperaAlConductorYAbreElViaje(Class<? extends Activity> mapa, Class<? extends Activity> viaje)
            throws IOException {
        solicitar(2, false);
        Activity menu = abrir(mapa, null);
        TextView tarjeta = menu.findViewById(R.id.card_solicitud);
        esperar(() -> "Solicitud pendiente".equals(tarjeta.getText().toString()));
        menu.findViewById(R.id.cv_carrera).performClick();

        // MisViajes is built from the intent that the card's click started.
        Activity misViajes = siguienteAbierta(menu, MisViajes.class);
        assertEquals("Plaza 24 de Septiembre", texto(misViajes, R.id.tv_viaje_dir_origen));
        assertEquals("Parque Urbano Central", texto(misViajes, R.id.tv_viaje_dir_des));
        assertTrue(texto(misViajes, R.id.tv_viaje_precio).endsWith(" Bs"));
        // The first check answered "still pending": the next one is due 10 s later.
        esperar(() -> shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() >= SystemClock.uptimeMillis() + 9000);
        // The request is still pending, so no screen has been started yet.
        assertNull(shadowOf(misViajes).peekNextStartedActivity());

        // The driver accepts only after the first answer; advancing the clock 10 s then runs the
        // scheduled check, which now finds the ride.
        int idcarrera = servidor.aceptarSolicitud(idcliente);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        esperar(() -> shadowOf(misViajes).peekNextStartedActivity() != null);
        assertEquals(viaje.getName(), shadowOf(misViajes).getNextStartedActivity().getComponent().getClassName());
        assertEquals(idcarrera, PasoDeParametros.carrera.getIdcarrera());
        servidor.cambiarEstado(idcarrera, 4);
    }

    @Test
    public void cancelarLaSolicitudExigeElMotivoEscritoYLaRetira() throws IOException {
        solicitar(2, false);
        Activity misViajes = abrir(MisViajes.class, null);
        esperar(() -> misViajes.findViewById(R.id.cv_viajes_solicitud).getVisibility() == View.VISIBLE);
        misViajes.findViewById(R.id.tv_viaje_cancelar).performClick();
        Dialog dialogo = ShadowDialog.getLatestDialog();
        ((Spinner) dialogo.findViewById(R.id.sp_motivos)).setSelection(4);
        // A Spinner delivers the selection to its listener through the main looper, so idling is
        // needed before the reason field turns visible; position 4 is the one that asks for
        // written text.
        shadowOf(Looper.getMainLooper()).idle();
        EditText motivo = dialogo.findViewById(R.id.et_rechazar);
        assertEquals(View.VISIBLE, motivo.getVisibility());

        dialogo.findViewById(R.id.bt_configuracion_perfil_guardar).performClick();
        // Saving with an empty text sets the field's error and changes nothing on the server,
        // which still reports the client in a ride (1).
        assertEquals("Ingresa el motivo.", motivo.getError().toString());
        assertEquals(1, enViaje().getEnCarrera());

        motivo.setText("Me equivoqué de destino");
        dialogo.findViewById(R.id.bt_configuracion_perfil_guardar).performClick();
        // After the second save the dialog closes, the card is hidden, the static request is
        // cleared and the server reports 0.
        esperar(() -> !dialogo.isShowing());
        assertEquals(View.GONE, misViajes.findViewById(R.id.cv_viajes_solicitud).getVisibility());
        assertNull(PasoDeParametros.solicitud);
        assertEquals(0, enViaje().getEnCarrera());
    }

    /**
     * After a pause and a resume, one accepted ride must start the trip screen exactly once, so
     * the resume must not add a second chain of checks.
     */
    @Test
    public void misViajesRevisaLaSolicitudUnaVezCadaVez() throws Exception {
        solicitar(2, false);
        // Set before the screen is built, since no map screen runs first in this test to fill it.
        PasoDeParametros.solicitud = enViaje().getSolicitud();
        ActivityController<MisViajes> pantalla = Robolectric.buildActivity(MisViajes.class).setup();
        abiertas.add(pantalla);
        // Something briefly on top (a prompt): the screen pauses and resumes.
        pantalla.pause().resume();
        unRato();

        int idcarrera = servidor.aceptarSolicitud(idcliente);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        esperar(() -> shadowOf(pantalla.get()).peekNextStartedActivity() != null);
        unRato();
        int mapas = 0;
        // Each getNextStartedActivity call removes one queued intent, so the loop counts every
        // start until the queue is empty; two chains of checks would show as 2.
        while (shadowOf(pantalla.get()).getNextStartedActivity() != null) {
            mapas++;
        }
        assertEquals(1, mapas);
        servidor.cambiarEstado(idcarrera, 4);
    }

    @Test
    public void misViajesSoloRevisaLaSolicitudMientrasSeVe() throws Exception {
        solicitar(2, false);
        PasoDeParametros.solicitud = enViaje().getSolicitud();
        ActivityController<MisViajes> pantalla = Robolectric.buildActivity(MisViajes.class).setup();
        abiertas.add(pantalla);
        unRato();
        // Another screen on top while a driver takes it: no checks, no ride map.
        pantalla.pause().stop();
        int idcarrera = servidor.aceptarSolicitud(idcliente);
        // 30 s spans three 10 s check intervals, none of which may open the ride while the screen
        // is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        unRato();
        assertNull(shadowOf(pantalla.get()).getNextStartedActivity());

        // Back on it, the check starts again and opens the ride's map.
        pantalla.restart().resume();
        esperar(() -> shadowOf(pantalla.get()).peekNextStartedActivity() != null);
        // There is no ConPlayServices shadow in this test, so the Huawei trip screen is the one
        // expected.
        assertEquals(MapaViajeHuawei.class.getName(), shadowOf(pantalla.get()).getNextStartedActivity().getComponent().getClassName());
        servidor.cambiarEstado(idcarrera, 4);
    }

    /**
     * A failed answer must not bring the next check forward: it still comes 10 s later.
     */
    @Test
    public void misViajesTrasUnaRespuestaFallidaRevisaA10Segundos() throws Exception {
        solicitar(2, false);
        PasoDeParametros.solicitud = enViaje().getSolicitud();
        // The base url points at a path the server does not answer on, so the first check fails.
        preferencias.setBaseUrl(servidor.baseMapas() + "nada/");
        Activity misViajes = abrir(MisViajes.class, null);
        unRato();

        // The server answers again and a driver took the request: the next check waits its 10 s.
        preferencias.setBaseUrl(servidor.baseUrl());
        int idcarrera = servidor.aceptarSolicitud(idcliente);
        unRato();
        // Right after the failure, with the ride already accepted, nothing has opened yet, so no
        // early retry ran.
        assertNull(shadowOf(misViajes).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        esperar(() -> shadowOf(misViajes).peekNextStartedActivity() != null);
        servidor.cambiarEstado(idcarrera, 4);
    }

    @Test
    @Config(shadows = ConPlayServices.class)
    public void laSolicitudQueYaNoEstaPendienteNoSeMuestraGoogle() throws IOException {
        laSolicitudQueYaNoEstaPendienteNoSeMuestra(MenuMapa2.class);
    }

    @Test
    public void laSolicitudQueYaNoEstaPendienteNoSeMuestraHuawei() throws IOException {
        laSolicitudQueYaNoEstaPendienteNoSeMuestra(MenuMapa2Huawei.class);
    }

    private void laSolicitudQueYaNoEstaPendienteNoSeMuestra(Class<? extends Activity> mapa) throws IOException {
        solicitar(2, false);
        Activity menu = abrir(mapa, null);
        TextView tarjeta = menu.findViewById(R.id.card_solicitud);
        esperar(() -> "Solicitud pendiente".equals(tarjeta.getText().toString()));
        // A driver took it and the trip ended while the map was in the background.
        servidor.cambiarEstado(servidor.aceptarSolicitud(idcliente), 4);
        // abiertas.get(0) is the map screen's controller, the first built in this test. Pausing
        // and resuming it makes the screen refresh, and the ended ride must hide its card.
        abiertas.get(0).pause().resume();
        esperar(() -> menu.findViewById(R.id.cv_carrera).getVisibility() == View.GONE);

        ((NavigationView) menu.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.nav_cerrar_mis_viajes).performClick();
        // The drawer header item opens MisViajes, which must not show the finished request either.
        Activity misViajes = siguienteAbierta(menu, MisViajes.class);
        assertEquals(View.GONE, misViajes.findViewById(R.id.cv_viajes_solicitud).getVisibility());
    }

    // ------------------------------------------------------------------ following the trip

    @Test
    @Config(shadows = ConPlayServices.class)
    public void sigueElViajeHastaQueTerminaGoogle() throws IOException {
        sigueElViajeHastaQueTermina(MenuMapa2.class, MapaViaje.class);
    }

    @Test
    public void sigueElViajeHastaQueTerminaHuawei() throws IOException {
        sigueElViajeHastaQueTermina(MenuMapa2Huawei.class, MapaViajeHuawei.class);
    }

    /**
     * A type 1 request with one stop is accepted and opened from the map card. The trip screen
     * must show the driver's data from the server and draw the route sent with the request. It
     * must let the client call, message, share and see ratings, and follow the driver's moves. On
     * state 3 it must go back to the map and clear PasoDeParametros.carrera.
     */
    private void sigueElViajeHastaQueTermina(Class<? extends Activity> mapa, Class<? extends Activity> viaje) throws IOException {
        solicitar(1, true);
        int idcarrera = servidor.aceptarSolicitud(idcliente);
        JSON_VerificarClienteEnViaje.Carrera carrera = enViaje().getCarrera();
        Activity pantalla = abrirElViaje(mapa, viaje);

        assertEquals("Viaje #" + idcarrera, ((Toolbar) pantalla.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(carrera.getConductor().getNombre(), texto(pantalla, R.id.tv_mapa_viaje_conductor));
        assertTrue(texto(pantalla, R.id.tv_mapa_viaje_tipo_vehiculo).contains("Placa: " + carrera.getConductor().getPlaca()));
        assertEquals(carrera.getPrecio() + " Bs", texto(pantalla, R.id.tv_mapa_viaje_tarifa));
        assertEquals(3, ((RecyclerView) pantalla.findViewById(R.id.rv_paradas)).getAdapter().getItemCount());
        esperar(() -> enElMapa(pantalla, false).size() == 4); // origin, destination, the stop and the driver
        // The first polyline holds the route string sent in solicitar, decoded; its points must
        // match RUTA in order.
        List<double[]> ruta = enElMapa(pantalla, true);
        for (int i = 0; i < RUTA.length; i++) {
            assertEquals(RUTA[i][0], ruta.get(i)[0], 1e-9);
            assertEquals(RUTA[i][1], ruta.get(i)[1], 1e-9);
        }

        // The driver panel: shown, then closed.
        BottomSheetBehavior<View> panel = BottomSheetBehavior.from(pantalla.findViewById(R.id.bs_mapa_viaje_datos));
        pantalla.findViewById(R.id.bt_datos_conductor).performClick();
        // A second of looper time lets the sheet's state change settle before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, panel.getState());
        pantalla.findViewById(R.id.iv_mapa_viaje_cerrar).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, panel.getState());

        String telefono = carrera.getConductor().getTelefono();
        pantalla.findViewById(R.id.iv_mapa_viaje_llamada).performClick();
        Intent llamada = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, llamada.getAction());
        // ACTION_DIAL only fills in the dialer, so the driver's phone travels as a tel: URI and no
        // call permission is involved.
        assertEquals("tel:" + telefono, llamada.getDataString());
        pantalla.findViewById(R.id.iv_mapa_viaje_whatsapp).performClick();
        // The chat link puts 591 in front of the driver's phone number.
        assertEquals("https://api.whatsapp.com/send?phone=591" + telefono, shadowOf(pantalla).getNextStartedActivity().getDataString());
        pantalla.findViewById(R.id.bt_compartir_viaje).performClick();
        // Sharing goes through a chooser, so the shared text sits in the wrapped intent under
        // EXTRA_INTENT.
        Intent compartido = shadowOf(pantalla).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The tracking link carries the ride id in Base64, trimmed because Base64.DEFAULT ends its
        // output with a newline. For example, id 12 gives the bytes of "12", encoded as "MTI="
        // plus a newline, which becomes "MTI=" after trim.
        assertTrue(compartido.getStringExtra(Intent.EXTRA_TEXT).contains("seguimiento-carrera?c="
                + Base64.encodeToString(String.valueOf(carrera.getId()).getBytes(), Base64.DEFAULT).trim() + "&u="));

        // Read from the server before the dialog opens, so the count the dialog shows can be
        // checked against it.
        JSON_CalificacionPromedio calificaciones = api.calificacionPromedio("" + carrera.getIdconductor()).execute().body().getData();
        pantalla.findViewById(R.id.bt_ver_calificaciones).performClick();
        esperar(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_puntaje_conductor) != null);
        assertEquals(calificaciones.getCantidad() + " calificaciones",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_puntaje_conductor_calificaciones)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();

        // The driver moves and picks the passenger up (no more cancelling), then the trip ends.
        servidor.moverConductor(carrera.getIdconductor(), -17.7820, -63.1830);
        servidor.cambiarEstado(idcarrera, 5);
        esperar(() -> {
            // Each evaluation advances 6 s, the driver poll interval, so every try gives the
            // screen a chance to fetch the new position and state. The marker must land within
            // 1e-5 degrees of the point sent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            return pantalla.findViewById(R.id.tv_cancelar).getVisibility() == View.GONE && enElMapa(pantalla, false).stream()
                    .anyMatch(p -> Math.abs(p[0] + 17.7820) < 1e-5 && Math.abs(p[1] + 63.1830) < 1e-5);
        });
        servidor.cambiarEstado(idcarrera, 3);
        esperar(() -> shadowOf(pantalla).peekNextStartedActivity() != null);
        // State 3 ends the trip: the screen starts the map it came from, finishes itself and
        // clears the static ride.
        assertEquals(mapa.getName(), shadowOf(pantalla).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pantalla.isFinishing());
        assertNull(PasoDeParametros.carrera);
    }

    @Test
    @Config(shadows = ConPlayServices.class)
    public void cancelarElViajeConMotivoVuelveAlMapaGoogle() throws IOException {
        cancelarElViajeConMotivoVuelveAlMapa(MenuMapa2.class, MapaViaje.class);
    }

    @Test
    public void cancelarElViajeConMotivoVuelveAlMapaHuawei() throws IOException {
        cancelarElViajeConMotivoVuelveAlMapa(MenuMapa2Huawei.class, MapaViajeHuawei.class);
    }

    /**
     * Cancelling an accepted ride from the trip screen uses the reason at spinner position 1,
     * which saves without written text. The client goes back to the map, the server no longer
     * reports a ride, and nothing is left to rate.
     */
    private void cancelarElViajeConMotivoVuelveAlMapa(Class<? extends Activity> mapa, Class<? extends Activity> viaje) throws IOException {
        solicitar(2, false);
        servidor.aceptarSolicitud(idcliente);
        Activity pantalla = abrirElViaje(mapa, viaje);
        pantalla.findViewById(R.id.tv_cancelar).performClick();
        Dialog dialogo = ShadowDialog.getLatestDialog();
        ((Spinner) dialogo.findViewById(R.id.sp_motivos)).setSelection(1);
        dialogo.findViewById(R.id.bt_configuracion_perfil_guardar).performClick();
        // The map opens on a cleared task (the driver poll, every 6 s, may also open it, without the flag).
        Intent[] alMapa = new Intent[1];
        // Intents without FLAG_ACTIVITY_CLEAR_TASK are taken and dropped, so the wait ends only on
        // the start made by the cancellation.
        esperar(() -> (alMapa[0] = shadowOf(pantalla).getNextStartedActivity()) != null
                && (alMapa[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(mapa.getName(), alMapa[0].getComponent().getClassName());
        assertEquals(0, enViaje().getEnCarrera());
        // A cancelled trip is not offered for rating.
        assertTrue(api.verificarCalificacionPendiente(idcliente).execute().body().getData().isEmpty());
    }

    // ------------------------------------------------------------------ rating the trip

    @Test
    @Config(shadows = ConPlayServices.class)
    public void calificaElViajeTerminadoGoogle() throws IOException {
        calificaElViajeTerminado(MenuMapa2.class);
    }

    @Test
    public void calificaElViajeTerminadoHuawei() throws IOException {
        calificaElViajeTerminado(MenuMapa2Huawei.class);
    }

    /**
     * A type 3 ride is accepted and ended before the map opens, so the map offers it for rating.
     * Submitting without stars is refused with a toast, while four stars plus a picked reason is
     * accepted. The server's rating count for the driver must then rise by one, with that reason
     * and 4.0 stars.
     */
    private void calificaElViajeTerminado(Class<? extends Activity> mapa) throws IOException {
        solicitar(3, false);
        int idcarrera = servidor.aceptarSolicitud(idcliente);
        String idconductor = "" + enViaje().getCarrera().getIdconductor();
        servidor.cambiarEstado(idcarrera, 3);
        // The count before rating; after the submit the server must report exactly one more.
        int antes = api.calificacionPromedio(idconductor).execute().body().getData().getCantidad();

        abrir(mapa, null);
        esperar(() -> dialogoCon(R.id.vp_calificar) != null);
        Dialog pager = dialogoCon(R.id.vp_calificar);
        assertEquals("Viaje Nº " + idcarrera, ((TextView) pager.findViewById(R.id.card_calificacion_carrera)).getText().toString());
        pager.findViewById(R.id.bt_calificar).performClick();
        assertEquals("Marque su calificación.", ShadowToast.getTextOfLatestToast());
        assertTrue(pager.isShowing());

        // Four stars, then the reason picked from the list that they open.
        SimpleRatingBar estrellas = pager.findViewById(R.id.card_calificacion_stars);
        // An ACTION_UP at 70% of the bar's width falls in the fourth of five equal stars (60% to
        // 80%), which sets four stars and opens the reason list.
        estrellas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, estrellas.getWidth() * 0.7f, 1, 0));
        AlertDialog motivos = ShadowAlertDialog.getLatestAlertDialog();
        String motivo = motivos.getListView().getAdapter().getItem(0).toString();
        // Clicking the item through the ListView runs the list's click listener, which copies the
        // picked text into the reason field.
        motivos.getListView().performItemClick(null, 0, 0);
        assertEquals(motivo, ((EditText) pager.findViewById(R.id.card_calificacion_motivo)).getText().toString());
        pager.findViewById(R.id.bt_calificar).performClick();
        // With stars and a reason set, the submit closes the dialog at once, before the server
        // confirms.
        assertFalse(pager.isShowing());

        esperar(() -> {
            try {
                // The condition cannot throw the checked IOException, so a failed call is rethrown
                // as an AssertionError and fails the test.
                return api.calificacionPromedio(idconductor).execute().body().getData().getCantidad() == antes + 1;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        JSON_CalificacionPromedio calificaciones = api.calificacionPromedio(idconductor).execute().body().getData();
        // The new rating is expected first in the server's comment list.
        assertEquals(motivo, calificaciones.getComentarios().get(0).getDescripcion());
        assertEquals(4.0, calificaciones.getComentarios().get(0).getEstrella(), 0);
        // Once the ride is rated, no rating is left pending for the client.
        assertTrue(api.verificarCalificacionPendiente(idcliente).execute().body().getData().isEmpty());
    }

    /** One star, then four: two reason lists open, and the reason picked in the first is that list's own. */
    @Test
    public void elMotivoEsDeLaListaQueSeResponde() throws IOException {
        // Touches at 10% and then 70% of the width give one star and then four, each opening its
        // own reason list. The first list is answered only after the second has opened, at index
        // 6, so it needs at least seven reasons. The field must get that first list's item.
        solicitar(3, false);
        servidor.cambiarEstado(servidor.aceptarSolicitud(idcliente), 3);
        abrir(MenuMapa2Huawei.class, null);
        esperar(() -> dialogoCon(R.id.vp_calificar) != null);
        Dialog pager = dialogoCon(R.id.vp_calificar);
        SimpleRatingBar estrellas = pager.findViewById(R.id.card_calificacion_stars);
        estrellas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, estrellas.getWidth() * 0.1f, 1, 0));
        AlertDialog unaEstrella = ShadowAlertDialog.getLatestAlertDialog();
        estrellas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, estrellas.getWidth() * 0.7f, 1, 0));
        String motivo = unaEstrella.getListView().getAdapter().getItem(6).toString();
        unaEstrella.getListView().performItemClick(null, 6, 6);
        assertEquals(motivo, ((EditText) pager.findViewById(R.id.card_calificacion_motivo)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    /** The client's request, as the app posts it: Plaza 24 de Septiembre to Parque Urbano, maybe by Los Pozos. */
    private void solicitar(int idtipovehiculo, boolean conParada) throws IOException {
        POJO_SolicitarViaje solicitud = new POJO_SolicitarViaje(idcliente, idtipovehiculo, 1200, "-17.7833", "-63.1821",
                "-17.7880", "-63.1730", "Plaza 24 de Septiembre", "Parque Urbano Central", "Frente a la catedral",
                "https://maps.googleapis.com/maps/api/staticmap", "0", "", "300", RUTA_GOOGLE);
        // The stop list is always set, left empty when no stop is asked for.
        List<POJO_SolicitarViaje.Paradas> paradas = new ArrayList<>();
        if (conParada) {
            paradas.add(new POJO_SolicitarViaje.Paradas("-17.7790", "-63.1760", "Mercado Los Pozos"));
        }
        solicitud.setParadas(paradas);
        // Every scenario starts from a request the server accepted; a refusal fails the test here.
        assertTrue(api.solicitarViaje(solicitud).execute().body().respuestaExitosa());
    }

    private JSON_VerificarClienteEnViaje enViaje() throws IOException {
        // Returns the server's view of the client: whether a ride is in progress, with the request
        // and the ride when there is one.
        return api.verificarClienteEnViaje(idcliente).execute().body().getData();
    }

    /** From the map's "trip in progress" card to the trip screen. */
    private Activity abrirElViaje(Class<? extends Activity> mapa, Class<? extends Activity> viaje) {
        Activity menu = abrir(mapa, null);
        TextView tarjeta = menu.findViewById(R.id.card_solicitud);
        // "Carrera en curso" is the card text once the server reports the accepted ride, so the
        // click waits for it.
        esperar(() -> "Carrera en curso".equals(tarjeta.getText().toString()));
        menu.findViewById(R.id.cv_carrera).performClick();
        return siguienteAbierta(menu, viaje);
    }

    /** Like siguiente, keeping the screen to destroy it after the test (its pollers stop then). */
    private <T extends Activity> T siguienteAbierta(Activity desde, Class<T> clase) {
        // getNextStartedActivity removes the intent from the queue, so a later call sees only
        // newer starts.
        Intent intent = shadowOf(desde).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        // The new screen is built from that same intent, so the extras the caller put in it reach
        // the screen.
        return abrir(clase, intent);
    }

    private <T extends Activity> T abrir(Class<T> clase, Intent intent) {
        // setup() takes the screen through create, start and resume, so it is showing when
        // returned and its pollers may run.
        ActivityController<T> controlador = Robolectric.buildActivity(clase, intent).setup();
        abiertas.add(controlador);
        return controlador.get();
    }

    private static String texto(Activity pantalla, int id) {
        return ((TextView) pantalla.findViewById(id)).getText().toString();
    }

    private static Dialog dialogoCon(int id) {
        // getShownDialogs also keeps dialogs already dismissed, so only those still showing and
        // holding the view count. With none, the method returns null and the caller keeps waiting.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    /** The markers' positions (or the first line's points) on the screen's map, Google or Huawei, as {lat, lng}. */
    private static List<double[]> enElMapa(Activity pantalla, boolean ruta) {
        // The type of the map fragment tells the Google screen from the Huawei one; both hand over
        // their map only through a callback.
        Fragment fragmento = ((FragmentActivity) pantalla).getSupportFragmentManager().findFragmentById(R.id.map);
        List<double[]> puntos = new ArrayList<>();
        if (fragmento instanceof com.google.android.gms.maps.SupportMapFragment) {
            ((com.google.android.gms.maps.SupportMapFragment) fragmento).getMapAsync(mapa -> {
                // Throws if no polyline has been drawn yet, since the first one is read.
                if (ruta) mapa.getPolylines().get(0).getPoints().forEach(p -> puntos.add(new double[]{p.latitude, p.longitude}));
                else mapa.getMarkers().forEach(m -> puntos.add(new double[]{m.getPosition().latitude, m.getPosition().longitude}));
            });
        } else {
            ((com.huawei.hms.maps.SupportMapFragment) fragmento).getMapAsync(mapa -> {
                if (ruta) mapa.getPolylines().get(0).getPoints().forEach(p -> puntos.add(new double[]{p.latitude, p.longitude}));
                else mapa.getMarkers().forEach(m -> puntos.add(new double[]{m.getPosition().latitude, m.getPosition().longitude}));
            });
        }
        // The map callback runs through the main looper, so idling here fills the list before it
        // is returned; without it the list could come back empty.
        shadowOf(Looper.getMainLooper()).idle();
        return puntos;
    }
}
