// Stand-in for the app's backend (the service behind retrofit/TingoService, under /api/) and for
// the Google web APIs it fetches (under /maps/api/): neither can be reached here. One small HTTP
// server on 127.0.0.1 (com.sun.net.httpserver + Gson), state in memory (Estado), places, drivers,
// vehicle types and payment methods from datos_santa_cruz.json on the class path. Every /api/
// answer is the Respuesta envelope {Codigo, FechaHora, Mensaje, Data}: "0" success, "1" refusal.
// The other side of the service (drivers' phones, WhatsApp) is played by the tests, through the
// methods below or under /prueba/. Start: iniciar(port) in-process, or main [port].
package com.velmerex.heymoto.servidor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.velmerex.heymoto.servidor.Estado.mapa;

/**
 * Runs one HTTP server on the loopback address that answers the app's backend routes under /api/,
 * two Google web API paths and test-only routes under /prueba/, all from in-memory state. Each
 * request goes through atender. The two maps paths go straight to ApisGoogle and are answered
 * without the envelope. Registered routes run their Accion on the JSON body and the parsed query
 * string, and the result is wrapped in the Codigo/Mensaje/Data envelope. Unknown paths get 404. An
 * Estado.Fallo becomes a "1" envelope carrying its message, and any other runtime error becomes a
 * generic "1" envelope, both still with status 200.
 */
public class ServidorStandIn {

    private interface Accion { Object hacer(JsonObject cuerpo, Consulta q); }

    private record Ruta(String mensaje, Accion accion) { }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService hilos;
    private final Estado estado;
    private final ApisGoogle google;
    private final Map<String, Ruta> rutas = new HashMap<>();

