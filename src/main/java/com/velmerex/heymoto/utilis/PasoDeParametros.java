/*
 * Holds shared state in public static fields that any class reads and writes directly, so values
 * last only while the process runs and are not saved to storage.
 */
package com.velmerex.heymoto.utilis;

import com.velmerex.heymoto.json.JSON_VerificarClienteEnViaje;
import com.velmerex.heymoto.json.JSON_Viajes;
import com.velmerex.heymoto.pojo.POJO_SolicitarViaje;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PasoDeParametros {

    public static boolean LOGIN = false;
    public static boolean LOGIN_USUARIO_EXISTE = false;

    public static float zoom;

    public static String formaPagoName = "";
    public static int formaPagoId = 0;


    public static float bearing = 0f;
    /**
     * Preferencias.eliminarDatosDeViaje replaces this with a new empty list when trip data is
     * cleared.
     */
    public static List<POJO_SolicitarViaje.Paradas> listParadas = new ArrayList<>();
    public static boolean LUGAR_FAVORITO_AGREGADO = false;

    public static int CARRERA_ORIGEN = 1;
    /// inicio de la aplicacion
    public static JSON_VerificarClienteEnViaje.Solicitud solicitud;
    public static JSON_VerificarClienteEnViaje.Carrera carrera;

    public static com.huawei.hms.maps.model.LatLng latLngHuawei;
    public static LatLng latLng;


    public static JSON_Viajes jsonViaje;

}
