// Stand-in for the Google Maps SDK's Marker: the map renders inside Play services, absent here.
// It keeps what the options and setters gave it; remove() takes it off its map.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private static int count;
    private final String id = "m" + count++;
    private final List<Marker> map;
    private LatLng position;
    private String title, snippet;

    public Marker(MarkerOptions options, List<Marker> map) {
        this.map = map;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setRotation(float rotation) {
    }

    public void setFlat(boolean flat) {
    }

    public void setVisible(boolean visible) {
    }

    public void showInfoWindow() {
    }

    public void remove() {
        map.remove(this);
    }
}
