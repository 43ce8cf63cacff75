// Stand-in for the Google Maps SDK's OnMapReadyCallback: the map renders inside Play services, absent here.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
