package com.velmerex.heymoto.trazado_ruta;

import java.util.List;

/**
 * Told by DirectionFinder when the request starts and, on the main thread, the routes found
 * (empty when none or when the call failed).
 */
public interface DirectionFinderListener {

    void onDirectionFinderStart();

    void onDirectionFinderSuccess(List<Route> routes);
}
