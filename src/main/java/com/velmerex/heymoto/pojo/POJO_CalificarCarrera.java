/*
 * Carries one ride to be rated: the rating text and star count plus display details of the ride,
 * driver and vehicle. Every constructor takes descripcion, idcarrera and estrella, and each
 * further constructor fills more of the remaining fields; any field a constructor does not take
 * stays null. Only descripcion and estrella can change afterwards, through their setters, so a
 * rating can be filled in on an object built earlier. Everything else is read back through
 * getters.
 */
package com.velmerex.heymoto.pojo;

import com.velmerex.heymoto.json.JSON_CalificacionesPendientes;

import java.util.List;

public class POJO_CalificarCarrera {
    String descripcion;
    int idcarrera;
    int estrella;
    private String fotografia;
    private String nombre;
    private String dirOrigen;
    private String dirDestino;
    private String fecha;
    /**
     * The element type comes from JSON_CalificacionesPendientes. The 15-argument constructor
     * stores the list reference it is given without copying, so later changes to that list show
     * through getParadaList.
     */
    private List<JSON_CalificacionesPendientes.Parada> paradaList;
    /**
     * The price and moneda are kept as separate strings, so no numeric parsing or currency
     * handling happens here.
     */
    private String precioViaje;
    private String vehiculoFoto;
    private String vehiculoMarca;
    private String vehiculoModelo;
    private String vehiculoPlaca;
    private String moneda;

    /**
     * Minimal form: every field except these three stays null, so getFecha, getNombre,
     * getParadaList and the other getters return null.
     */
    public POJO_CalificarCarrera(String descripcion, int idcarrera, int estrella) {
        this.descripcion = descripcion;
        this.idcarrera = idcarrera;
        this.estrella = estrella;
    }
    public String getFecha() {
        return fecha;
    }

    /**
     * Adds the person, route and date fields, while precioViaje, the four vehiculo fields, moneda
     * and paradaList stay null.
     */
    public POJO_CalificarCarrera(String descripcion, int idcarrera, int estrella, String fotografia, String nombre, String dirOrigen, String dirDestino, String fecha) {
        this.descripcion = descripcion;
        this.idcarrera = idcarrera;
        this.estrella = estrella;
        this.fotografia = fotografia;
        this.nombre = nombre;
        this.dirOrigen = dirOrigen;
        this.dirDestino = dirDestino;
        this.fecha = fecha;
    }

    /**
     * Fills every field. In the argument order moneda comes before paradaList, which is last even
     * though it is assigned first.
     */
    public POJO_CalificarCarrera(String descripcion, int idcarrera, int estrella, String fotografia, String nombre, String dirOrigen, String dirDestino, String fecha, String precioViaje, String vehiculoFoto, String vehiculoMarca, String vehiculoModelo, String vehiculoPlaca, String moneda, List<JSON_CalificacionesPendientes.Parada> paradaList) {
        this.paradaList = paradaList;
        this.descripcion = descripcion;
        this.idcarrera = idcarrera;
        this.estrella = estrella;
        this.fotografia = fotografia;
        this.nombre = nombre;
        this.dirOrigen = dirOrigen;
        this.dirDestino = dirDestino;
        this.fecha = fecha;
        this.precioViaje = precioViaje;
        this.vehiculoFoto = vehiculoFoto;
        this.vehiculoMarca = vehiculoMarca;
        this.vehiculoModelo = vehiculoModelo;
        this.vehiculoPlaca = vehiculoPlaca;
        this.moneda = moneda;
    }

    public List<JSON_CalificacionesPendientes.Parada> getParadaList() {
        return paradaList;
    }

    public String getPrecioViaje() {
        return precioViaje;
    }

    public String getVehiculoFoto() {
        return vehiculoFoto;
    }

    public String getVehiculoMarca() {
        return vehiculoMarca;
    }

    public String getVehiculoModelo() {
        return vehiculoModelo;
    }

    public String getVehiculoPlaca() {
        return vehiculoPlaca;
    }

    public String getMoneda() {
        return moneda;
    }
    /**
     * descripcion and estrella are the only fields with setters, so idcarrera and the displayed
     * details stay as constructed.
     */
    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setEstrella(int estrella) {
        this.estrella = estrella;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public int getIdcarrera() {
        return idcarrera;
    }

    public int getEstrella() {
        return estrella;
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
}
