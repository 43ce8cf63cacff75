package com.velmerex.heymoto.interfaces;

import com.velmerex.heymoto.json.JSON_Vehiculos;

/**
 * How the tariff cards reach their map screen: a ride was requested, the map should return to its
 * start, or the parcel (envío) dialog should open for the chosen tariff.
 */
public interface InterfaceSolicitarViaje {

    void solicitarViaje();

    void refrescarMapa();

    void dialogEnvio(JSON_Vehiculos.Tarifa tarifa);
}
