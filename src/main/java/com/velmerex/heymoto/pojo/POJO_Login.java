/*
 * Holds a user's profile and social-network login data as seven strings, all set together by the
 * single constructor and not changeable afterwards.
 */
package com.velmerex.heymoto.pojo;

public class POJO_Login {
    String nombre,fotografia,idredsocial,tiporedsocial,correo,codigopais,telefono;

    /**
     * The argument order matches the field declaration order, so codigopais comes before telefono,
     * and because every argument is a String a swapped pair still compiles.
     */
    public POJO_Login(String nombre, String fotografia, String idredsocial, String tiporedsocial, String correo, String codigopais, String telefono) {
        this.nombre = nombre;
        this.fotografia = fotografia;
        this.idredsocial = idredsocial;
        this.tiporedsocial = tiporedsocial;
        this.correo = correo;
        this.codigopais = codigopais;
        this.telefono = telefono;
    }

    /**
     * Prints all seven fields in declaration order, each quoted. A null field prints as null
     * inside the quotes, e.g. correo='null'.
     */
    @Override
    public String toString() {
        return "POJO_Login{" +
                "nombre='" + nombre + '\'' +
                ", fotografia='" + fotografia + '\'' +
                ", idredsocial='" + idredsocial + '\'' +
                ", tiporedsocial='" + tiporedsocial + '\'' +
                ", correo='" + correo + '\'' +
                ", codigopais='" + codigopais + '\'' +
                ", telefono='" + telefono + '\'' +
                '}';
    }
}
