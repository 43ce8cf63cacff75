/*
 * Flat record of one past trip, read through getters only. Driver and vehicle details are plain
 * fields here, whereas JSON_CalificacionesPendientes nests them. Prices and coordinates are text.
 * Two route forms come along: a ready image and the encoded polyline that can be decoded into
 * points. paradas and envio carry the stops and, for a parcel trip, the sender and receiver
 * details.
 */
package com.velmerex.heymoto.json;

import java.util.List;

/**
 * One trip of api_cliente/cliente/listarViajesDelClienteV2. ruta is the static map image,
 * rutaGoogle the encoded route; estrella is the client's rating of it (0 when unrated).
 */
public class JSON_Viajes {
    /**
     * Named carreraId here, while other answers call the trip id idcarrera.
     */
    int carreraId;
    String fecha;
    String precio;
    String moneda;
    /**
     * Boxed Double: null if the key is missing, and unboxing it to a double would then throw.
     */
    Double estrella;
    /**
     * The vehicle type arrives as a name, not an object.
     */
    String tipoVehiculo;
    String marcaVehiculo;
    String modeloVehiculo;
    String placaVehiculo;
    String nombreConductor;
    String fotoConductor;
    String fotoVehiculo;
    String dirOrigen;
    String dirDestino;
    String referencia;
    /**
     * Coordinates are Strings and need parsing before use on a map.
     */
    String latitudorigen;
    String longitudorigen;
    String latituddestino;
    String longituddestino;
    /**
     * ruta is an image of the route for display; rutaGoogle is what can be decoded into points.
     */
    String ruta;
    String rutaGoogle;
    /**
     * Stops of this trip in the order the server lists them.
     */
    List<Parada> paradas;
    Envio envio;

    public int getCarreraId() {
        return carreraId;
    }

    public String getFecha() {
        return fecha;
    }

    public String getPrecio() {
        return precio;
    }

    public String getMoneda() {
        return moneda;
    }

    public Double getEstrella() {
        return estrella;
    }

    public String getTipoVehiculo() {
        return tipoVehiculo;
    }

    public String getMarcaVehiculo() {
        return marcaVehiculo;
    }

    public String getModeloVehiculo() {
        return modeloVehiculo;
    }

    public String getPlacaVehiculo() {
        return placaVehiculo;
    }

    public String getNombreConductor() {
        return nombreConductor;
    }

    public String getFotoConductor() {
        return fotoConductor;
    }

    public String getFotoVehiculo() {
        return fotoVehiculo;
    }

    public String getDirOrigen() {
        return dirOrigen;
    }

    public String getDirDestino() {
        return dirDestino;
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

    public String getRuta() {
        return ruta;
    }

    public String getRutaGoogle() {
        return rutaGoogle;
    }

    public List<Parada> getParadas() {
        return paradas;
    }

    public Envio getEnvio() {
        return envio;
    }

    /**
     * Unlike JSON_CalificacionesPendientes.Parada, this stop has coordinates besides its
     * description.
     */
    public static class Parada {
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
        /**
         * These two place names exist only in this Envio, not in JSON_VerificarClienteEnViaje's
         * Envio.
         */
        String nombre_origen;
        String nombre_destino;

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

        public String getNombre_origen() {
            return nombre_origen;
        }

        public String getNombre_destino() {
            return nombre_destino;
        }
    }
}
