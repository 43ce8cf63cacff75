/*
 * Checks two local SQLite tables directly, with no screen. Recent destinations keep only the
 * newest five and move a repeated one to the front. Notifications are listed newest first and can
 * be deleted one at a time or all at once.
 */
package com.velmerex.heymoto;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.velmerex.heymoto.pojo.POJO_SolicitarViaje;
import com.velmerex.heymoto.sqlite.T_HistoriaNotificaciones;
import com.velmerex.heymoto.sqlite.T_UltimasUbicaciones;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The SQLite rules that the map's recent destinations and the notification history rest on. */
@RunWith(RobolectricTestRunner.class)
public class UltimasUbicacionesYNotificacionesTest {

    private static POJO_SolicitarViaje destino(String direccion) {
        // Only the destination address varies between calls, and it is what getName returns for
        // each stored entry.
        return new POJO_SolicitarViaje(1, 1, 1000, "-17.78", "-63.18", "-17.79", "-63.17", "Origen", direccion,
                "", "", "", "", "60", "");
    }

    @Test
    public void guardaLasCincoUltimasYLaRepetidaSubeSinDuplicarse() {
        T_UltimasUbicaciones tabla = new T_UltimasUbicaciones(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 6; i++) {
            tabla.addUbicacion(destino("Calle " + i));
        }
        List<T_UltimasUbicaciones.M_UltimasUbicaciones> lista = tabla.getAll();
        // After adding Calle 1 to Calle 6, the oldest, Calle 1, has been dropped, leaving Calle 6
        // first down to Calle 2 last.
        assertEquals(5, lista.size());
        assertEquals("Calle 6", lista.get(0).getName());
        assertEquals("Calle 2", lista.get(4).getName());

        // Adding Calle 3 again keeps five entries and moves it to the top, ahead of Calle 6,
        // instead of storing a copy.
        tabla.addUbicacion(destino("Calle 3"));
        lista = tabla.getAll();
        assertEquals(5, lista.size());
        assertEquals("Calle 3", lista.get(0).getName());
        assertEquals("Calle 6", lista.get(1).getName());
    }

    @Test
    public void notificacionesMasNuevasPrimeroYSeBorran() {
        T_HistoriaNotificaciones tabla = new T_HistoriaNotificaciones(RuntimeEnvironment.getApplication());
        tabla.addNotificacion(new T_HistoriaNotificaciones.M_Notificacion("Uno", "m1", "", "0"));
        tabla.addNotificacion(new T_HistoriaNotificaciones.M_Notificacion("Dos", "m2", "", "0"));
        tabla.addNotificacion(new T_HistoriaNotificaciones.M_Notificacion("Tres", "m3", "", "0"));
        List<T_HistoriaNotificaciones.M_Notificacion> lista = tabla.getAllNotificacionesList();
        assertEquals("Tres", lista.get(0).getTitulo());

        // The list is Tres, Dos, Uno, so deleting the entry at index 1 by its id removes Dos and
        // leaves Uno last.
        tabla.deleteNotificacion(lista.get(1).getId());
        lista = tabla.getAllNotificacionesList();
        assertEquals(2, lista.size());
        assertEquals("Uno", lista.get(1).getTitulo());

        tabla.deleteTableContent();
        assertEquals(0, tabla.getAllNotificacionesList().size());
    }
}
