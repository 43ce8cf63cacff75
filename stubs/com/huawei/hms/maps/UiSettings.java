// Stand-in for Huawei Map Kit's UiSettings: the map renders inside HMS Core, absent here.
package com.huawei.hms.maps;

public final class UiSettings {
    private boolean compass = true, mapToolbar = true, myLocationButton = true;
    private boolean rotateGestures = true, tiltGestures = true, zoomControls;

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }
}
