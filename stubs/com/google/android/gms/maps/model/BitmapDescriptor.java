// Stand-in for the Google Maps SDK's BitmapDescriptor: the map renders inside Play services, absent here.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
