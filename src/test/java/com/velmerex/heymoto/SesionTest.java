/*
 * Covers each way into the app: e-mail and password on both sign-in screens, and Google, Facebook
 * and Huawei ID results fed back as if the outside sign-in had answered. Accounts are created on
 * the in-process server through the Retrofit client before the screen opens, so each case signs in
 * to a known id. The static helpers inicio, abre and esperarToast are also used by the other test
 * classes. Outcomes are read from the settings the screens write: session 2 after a full sign-in,
 * 1 after a social one still lacking its phone.
 */
package com.velmerex.heymoto;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.velmerex.heymoto.activity.Pantalla;
import com.velmerex.heymoto.activity.carrera.MenuMapa2;
import com.velmerex.heymoto.activity.carrera.MenuMapa2Huawei;
import com.velmerex.heymoto.activity.perfil.Login;
import com.velmerex.heymoto.activity.perfil.LoginHuawei;
import com.velmerex.heymoto.activity.perfil.LoginNumero;
import com.velmerex.heymoto.activity.perfil.RegistroDeUsuarioNumero;
import com.velmerex.heymoto.pojo.POJO_Registro;
import com.velmerex.heymoto.retrofit.Cliente;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Date;

/** E-mail and password sign-in, Google / Facebook / Huawei ID sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SesionTest extends PruebaApp {

    /**
     * Counter shared by the tests in this class, keeping e-mails and phone numbers unique on the
     * server. The server is started once and keeps its accounts between tests.
     */
    private static int cuentas;


    /** The sign-in screen that the splash opens for a new user. */
    static <T extends Activity> T inicio(Class<T> clase) {
        Pantalla pantalla = Robolectric.buildActivity(Pantalla.class).setup().get();
        // The splash starts the sign-in screen only after a delay. Idling 1.5 s of looper time
        // lets that start happen before siguiente looks for it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        return siguiente(pantalla, clase);
    }

    /** Waits until the activity starts another screen; its class name. */
    static String abre(Activity activity) {
        // Peeking leaves the intent in place so the wait does not consume it. The next line then
        // takes it off, so a later call sees the screen started after it.
        esperar(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static void esperarToast(String texto) {
        // Only the latest toast counts, so if a toast with the same text was already shown, this
        // returns at once.
        esperar(() -> texto.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A client registered on the service; its id. */
    private int cuenta(String correo, String clave) throws Exception {
        // The phone is 7 followed by 1000000 plus the counter; a counter of 3 gives 71000003.
        // Callers bump the counter first, while building the e-mail.
        return Cliente.getClient(preferencias.getBaseUrl(), "").registrarUsuario(
                new POJO_Registro("Ana", correo, clave, "+591", "7" + (1000000 + cuentas), "1990-01-01")).execute().body().getData().getId();
    }

    private void ingresarConCorreo(Class<? extends Activity> pantalla, Class<?> mapa) throws Exception {
        String correo = "ana" + (++cuentas) + "@correo.com";
        int id = cuenta(correo, "clave1");
        Activity login = inicio(pantalla);
        escribir(login, R.id.et_usuario, correo);
        escribir(login, R.id.et_contrasena, "clave1");
        login.findViewById(R.id.bt_ingresar).performClick();
        assertEquals(mapa.getName(), abre(login));
        assertEquals(2, (int) preferencias.getSesion());
        assertEquals(id, preferencias.getIdCliente());
        assertEquals(correo, preferencias.getEmail());
        // +591 is the country code that cuenta registered.
        assertEquals("+591", preferencias.getCodTelefono());
        assertFalse(preferencias.getToken().isEmpty());
    }

    @Test
    public void correoHuawei() throws Exception {
        ingresarConCorreo(LoginHuawei.class, MenuMapa2Huawei.class);
    }

    @Test
    @Config(shadows = ConPlayServices.class)
    public void correoGoogle() throws Exception {
        ingresarConCorreo(Login.class, MenuMapa2.class);
    }

    /** An empty field never reaches the service; a wrong password shows the service's message. */
    private void correoRechazado(Class<? extends Activity> pantalla) throws Exception {
        String correo = "ana" + (++cuentas) + "@correo.com";
        cuenta(correo, "clave1");
        Activity login = inicio(pantalla);
        escribir(login, R.id.et_usuario, correo);
        login.findViewById(R.id.bt_ingresar).performClick();
        // Without a password the field shows the error Ingresar and nothing is started. The wrong
        // password then gets the service's toast, and the session stays 0.
        assertEquals("Ingresar", ((EditText) login.findViewById(R.id.et_contrasena)).getError().toString());
        escribir(login, R.id.et_contrasena, "otra");
        login.findViewById(R.id.bt_ingresar).performClick();
        esperarToast("Correo o contraseña incorrectos");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, (int) preferencias.getSesion());
    }

    @Test
    public void correoRechazadoHuawei() throws Exception {
        correoRechazado(LoginHuawei.class);
    }

    @Test
    @Config(shadows = ConPlayServices.class)
    public void correoRechazadoGoogle() throws Exception {
        correoRechazado(Login.class);
    }

    @Test
    @Config(shadows = ConPlayServices.class)
    public void googleLlevaAlTelefono() throws Exception {
        Login login = inicio(Login.class);
        login.findViewById(R.id.btn_google).performClick();
        // The Google button starts a screen for a result. Taking it off the started screens leaves
        // abre to see only the screen started after sign-in.
        Intent pedido = iniciadaParaResultado(login);
        // The account in the library's own JSON form, as Play services hands it back.
        GoogleSignInAccount cuenta = GoogleSignInAccount.zab("{\"id\":\"g-77\",\"email\":\"eva@gmail.com\","
                + "\"displayName\":\"Eva\",\"expirationTime\":\"0\",\"obfuscatedIdentifier\":\"g-77\",\"grantedScopes\":[]}");
        // The account goes back under the googleSignInAccount extra of an OK result. The phone
        // step then opens with tipoInicio 2 for Google, the account id as session id, and session
        // 1.
        shadowOf(login).receiveResult(pedido, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", cuenta));
        assertEquals(LoginNumero.class.getName(), abre(login));
        assertEquals(2, preferencias.getTipoInicio());
        assertEquals("g-77", preferencias.getIdSesion());
        assertEquals("eva@gmail.com", preferencias.getEmail());
        assertEquals(1, (int) preferencias.getSesion());
        // The welcome toast uses the account's display name.
        assertEquals("Bienvenido Eva", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = ConPlayServices.class)
    public void facebookLlevaAlTelefono() {
        Login login = inicio(Login.class);
        login.findViewById(R.id.btnFacebookIn).performClick();
        Intent pedido = iniciadaParaResultado(login);
        // The Facebook request is read back from the started intent so the token can carry its
        // application id and permissions.
        Bundle extras = pedido.getBundleExtra("com.facebook.LoginFragment:Request");
        LoginClient.Request request = extras.getParcelable("request");
        // The token's user id fb-88 is what becomes the session id. The token expires an hour
        // (3600000 ms) after now.
        AccessToken token = new AccessToken("tk", request.getApplicationId(), "fb-88", request.getPermissions(),
                Collections.emptyList(), Collections.emptyList(), AccessTokenSource.WEB_VIEW, new Date(System.currentTimeMillis() + 3600000), null, null);
        // The result is wrapped as a token result for that same request, under the key the
        // Facebook login fragment reads. The tipoInicio 1 checked below marks Facebook.
        Intent resultado = new Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token));
        shadowOf(login).receiveResult(pedido, Activity.RESULT_OK, resultado);
        assertEquals(LoginNumero.class.getName(), abre(login));
        assertEquals(1, preferencias.getTipoInicio());
        assertEquals("fb-88", preferencias.getIdSesion());
        assertEquals(1, (int) preferencias.getSesion());
    }

    /** A Huawei ID sign-in leads to the form that completes the account; then the map, and the e-mail sign-in. */
    @Test
    public void huaweiIdLlevaAlRegistro() {
        LoginHuawei login = inicio(LoginHuawei.class);
        login.findViewById(R.id.btn_huawei).performClick();
        Intent pedido = iniciadaParaResultado(login);
        shadowOf(login).receiveResult(pedido, Activity.RESULT_OK, new Intent().putExtra("unionId", "hw99"));
        esperarToast("Bienvenido hw99");
        RegistroDeUsuarioNumero registro = siguiente(login, RegistroDeUsuarioNumero.class);
        EditText correo = registro.findViewById(R.id.et_correo);
        assertEquals("hw99@huawei.com", correo.getText().toString());
        assertFalse(correo.isEnabled());
        int id = preferencias.getIdCliente();
        assertTrue(id > 0);

        apuntar(preferencias, servidor); // the sign-in cleared the settings
        // Completing the form with password, phone, date and code keeps the same client id rather
        // than creating another account.
        escribir(registro, R.id.et_contrasena, "clave7");
        escribir(registro, R.id.et_perfil_info_telefono, "77798765");
        fecha(registro, 1995, 1, 20);
        codigo(registro, R.id.btn_obtener_whatsapp);
        assertEquals(MenuMapa2Huawei.class.getName(), abre(registro));
        assertEquals(2, (int) preferencias.getSesion());
        assertEquals(id, preferencias.getIdCliente());

        // Session 0 and a directly built sign-in screen check that the password chosen in the form
        // signs in with the generated e-mail to the same id.
        preferencias.setSesion(0);
        LoginHuawei otra = Robolectric.buildActivity(LoginHuawei.class).setup().get();
        escribir(otra, R.id.et_usuario, "hw99@huawei.com");
        escribir(otra, R.id.et_contrasena, "clave7");
        otra.findViewById(R.id.bt_ingresar).performClick();
        assertEquals(MenuMapa2Huawei.class.getName(), abre(otra));
        assertEquals(id, preferencias.getIdCliente());
    }
}
