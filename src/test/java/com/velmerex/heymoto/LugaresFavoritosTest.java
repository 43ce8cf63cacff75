/*
 * Tests the favourite places screens against the server PruebaApp points the settings at. Each
 * flow runs once on the Huawei screens and once, under ConPlayServices, on the Google ones. Each
 * flow registers a new user through the API, adds or reads places through TingoService, drives the
 * screen with clicks, and checks both the rows shown and what the server holds. GeocoderDePrueba
 * replaces the platform geocoder with a fixed answer. The main looper is advanced by hand, or
 * esperar is used, so callbacks and delayed work get to run.
 */
package com.velmerex.heymoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velmerex.heymoto.activity.AgregarFavorito;
import com.velmerex.heymoto.activity.AgregarFavoritoHuawei;
import com.velmerex.heymoto.activity.MisLugaresFavoritos;
import com.velmerex.heymoto.activity.MisLugaresFavoritosHuawei;
import com.velmerex.heymoto.json.JSON_LugaresFavoritos;
import com.velmerex.heymoto.pojo.POJO_RegistrarLugarFavorito;
import com.velmerex.heymoto.pojo.POJO_Registro;
import com.velmerex.heymoto.retrofit.Cliente;
import com.velmerex.heymoto.retrofit.TingoService;
import com.velmerex.heymoto.utilis.PasoDeParametros;
import com.velmerex.heymoto.utilis.mapa.search.PlaceAutoComplete;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Favourite places, listed, shown, searched, deleted and added (Google and Huawei). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LugaresFavoritosTest.GeocoderDePrueba.class)
public class LugaresFavoritosTest extends PruebaApp {

    /**
     * The phone's geocoder: the app makes a new Geocoder each time, so the answer is kept here,
     * not per instance: any name or point gives the address the test set.
     */
    @Implements(Geocoder.class)
    public static class GeocoderDePrueba {
        /**
         * Until geocoderResponde sets it this is null, so a lookup then returns a one-element list
         * holding null.
         */
        static Address respuesta;
        /**
         * Keeps the last name looked up, so a test can check which text the app searched for.
         */
        static String buscado;

        /**
         * Ignores maximo and always returns exactly one address.
         */
        @Implementation
        protected List<Address> getFromLocationName(String nombre, int maximo) {
            buscado = nombre;
            return Collections.singletonList(respuesta);
        }

        /**
         * Reverse lookups ignore the point and give the same address as name lookups.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitud, double longitud, int maximo) {
            return Collections.singletonList(respuesta);
        }
    }

    /**
     * Sets the answer both lookups give from now on: one address line plus its coordinates.
     */
    private static void geocoderResponde(String linea, double latitud, double longitud) {
        Address direccion = new Address(Locale.getDefault());
        direccion.setAddressLine(0, linea);
        direccion.setLatitude(latitud);
        direccion.setLongitude(longitud);
        GeocoderDePrueba.respuesta = direccion;
    }

    /**
     * Set by cliente(), which must run first in each test because delServidor and the seeding
     * calls use it.
     */
    private TingoService api;

    /**
     * The nanoTime in the email gives each registration a different address across runs. The new
     * id is stored as the current client, so the screens list that user's places.
     */
    private int cliente() throws Exception {
        api = Cliente.getClient(preferencias.getBaseUrl(), "");
        int id = api.registrarUsuario(new POJO_Registro("Ana", "ana" + System.nanoTime() + "@correo.bo", "clave1",
                "+591", "70000000", "01/01/1990")).execute().body().getData().getId();
        preferencias.setIdCliente(id);
        return id;
    }

    /**
     * Reads the server's list synchronously, to compare it with the rows shown.
     */
    private List<JSON_LugaresFavoritos> delServidor(int id) throws Exception {
        return api.listarLugaresFavoritos(id).execute().body().getData();
    }

    /**
     * Null until the screen sets its adapter, so the waits check for null before counting.
     */
    private static RecyclerView.Adapter<?> filas(FragmentActivity pantalla) {
        return ((RecyclerView) pantalla.findViewById(R.id.rv_lugares_favoritos)).getAdapter();
    }

    /** The row of place n, brought into view as a swipe along the list would. */
    private static View fila(FragmentActivity pantalla, int n) {
        // A row off screen has no view holder. Scrolling, then 100 ms of looper time, makes the
        // list lay it out before the lookup.
        RecyclerView lista = pantalla.findViewById(R.id.rv_lugares_favoritos);
        lista.scrollToPosition(n);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return lista.findViewHolderForAdapterPosition(n).itemView;
    }

