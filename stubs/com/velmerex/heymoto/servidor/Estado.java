// Stand-in for the state and rules of the ride service behind the app's retrofit/TingoService
// (clients, WhatsApp codes, ride requests, trips, ratings, favourite places): that service cannot
// be reached here. Part of ServidorStandIn; everything lives in memory, seeded by
// datos_santa_cruz.json, and every answer is computed from the request and this state.
package com.velmerex.heymoto.servidor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

class Estado {

    /** A refusal of the service: goes back as Codigo "1" with this text as Mensaje. */
    static class Fallo extends RuntimeException {
        Fallo(String mensaje) { super(mensaje); }
    }

    // The data file, read by Gson field by field.
    static class Datos {
        Punto centro;
        double coberturaKm, cercaniaKm, velocidadKmh;
        String moneda;
        List<TipoVehiculo> tiposVehiculo;
        List<FormaPago> formasPago;
        List<Conductor> conductores;
        List<Lugar> lugares;
    }

    static class Punto { double latitud, longitud; }

    static class TipoVehiculo {
        int id;
        String nombre, fotografia;
        double base, porKm, porMinuto, porParada, minimo;
        boolean envios;
    }

    static class FormaPago { int id; String nombre, detalle; }

    static class Conductor {
        int id, idtipovehiculo;
        String nombre, codigopais, telefono, fotografia, marca, modelo, placa, fotoVehiculo, fotomarker;
        double latitud, longitud, rotacion;
    }

    /** A place of the data file, or a client's favourite place (idcliente > 0). */
    static class Lugar { int id, idcliente; String nombre, direccion; double latitud, longitud; }

    static class Cliente {
        int id;
        String nombre, apellidos, correo, password, codigopais, telefono, fechanacimiento, fotografia;
        String idredsocial, tiporedsocial, token, dispositivo;
        boolean porCompletar; // made by a Huawei ID sign-in, until a registration completes it
    }

    // estado: PENDIENTE while nobody took the request, ANULADA when the client withdrew it, then
    // the trip's own states: 1 driver on the way, 5 passenger on board, 3 and 4 ended.
    static final int PENDIENTE = 0, ANULADA = -1;

    static class Viaje {
        int id, idcliente, idtipovehiculo, idcarrera, idconductor, estado = PENDIENTE, estrella;
        JsonObject pedido; // the request's body as the app sent it
        double precio;
        String fecha, motivo, comentario, fechaCalificacion;
        boolean cancelada;

        boolean activo() { return estado == PENDIENTE || estado == 1 || estado == 5; }

        boolean terminado() { return estado == 3 || estado == 4; }
    }

    static final int TAMANO_PAGINA = 10;

    private final Datos datos;
    private final List<Cliente> clientes = new ArrayList<>();
    private final List<Viaje> viajes = new ArrayList<>();
    private final List<Lugar> favoritos = new ArrayList<>();
    private final Map<Integer, String> codigos = new HashMap<>();
    private final Random azar = new Random();
    private int ultimoCliente, ultimoOtp, ultimaSolicitud, ultimaCarrera = 100, ultimoLugar;

    Estado(Datos datos) {
        this.datos = datos;
    }

    // ---------------------------------------------------------------- clients and sign-in

    synchronized Object registro(JsonObject b) {
        String correo = texto(b, "correo");
        if (correo == null || correo.isEmpty()) throw new Fallo("Ingrese un correo");
        Cliente c = buscar(clientes, x -> correo.equalsIgnoreCase(x.correo), null);
        if (c != null && !c.porCompletar) throw new Fallo("El correo ya está registrado");
        if (c == null) c = nuevoCliente(texto(b, "nombre"), correo, texto(b, "password"));
        c.nombre = texto(b, "nombre");
        c.password = texto(b, "password");
        c.porCompletar = false;
        c.codigopais = texto(b, "codigopais");
        c.telefono = texto(b, "telefono");
        c.fechanacimiento = texto(b, "fechanacimiento");
        return mapa("id", c.id, "nombre", c.nombre, "correo", c.correo, "telefono", c.telefono, "tokenJwt", c.token);
    }

