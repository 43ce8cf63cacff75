// Stand-in for Huawei Map Kit's BitmapDescriptor: the map renders inside HMS Core, absent here.
package com.huawei.hms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
