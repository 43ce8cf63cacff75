// Stand-in for Huawei Map Kit's MapsInitializer: the map renders inside HMS Core, absent here.
package com.huawei.hms.maps;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static void setApiKey(String key) {
    }
}