    /** tipo "0": e-mail and password; tipo "3": Huawei ID, the client is found or created. */
    synchronized Object login(JsonObject b) {
        String tipo = texto(b, "tipo"), correo = texto(b, "correo"), password = texto(b, "password");
        Cliente c = correo == null ? null : buscar(clientes, x -> correo.equalsIgnoreCase(x.correo), null);
        if ("0".equals(tipo)) {
            if (c == null || c.password == null || !c.password.equals(password))
                throw new Fallo("Correo o contraseña incorrectos");
        } else if ("3".equals(tipo)) {
            if (correo == null || correo.isEmpty()) throw new Fallo("Ingrese un correo");
            if (c == null) {
                c = nuevoCliente(correo.split("@")[0], correo, password);
                c.porCompletar = true;
            }
        } else {
            throw new Fallo("Tipo de inicio desconocido");
        }
        return mapa("id", c.id, "nombre", c.nombre, "apellidos", c.apellidos, "correo", c.correo,
                "telefono", c.telefono, "codigopais", c.codigopais, "fechanacimiento", c.fechanacimiento,
                "fotografia", c.fotografia, "tokenJwt", c.token, "token", c.token);
    }

    /** Social sign-in plus the checked phone: by social id, else e-mail, else phone; else new. */
    synchronized Object autenticar(JsonObject b) {
        String idred = texto(b, "idredsocial"), tipored = texto(b, "tiporedsocial"), correo = texto(b, "correo");
        String codigopais = texto(b, "codigopais"), telefono = texto(b, "telefono");
        Cliente c = buscar(clientes, x -> lleno(idred) && idred.equals(x.idredsocial) && Objects.equals(tipored, x.tiporedsocial), null);
        if (c == null) c = buscar(clientes, x -> lleno(correo) && correo.equalsIgnoreCase(x.correo), null);
        if (c == null) c = buscar(clientes, x -> lleno(telefono) && telefono.equals(x.telefono) && Objects.equals(codigopais, x.codigopais), null);
        if (c == null) c = nuevoCliente(texto(b, "nombre"), correo, null);
        if (lleno(idred)) {
            c.idredsocial = idred;
            c.tiporedsocial = tipored;
        }
        if (!lleno(c.nombre)) c.nombre = texto(b, "nombre");
        if (lleno(texto(b, "fotografia"))) c.fotografia = texto(b, "fotografia");
        if (lleno(telefono)) {
            c.telefono = telefono;
            c.codigopais = codigopais;
        }
        return mapa("id", c.id, "token", c.token);
    }

    synchronized Integer solicitarOtp(JsonObject b) {
        if (!lleno(texto(b, "celular"))) throw new Fallo("Número de celular inválido");
        codigos.put(++ultimoOtp, String.format(Locale.US, "%06d", azar.nextInt(1000000)));
        return ultimoOtp;
    }

    synchronized void verificarOtp(JsonObject b) {
        String codigo = codigos.get(entero(b, "identificador"));
        if (codigo == null) throw new Fallo("Identificador desconocido");
        if (!codigo.equals(texto(b, "codigo"))) throw new Fallo("Código incorrecto");
        codigos.remove(entero(b, "identificador"));
    }

    /** The other side: the code that the WhatsApp message for this identificador carries. */
    synchronized String codigoOtp(int identificador) { return codigos.get(identificador); }

    synchronized void registrarDispositivo(JsonObject b) {
        cliente(entero(b, "idcliente")).dispositivo = texto(b, "token");
    }

    synchronized void editarNombres(JsonObject b) {
        Cliente c = cliente(entero(b, "id"));
        c.nombre = texto(b, "nombre");
        c.apellidos = texto(b, "apellidos");
    }

    synchronized void editarTelefono(JsonObject b) {
        Cliente c = cliente(entero(b, "id"));
        c.telefono = texto(b, "telefono");
        c.codigopais = texto(b, "codigopais");
    }

    // ---------------------------------------------------------------- drivers and tariffs

    /** Free drivers within cercaniaKm of the point. */
    synchronized Object conductoresCerca(double lat, double lng) {
        List<Object> lista = new ArrayList<>();
        for (Conductor d : datos.conductores) {
            if (libre(d) && ApisGoogle.distancia(lat, lng, d.latitud, d.longitud) <= datos.cercaniaKm * 1000)
                lista.add(mapa("id", d.id, "latitud", "" + d.latitud, "longitud", "" + d.longitud, "rotacion", "" + d.rotacion));
        }
        return lista;
    }

