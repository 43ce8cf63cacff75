/*
 * Collects one trip request: client and vehicle-type ids, an int distance, origin and destination
 * coordinates and addresses, and route data, with optional stops and delivery contact fields. The
 * constructor fills the core trip, while paradas and the remitente, entrega and nombre fields stay
 * null until setParadas and camposDeEnvio run. Those two calls may come in either order, and
 * repeating one overwrites what it set before. Only the destination fields have getters, and
 * toString renders every field.
 */
package com.velmerex.heymoto.pojo;

import java.util.List;

public class POJO_SolicitarViaje {

    int idcliente, idtipovehiculo, distancia;
    /**
     * Coordinates are held as strings, so no range or number check happens here.
     */
    String latitudorigen, longitudorigen,latituddestino,longituddestino,dirorigen, dirdestino, referencia, ruta, ruta_google, tiempo,descripcion;
    List<Paradas> paradas;
    String pedido,codigo_pais_remitente,contacto_remitente,detalle_remitente,codigo_pais_entrega,contacto_entrega,detalle_entrega,nombre_origen,nombre_destino;

    public String getLatituddestino() {
        return latituddestino;
    }

    public String getLongituddestino() {
        return longituddestino;
    }

    public String getDirdestino() {
        return dirdestino;
    }

    /**
     * The argument order differs from the field order: after ruta come pedido, descripcion, tiempo
     * and finally ruta_google. All are Strings, so a misplaced argument still compiles.
     */
    public POJO_SolicitarViaje(int idcliente, int idtipovehiculo, int distancia, String latitudorigen, String longitudorigen, String latituddestino,String longituddestino,String dirorigen, String dirdestino, String referencia, String ruta, String pedido, String descripcion, String tiempo, String ruta_google) {
        this.ruta_google=ruta_google;
        this.tiempo=tiempo;
        this.descripcion=descripcion;
        this.pedido=pedido;
        this.ruta = ruta;
        this.dirorigen = dirorigen;
        this.dirdestino = dirdestino;
        this.referencia = referencia;
        this.idcliente = idcliente;
        this.idtipovehiculo = idtipovehiculo;
        this.distancia = distancia;
        this.latitudorigen = latitudorigen;
        this.longitudorigen = longitudorigen;
        this.latituddestino = latituddestino;
        this.longituddestino = longituddestino;
    }

    /**
     * Sets all eight delivery fields at once; in the arguments nombre_origen precedes
     * nombre_destino, even though the destination is assigned first. Calling it again replaces
     * every value, nulls included.
     */
    public void camposDeEnvio(String codigo_pais_remitente, String contacto_remitente, String detalle_remitente, String codigo_pais_entrega, String contacto_entrega, String detalle_entrega, String nombre_origen,String nombre_destino) {
        this.codigo_pais_remitente=codigo_pais_remitente;
        this.contacto_remitente=contacto_remitente;
        this.detalle_remitente=detalle_remitente;
        this.codigo_pais_entrega=codigo_pais_entrega;
        this.contacto_entrega=contacto_entrega;
        this.detalle_entrega=detalle_entrega;
        this.nombre_destino=nombre_destino;
        this.nombre_origen=nombre_origen;
    }
    /**
     * Stores the list reference as given, so a later change to that list changes what toString
     * prints.
     */
    public void setParadas(List<Paradas> paradas) {
        this.paradas = paradas;
    }

    /**
     * paradas prints through the list's own toString, each stop as its coordinates. A null list
     * prints as null.
     */
    @Override
    public String toString() {
        // With two stops the paradas part reads like paradas=[1.0,2.0, 3.0,4.0]: List.toString
        // joins the elements with a comma and space, and each stop adds its own comma.
        return "POJO_SolicitarViaje{" +
                "idcliente=" + idcliente +
                ", idtipovehiculo=" + idtipovehiculo +
                ", distancia=" + distancia +
                ", latitudorigen='" + latitudorigen + '\'' +
                ", longitudorigen='" + longitudorigen + '\'' +
                ", latituddestino='" + latituddestino + '\'' +
                ", longituddestino='" + longituddestino + '\'' +
                ", dirorigen='" + dirorigen + '\'' +
                ", dirdestino='" + dirdestino + '\'' +
                ", referencia='" + referencia + '\'' +
                ", ruta='" + ruta + '\'' +
                ", ruta_google='" + ruta_google + '\'' +
                ", tiempo='" + tiempo + '\'' +
                ", descripcion='" + descripcion + '\'' +
                ", paradas=" + paradas +
                ", pedido='" + pedido + '\'' +
                ", codigo_pais_remitente='" + codigo_pais_remitente + '\'' +
                ", contacto_remitente='" + contacto_remitente + '\'' +
                ", detalle_remitente='" + detalle_remitente + '\'' +
                ", codigo_pais_entrega='" + codigo_pais_entrega + '\'' +
                ", contacto_entrega='" + contacto_entrega + '\'' +
                ", detalle_entrega='" + detalle_entrega + '\'' +
                ", nombre_origen='" + nombre_origen + '\'' +
                ", nombre_destino='" + nombre_destino + '\'' +
                '}';
    }

    /**
     * One intermediate stop: coordinates as strings plus a detalle text.
     */
    public static class Paradas {
        String latitud;
        String longitud;
        String detalle;

        public Paradas(String latitud, String longitud, String detalle) {
            this.latitud = latitud;
            this.longitud = longitud;
            this.detalle = detalle;
        }

        public String getLatitud() {
            return latitud;
        }

        public String getLongitud() {
            return longitud;
        }

        public String getDetalle() {
            return detalle;
        }

        /** A stop in a query string (TingoService.obtenerTarifa, one paradas= each): "latitud,longitud". */
        @Override
        public String toString() {
            // For latitud -12.05 and longitud -77.04 this gives -12.05,-77.04. detalle is left
            // out, and a null coordinate prints as null.
            return latitud + "," + longitud;
        }
    }
}
