/*
 * Robolectric tests, run against the server, for profile editing, changing the phone number, push
 * messages and the notification history. mapa() registers a client through the API, copies its id,
 * token, name, email and phone into preferencias with session 2, grants permissions and builds
 * MenuMapa2. The profile and history screens are then opened through views in the drawer header.
 * Push tests call FirebaseMessagingService.onMessageReceived directly and read the posted
 * notifications from the NotificationManager shadow: each message appears on "miCanalNotificable",
 * and tipo "1" also posts a countdown on channel "1". That countdown is removed by its
 * ButtonReceiver action or by a tipo "2" message. Stored messages are read back through
 * T_HistoriaNotificaciones. The class-level Config applies ConPlayServices to every test.
 */
package com.velmerex.heymoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.velmerex.heymoto.activity.HistoriaNotificaciones;
import com.velmerex.heymoto.activity.MisViajes;
import com.velmerex.heymoto.activity.Pantalla;
import com.velmerex.heymoto.activity.carrera.MenuMapa2;
import com.velmerex.heymoto.activity.perfil.ActualizarNumero;
import com.velmerex.heymoto.activity.perfil.Perfil;
import com.velmerex.heymoto.json.JSON_LoginCorreo;
import com.velmerex.heymoto.json.JSON_Registro;
import com.velmerex.heymoto.notificacion.ButtonReceiver;
import com.velmerex.heymoto.notificacion.FirebaseMessagingService;
import com.velmerex.heymoto.pojo.POJO_LoginCorreo;
import com.velmerex.heymoto.pojo.POJO_Registro;
import com.velmerex.heymoto.retrofit.Cliente;
import com.velmerex.heymoto.sqlite.T_HistoriaNotificaciones;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

