// Stand-in for Huawei Map Kit's MapsInitializer: the map renders inside HMS Core, absent here.
// It keeps the API key it is given.
package com.huawei.hms.maps;

public final class MapsInitializer {
    private static String apiKey;

    private MapsInitializer() {
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }
}
