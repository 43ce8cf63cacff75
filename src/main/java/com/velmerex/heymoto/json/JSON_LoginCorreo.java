/*
 * Holds the signed-in client's profile plus two token fields; which token is filled depends on the
 * sign-in used. Each value is text except id.
 */
package com.velmerex.heymoto.json;

/**
 * Data of api_cliente/cliente/login. The e-mail sign-in reads tokenJwt, the Huawei ID sign-in
 * reads token.
 */
public class JSON_LoginCorreo {
    int id;
    String nombre;
    String apellidos;
    String correo;
    String telefono;
    /**
     * The country code is kept apart from telefono, so a full number needs both.
     */
    String codigopais;
    /**
     * Birth date as text, in whatever form the server sends.
     */
    String fechanacimiento;
    String fotografia;
    String tokenJwt;
    String token;

    public int getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getApellidos() {
        return apellidos;
    }

    public String getCorreo() {
        return correo;
    }

    public String getTelefono() {
        return telefono;
    }

    public String getCodigopais() {
        return codigopais;
    }

    public String getFechanacimiento() {
        return fechanacimiento;
    }

    public String getFotografia() {
        return fotografia;
    }

    public String getTokenJwt() {
        return tokenJwt;
    }

    public String getToken() {
        return token;
    }
}
