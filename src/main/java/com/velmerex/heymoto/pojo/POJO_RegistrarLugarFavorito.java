/*
 * Describes a place to save for a client: a name, an address, coordinates kept as strings and the
 * client id as an int, all fixed by the constructor.
 */
package com.velmerex.heymoto.pojo;

public class POJO_RegistrarLugarFavorito {
    String nombre;
    String direccion;
    String latitud;
    String longitud;
    int idcliente;

    public POJO_RegistrarLugarFavorito(String nombre, String direccion, String latitud, String longitud, int idcliente) {
        this.nombre = nombre;
        this.direccion = direccion;
        this.latitud = latitud;
        this.longitud = longitud;
        this.idcliente = idcliente;
    }
}