    /** One price per vehicle type (only the parcel types for pedido "1"); none outside coverage. */
    synchronized Object tarifas(int distancia, String lat, String lng, String pedido, String tiempo, int paradas) {
        List<Object> tarifa = new ArrayList<>();
        if (enCobertura(lat, lng)) {
            for (TipoVehiculo t : datos.tiposVehiculo) {
                if ("1".equals(pedido) && !t.envios) continue;
                tarifa.add(mapa("idtipovehiculo", t.id, "nombre", t.nombre, "monto", monto(t, distancia, tiempo, paradas),
                        "moneda", datos.moneda, "fotografia", t.fotografia));
            }
        }
        List<Object> formas = new ArrayList<>();
        for (FormaPago f : datos.formasPago) formas.add(mapa("id", f.id, "nombre", f.nombre, "detalle", f.detalle));
        return mapa("tarifa", tarifa, "forma_pago", formas);
    }

    private double monto(TipoVehiculo t, int distanciaM, String tiempoS, int paradas) {
        double minutos = lleno(tiempoS) ? Double.parseDouble(tiempoS) / 60 : 0;
        double m = t.base + t.porKm * distanciaM / 1000.0 + t.porMinuto * minutos + t.porParada * paradas;
        return Math.round(Math.max(m, t.minimo) * 10) / 10.0;
    }

    private boolean enCobertura(String lat, String lng) {
        try {
            return ApisGoogle.distancia(Double.parseDouble(lat), Double.parseDouble(lng),
                    datos.centro.latitud, datos.centro.longitud) <= datos.coberturaKm * 1000;
        } catch (RuntimeException e) {
            return false; // no origin, as when only the payment methods are wanted
        }
    }

    // ---------------------------------------------------------------- requests and trips

    synchronized String solicitarViaje(JsonObject b) {
        Cliente c = cliente(entero(b, "idcliente"));
        if (buscar(viajes, x -> x.idcliente == c.id && x.activo(), null) != null)
            throw new Fallo("Ya tiene una solicitud o un viaje en curso");
        TipoVehiculo t = tipo(entero(b, "idtipovehiculo"));
        if (!enCobertura(texto(b, "latitudorigen"), texto(b, "longitudorigen")))
            throw new Fallo("El origen está fuera del área de servicio");
        Viaje v = new Viaje();
        v.id = ++ultimaSolicitud;
        v.idcliente = c.id;
        v.idtipovehiculo = t.id;
        v.pedido = b;
        v.precio = monto(t, entero(b, "distancia"), texto(b, "tiempo"), paradas(v).size());
        v.fecha = ahora();
        viajes.add(v);
        return "" + v.id;
    }

    /** enCarrera 0 nothing, 1 a pending request, 2 a trip with its driver. */
    synchronized Object verificarEnViaje(int idcliente) {
        cliente(idcliente);
        Viaje v = buscar(viajes, x -> x.idcliente == idcliente && x.activo(), null);
        if (v == null) return mapa("enCarrera", 0);
        if (v.estado == PENDIENTE) {
            return mapa("enCarrera", 1, "solicitud", mapa("id", v.id, "dirorigen", t(v, "dirorigen"),
                    "dirdestino", t(v, "dirdestino"), "precio", dinero(v.precio), "moneda", datos.moneda));
        }
        Conductor d = conductor(v.idconductor);
        return mapa("enCarrera", 2, "carrera", mapa("id", v.id, "idcarrera", v.idcarrera, "idconductor", v.idconductor,
                "dirorigen", t(v, "dirorigen"), "dirdestino", t(v, "dirdestino"), "referencia", t(v, "referencia"),
                "latitudorigen", t(v, "latitudorigen"), "longitudorigen", t(v, "longitudorigen"),
                "latituddestino", t(v, "latituddestino"), "longituddestino", t(v, "longituddestino"),
                "precio", dinero(v.precio), "moneda", datos.moneda, "rutaGoogle", Objects.toString(t(v, "ruta_google"), ""), "ruta", t(v, "ruta"),
                "paradas", paradas(v), "envio", envio(v, false),
                "conductor", mapa("codigopais", d.codigopais, "telefono", d.telefono, "nombre", d.nombre,
                        "fotografia", d.fotografia, "fotoVehiculo", d.fotoVehiculo, "marca", d.marca,
                        "modelo", d.modelo, "placa", d.placa, "calificacion", mapa("promedio", promedio(d.id)))));
    }

