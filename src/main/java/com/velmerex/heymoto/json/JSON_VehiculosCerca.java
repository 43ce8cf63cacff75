package com.velmerex.heymoto.json;

/**
 * One free driver of conductor/listar. The id is an Integer: the map screens compare ids with ==
 * and call toString on it. Position and rotation come as text.
 */
public class JSON_VehiculosCerca {
    Integer id;
    String latitud;
    String longitud;
    String rotacion;

    public Integer getId() {
        return id;
    }

    public String getLatitud() {
        return latitud;
    }

    public String getLongitud() {
        return longitud;
    }

    public String getRotacion() {
        return rotacion;
    }
}
