/*
 * Holds one unrated finished trip, with no setters. Through the Gson converter that Cliente
 * installs, each field is filled from the JSON key of the same name, so renaming a field stops it
 * being read. The driver's name and photo sit at the top level. The car is nested as conductor,
 * then vehicle, then tipoVehiculo, whose fotografia is the vehicle type's picture, not the
 * driver's.
 */
package com.velmerex.heymoto.json;

import java.util.List;

/**
 * One finished trip of cliente/calificacionPendiente that the client has not rated yet.
 * fotografia and nombre are the driver's; total is the price.
 */
public class JSON_CalificacionesPendientes {
    /**
     * Id of the finished trip that the rating will refer to.
     */
    int idcarrera;
    String fotografia;
    String nombre;
    String dirOrigen;
    String dirDestino;
    String fecha;
    /**
     * Price as text; moneda, below, is its currency.
     */
    String total;
    String moneda;
    Conductor conductor;
    /**
     * Each stop carries only its description, with no coordinates, unlike the stops of
     * JSON_Viajes.
     */
    List<Parada> paradas;

    public int getIdcarrera() {
        return idcarrera;
    }

    public String getFotografia() {
        return fotografia;
    }

    public String getNombre() {
        return nombre;
    }

    public String getDirOrigen() {
        return dirOrigen;
    }

    public String getDirDestino() {
        return dirDestino;
    }

    public String getFecha() {
        return fecha;
    }

    public String getTotal() {
        return total;
    }

    public String getMoneda() {
        return moneda;
    }

    public Conductor getConductor() {
        return conductor;
    }

    public List<Parada> getParadas() {
        return paradas;
    }

    public static class Conductor {
        Vehiculo vehiculo;

        public Vehiculo getVehiculo() {
            return vehiculo;
        }
    }

    public static class Vehiculo {
        String marca;
        String modelo;
        String placa;
        TipoVehiculo tipoVehiculo;

        public String getMarca() {
            return marca;
        }

        public String getModelo() {
            return modelo;
        }

        public String getPlaca() {
            return placa;
        }

        public TipoVehiculo getTipoVehiculo() {
            return tipoVehiculo;
        }
    }

    /**
     * Carries only a picture for the vehicle type.
     */
    public static class TipoVehiculo {
        String fotografia;

        public String getFotografia() {
            return fotografia;
        }
    }

    public static class Parada {
        String detalle;

        public String getDetalle() {
            return detalle;
        }
    }
}