    synchronized Object seguimiento(int idconductor, int idcarrera) {
        Viaje v = carrera(idcarrera);
        if (v.idconductor != idconductor) throw new Fallo("El conductor no es el de esta carrera");
        Conductor d = conductor(idconductor);
        return mapa("latitud", "" + d.latitud, "longitud", "" + d.longitud, "rotacion", "" + d.rotacion,
                "fotomarker", d.fotomarker, "idestadocarrera", v.estado);
    }

    synchronized void cancelarCarrera(JsonObject b) {
        Viaje v = carrera(entero(b, "idcarrera"));
        if (!v.activo()) throw new Fallo("La carrera ya terminó");
        v.estado = 4;
        v.cancelada = true;
        v.motivo = texto(b, "motivo");
    }

    synchronized void cancelarSolicitud(JsonObject b) {
        int id = entero(b, "idsolicitud");
        Viaje v = buscar(viajes, x -> x.id == id, "Solicitud desconocida");
        if (v.estado != PENDIENTE) throw new Fallo("La solicitud ya no está pendiente");
        v.estado = ANULADA;
        v.motivo = texto(b, "motivo");
    }

    /** The other side: the nearest free driver of the requested type takes the client's request. */
    synchronized int aceptarSolicitud(int idcliente) {
        Viaje v = buscar(viajes, x -> x.idcliente == idcliente && x.estado == PENDIENTE, "El cliente no tiene una solicitud pendiente");
        double lat = Double.parseDouble(t(v, "latitudorigen")), lng = Double.parseDouble(t(v, "longitudorigen"));
        Conductor d = datos.conductores.stream().filter(x -> x.idtipovehiculo == v.idtipovehiculo && libre(x))
                .min(Comparator.comparingDouble(x -> ApisGoogle.distancia(x.latitud, x.longitud, lat, lng)))
                .orElseThrow(() -> new Fallo("No hay conductores libres de ese tipo"));
        v.idconductor = d.id;
        v.idcarrera = ++ultimaCarrera;
        v.estado = 1;
        return v.idcarrera;
    }

    /** The other side: a driver's phone reports a new position; the heading follows the move. */
    synchronized void moverConductor(int idconductor, double lat, double lng) {
        Conductor d = conductor(idconductor);
        if (lat != d.latitud || lng != d.longitud) d.rotacion = ApisGoogle.rumbo(d.latitud, d.longitud, lat, lng);
        d.latitud = lat;
        d.longitud = lng;
    }

    /** The other side: 5 passenger on board, 3 or 4 ended (then the client can rate it). */
    synchronized void cambiarEstado(int idcarrera, int nuevo) {
        Viaje v = carrera(idcarrera);
        if (!v.activo()) throw new Fallo("La carrera ya terminó");
        if (nuevo != 1 && nuevo != 3 && nuevo != 4 && nuevo != 5) throw new Fallo("Estado desconocido");
        v.estado = nuevo;
    }

    // ---------------------------------------------------------------- ratings and history

    synchronized void calificar(JsonObject b) {
        Viaje v = carrera(entero(b, "idcarrera"));
        if (!v.terminado() || v.cancelada) throw new Fallo("La carrera no ha terminado");
        if (v.estrella > 0) throw new Fallo("La carrera ya fue calificada");
        int estrella = entero(b, "estrella");
        if (estrella < 1 || estrella > 5) throw new Fallo("Calificación inválida");
        v.estrella = estrella;
        v.comentario = texto(b, "descripcion");
        v.fechaCalificacion = ahora();
    }

