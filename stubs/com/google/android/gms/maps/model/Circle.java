// Stand-in for the Google Maps SDK's Circle: the map renders inside Play services, absent here.
// remove() takes it off its map.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {
    private final List<Circle> map;

    public Circle(CircleOptions options, List<Circle> map) {
        this.map = map;
    }

    public void setCenter(LatLng center) {
    }

    public void remove() {
        map.remove(this);
    }
}
