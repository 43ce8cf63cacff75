/*
 * Same two calls, routes already converted to RouteHuawei; success runs on the main thread.
 */
package com.velmerex.heymoto.trazado_ruta;

import java.util.List;

/**
 * DirectionFinderListener for DirectionFinderHuawei.
 */
public interface DirectionFinderListenerHuawei {

    void onDirectionFinderStart();

    void onDirectionFinderSuccess(List<RouteHuawei> routes);
}
