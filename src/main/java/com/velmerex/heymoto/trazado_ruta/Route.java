package com.velmerex.heymoto.trazado_ruta;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * One route of a Directions answer: its first leg and the overview polyline, both encoded and
 * decoded.
 */
public class Route {

    public Distance distance;
    public Duration duration;
    public String startAddress;
    public String endAddress;
    public LatLng startLocation;
    public LatLng endLocation;
    public List<LatLng> points;
    public String overview_polyline;
}
