package com.velmerex.heymoto.json;

/**
 * Data of conductor/seguimientoAlConductor: where the trip's driver is and the trip's state
 * (5 passenger on board, 3 and 4 ended).
 */
public class JSON_Vehiculo {
    String latitud;
    String longitud;
    String rotacion;
    String fotomarker;
    int idestadocarrera;

    public String getLatitud() {
        return latitud;
    }

    public String getLongitud() {
        return longitud;
    }

    public String getRotacion() {
        return rotacion;
    }

    public String getFotomarker() {
        return fotomarker;
    }

    public int getIdestadocarrera() {
        return idestadocarrera;
    }
}
