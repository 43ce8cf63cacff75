/*
 * Holds the newly registered client. tokenJwt is the session token that Cliente sends as a bearer
 * header on later calls.
 */
package com.velmerex.heymoto.json;

/**
 * Data of api_cliente/cliente/registro: the new client.
 */
public class JSON_Registro {
    int id;
    String nombre;
    String correo;
    String telefono;
    String tokenJwt;

    public int getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getCorreo() {
        return correo;
    }

    public String getTelefono() {
        return telefono;
    }

    public String getTokenJwt() {
        return tokenJwt;
    }
}
