package com.velmerex.heymoto.json;

import java.util.List;

/**
 * Data of conductor/calificacion: a driver's average (as text), how many ratings, how many of
 * each star count (detalle[0] one star ... detalle[4] five stars) and the comments.
 */
public class JSON_CalificacionPromedio {
    String promedio;
    int cantidad;
    List<Detalle> detalle;
    List<Comentario> comentarios;

    public String getPromedio() {
        return promedio;
    }

    public int getCantidad() {
        return cantidad;
    }

    public List<Detalle> getDetalle() {
        return detalle;
    }

    public List<Comentario> getComentarios() {
        return comentarios;
    }

    public static class Detalle {
        int cantidad;

        public int getCantidad() {
            return cantidad;
        }
    }

    public static class Comentario {
        String descripcion;
        String fecha;
        String nombre;
        Double estrella;
        String fotografia;

        public String getDescripcion() {
            return descripcion;
        }

        public String getFecha() {
            return fecha;
        }

        public String getNombre() {
            return nombre;
        }

        public Double getEstrella() {
            return estrella;
        }

        public String getFotografia() {
            return fotografia;
        }
    }
}
