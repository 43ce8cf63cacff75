/*
 * Holds a request id as an int plus an optional motivo string; neither field has a setter, so both
 * stay as constructed.
 */
package com.velmerex.heymoto.pojo;

public class POJO_IdCanacelarSolicitud {
    int idsolicitud;
    String motivo;

    /**
     * With this constructor motivo stays null.
     */
    public POJO_IdCanacelarSolicitud(int idsolicitud) {
        this.idsolicitud = idsolicitud;
    }
public  POJO_IdCanacelarSolicitud(int idsolicitud,String motivo){
        this.idsolicitud=idsolicitud;
        this.motivo=motivo;
}
}
