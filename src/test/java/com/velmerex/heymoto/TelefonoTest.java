package com.velmerex.heymoto;

import static com.velmerex.heymoto.SesionTest.abre;
import static com.velmerex.heymoto.SesionTest.esperarToast;
import static com.velmerex.heymoto.SesionTest.inicio;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.velmerex.heymoto.activity.carrera.MenuMapa2;
import com.velmerex.heymoto.activity.carrera.MenuMapa2Huawei;
import com.velmerex.heymoto.activity.perfil.Login;
import com.velmerex.heymoto.activity.perfil.LoginNumero;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The phone check by WhatsApp code that links a social sign-in; signing out from its menu. */
@RunWith(RobolectricTestRunner.class)
public class TelefonoTest extends PruebaApp {


    /** Preferences as a social sign-in leaves them; the splash then opens the phone step. */
    private LoginNumero trasRedSocial(int tipoInicio, String idSesion) {
        // Session 1 with a tipoInicio (1 Facebook, 2 Google) and a session id is what makes the
        // splash open LoginNumero.
        preferencias.setTipoInicio(tipoInicio);
        preferencias.setIdSesion(idSesion);
        preferencias.setNombre("Leo");
        preferencias.setSesion(1);
        return inicio(LoginNumero.class);
    }

    /** Types the number and asks for the code; the code that the WhatsApp message carries. */
    private String pedirCodigo(LoginNumero numero, String telefono) {
        ((EditText) numero.findViewById(R.id.et_perfil_info_telefono)).setText(telefono);
        numero.findViewById(R.id.btn_obtener_whatsapp).performClick();
        // The wait ends once any identifier is stored, so it counts on none being present before
        // the request. The base class's codigo clears it first; this helper does not.
        esperar(() -> !preferencias.getIdentificador().isEmpty());
        return servidor.codigoOtp(Integer.parseInt(preferencias.getIdentificador()));
    }

    private static void verificar(LoginNumero numero, String codigo) {
        ((EditText) numero.findViewById(R.id.codigo1)).setText(codigo);
        numero.findViewById(R.id.btn_verificar).performClick();
    }

    @Test
    public void codigoPorWhatsAppVinculaLaCuentaYAbreElMapa() {
        LoginNumero numero = trasRedSocial(1, "fb-5");
        SearchableSpinner paises = numero.findViewById(R.id.sp_paises);
        // The searchable spinner lists the countries in a dialog, and the loop finds Chile's
        // position by its text.
        paises.performClick();
        ListView lista = ShadowAlertDialog.getLatestAlertDialog().getListView();
        int chile = 0;
        while (!"Chile".equals(lista.getItemAtPosition(chile))) chile++;
        shadowOf(lista).performItemClick(chile);
        // Choosing Chile is expected to set the code field to +56, which the completed sign-in
        // later stores as codTelefono.
        esperar(() -> ((TextView) numero.findViewById(R.id.et_codePais)).getText().toString().equals("+56"));

        verificar(numero, pedirCodigo(numero, "912345678"));
        assertEquals(MenuMapa2Huawei.class.getName(), abre(numero));
        assertTrue(preferencias.getIdCliente() > 0);
        assertFalse(preferencias.getToken().isEmpty());
        assertEquals(2, (int) preferencias.getSesion());
        assertEquals("+56", preferencias.getCodTelefono());
    }

    /** A short or wrong code goes no further; the link in the WhatsApp message then checks the right one. */
    @Test
    @Config(shadows = ConPlayServices.class)
    public void codigoEquivocadoYLuegoElEnlaceDelMensaje() {
        LoginNumero numero = trasRedSocial(2, "g-6");
        String codigo = pedirCodigo(numero, "71234567");
        // Three digits are refused on the spot with the incomplete-code toast, so no wait is
        // needed.
        verificar(numero, "123");
        assertEquals("El código esta incompleto", ShadowToast.getTextOfLatestToast());
        // Changing only the first digit gives a code that surely differs: 483920 becomes 183920,
        // and 183920 becomes 283920.
        verificar(numero, codigo.charAt(0) == '1' ? "2" + codigo.substring(1) : "1" + codigo.substring(1));
        esperarToast("Código incorrecto");
        assertNull(shadowOf(numero).getNextStartedActivity());

        // The link carries the code after verificar/. A new LoginNumero opened with it opens
        // MenuMapa2, the Google map, since this test shadows Play services in.
        Intent enlace = new Intent(Intent.ACTION_VIEW, Uri.parse("heymoto://otp/whatsapp/verificar/" + codigo));
        LoginNumero desdeEnlace = Robolectric.buildActivity(LoginNumero.class, enlace).setup().get();
        assertEquals(MenuMapa2.class.getName(), abre(desdeEnlace));
        assertTrue(preferencias.getIdCliente() > 0);
    }

    /** The number 70000001 with the code 555555 is checked like any other; the code sent links it. */
    @Test
    public void numeroFijoTambienVerificaElCodigo() {
        LoginNumero numero = trasRedSocial(1, "fb-8");
        String codigo = pedirCodigo(numero, "70000001");
        // A code that is itself 555555 would make the next step pass, so the test is skipped then.
        assumeFalse(codigo.equals("555555"));
        verificar(numero, "555555");
        esperarToast("Código incorrecto");
        assertNull(shadowOf(numero).getNextStartedActivity());
        verificar(numero, codigo);
        assertEquals(MenuMapa2Huawei.class.getName(), abre(numero));
    }

    /** An error status from the service, on asking for the code and on checking it, shows an error and stays. */
    @Test
    public void errorDelServicioAlPedirYVerificarElCodigo() {
        LoginNumero numero = trasRedSocial(1, "fb-9");
        String base = preferencias.getBaseUrl();
        // A path the server does not serve gives the code request an error status.
        preferencias.setBaseUrl(servidor.baseMapas() + "nada/");
        ((EditText) numero.findViewById(R.id.et_perfil_info_telefono)).setText("71234568");
        numero.findViewById(R.id.btn_obtener_whatsapp).performClick();
        esperarToast("Error Intente nuevamente");

        preferencias.setBaseUrl(base);
        String codigo = pedirCodigo(numero, "71234568");
        preferencias.setBaseUrl(servidor.baseMapas() + "nada/");
        // The same error toast is still the latest, so it is cleared; otherwise esperarToast would
        // pass before the check has answered.
        ShadowToast.reset();
        verificar(numero, codigo);
        esperarToast("Error Intente nuevamente");
        assertNull(shadowOf(numero).getNextStartedActivity());
    }

    @Test
    @Config(shadows = ConPlayServices.class)
    public void cerrarSesionDesdeElMenu() {
        LoginNumero numero = trasRedSocial(2, "g-7");
        // clickMenuItem returns whether the item was handled. The confirm dialog's positive button
        // then performs the sign-out.
        assertTrue(shadowOf(numero).clickMenuItem(R.id.nv_cerrar_sesion));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        assertEquals(0, (int) preferencias.getSesion());
        assertEquals("", preferencias.getIdSesion());
        assertEquals(0, preferencias.getTipoInicio());
        // Sign-out lands on Login, with session, session id and tipoInicio all reset.
        siguiente(numero, Login.class);
    }
}
