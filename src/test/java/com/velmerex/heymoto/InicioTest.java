/*
 * Checks the screen the splash chooses for each stored session value, without and with the
 * ConPlayServices shadow. For each value the helper builds a new Pantalla, lets 1.5 s of looper
 * time pass and reads the class name of the intent it started. Session 0 leads to a login screen,
 * 1 to LoginNumero and 2 to the map menu. The Huawei screens are used unless ConPlayServices is
 * applied.
 */
package com.velmerex.heymoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velmerex.heymoto.activity.Pantalla;
import com.velmerex.heymoto.activity.carrera.MenuMapa2;
import com.velmerex.heymoto.activity.carrera.MenuMapa2Huawei;
import com.velmerex.heymoto.activity.perfil.Login;
import com.velmerex.heymoto.activity.perfil.LoginHuawei;
import com.velmerex.heymoto.activity.perfil.LoginNumero;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The splash opens the screen that the stored session and the services' presence call for. */
@RunWith(RobolectricTestRunner.class)
public class InicioTest extends PruebaApp {

    /**
     * One test calls this three times with the same preferencias, so each call first sets the
     * session it needs.
     */
    private String pantallaTrasElInicio(int sesion) {
        preferencias.setSesion(sesion);
        Pantalla pantalla = Robolectric.buildActivity(Pantalla.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent intent = shadowOf(pantalla).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void sinPlayServicesVaALasPantallasHuawei() {
        assertEquals(LoginHuawei.class.getName(), pantallaTrasElInicio(0));
        assertEquals(LoginNumero.class.getName(), pantallaTrasElInicio(1));
        assertEquals(MenuMapa2Huawei.class.getName(), pantallaTrasElInicio(2));
    }

    @Test
    @Config(shadows = ConPlayServices.class)
    public void conPlayServicesVaALasPantallasGoogle() {
        assertEquals(Login.class.getName(), pantallaTrasElInicio(0));
        assertEquals(LoginNumero.class.getName(), pantallaTrasElInicio(1));
        assertEquals(MenuMapa2.class.getName(), pantallaTrasElInicio(2));
    }
}