    /**
     * Adds two places through the API, opens the screen and waits for both rows. At first the map
     * shows only the first place, Casa.
     */
    private void listaMuestraBuscaYElimina(Class<? extends FragmentActivity> clase) throws Exception {
        int id = cliente();
        api.registrarLugarFavorito(new POJO_RegistrarLugarFavorito("Casa", "Calle Sucre", "-17.7837", "-63.1814", id)).execute();
        api.registrarLugarFavorito(new POJO_RegistrarLugarFavorito("Trabajo", "Av. Irala", "-17.788", "-63.173", id)).execute();

        FragmentActivity pantalla = Robolectric.buildActivity(clase).setup().get();
        esperar(() -> filas(pantalla) != null && filas(pantalla).getItemCount() == 2);
        // MisViajesTest.Mapa reads marker titles and the camera centre from the screen's map.
        MisViajesTest.Mapa mapa = MisViajesTest.Mapa.de(pantalla);
        assertEquals(List.of("Casa"), mapa.titulos());

        // Tapping a place shows it alone on the map.
        fila(pantalla, 1).performClick();
        assertEquals(List.of("Trabajo"), mapa.titulos());
        assertArrayEquals(new double[]{-17.788, -63.173}, mapa.centro(), 1e-9);

        // Searching an address: the Places suggestions, then the map goes to the one chosen.
        ((EditText) pantalla.findViewById(R.id.edit_search)).setText("Mercado");
        // One second of looper time after typing lets the search fetch its suggestions before the
        // list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        ListView sugerencias = pantalla.findViewById(R.id.searchResultLV);
        esperar(() -> sugerencias.getAdapter() != null && sugerencias.getAdapter().getCount() > 0);
        // The geocoder answer is set after the suggestions arrive and before the tap, because the
        // tap is what starts the name lookup.
        geocoderResponde("Calle Quijarro, Santa Cruz de la Sierra", -17.779, -63.176);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Mercado Los Pozos", ((PlaceAutoComplete) sugerencias.getAdapter().getItem(0)).getMainText());
        shadowOf(sugerencias).performItemClick(0);
        assertTrue(GeocoderDePrueba.buscado.startsWith("Mercado Los Pozos"));
        assertArrayEquals(new double[]{-17.779, -63.176}, mapa.centro(), 1e-9);
        // Choosing a suggestion empties the list.
        assertEquals(0, sugerencias.getAdapter().getCount());

        // Deleting asks first: "Cancelar" keeps the place, "Si" removes it here and on the server.
        fila(pantalla, 0).findViewById(R.id.card_lugar_favorito_eliminar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeBtn).performClick();
        // Half a second of looper time gives any delete call time to reach the screen and server
        // before the counts are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, filas(pantalla).getItemCount());
        assertEquals(2, delServidor(id).size());
        fila(pantalla, 0).findViewById(R.id.card_lugar_favorito_eliminar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        // Row 0 is Casa, so only Trabajo remains on the server.
        esperar(() -> filas(pantalla).getItemCount() == 1);
        assertEquals("Trabajo", delServidor(id).get(0).getNombre());
    }

    @Test
    public void huaweiListaMuestraBuscaYElimina() throws Exception {
        listaMuestraBuscaYElimina(MisLugaresFavoritosHuawei.class);
    }

    @Test
    @Config(shadows = {ConPlayServices.class, GeocoderDePrueba.class})
    public void googleListaMuestraBuscaYElimina() throws Exception {
        listaMuestraBuscaYElimina(MisLugaresFavoritos.class);
    }

    /** A second deletion, asked while the first is on its way, removes the place it named, here and on the server. */
    @Test
    public void huaweiDosEliminacionesSeguidasQuitanLosLugaresElegidos() throws Exception {
        // The three places share an address and a point and differ only in name, so a delete that
        // hit the wrong row shows in the name that remains.
        int id = cliente();
        for (String nombre : List.of("Casa", "Trabajo", "Tienda")) {
            api.registrarLugarFavorito(new POJO_RegistrarLugarFavorito(nombre, "Calle Sucre", "-17.7837", "-63.1814", id)).execute();
        }
        FragmentActivity pantalla = Robolectric.buildActivity(MisLugaresFavoritosHuawei.class).setup().get();
        esperar(() -> filas(pantalla) != null && filas(pantalla).getItemCount() == 3);
        // The Trabajo row's view is taken before the first delete, and that same view is tapped
        // after its position has started to change.
        View trabajo = fila(pantalla, 1);
        fila(pantalla, 0).findViewById(R.id.card_lugar_favorito_eliminar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        trabajo.findViewById(R.id.card_lugar_favorito_eliminar).performClick();
        // The second dialog is confirmed only after the first delete has removed Casa's row. By
        // then Trabajo has moved from position 1 to 0, and the deletion must still hit Trabajo.
        Dialog segunda = ShadowDialog.getLatestDialog();
        esperar(() -> filas(pantalla).getItemCount() == 2);
        segunda.findViewById(R.id.positiveBtn).performClick();
        esperar(() -> filas(pantalla).getItemCount() == 1);
        // Casa and Trabajo are gone, leaving Tienda on the server and as the only row.
        assertEquals("Tienda", delServidor(id).get(0).getNombre());
        assertEquals("Tienda", ((TextView) fila(pantalla, 0).findViewById(R.id.card_lugar_favorito_nombre)).getText().toString());
    }

    /**
     * Adds a place from the list screen. The add screen starts at the map point in
     * PasoDeParametros and fills the address from the geocoder, and the list must reload once it
     * is resumed.
     */
    private void agregaEnElCentroDelMapaYLaListaSeRecarga(Class<? extends FragmentActivity> clase,
                                                         Class<? extends FragmentActivity> agregar) throws Exception {
        int id = cliente();
        // Where the main map's camera last rested.
        PasoDeParametros.latLng = new com.google.android.gms.maps.model.LatLng(-17.7833, -63.1821);
        // Both the Google and Huawei copies are set, so either add screen finds the same point.
        PasoDeParametros.latLngHuawei = new com.huawei.hms.maps.model.LatLng(-17.7833, -63.1821);
        // Only the text before the first comma is expected in the address field: this line gives
        // "Calle Ayacucho".
        geocoderResponde("Calle Ayacucho, Centro, Santa Cruz de la Sierra", -17.7833, -63.1821);

        ActivityController<? extends FragmentActivity> lista = Robolectric.buildActivity(clase).setup();
        esperar(() -> filas(lista.get()) != null && filas(lista.get()).getItemCount() == 0);
        lista.get().findViewById(R.id.bt_agregar_favorito).performClick();
        // Robolectric does not move the list through its lifecycle when another activity starts,
        // so it is paused here and resumed after the add.
        lista.pause();
        FragmentActivity pantalla = siguiente(lista.get(), agregar);
        EditText direccion = pantalla.findViewById(R.id.et_favorito_direccion);
        esperar(() -> direccion.getText().toString().equals("Calle Ayacucho"));

        // An empty name is refused: nothing is sent.
        pantalla.findViewById(R.id.bt_favorito_registrar).performClick();
        // The error on the name field marks the refusal, and the still-empty server list shows
        // that no request went out.
        assertNotNull(((EditText) pantalla.findViewById(R.id.et_favorito_nombre)).getError());
        assertTrue(delServidor(id).isEmpty());

        ((EditText) pantalla.findViewById(R.id.et_favorito_nombre)).setText("Plaza");
        pantalla.findViewById(R.id.bt_favorito_registrar).performClick();
        // The server is read only after the add screen is finishing.
        esperar(pantalla::isFinishing);
        JSON_LugaresFavoritos nuevo = delServidor(id).get(0);
        assertEquals("Plaza", nuevo.getNombre());
        assertEquals("Calle Ayacucho", nuevo.getDireccion());
        assertEquals(-17.7833, Double.parseDouble(nuevo.getLatitud()), 1e-9);
        assertEquals(-63.1821, Double.parseDouble(nuevo.getLongitud()), 1e-9);

        lista.resume();
        // The reload on resume is delayed, so 1.5 s of looper time passes before waiting for the
        // new row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        esperar(() -> filas(lista.get()).getItemCount() == 1);
    }

    @Test
    public void huaweiAgregaEnElCentroDelMapaYLaListaSeRecarga() throws Exception {
        agregaEnElCentroDelMapaYLaListaSeRecarga(MisLugaresFavoritosHuawei.class, AgregarFavoritoHuawei.class);
    }

    @Test
    @Config(shadows = {ConPlayServices.class, GeocoderDePrueba.class})
    public void googleAgregaEnElCentroDelMapaYLaListaSeRecarga() throws Exception {
        agregaEnElCentroDelMapaYLaListaSeRecarga(MisLugaresFavoritos.class, AgregarFavorito.class);
    }

    /**
     * With LUGAR_FAVORITO_AGREGADO set, a pause and resume schedule a reload. The activity is then
     * destroyed before that reload is due.
     */
    private void laRecargaNoSigueSiSeSaleEnseguida(Class<? extends FragmentActivity> clase) throws Exception {
        cliente();
        ActivityController<? extends FragmentActivity> lista = Robolectric.buildActivity(clase).setup();
        esperar(() -> filas(lista.get()) != null);
        // This is the first load's dialog. A reload that still ran after destroy would open a
        // newer one and fail assertSame.
        Dialog cargando = ShadowDialog.getLatestDialog();
        // Back from adding a place, the user leaves before the reload is due.
        PasoDeParametros.LUGAR_FAVORITO_AGREGADO = true;
        lista.pause().resume();
        lista.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertSame(cargando, ShadowDialog.getLatestDialog());
        // The static flag is cleared at the end, so later tests start without a pending reload.
        PasoDeParametros.LUGAR_FAVORITO_AGREGADO = false;
    }

    @Test
    public void huaweiLaRecargaNoSigueSiSeSaleEnseguida() throws Exception {
        laRecargaNoSigueSiSeSaleEnseguida(MisLugaresFavoritosHuawei.class);
    }

    @Test
    @Config(shadows = {ConPlayServices.class, GeocoderDePrueba.class})
    public void googleLaRecargaNoSigueSiSeSaleEnseguida() throws Exception {
        laRecargaNoSigueSiSeSaleEnseguida(MisLugaresFavoritos.class);
    }
}
