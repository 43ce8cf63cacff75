package com.velmerex.heymoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.shagi.materialdatepicker.date.DatePickerFragmentDialog;
import com.velmerex.heymoto.activity.perfil.RegistroDeUsuarioNumero;
import com.velmerex.heymoto.servidor.ServidorStandIn;
import com.velmerex.heymoto.utilis.Preferencias;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.function.BooleanSupplier;

/**
 * Test helper: the manifest's init providers run, the stand-in server in-process, the settings pointed
 * at it, and waiting on the main looper.
 */
public abstract class PruebaApp {

    protected static ServidorStandIn servidor;
    protected Preferencias preferencias;

    /** Makes the host report Play services present, for the Google screens. */
    @Implements(GoogleApiAvailability.class)
    public static class ConPlayServices {
        @Implementation
        public int isGooglePlayServicesAvailable(android.content.Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Before
    public void apuntarAlServidor() {
        if (servidor == null) {
            servidor = ServidorStandIn.iniciar(0);
        }
        preferencias = new Preferencias(RuntimeEnvironment.getApplication());
        apuntar(preferencias, servidor);
    }

    /** What a phone does at the process start and Robolectric doesn't: the manifest's init providers run. */
    static void apuntar(Preferencias preferencias, ServidorStandIn servidor) {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.velmerex.heymoto.firebaseinitprovider");
            Robolectric.setupContentProvider(FacebookInitProvider.class, "com.velmerex.heymoto.FacebookInitProvider");
        }
        preferencias.setBaseUrl(servidor.baseUrl());
        preferencias.setBaseArchivos(servidor.baseMapas());
        preferencias.setBaseMapsGoogle(servidor.baseMapas());
    }

    /** Runs the main looper until the condition holds (the network answers on it), at most ~10 s. */
    protected static void esperar(BooleanSupplier condicion) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicion.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("the condition never held");
    }

    /** Half a second for the replies on their way, the clock standing still. */
    protected static void unRato() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** The screen that the activity started next, which must be of the given class, created and shown. */
    protected static <T extends Activity> T siguiente(Activity desde, Class<T> clase) {
        Intent intent = shadowOf(desde).getNextStartedActivity();
        assertNotNull("no screen was started from " + desde.getClass().getSimpleName(), intent);
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    /** The screen started for a result, also taken off the started screens so that a wait for the next one can't take it. */
    protected static Intent iniciadaParaResultado(Activity desde) {
        Intent intent = shadowOf(desde).getNextStartedActivityForResult().intent;
        shadowOf(desde).getNextStartedActivity();
        return intent;
    }

    protected static void escribir(Activity a, int id, String texto) {
        ((EditText) a.findViewById(id)).setText(texto);
    }

    protected static void fecha(RegistroDeUsuarioNumero registro, int ano, int mes, int dia) {
        registro.findViewById(R.id.iv_perfil_fecha_nac).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerFragmentDialog dialogo = (DatePickerFragmentDialog) registro.getSupportFragmentManager()
                .findFragmentByTag("Fecha de Nacimiento");
        dialogo.getDatePicker().updateDate(ano, mes, dia);
        ((AlertDialog) dialogo.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks for the code and types the one that the WhatsApp message carries. */
    protected void codigo(RegistroDeUsuarioNumero registro, int boton) {
        preferencias.setIdentificador("");
        registro.findViewById(boton).performClick();
        esperar(() -> !preferencias.getIdentificador().isEmpty());
        escribir(registro, R.id.codigo1, servidor.codigoOtp(Integer.parseInt(preferencias.getIdentificador())));
        registro.findViewById(R.id.btn_verificar).performClick();
    }

    /** The texts of the visible TextViews (buttons included) under a view. */
    static String textosVisibles(View vista) {
        StringBuilder textos = new StringBuilder();
        if (vista.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (vista instanceof TextView) {
            CharSequence texto = ((TextView) vista).getText();
            CharSequence pista = ((TextView) vista).getHint();
            if (texto != null && texto.length() > 0) {
                textos.append(texto).append('\n');
            } else if (pista != null && pista.length() > 0) {
                textos.append('[').append(pista).append("]\n");
            }
        }
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                textos.append(textosVisibles(((ViewGroup) vista).getChildAt(i)));
            }
        }
        return textos.toString();
    }
}
