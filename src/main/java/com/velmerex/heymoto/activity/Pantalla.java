/*
 * Full-screen splash that waits 1.5 s and then routes by the stored session state: 2 opens the map
 * menu, 1 the phone-number sign-up, and 0 the login screen. For 2 and 0 it opens the Google Play
 * services screens when they are available and the Huawei ones otherwise. It then finishes itself,
 * so back does not return to it.
 */
package com.velmerex.heymoto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.velmerex.heymoto.R;
import com.velmerex.heymoto.activity.carrera.MenuMapa2;
import com.velmerex.heymoto.activity.carrera.MenuMapa2Huawei;
import com.velmerex.heymoto.activity.perfil.Login;
import com.velmerex.heymoto.activity.perfil.LoginHuawei;
import com.velmerex.heymoto.activity.perfil.LoginNumero;
import com.velmerex.heymoto.utilis.Preferencias;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class Pantalla extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is removed before setContentView, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pantalla);

        init();

    }

    private void init() {

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A session value other than 0, 1 or 2 leaves intent null when startActivity is
                // called.
                Intent intent = null;

                Preferencias pref = new Preferencias(Pantalla.this);

                if (pref.getSesion() == 2) { // Si esta logeado
                    if(isGMSAvailable())
                    {
                        intent = new Intent(Pantalla.this, MenuMapa2.class);
                    } else {
                        intent = new Intent(Pantalla.this, MenuMapa2Huawei.class);
                    }

                } else if (pref.getSesion() == 1) { // Esta registrandose
                    intent = new Intent(Pantalla.this, LoginNumero.class);
                } else if (pref.getSesion() == 0) // NO logeado
                {
                    if(isGMSAvailable())
                    {
                        intent = new Intent(Pantalla.this, Login.class);
                    } else {
                        intent = new Intent(Pantalla.this, LoginHuawei.class);
                    }

                }

                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // Finishing keeps the splash out of the back stack.
                finish();

            }
        }, 1500);
    }

    private boolean isGMSAvailable()
    {
        int code = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this);
        // Only SUCCESS counts; any other result, such as missing or outdated services, selects the
        // Huawei screens.
        if(code == ConnectionResult.SUCCESS)
            return true;
        return false;
    }


}
