/*
 * Drives the account-creation form end to end against the in-process server that the base class
 * points the settings at. Each case starts at the splash, follows "Crear cuenta" into
 * RegistroDeUsuarioNumero, fills the fields, picks a date through the dialog and types the code
 * that the server reports for the stored identifier. Success is read from the next started screen
 * and from the settings the form writes. Refusals are read from the latest toast and from no
 * screen being started. Cases that only depend on settings build the form directly instead of
 * going through the splash.
 */
package com.velmerex.heymoto;

import static com.velmerex.heymoto.SesionTest.abre;
import static com.velmerex.heymoto.SesionTest.esperarToast;
import static com.velmerex.heymoto.SesionTest.inicio;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velmerex.heymoto.activity.carrera.MenuMapa2Huawei;
import com.velmerex.heymoto.activity.perfil.Login;
import com.velmerex.heymoto.activity.perfil.LoginHuawei;
import com.velmerex.heymoto.activity.perfil.RegistroDeUsuarioNumero;
import com.velmerex.heymoto.json.JSON_LoginCorreo;
import com.velmerex.heymoto.pojo.POJO_LoginCorreo;
import com.velmerex.heymoto.pojo.POJO_Registro;
import com.velmerex.heymoto.retrofit.Cliente;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Create an account (birth date, WhatsApp code, registro); signing out from its back arrow. */
@RunWith(RobolectricTestRunner.class)
public class RegistroTest extends PruebaApp {


    /** From the sign-in screen's "Crear cuenta", the form filled in except the birth date. */
    private RegistroDeUsuarioNumero formulario(String correo, String telefono) {
        // Without the Play services shadow the splash leads to the Huawei sign-in screen, so the
        // form is reached from LoginHuawei.
        LoginHuawei login = inicio(LoginHuawei.class);
        login.findViewById(R.id.bt_crear_cuenta).performClick();
        RegistroDeUsuarioNumero registro = siguiente(login, RegistroDeUsuarioNumero.class);
        escribir(registro, R.id.et_nombre, "Rosa");
        escribir(registro, R.id.et_correo, correo);
        escribir(registro, R.id.et_contrasena, "clave9");
        escribir(registro, R.id.et_perfil_info_telefono, telefono);
        return registro;
    }

    @Test
    public void crearCuentaAbreElMapa() throws Exception {
        RegistroDeUsuarioNumero registro = formulario("rosa@correo.com", "76543210");
        // The picker month is zero-based: 1992, 4, 17 shows as 1992-05-17, the text that the next
        // line and the server record are checked against.
        fecha(registro, 1992, 4, 17);
        assertEquals("1992-05-17", ((TextView) registro.findViewById(R.id.iv_perfil_fecha_nac)).getText().toString());
        codigo(registro, R.id.btn_obtener_whatsapp);
        assertEquals(MenuMapa2Huawei.class.getName(), abre(registro));
        assertEquals(2, (int) preferencias.getSesion());
        assertTrue(preferencias.getIdCliente() > 0);
        // Signing in with the same e-mail and password reads back what registration stored. The
        // country code is the default +591 because the form's country was never changed.
        JSON_LoginCorreo cuenta = Cliente.getClient(preferencias.getBaseUrl(), "")
                .login(new POJO_LoginCorreo("0", "rosa@correo.com", "clave9")).execute().body().getData();
        assertEquals(preferencias.getIdCliente(), cuenta.getId());
        assertEquals("1992-05-17", cuenta.getFechanacimiento());
        assertEquals("+591", cuenta.getCodigopais());
    }