    private ServidorStandIn(int puerto) throws IOException {
        Estado.Datos datos;
        try (InputStream in = ServidorStandIn.class.getResourceAsStream("datos_santa_cruz.json")) {
            if (in == null) throw new IllegalStateException("datos_santa_cruz.json no está en el class path");
            datos = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Estado.Datos.class);
        }
        estado = new Estado(datos);
        google = new ApisGoogle(datos);
        definirRutas();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
        hilos = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "servidor-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(hilos);
        http.createContext("/", this::atender);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free one (see getPuerto). */
    public static ServidorStandIn iniciar(int puerto) {
        try {
            return new ServidorStandIn(puerto);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPuerto() { return http.getAddress().getPort(); }

    /** For Preferencias.setBaseUrl: the TingoService paths hang below it. */
    public String baseUrl() { return "http://127.0.0.1:" + getPuerto() + "/api/"; }

    /** For the Google web APIs' base setting: maps/api/... hangs below it. */
    public String baseMapas() { return "http://127.0.0.1:" + getPuerto() + "/"; }

    public void detener() {
        http.stop(0);
        hilos.shutdownNow();
    }

    // ------------------------------------------------ the other side, for tests (also under /prueba/)

    /** The 6-digit code the WhatsApp message for this identificador carries, or null. */
    public String codigoOtp(int identificador) {
        return estado.codigoOtp(identificador);
    }

    /** The nearest free driver of the requested type takes the client's pending request; returns idcarrera. */
    public int aceptarSolicitud(int idcliente) {
        return estado.aceptarSolicitud(idcliente);
    }

    public void moverConductor(int idconductor, double latitud, double longitud) {
        estado.moverConductor(idconductor, latitud, longitud);
    }

    /** 5 passenger on board; 3 or 4 trip ended, then it waits for the client's rating. */
    public void cambiarEstado(int idcarrera, int idestadocarrera) {
        estado.cambiarEstado(idcarrera, idestadocarrera);
    }

    public static void main(String[] args) {
        ServidorStandIn servidor = iniciar(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Servidor stand-in: " + servidor.baseUrl() + " (Google web APIs: " + servidor.baseMapas() + "maps/api/)");
    }

    // ------------------------------------------------ routes

    private void definirRutas() {
        ruta("api_cliente/cliente/registro", "Registro exitoso", (c, q) -> estado.registro(c));
        ruta("api_cliente/cliente/login", "Bienvenido", (c, q) -> estado.login(c));
        ruta("cliente/autenticar", "Bienvenido", (c, q) -> estado.autenticar(c));
        ruta("otp/solicitar", "Código enviado por WhatsApp", (c, q) -> estado.solicitarOtp(c));
        ruta("otp/verificar", "Código verificado", (c, q) -> hecho(() -> estado.verificarOtp(c)));
        ruta("cliente/registrodispositivo", "Dispositivo registrado", (c, q) -> hecho(() -> estado.registrarDispositivo(c)));
        ruta("conductor/listar", "Conductores cercanos",
                (c, q) -> estado.conductoresCerca(Double.parseDouble(q.texto("latitud")), Double.parseDouble(q.texto("longitud"))));
        ruta("tarifa/listartarifaV3", "Tarifas", (c, q) -> estado.tarifas((int) Double.parseDouble(q.texto("distancia")),
                q.texto("latitud"), q.texto("longitud"), q.texto("pedido"), q.texto("tiempo"), q.cuantos("paradas")));
        ruta("carrera/solicitarviaje", "Solicitud registrada, buscando conductor", (c, q) -> estado.solicitarViaje(c));
        ruta("api_cliente/cliente/verificarSiUnClienteTieneSolicitudDeViajeV3", "Estado del cliente",
                (c, q) -> estado.verificarEnViaje(q.entero("idcliente")));
        ruta("conductor/seguimientoAlConductor", "Ubicación del conductor",
                (c, q) -> estado.seguimiento(q.entero("idconductor"), q.entero("idcarrera")));
        ruta("carrera/solicitud/cancelar", "Carrera cancelada", (c, q) -> hecho(() -> estado.cancelarCarrera(c)));
        ruta("solicitud/cancelarSolicitudV2", "Solicitud cancelada", (c, q) -> hecho(() -> estado.cancelarSolicitud(c)));
        ruta("cliente/calificarCarrera", "Calificación registrada", (c, q) -> hecho(() -> estado.calificar(c)));
        ruta("conductor/calificacion", "Calificaciones del conductor", (c, q) -> estado.calificacion(q.entero("idconductor")));
        ruta("api_cliente/cliente/listarViajesDelClienteV2", "Viajes del cliente",
                (c, q) -> estado.viajes(q.entero("idcliente"), q.texto("page") == null ? 1 : q.entero("page")));
        ruta("cliente/calificacionPendiente", "Calificaciones pendientes", (c, q) -> estado.calificacionesPendientes(q.entero("idcliente")));
        ruta("cliente/listarlugaresfavoritos", "Lugares favoritos", (c, q) -> estado.lugaresFavoritos(q.entero("idcliente")));
        ruta("cliente/registrarlugaresfavoritos", "Lugar registrado", (c, q) -> estado.registrarLugar(c));
        ruta("cliente/eliminarlugaresfavoritos", "Lugar eliminado", (c, q) -> hecho(() -> estado.eliminarLugar(c)));
        ruta("cliente/editarperfilclientenombres", "Datos actualizados", (c, q) -> hecho(() -> estado.editarNombres(c)));
        ruta("cliente/editarperfilclientetelefono", "Número actualizado", (c, q) -> hecho(() -> estado.editarTelefono(c)));
        // The other side, reached from outside the JVM (same answers as the methods above).
        ruta("/prueba/otp", "Código", (c, q) -> codigoOtp(q.entero("identificador")));
        ruta("/prueba/aceptar", "Solicitud aceptada", (c, q) -> aceptarSolicitud(q.entero("idcliente")));
        ruta("/prueba/mover", "Conductor movido", (c, q) -> hecho(() ->
                moverConductor(q.entero("idconductor"), Double.parseDouble(q.texto("latitud")), Double.parseDouble(q.texto("longitud")))));
        ruta("/prueba/estado", "Estado cambiado", (c, q) -> hecho(() -> cambiarEstado(q.entero("idcarrera"), q.entero("estado"))));
    }

    /** Paths without a leading slash are TingoService's, below /api/. */
    private void ruta(String ruta, String mensaje, Accion accion) {
        rutas.put(ruta.startsWith("/") ? ruta : "/api/" + ruta, new Ruta(mensaje, accion));
    }

    private static Object hecho(Runnable r) {
        r.run();
        return null;
    }

    private void atender(HttpExchange ex) throws IOException {
        String camino = ex.getRequestURI().getPath();
        Consulta q = new Consulta(ex.getRequestURI().getRawQuery());
        Ruta ruta = rutas.get(camino);
        Object respuesta;
        // Only input and location are read for autocomplete, and only origin and destination for
        // directions, so any key parameter is ignored. The real Places Autocomplete and Directions
        // web services, by contrast, refuse requests that lack a valid API key.
        if (camino.equals("/maps/api/place/autocomplete/json")) {
            respuesta = google.autocompletar(q.texto("input"), q.texto("location"));
        } else if (camino.equals("/maps/api/directions/json")) {
            respuesta = google.direcciones(q.texto("origin"), q.texto("destination"));
        } else if (ruta == null) {
            responder(ex, 404, envoltura("1", "Ruta desconocida: " + camino, null));
            return;
        } else {
            try {
                respuesta = envoltura("0", ruta.mensaje(), ruta.accion().hacer(leerCuerpo(ex), q));
            } catch (Estado.Fallo f) {
                respuesta = envoltura("1", f.getMessage(), null);
            } catch (RuntimeException e) {
                respuesta = envoltura("1", "Datos incompletos o inválidos (" + e + ")", null);
            }
        }
        responder(ex, 200, respuesta);
    }

    private static Object envoltura(String codigo, String mensaje, Object data) {
        return mapa("Codigo", codigo, "FechaHora", Estado.ahora(), "Mensaje", mensaje, "Data", data);
    }

    private static JsonObject leerCuerpo(HttpExchange ex) throws IOException {
        String texto = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement e = texto.trim().isEmpty() ? null : JsonParser.parseString(texto);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static void responder(HttpExchange ex, int codigo, Object cuerpo) throws IOException {
        byte[] bytes = GSON.toJson(cuerpo).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(codigo, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The query string; a name may repeat (Retrofit sends one paradas= per stop). */
    private static class Consulta {
        private final Map<String, List<String>> valores = new HashMap<>();

        Consulta(String cruda) {
            if (cruda == null) return;
            for (String par : cruda.split("&")) {
                if (par.isEmpty()) continue;
                int i = par.indexOf('=');
                String nombre = URLDecoder.decode(i < 0 ? par : par.substring(0, i), StandardCharsets.UTF_8);
                String valor = i < 0 ? "" : URLDecoder.decode(par.substring(i + 1), StandardCharsets.UTF_8);
                valores.computeIfAbsent(nombre, k -> new ArrayList<>()).add(valor);
            }
        }

        String texto(String nombre) { return valores.containsKey(nombre) ? valores.get(nombre).get(0) : null; }

        int cuantos(String nombre) { return valores.containsKey(nombre) ? valores.get(nombre).size() : 0; }

        int entero(String nombre) {
            if (texto(nombre) == null) throw new Estado.Fallo("Falta " + nombre);
            return (int) Double.parseDouble(texto(nombre).trim());
        }
    }
}
