/*
 * Tells whether the client has an active request or trip, and carries the details of whichever
 * applies. enCarrera selects between solicitud, a bare summary of a request still waiting, and
 * carrera, a trip that has a driver. Carrera carries addresses, text coordinates, the encoded
 * route, stops, an Envio for parcel trips, and a Conductor with car and rating. Nested classes
 * here are separate from the same-named ones in JSON_Viajes and JSON_CalificacionesPendientes, and
 * their fields differ.
 */
package com.velmerex.heymoto.json;

import java.util.List;

/**
 * Data of verificarSiUnClienteTieneSolicitudDeViajeV3. enCarrera: 0 nothing, 1 a pending request
 * (solicitud), 2 a trip with a driver (carrera).
 */
public class JSON_VerificarClienteEnViaje {
    /**
     * Selects which of the two fields below to read: solicitud for 1, carrera for 2.
     */
    int enCarrera;
    Solicitud solicitud;
    Carrera carrera;

    public int getEnCarrera() {
        return enCarrera;
    }

    public Solicitud getSolicitud() {
        return solicitud;
    }

    public Carrera getCarrera() {
        return carrera;
    }

    public static class Solicitud {
        /**
         * Boxed, so it is null if the key is missing; unboxing it into an int would throw.
         */
        Integer id;
        String dirorigen;
        String dirdestino;
        /**
         * Price and currency come as text, not numbers.
         */
        String precio;
        String moneda;

        public Integer getId() {
            return id;
        }

        public String getDirorigen() {
            return dirorigen;
        }

        public String getDirdestino() {
            return dirdestino;
        }

        public String getPrecio() {
            return precio;
        }

        public String getMoneda() {
            return moneda;
        }
    }

    /**
     * rutaGoogle is the route as an encoded polyline.
     */
    public static class Carrera {
        /**
         * id and idcarrera are distinct fields filled from distinct keys; do not substitute one
         * for the other.
         */
        int id;
        int idcarrera;
        int idconductor;
        String dirorigen;
        String dirdestino;
        String referencia;
        /**
         * All four coordinates are Strings; parse them, for example with Double.parseDouble,
         * before building a map point.
         */
        String latitudorigen;
        String longitudorigen;
        String latituddestino;
        String longituddestino;
        String precio;
        String moneda;
        /**
         * Same encoding that DirectionFinder decodes into points.
         */
        String rutaGoogle;
        /**
         * These stops carry coordinates as well as a description.
         */
        List<Paradas> paradas;
        Envio envio;
        Conductor conductor;

        public int getId() {
            return id;
        }

        public int getIdcarrera() {
            return idcarrera;
        }

        public int getIdconductor() {
            return idconductor;
        }

        public String getDirorigen() {
            return dirorigen;
        }

        public String getDirdestino() {
            return dirdestino;
        }

        public String getReferencia() {
            return referencia;
        }

        public String getLatitudorigen() {
            return latitudorigen;
        }

        public String getLongitudorigen() {
            return longitudorigen;
        }

        public String getLatituddestino() {
            return latituddestino;
        }

        public String getLongituddestino() {
            return longituddestino;
        }

        public String getPrecio() {
            return precio;
        }

        public String getMoneda() {
            return moneda;
        }

        public String getRutaGoogle() {
            return rutaGoogle;
        }

        public List<Paradas> getParadas() {
            return paradas;
        }

        public Envio getEnvio() {
            return envio;
        }

        public Conductor getConductor() {
            return conductor;
        }
    }

    public static class Paradas {
        String latitud;
        String longitud;
        String detalle;

        public String getLatitud() {
            return latitud;
        }

        public String getLongitud() {
            return longitud;
        }

        public String getDetalle() {
            return detalle;
        }
    }

    /**
     * Only a parcel trip has one; a plain ride has none (null).
     */
    public static class Envio {
        String contactoRemitente;
        String detalleRemitente;
        String contactoEntrega;
        String detalleEntrega;

        public String getContactoRemitente() {
            return contactoRemitente;
        }

        public String getDetalleRemitente() {
            return detalleRemitente;
        }

        public String getContactoEntrega() {
            return contactoEntrega;
        }

        public String getDetalleEntrega() {
            return detalleEntrega;
        }
    }

    /**
     * codigopais and telefono are separate fields, so both are needed to dial the driver.
     */
    public static class Conductor {
        String codigopais;
        String telefono;
        String nombre;
        String fotografia;
        /**
         * Picture of the car, separate from the driver's photo in fotografia.
         */
        String fotoVehiculo;
        String marca;
        String modelo;
        String placa;
        /**
         * The driver's rating is nested one level down, holding only the average.
         */
        Calificacion calificacion;

        public String getCodigopais() {
            return codigopais;
        }

        public String getTelefono() {
            return telefono;
        }

        public String getNombre() {
            return nombre;
        }

        public String getFotografia() {
            return fotografia;
        }

        public String getFotoVehiculo() {
            return fotoVehiculo;
        }

        public String getMarca() {
            return marca;
        }

        public String getModelo() {
            return modelo;
        }

        public String getPlaca() {
            return placa;
        }

        public Calificacion getCalificacion() {
            return calificacion;
        }
    }

    /**
     * The average arrives as text, like JSON_CalificacionPromedio's promedio.
     */
    public static class Calificacion {
        String promedio;

        public String getPromedio() {
            return promedio;
        }
    }
}
