/*
 * Wraps a DirectionFinder whose listener adapts each result for the Huawei map. The start call is
 * forwarded as is. On success, each Route is copied into a RouteHuawei, turning its start, end and
 * every path point into Huawei LatLng objects. Because DirectionFinder posts its result to the
 * main thread, the Huawei listener also runs there. An empty route list arrives as an empty list.
 */
package com.velmerex.heymoto.trazado_ruta;

import android.content.Context;

import com.huawei.hms.maps.model.LatLng;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * DirectionFinder for the Huawei map: the same call, its routes given with Huawei coordinates.
 */
public class DirectionFinderHuawei {

    private final DirectionFinder finder;

    public DirectionFinderHuawei(Context context, String origin, String destination,
                                 DirectionFinderListenerHuawei listener) throws UnsupportedEncodingException {
        finder = new DirectionFinder(context, origin, destination, new DirectionFinderListener() {
            @Override
            public void onDirectionFinderStart() {
                listener.onDirectionFinderStart();
            }

            @Override
            public void onDirectionFinderSuccess(List<Route> routes) {
                List<RouteHuawei> rutas = new ArrayList<>();
                for (Route r : routes) {
                    RouteHuawei ruta = new RouteHuawei();
                    // Distance and Duration objects are shared with the Route, not copied.
                    ruta.distance = r.distance;
                    ruta.duration = r.duration;
                    ruta.startAddress = r.startAddress;
                    ruta.endAddress = r.endAddress;
                    ruta.startLocation = huawei(r.startLocation);
                    ruta.endLocation = huawei(r.endLocation);
                    ruta.overview_polyline = r.overview_polyline;
                    // A fresh list receives the converted points in their original order.
                    ruta.points = new ArrayList<>();
                    for (com.google.android.gms.maps.model.LatLng p : r.points) {
                        ruta.points.add(huawei(p));
                    }
                    rutas.add(ruta);
                }
                listener.onDirectionFinderSuccess(rutas);
            }
        });
    }

    public void execute() throws UnsupportedEncodingException {
        finder.execute();
    }

    /**
     * Copies latitude and longitude into Huawei's own LatLng type.
     */
    private static LatLng huawei(com.google.android.gms.maps.model.LatLng p) {
        return new LatLng(p.latitude, p.longitude);
    }
}
