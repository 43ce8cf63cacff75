// Stand-in for Huawei Map Kit's BitmapDescriptor: the map renders inside HMS Core, absent here.
// It holds the bitmap it was made from.
package com.huawei.hms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    public final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
