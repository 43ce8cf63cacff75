/*
 * Receives the broadcast from the arrival notification's close action and stops the shared
 * countdown through CustomNotification's single instance.
 */
package com.velmerex.heymoto.notificacion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ButtonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CustomNotification.getInstance().cancelNotification();
    }
}
