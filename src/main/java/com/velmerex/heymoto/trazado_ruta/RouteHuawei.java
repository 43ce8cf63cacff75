/*
 * Public fields describing one route on the Huawei map: distance, duration, start and end
 * addresses and locations, its points, and the overview polyline string.
 */
package com.velmerex.heymoto.trazado_ruta;

import com.huawei.hms.maps.model.LatLng;

import java.util.List;

/**
 * Route with Huawei map coordinates.
 */
public class RouteHuawei {

    public Distance distance;
    public Duration duration;
    public String startAddress;
    public String endAddress;
    public LatLng startLocation;
    public LatLng endLocation;
    public List<LatLng> points;
    public String overview_polyline;
}
