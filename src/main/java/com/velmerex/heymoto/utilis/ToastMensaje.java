/*
 * Shows a given text as a short Toast on the activity passed to the constructor.
 */
package com.velmerex.heymoto.utilis;

import android.app.Activity;
import android.widget.Toast;

/**
 * Short toasts shown by a screen.
 */
public class ToastMensaje {

    private final Activity activity;

    public ToastMensaje(Activity activity) {
        this.activity = activity;
    }

    public void msj(String mensaje) {
        Toast.makeText(activity, mensaje, Toast.LENGTH_SHORT).show();
    }
}
