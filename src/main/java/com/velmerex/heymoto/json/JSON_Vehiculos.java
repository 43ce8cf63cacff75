/*
 * Holds two lists from one answer. There is one Tarifa per vehicle type, with its price and
 * picture, and one FormaPago per accepted payment method. Both are read through getters only.
 */
package com.velmerex.heymoto.json;

import java.util.List;

/**
 * Data of tarifa/listartarifaV3: the price for each vehicle type and the payment methods.
 */
public class JSON_Vehiculos {
    List<Tarifa> tarifa;
    /**
     * The underscore in the name matches the JSON key the field is filled from.
     */
    List<FormaPago> forma_pago;

    public List<Tarifa> getTarifa() {
        return tarifa;
    }

    public List<FormaPago> getForma_pago() {
        return forma_pago;
    }

    public static class Tarifa {
        int idtipovehiculo;
        String nombre;
        /**
         * Unlike the text prices of the trip classes, this price is a number, paired with moneda.
         */
        double monto;
        String moneda;
        String fotografia;

        public int getIdtipovehiculo() {
            return idtipovehiculo;
        }

        public String getNombre() {
            return nombre;
        }

        public double getMonto() {
            return monto;
        }

        public String getMoneda() {
            return moneda;
        }

        public String getFotografia() {
            return fotografia;
        }
    }

    /**
     * One payment method: its id, display name and a detail text.
     */
    public static class FormaPago {
        int id;
        String nombre;
        String detalle;

        public int getId() {
            return id;
        }

        public String getNombre() {
            return nombre;
        }

        public String getDetalle() {
            return detalle;
        }
    }
}
