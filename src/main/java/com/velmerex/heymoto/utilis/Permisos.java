/*
 * Checks and requests the vibration, location and contacts permissions for a host activity and
 * reads the grant results. Every check and request goes through the activity passed to the
 * constructor, not through this class's own Activity base, so the system hands the results to that
 * host under request code 3.
 */
package com.velmerex.heymoto.utilis;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.util.Arrays;

public class Permisos extends Activity {


    public static final int MULTIPLE_PERMISSIONS_REQUEST_CODE = 3;
    private Activity activity;
    Preferencias preferences;

    public Permisos(Activity activity) {
        this.activity = activity;
        preferences = new Preferencias(activity);
    }

    /**
     * Order matters: solicitarPermisos checks indexes 0 to 3, and the cut it makes keeps only the
     * first three.
     */
    private String[] permissions = {
            Manifest.permission.VIBRATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_CONTACTS
    };


    public static int getMultiplePermissionsRequestCode() {
        return MULTIPLE_PERMISSIONS_REQUEST_CODE;
    }

    public void solicitarPermisos() {
        // The request is sent when any of the four is missing; when all are granted nothing
        // happens.
        if (ActivityCompat.checkSelfPermission(activity, permissions[0]) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(activity, permissions[1]) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(activity, permissions[2]) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(activity, permissions[3]) != PackageManager.PERMISSION_GRANTED) {

            // On API levels above 30 the field is cut to its first three entries, dropping
            // READ_CONTACTS from the request.
            if (Build.VERSION.SDK_INT > 30) {
                permissions = Arrays.copyOf(permissions, 3);
            }
            ActivityCompat.requestPermissions(activity, permissions, MULTIPLE_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Checked on its own because, above API 30, the batch request leaves contacts out.
     */
    public boolean isContactoPermisoGranted() {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Walks the results given and returns false at the first denial. It returns true only when
     * every checked result is granted; an empty array (an interrupted request) gives false.
     */
    public boolean validatePermissions(int[] grantResults) {
        boolean permisionConcedido = false;

        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return permisionConcedido;
            } else {
                permisionConcedido = true;
            }
        }
        return permisionConcedido;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MULTIPLE_PERMISSIONS_REQUEST_CODE) {
            validatePermissions(grantResults);
        }
    }
}
