package com.velmerex.heymoto.utilis.mapa;

import android.app.Activity;

/**
 * HabilitarGps for the Huawei screens: the check and the request go through Android itself.
 */
public class HabilitarGpsHuawei extends HabilitarGps {

    public HabilitarGpsHuawei(Activity activity) {
        super(activity);
    }
}