    synchronized Object calificacion(int idconductor) {
        conductor(idconductor);
        int cantidad = 0;
        int[] porEstrella = new int[5];
        List<Object> comentarios = new ArrayList<>();
        for (int i = viajes.size() - 1; i >= 0; i--) {
            Viaje v = viajes.get(i);
            if (v.idconductor != idconductor || v.estrella == 0) continue;
            cantidad++;
            porEstrella[v.estrella - 1]++;
            if (lleno(v.comentario) && !v.comentario.trim().isEmpty()) {
                Cliente c = cliente(v.idcliente);
                comentarios.add(mapa("descripcion", v.comentario.trim(), "fecha", v.fechaCalificacion,
                        "nombre", c.nombre, "estrella", v.estrella, "fotografia", c.fotografia));
            }
        }
        List<Object> detalle = new ArrayList<>();
        for (int n : porEstrella) detalle.add(mapa("cantidad", n));
        return mapa("promedio", promedio(idconductor), "cantidad", cantidad, "detalle", detalle, "comentarios", comentarios);
    }

    private String promedio(int idconductor) {
        return String.format(Locale.US, "%.1f", viajes.stream().filter(v -> v.idconductor == idconductor && v.estrella > 0)
                .mapToInt(v -> v.estrella).average().orElse(0));
    }

    /** Ended trips of the client, newest first, TAMANO_PAGINA a page, pages from 1. */
    synchronized Object viajes(int idcliente, int pagina) {
        cliente(idcliente);
        List<Viaje> suyos = new ArrayList<>();
        for (int i = viajes.size() - 1; i >= 0; i--) {
            Viaje v = viajes.get(i);
            if (v.idcliente == idcliente && v.idconductor > 0 && v.terminado()) suyos.add(v);
        }
        List<Object> lista = new ArrayList<>();
        for (int i = (Math.max(pagina, 1) - 1) * TAMANO_PAGINA; i < suyos.size() && lista.size() < TAMANO_PAGINA; i++) {
            Viaje v = suyos.get(i);
            Conductor d = conductor(v.idconductor);
            lista.add(mapa("carreraId", v.idcarrera, "fecha", v.fecha, "precio", dinero(v.precio), "moneda", datos.moneda,
                    "estrella", v.estrella, "tipoVehiculo", tipo(v.idtipovehiculo).nombre, "marcaVehiculo", d.marca,
                    "modeloVehiculo", d.modelo, "placaVehiculo", d.placa, "nombreConductor", d.nombre,
                    "fotoConductor", d.fotografia, "fotoVehiculo", d.fotoVehiculo, "dirOrigen", t(v, "dirorigen"),
                    "dirDestino", t(v, "dirdestino"), "referencia", t(v, "referencia"),
                    "latitudorigen", t(v, "latitudorigen"), "longitudorigen", t(v, "longitudorigen"),
                    "latituddestino", t(v, "latituddestino"), "longituddestino", t(v, "longituddestino"),
                    "ruta", t(v, "ruta"), "rutaGoogle", Objects.toString(t(v, "ruta_google"), ""), "paradas", paradas(v), "envio", envio(v, true)));
        }
        return lista;
    }

    /** Trips that ended (not cancelled by the client) and that the client has not rated. */
    synchronized Object calificacionesPendientes(int idcliente) {
        cliente(idcliente);
        List<Object> lista = new ArrayList<>();
        for (Viaje v : viajes) {
            if (v.idcliente != idcliente || !v.terminado() || v.cancelada || v.estrella > 0) continue;
            Conductor d = conductor(v.idconductor);
            lista.add(mapa("idcarrera", v.idcarrera, "fotografia", d.fotografia, "nombre", d.nombre,
                    "dirOrigen", t(v, "dirorigen"), "dirDestino", t(v, "dirdestino"), "fecha", v.fecha,
                    "total", dinero(v.precio), "moneda", datos.moneda, "paradas", paradas(v),
                    "conductor", mapa("vehiculo", mapa("marca", d.marca, "modelo", d.modelo, "placa", d.placa,
                            "tipoVehiculo", mapa("fotografia", tipo(v.idtipovehiculo).fotografia)))));
        }
        return lista;
    }

    // ---------------------------------------------------------------- favourite places

    synchronized Object lugaresFavoritos(int idcliente) {
        cliente(idcliente);
        List<Object> lista = new ArrayList<>();
        for (Lugar l : favoritos) if (l.idcliente == idcliente) lista.add(lugar(l));
        return lista;
    }

