/*
 * Wraps a single int held in a field named idnotificacion, fixed by the constructor.
 */
package com.velmerex.heymoto.pojo;

public class POJO_IdSolicitud {
    int idnotificacion;

    public POJO_IdSolicitud(int idnotificacion) {
        this.idnotificacion = idnotificacion;
    }
}
