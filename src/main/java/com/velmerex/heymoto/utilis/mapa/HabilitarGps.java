/*
 * Checks whether the GPS location provider is on, and separately can show a cancellable dialog
 * whose positive button opens the system location settings. The check never shows the dialog
 * itself.
 */
package com.velmerex.heymoto.utilis.mapa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.velmerex.heymoto.dialog.Animacion;
import com.velmerex.heymoto.dialog.RonaldAlertDialog;

/**
 * Checks that the GPS is on and, if not, offers to open the location settings.
 */
public class HabilitarGps {

    private final Activity activity;

    public HabilitarGps(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only the GPS provider counts: location from other providers being on still gives false.
     */
    public boolean verificarGPS_Activo() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Returns at once. The settings screen opens only on Activar, and nothing reports back whether
     * the user then turned GPS on.
     */
    public void solicitarActivarGPS() {
        new RonaldAlertDialog.Builder(activity)
                .setTitle("GPS desactivado")
                .setMessage("Active la ubicación del dispositivo para continuar.")
                .setNegativeBtnText("Cancelar")
                .setPositiveBtnText("Activar")
                .setAnimation(Animacion.POP)
                .isCancellable(true)
                .OnPositiveClicked(() -> activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .build();
    }
}
