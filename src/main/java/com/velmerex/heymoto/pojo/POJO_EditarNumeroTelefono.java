/*
 * Bundles an id with a phone number and its country code as three strings, set only through the
 * constructor; no accessors read them back here.
 */
package com.velmerex.heymoto.pojo;

public class POJO_EditarNumeroTelefono {
    String id;
    String telefono;
    String codigopais;

    public POJO_EditarNumeroTelefono(String id, String telefono, String codigopais) {
        this.id = id;
        this.telefono = telefono;
        this.codigopais = codigopais;
    }
}
