/*
 * Read-only record of a saved place. The coordinates are Strings, so callers parse them to numbers
 * before putting the place on a map.
 */
package com.velmerex.heymoto.json;

/**
 * One favourite place of cliente/listarlugaresfavoritos. Coordinates come as text.
 */
public class JSON_LugaresFavoritos {
    int id;
    String nombre;
    String direccion;
    String latitud;
    String longitud;

    public int getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getDireccion() {
        return direccion;
    }

    public String getLatitud() {
        return latitud;
    }

    public String getLongitud() {
        return longitud;
    }
}
