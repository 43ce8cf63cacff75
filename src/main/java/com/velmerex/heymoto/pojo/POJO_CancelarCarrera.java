/*
 * Holds a ride id and a motivo, both as strings, set once by the constructor; toString prints them
 * quoted, e.g. idcarrera='5'.
 */
package com.velmerex.heymoto.pojo;

public class POJO_CancelarCarrera {
    String idcarrera;
    String motivo;

    public POJO_CancelarCarrera(String idcarrera, String motivo) {
        this.idcarrera = idcarrera;
        this.motivo = motivo;
    }

    @Override
    public String toString() {
        return "POJO_CancelarCarrera{" +
                "idcarrera='" + idcarrera + '\'' +
                ", motivo='" + motivo + '\'' +
                '}';
    }
}