/**
 * The profile from the map's drawer (name and surname, the phone number by WhatsApp
 * code), push messages shown, stored and counted down, and their history from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PruebaApp.ConPlayServices.class)
public class PerfilYNotificacionesTest extends PruebaApp {

    /**
     * Set by mapa() and used by enElServidor() to log in, so enElServidor only works after mapa()
     * has run in the same test.
     */
    private String correo;

    /** A client known to the server, signed in on this phone, on the map (Google screens). */
    private MenuMapa2 mapa() throws IOException {
        // A nanoTime suffix keeps each registered email distinct across tests and runs.
        correo = "perfil" + System.nanoTime() + "@correo.bo";
        JSON_Registro cliente = Cliente.getClient(preferencias.getBaseUrl(), "")
                .registrarUsuario(new POJO_Registro("Ana", correo, "clave", "+591", "70000001", "1990-01-01"))
                .execute().body().getData();
        preferencias.setIdCliente(cliente.getId());
        preferencias.setToken(cliente.getTokenJwt());
        preferencias.setNombre("Ana");
        preferencias.setEmail(correo);
        preferencias.setTelefono("70000001");
        preferencias.setSesion(2);
        // What a phone in use already has: the permissions granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.VIBRATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_CONTACTS);
        return Robolectric.buildActivity(MenuMapa2.class).setup().get();
    }

    /**
     * The ids used here are looked up inside header view 0 of nav_view, not among the drawer's
     * menu items, and the found view gets the click.
     */
    private static void tocarEnElMenu(MenuMapa2 mapa, int id) {
        ((NavigationView) mapa.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id).performClick();
    }

    /**
     * Logs in with the stored email and password and returns the server's copy of the client, so
     * tests check what was saved remotely and not only in preferencias.
     */
    private JSON_LoginCorreo enElServidor() throws IOException {
        return Cliente.getClient(preferencias.getBaseUrl(), "").login(new POJO_LoginCorreo("0", correo, "clave"))
                .execute().body().getData();
    }

    /**
     * Advances the main looper's clock by the given time, running the tasks that fall due within
     * it.
     */
    private static void pasar(long milisegundos) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milisegundos));
    }

    /**
     * Expects the latest shown dialog to contain a positiveBtn view and clicks it.
     */
    private static void aceptarConfirmacion() {
        esperar(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
    }

    @Test
    public void perfilGuardaNombreYApellido() throws IOException {
        MenuMapa2 mapa = mapa();
        tocarEnElMenu(mapa, R.id.nav_cerrar_mi_perfil);
        Perfil perfil = siguiente(mapa, Perfil.class);
        View actualizar = perfil.findViewById(R.id.bt_perfil_actualizar);
        // One second of main-looper time lets the screen fill its fields from the stored data
        // before they are compared.
        pasar(1000);
        assertEquals("Ana", ((EditText) perfil.findViewById(R.id.et_perfil_nombre)).getText().toString());
        assertEquals(correo, ((EditText) perfil.findViewById(R.id.et_perfil_correo)).getText().toString());
        assertEquals("70000001", ((EditText) perfil.findViewById(R.id.et_perfil_celular)).getText().toString());
        assertEquals(View.GONE, actualizar.getVisibility());

        ((EditText) perfil.findViewById(R.id.et_perfil_apellido)).setText("Rojas ");
        // A single edit that differs from the stored values is enough to show the button.
        assertEquals(View.VISIBLE, actualizar.getVisibility());
        actualizar.performClick();
        esperar(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Datos actualizados", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        aceptarConfirmacion();
        pasar(1000);

        assertEquals("Rojas", preferencias.getApellido());
        assertEquals("Rojas", enElServidor().getApellidos());
        // Once saved, the fields match the stored values again, so the button hides.
        assertEquals(View.GONE, actualizar.getVisibility());
    }

    /** The button stays while a field differs: after the surname goes back, and after a quick keystroke past the stored name. */
    @Test
    public void botonActualizarMientrasUnCampoDifiere() throws IOException {
        MenuMapa2 mapa = mapa();
        tocarEnElMenu(mapa, R.id.nav_cerrar_mi_perfil);
        Perfil perfil = siguiente(mapa, Perfil.class);
        View actualizar = perfil.findViewById(R.id.bt_perfil_actualizar);
        EditText nombre = perfil.findViewById(R.id.et_perfil_nombre);
        EditText apellido = perfil.findViewById(R.id.et_perfil_apellido);
        pasar(1000);

        // Worked case: the surname goes "R" and back to empty, but the name still differs ("Anita"
        // against "Ana"), so the button must stay visible.
        nombre.setText("Anita");
        apellido.setText("R");
        apellido.setText("");
        pasar(1000);
        assertEquals(View.VISIBLE, actualizar.getVisibility());

        // The name is restored to "Ana" and, after only 300 ms, changed to "Anab"; one second
        // later it differs again and the button is still expected.
        nombre.setText("Ana");
        pasar(300);
        nombre.setText("Anab");
        pasar(1000);
        assertEquals(View.VISIBLE, actualizar.getVisibility());
    }

    @Test
    public void actualizarNumeroConElCodigoDeWhatsAppYRechazaUnCodigoErrado() throws IOException {
        MenuMapa2 mapa = mapa();
        tocarEnElMenu(mapa, R.id.nav_cerrar_mi_perfil);
        Perfil perfil = siguiente(mapa, Perfil.class);
        perfil.findViewById(R.id.bt_actualizar_numero).performClick();
        ActualizarNumero cambio = siguiente(perfil, ActualizarNumero.class);

        // The country picker opens an AlertDialog whose ListView items are clicked by position.
        cambio.findViewById(R.id.sp_paises).performClick();
        ListView paises = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(paises).performItemClick(24); // Paraguay
        pasar(100);
        assertEquals("+595", ((TextView) cambio.findViewById(R.id.et_codePais)).getText().toString());
        ((EditText) cambio.findViewById(R.id.et_perfil_info_telefono)).setText("981123456");
        cambio.findViewById(R.id.btn_obtener_whatsapp).performClick();
        esperar(() -> cambio.findViewById(R.id.verificar).getVisibility() == View.VISIBLE);
        // The identificador kept in preferencias is parsed as an int to ask servidor for the code
        // it issued; a non-numeric value throws NumberFormatException.
        String codigo = servidor.codigoOtp(Integer.parseInt(preferencias.getIdentificador()));

        EditText et_codigo = cambio.findViewById(R.id.codigo1);
        // Picks a code that surely differs from the real one: "111111" when the real code is
        // "000000", else "000000".
        et_codigo.setText(codigo.equals("000000") ? "111111" : "000000");
        cambio.findViewById(R.id.btn_verificar).performClick();
        esperar(() -> "Código incorrecto".equals(ShadowToast.getTextOfLatestToast()));
        // After the wrong code the stored phone is unchanged and the screen stays open.
        assertEquals("70000001", preferencias.getTelefono());
        assertFalse(cambio.isFinishing());

        // The same field is reused with the real code, which should save both number and country
        // code and close the screen.
        et_codigo.setText(codigo);
        cambio.findViewById(R.id.btn_verificar).performClick();
        esperar(cambio::isFinishing);
        assertEquals("981123456", preferencias.getTelefono());
        assertEquals("+595", preferencias.getCodTelefono());
        JSON_LoginCorreo guardado = enElServidor();
        assertEquals("981123456", guardado.getTelefono());
        assertEquals("+595", guardado.getCodigopais());
    }

    // ------------------------------------------------------------------ push messages

    /** The host hands a message to the app's messaging service, as Firebase delivers one. */
    private static void recibir(String titulo, String url, String tipo) {
        // Robolectric's ShadowMediaPlayer needs media info for a data source; this provider gives
        // every source a 1000 ms length.
        ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A fresh service is built and created for each message.
        FirebaseMessagingService servicio = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        // title, url and tipo come from the arguments, and the tests pass null for url or tipo to
        // cover missing values; plate and vehicle name are fixed.
        servicio.onMessageReceived(new RemoteMessage.Builder("heymoto@fcm.googleapis.com")
                .addData("titulo", titulo).addData("message", "Mensaje de " + titulo).addData("url", url)
                .addData("tipo", tipo).addData("placa", "2345-XYZ").addData("nombre_vehiculo", "Moto roja").build());
    }

    private static ShadowNotificationManager notificaciones() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The shown notification of that channel (and title, when given), or null. */
    private static Notification notificacion(String canal, String titulo) {
        // Returns the first match; a null title matches any notification on the channel.
        for (Notification n : notificaciones().getAllNotifications()) {
            if (canal.equals(n.getChannelId()) && (titulo == null
                    || titulo.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE))))) {
                return n;
            }
        }
        return null;
    }

    /** Where tapping it leads: the screen it starts. */
    private static String alTocar(PendingIntent intent) throws PendingIntent.CanceledException {
        // Idling after send lets the start be recorded; getNextStartedActivity then takes it off
        // the shadow's queue, and the chain throws if nothing was started.
        intent.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mensajeTipo1SeMuestraSeGuardaYCuentaHastaQueSeCierra() throws Exception {
        // Only session 2 is set here: a message is received without any client on the map.
        preferencias.setSesion(2);
        recibir("Conductor en camino", "", "1");

        Notification mensaje = notificacion("miCanalNotificable", "Conductor en camino");
        assertNotNull(mensaje);
        assertEquals("Mensaje de Conductor en camino", String.valueOf(mensaje.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(MisViajes.class.getName(), alTocar(mensaje.contentIntent));
        List<T_HistoriaNotificaciones.M_Notificacion> historia =
                new T_HistoriaNotificaciones(RuntimeEnvironment.getApplication()).getAllNotificacionesList();
        assertEquals("Conductor en camino", historia.get(0).getTitulo());
        assertEquals("Mensaje de Conductor en camino", historia.get(0).getMensaje());

        // The countdown is re-posted every second under its own id (the message's id is random).
        esperar(() -> notificacion("1", null) != null);
        Notification cuenta = notificacion("1", null);
        assertEquals(MisViajes.class.getName(), alTocar(cuenta.contentIntent));
        // The countdown's first action is the close button; its saved intent must target
        // ButtonReceiver.
        PendingIntent cerrar = cuenta.actions[0].actionIntent;
        assertEquals(ButtonReceiver.class.getName(), shadowOf(cerrar).getSavedIntent().getComponent().getClassName());
        cerrar.send();
        // Sending that intent removes the countdown from the shown notifications.
        esperar(() -> notificacion("1", null) == null);
    }

    @Test
    public void otroTipoLlevaAlInicioSinCuentaYElTipo2LaDetiene() throws Exception {
        preferencias.setSesion(2);
        recibir("Promoción", "", "0");
        // A tipo "0" message opens Pantalla instead of MisViajes and starts no countdown.
        assertEquals(Pantalla.class.getName(), alTocar(notificacion("miCanalNotificable", "Promoción").contentIntent));
        assertNull(notificacion("1", null));

        recibir("Aceptada", "", "1");
        esperar(() -> notificacion("1", null) != null);
        recibir("Llegó", "", "2");
        esperar(() -> notificacion("1", null) == null);
        // All three messages, tipos "0", "1" and "2", are stored in the history.
        assertEquals(3, new T_HistoriaNotificaciones(RuntimeEnvironment.getApplication()).getAllNotificacionesList().size());
    }

    @Test
    public void unSegundoTipo1ReemplazaLaCuentaYElCierreLaQuita() throws Exception {
        preferencias.setSesion(2);
        recibir("Aceptada", "", "1");
        esperar(() -> notificacion("1", null) != null);
        // The second tipo "1" leaves a countdown on channel "1", and a single close then removes
        // it.
        recibir("Aceptada otra vez", "", "1");
        esperar(() -> notificacion("1", null) != null);
        notificacion("1", null).actions[0].actionIntent.send();
        esperar(() -> notificacion("1", null) == null);
        // No countdown is left to post it again.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(notificacion("1", null));
    }

    @Test
    public void mensajeSinTipoOSinImagenSeMuestraYSeGuarda() throws Exception {
        preferencias.setSesion(2);
        // A null tipo behaves like "0" (Pantalla, no countdown), and a null url still posts the
        // notification.
        recibir("Sin tipo", "", null);
        recibir("Sin imagen", null, "0");
        assertEquals(Pantalla.class.getName(), alTocar(notificacion("miCanalNotificable", "Sin tipo").contentIntent));
        assertNotNull(notificacion("miCanalNotificable", "Sin imagen"));
        assertNull(notificacion("1", null));

        // The client is placed on the map only after receiving, so the history lists messages
        // stored before that.
        MenuMapa2 mapa = mapa();
        tocarEnElMenu(mapa, R.id.nav_notificaciones);
        HistoriaNotificaciones historia = siguiente(mapa, HistoriaNotificaciones.class);
        RecyclerView lista = historia.findViewById(R.id.rv_historia_notificaciones);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, lista.getAdapter().getItemCount());
        // Newest first: "Sin imagen", received second, is at position 0, and without a url its
        // icon is hidden.
        assertEquals("Sin imagen", ((TextView) lista.getChildAt(0).findViewById(R.id.tv_notificacion_titulo)).getText().toString());
        assertEquals(View.GONE, lista.getChildAt(0).findViewById(R.id.iv_notificacion_icono).getVisibility());
    }

    @Test
    public void historiaDesdeElMenuMuestraBorraUnaYTodas() throws IOException {
        // The image url is built from servidor.baseMapas().
        String imagen = servidor.baseMapas() + "imagen.png";
        recibir("Primera", "", "0");
        recibir("Segunda", imagen, "0");
        recibir("Tercera", "", "0");
        MenuMapa2 mapa = mapa();
        tocarEnElMenu(mapa, R.id.nav_notificaciones);
        HistoriaNotificaciones historia = siguiente(mapa, HistoriaNotificaciones.class);
        RecyclerView lista = historia.findViewById(R.id.rv_historia_notificaciones);
        shadowOf(Looper.getMainLooper()).idle();
        // Newest first, with all three rows laid out: Tercera at 0, Segunda at 1 and Primera at 2.
        assertEquals(3, lista.getChildCount());
        assertEquals("Tercera", ((TextView) lista.getChildAt(0).findViewById(R.id.tv_notificacion_titulo)).getText().toString());
        assertEquals("Primera", ((TextView) lista.getChildAt(2).findViewById(R.id.tv_notificacion_titulo)).getText().toString());
        assertEquals(View.GONE, historia.findViewById(R.id.ll_data_available).getVisibility());

        // Row 1 is Segunda, the only message with an image, so only its icon shows; clicking it
        // opens a dialog with the enlarged image.
        View icono = lista.getChildAt(1).findViewById(R.id.iv_notificacion_icono);
        assertEquals(View.VISIBLE, icono.getVisibility());
        icono.performClick();
        Dialog grande = ShadowDialog.getLatestDialog();
        assertTrue(grande.isShowing());
        assertNotNull(grande.findViewById(R.id.iv_imagen_notificacion_dialogo));
        grande.findViewById(R.id.iv_cerrar_dialogo_imagen_notificacion).performClick();
        assertFalse(grande.isShowing());

        // Deleting Segunda leaves two stored rows with Primera at index 1, so the table also keeps
        // newest first.
        lista.getChildAt(1).findViewById(R.id.iv_delete_notificacion).performClick();
        aceptarConfirmacion();
        shadowOf(Looper.getMainLooper()).idle();
        List<T_HistoriaNotificaciones.M_Notificacion> guardadas = new T_HistoriaNotificaciones(historia).getAllNotificacionesList();
        assertEquals(2, guardadas.size());
        assertEquals("Primera", guardadas.get(1).getTitulo());
        assertEquals(2, lista.getAdapter().getItemCount());

        // Deleting everything starts a new HistoriaNotificaciones, and the empty state is checked
        // on that new instance.
        historia.findViewById(R.id.ll_eliminar_todo).performClick();
        aceptarConfirmacion();
        HistoriaNotificaciones vacia = siguiente(historia, HistoriaNotificaciones.class);
        assertEquals(0, new T_HistoriaNotificaciones(historia).getAllNotificacionesList().size());
        assertEquals(View.VISIBLE, vacia.findViewById(R.id.ll_data_available).getVisibility());
        assertEquals(View.GONE, vacia.findViewById(R.id.ll_eliminar_todo).getVisibility());
        assertTrue(textosVisibles(vacia.findViewById(R.id.ll_data_available)).contains("No tienes notificaciones"));
    }
}
