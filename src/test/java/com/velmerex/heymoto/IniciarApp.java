/*
 * Runs the app once from start in a JVM test. It starts the server from ServidorStandIn, then
 * Pantalla, then whichever screen Pantalla starts, and prints what that screen shows.
 * PruebaApp.apuntar writes the server's address into Preferencias before any activity is built, so
 * the screens talk to that server. The server is stopped after printing.
 */
package com.velmerex.heymoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.velmerex.heymoto.activity.Pantalla;
import com.velmerex.heymoto.servidor.ServidorStandIn;
import com.velmerex.heymoto.utilis.Preferencias;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start command (README): starts the stand-in server, points the settings at it, launches
 * Pantalla under Robolectric and prints the screen reached with its visible texts.
 * Run with: mvn -q test -Dtest=IniciarApp
 */
@RunWith(RobolectricTestRunner.class)
public class IniciarApp {

    @Test
    public void iniciar() {
        ServidorStandIn servidor = ServidorStandIn.iniciar(0);
        PruebaApp.apuntar(new Preferencias(org.robolectric.RuntimeEnvironment.getApplication()), servidor);
        System.out.println("Stand-in server: " + servidor.baseUrl());

        // Pantalla is given 1.5 s of main-looper time to start its next screen before the started
        // intent is read.
        Activity pantalla = Robolectric.buildActivity(Pantalla.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Robolectric records the intent Pantalla started but does not launch it, so the test
        // builds that activity itself with the same intent.
        Intent intent = shadowOf(pantalla).getNextStartedActivity();
        Activity actual = Robolectric.buildActivity(pantallaDe(intent), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Screen reached: " + actual.getClass().getName());
        System.out.println(PruebaApp.textosVisibles(actual.getWindow().getDecorView()));
        servidor.detener();
    }

    /**
     * Turns the intent's component class name back into a class. An unknown name becomes an
     * IllegalStateException, so the run fails.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> pantallaDe(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
