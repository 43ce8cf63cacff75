// Stand-in for Huawei Map Kit's OnMapReadyCallback: the map renders inside HMS Core, absent here.
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap huaweiMap);
}