    /** Without a birth date nothing is sent; with it, after the resend, a known e-mail gets the service's refusal. */
    @Test
    public void sinFechaYLuegoCorreoConocido() throws Exception {
        // Sol is registered straight through the client, so the form's e-mail, differing only in
        // case, meets an existing account. The refusal expected below shows the check ignores
        // case.
        Cliente.getClient(preferencias.getBaseUrl(), "").registrarUsuario(
                new POJO_Registro("Sol", "sol@correo.com", "x", "+591", "76543211", "1990-01-01")).execute();
        RegistroDeUsuarioNumero registro = formulario("SOL@correo.com", "76543212");
        // No date was picked, so asking for the code only marks the date field with an error,
        // which the next wait looks for.
        codigo(registro, R.id.btn_obtener_whatsapp);
        TextView fecha = registro.findViewById(R.id.iv_perfil_fecha_nac);
        esperar(() -> fecha.getError() != null);

        fecha(registro, 1990, 0, 1);
        // Advancing the looper clock by 30 s lets the form's delayed work run. After it the resend
        // button btn_obtener is expected to be visible, and it is the one used next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, registro.findViewById(R.id.btn_obtener).getVisibility());
        codigo(registro, R.id.btn_obtener);
        esperarToast("El correo ya está registrado");
        assertNull(shadowOf(registro).getNextStartedActivity());
    }

    /** An error status from the code check creates nothing; the number 70000000 with the code 555555 is checked like any other. */
    @Test
    public void errorDelServicioYCodigoFijoNoCreanLaCuenta() {
        RegistroDeUsuarioNumero registro = formulario("luz@correo.com", "70000000");
        fecha(registro, 1991, 2, 3);
        preferencias.setIdentificador("");
        registro.findViewById(R.id.btn_obtener_whatsapp).performClick();
        esperar(() -> !preferencias.getIdentificador().isEmpty());
        String codigo = servidor.codigoOtp(Integer.parseInt(preferencias.getIdentificador()));
        // If the code sent is itself 555555, the wrong-code step below could not fail, so the test
        // is skipped instead.
        assumeFalse(codigo.equals("555555"));
        String base = preferencias.getBaseUrl();
        // A path the server does not serve makes the code check get an error status. This reaches
        // the already open form only because its requests read the base URL from the settings.
        preferencias.setBaseUrl(servidor.baseMapas() + "nada/");
        escribir(registro, R.id.codigo1, codigo);
        registro.findViewById(R.id.btn_verificar).performClick();
        esperarToast("Error Intente nuevamente");

        // With the real base restored, 555555 is refused like any wrong code, and the right code
        // then completes the account.
        preferencias.setBaseUrl(base);
        escribir(registro, R.id.codigo1, "555555");
        registro.findViewById(R.id.btn_verificar).performClick();
        esperarToast("Código incorrecto");
        assertNull(shadowOf(registro).getNextStartedActivity());
        escribir(registro, R.id.codigo1, codigo);
        registro.findViewById(R.id.btn_verificar).performClick();
        assertEquals(MenuMapa2Huawei.class.getName(), abre(registro));
    }

    /** After a Huawei ID sign-in the form holds its e-mail; the back arrow signs out. */
    private void atrasCierraSesion() {
        // Settings as a Huawei ID sign-in leaves them: session 3, a client id and the huawei.com
        // e-mail. The form is built directly, not through the splash.
        preferencias.setEmail("hw5@huawei.com");
        preferencias.setIdCliente(5);
        preferencias.setSesion(3);
        RegistroDeUsuarioNumero registro = Robolectric.buildActivity(RegistroDeUsuarioNumero.class).setup().get();
        shadowOf(registro).clickMenuItem(android.R.id.home);
        assertEquals(0, (int) preferencias.getSesion());
        assertEquals("", preferencias.getEmail());
        // Both the Huawei and the Google run expect Login, not LoginHuawei, after signing out.
        siguiente(registro, Login.class);
    }

    @Test
    public void atrasCierraSesionHuawei() {
        atrasCierraSesion();
    }

    @Test
    @Config(shadows = ConPlayServices.class)
    public void atrasCierraSesionGoogle() {
        atrasCierraSesion();
    }
}