    synchronized Object registrarLugar(JsonObject b) {
        Lugar l = new Lugar();
        l.idcliente = cliente(entero(b, "idcliente")).id;
        l.nombre = texto(b, "nombre");
        l.direccion = texto(b, "direccion");
        l.latitud = Double.parseDouble(texto(b, "latitud"));
        l.longitud = Double.parseDouble(texto(b, "longitud"));
        l.id = ++ultimoLugar;
        favoritos.add(l);
        return lugar(l);
    }

    synchronized void eliminarLugar(JsonObject b) {
        int id = entero(b, "id");
        if (!favoritos.removeIf(l -> l.id == id)) throw new Fallo("Lugar desconocido");
    }

    private Map<String, Object> lugar(Lugar l) {
        return mapa("id", l.id, "nombre", l.nombre, "direccion", l.direccion, "latitud", "" + l.latitud, "longitud", "" + l.longitud);
    }

    // ---------------------------------------------------------------- helpers

    private Cliente nuevoCliente(String nombre, String correo, String password) {
        Cliente c = new Cliente();
        c.id = ++ultimoCliente;
        c.nombre = nombre;
        c.apellidos = "";
        c.correo = correo;
        c.password = password;
        c.token = UUID.randomUUID().toString();
        clientes.add(c);
        return c;
    }

    /** The first that fits; none: null, or the refusal when a text is given. */
    private static <T> T buscar(List<T> lista, Predicate<T> cual, String fallo) {
        for (T x : lista) if (cual.test(x)) return x;
        if (fallo != null) throw new Fallo(fallo);
        return null;
    }

    private Cliente cliente(int id) { return buscar(clientes, c -> c.id == id, "Cliente desconocido"); }

    private Conductor conductor(int id) { return buscar(datos.conductores, d -> d.id == id, "Conductor desconocido"); }

    private TipoVehiculo tipo(int id) { return buscar(datos.tiposVehiculo, t -> t.id == id, "Tipo de vehículo desconocido"); }

    private Viaje carrera(int idcarrera) { return buscar(viajes, v -> v.idcarrera == idcarrera && v.idconductor > 0, "Carrera desconocida"); }

    /** Not on an active trip. */
    private boolean libre(Conductor d) { return buscar(viajes, v -> v.idconductor == d.id && v.activo(), null) == null; }

    private List<Object> paradas(Viaje v) {
        List<Object> lista = new ArrayList<>();
        JsonElement p = v.pedido.get("paradas");
        if (p instanceof JsonArray) {
            for (JsonElement e : p.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                lista.add(mapa("latitud", texto(o, "latitud"), "longitud", texto(o, "longitud"), "detalle", texto(o, "detalle")));
            }
        }
        return lista;
    }

    /** Only a parcel (pedido "1") has one; null leaves the key out. */
    private Map<String, Object> envio(Viaje v, boolean conNombres) {
        if (!"1".equals(t(v, "pedido"))) return null;
        Map<String, Object> e = mapa("contactoRemitente", t(v, "contacto_remitente"), "detalleRemitente", t(v, "detalle_remitente"),
                "contactoEntrega", t(v, "contacto_entrega"), "detalleEntrega", t(v, "detalle_entrega"));
        if (conNombres) {
            e.put("nombre_origen", t(v, "nombre_origen"));
            e.put("nombre_destino", t(v, "nombre_destino"));
        }
        return e;
    }

    /** A value of the request's body. */
    private static String t(Viaje v, String clave) { return texto(v.pedido, clave); }

    static String texto(JsonObject o, String clave) {
        JsonElement e = o.get(clave);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int entero(JsonObject o, String clave) {
        String s = texto(o, clave);
        if (s == null) throw new Fallo("Falta " + clave);
        return (int) Double.parseDouble(s.trim());
    }

    private static boolean lleno(String s) { return s != null && !s.isEmpty(); }

    private static String dinero(double x) { return String.format(Locale.US, "%.2f", x); }

    static String ahora() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static Map<String, Object> mapa(Object... claveValor) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < claveValor.length; i += 2) m.put((String) claveValor[i], claveValor[i + 1]);
        return m;
    }
}
