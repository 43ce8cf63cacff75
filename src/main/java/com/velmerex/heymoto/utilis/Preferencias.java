/*
 * Persists the user's profile, server base addresses, the current trip and quick shipment details
 * as key–value pairs in the private SharedPreferences file "DatosUsuario". Each setter writes one
 * key through apply(), which updates the in-memory copy at once and saves to disk in the
 * background, so a getter called right after sees the new value. Each getter returns a fixed
 * default when its key is absent: an empty string for text, 0 for numbers, and a built-in address
 * for the base URLs. Instances built from any context of the same app read and write the same
 * file.
 */
package com.velmerex.heymoto.utilis;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class Preferencias {

    /**
     * Opened once in the constructor; every method below shares this handle.
     */
    SharedPreferences preferences;


    public Preferencias(Context contexto) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = contexto.getSharedPreferences("DatosUsuario", Context.MODE_PRIVATE);
    }

    /**
     * Returns "" until setIdentificador stores a value, and again after borrarPrefrencias.
     */
    public String getIdentificador() {
        return preferences.getString("identificador", "");
    }

    /**
     * Falls back to the built-in service address when no override was saved; setBaseUrl stores one
     * and borrarPrefrencias removes it, returning callers to the default.
     */
    public String getBaseUrl() {
        return preferences.getString("baseUrl", "https://service.example/api/");

    }

    /**
     * Stored as given, with no check of its format; the default ends with a slash.
     */
    public void setBaseUrl(String baseUrl) {
        preferences.edit().putString("baseUrl", baseUrl).apply();
    }

    public String getBaseMapsGoogle() {
        // Base of the Google web APIs (Places autocomplete, Directions); same rule as getBaseUrl.
        return preferences.getString("baseMapsGoogle", "https://maps.googleapis.com/");
    }

    /**
     * Stores an override for getBaseMapsGoogle; borrarPrefrencias removes it and the built-in
     * default comes back.
     */
    public void setBaseMapsGoogle(String baseUrl) {
        preferences.edit().putString("baseMapsGoogle", baseUrl).apply();
    }

    /**
     * An empty string means no token has been saved.
     */
    public String getToken() {
        return preferences.getString("token", "");
    }
    public void setToken(String token ) {
        preferences.edit().putString("token", token ).apply();
    }


    /**
     * A separate base kept under its own key, with its own built-in default.
     */
    public String getBaseArchivos() {
        return preferences.getString("baseUrlArchivos", "https://service.example/");
    }

    public void setBaseArchivos(String baseUrl) {
        preferences.edit().putString("baseUrlArchivos", baseUrl).apply();
    }

    /**
     * Stored as text, so leading zeros or a plus sign are kept as written.
     */
    public void setCodTelefono(String codTelefono) {
        preferences.edit().putString("codTelefono", codTelefono).apply();
    }

    public String getCodTelefono() {
        return preferences.getString("codTelefono", "");
    }

    public void setIdentificador(String identificador) {
        preferences.edit().putString("identificador", identificador).apply();
    }

    /**
     * Stored under the key "tipoSesion", not "tipoInicio"; 0 when nothing was saved.
     */
    public int getTipoInicio() {
        return preferences.getInt("tipoSesion", 0);
    }

    public void setTipoInicio(int tipoSesion) {
        preferences.edit().putInt("tipoSesion", tipoSesion).apply();
    }

    /**
     * Returns 0 when no id has been saved, which callers cannot tell apart from a stored 0.
     */
    public int getIdCliente() {
        return preferences.getInt("idCliente", 0);
    }

    public void setIdCliente(int cliente_id) {
        preferences.edit().putInt("idCliente", cliente_id).apply();
    }

    public String getTelefono() {
        return preferences.getString("telefono", "");
    }

    public void setTelefono(String telefono) {
        preferences.edit().putString("telefono", telefono).apply();
    }

    /**
     * Boxes the stored int into an Integer; the result is never null because the default 0 is used
     * when the key is missing.
     */
    public Integer getSesion() {
        return preferences.getInt("sesion", 0);
    }

    public void setSesion(int sesion) {
        preferences.edit().putInt("sesion", sesion).apply();
    }

    public String getNombre() {
        return preferences.getString("nombre", "");
    }

    public void setNombre(String nombre) {
        preferences.edit().putString("nombre", nombre).apply();
    }

    public String getApellido() {
        return preferences.getString("apellido", "");
    }

    public void setApellido(String apellido) {
        preferences.edit().putString("apellido", apellido).apply();
    }

    public String getUrlPhoto() {
        return preferences.getString("urlphoto", "");
    }

    public void setUrlPhoto(String urlphoto) {
        preferences.edit().putString("urlphoto", urlphoto).apply();
    }

    public String getEmail() {
        return preferences.getString("email", "");
    }

    public void setEmail(String email) {
        preferences.edit().putString("email", email).apply();
    }

    /**
     * A string key, separate from the int stored by setSesion.
     */
    public String getIdSesion() {
        return preferences.getString("idsesion", "");
    }

    public void setIdSesion(String idsesion) {
        preferences.edit().putString("idsesion", idsesion).apply();
    }

    /**
     * Removes every key in the file, including the base URLs, the token and any trip or shipment
     * data; afterwards each getter returns its default. The static state in PasoDeParametros is
     * left as it is.
     */
    public void borrarPrefrencias() {
        preferences.edit().clear().apply();
    }

    /**
     * Holds the whole route as one string under a single key.
     */
    public String getRutaViaje() {
        return preferences.getString("rutaViaje", "");
    }

    public void setRutaViaje(String rutaViaje) {
        preferences.edit().putString("rutaViaje", rutaViaje).apply();
    }


    /**
     * The key is "parada" (singular); the stops are kept as a single string.
     */
    public String getParadas() {
        return preferences.getString("parada", "");
    }

    public void setParadas(String paradas) {
        preferences.edit().putString("parada", paradas).apply();
    }
    /// inicio de la llamada

    public void setCarreratoken_llamada(String token_llamada) {
        preferences.edit().putString("token_llamada", token_llamada).apply();
    }

    public String getCarreratoken_llamada() {
        return preferences.getString("token_llamada", "");
    }
    /// INICIO DE LA SESION DE CARRERA
    public void setCarreraConductorIdCarrera(String carreraConductorId) {
        preferences.edit().putString("carreraConductorIdCarrera", carreraConductorId).apply();
    }

    /**
     * Reads only the carreraConductorIdCarrera key; no other key is consulted.
     */
    public String getCarreraConductorIdCarrera() {
        return preferences.getString("carreraConductorIdCarrera", "");
    }
    /**
     * Driver phone for the current trip, kept apart from the user's own telefono key.
     */
    public void setCarreraConductorTelefono(String carreraConductorTelefono) {
        preferences.edit().putString("carreraConductorTelefono", carreraConductorTelefono).apply();
    }

    public String getCarreraConductorTelefono() {
        return preferences.getString("carreraConductorTelefono", "");
    }

    /**
     * Distinct from carreraConductorIdCarrera: the two keys are set and read independently.
     */
    public void setCarreraConductorId(String carreraConductorId) {
        preferences.edit().putString("carreraConductorId", carreraConductorId).apply();
    }

    public String getCarreraConductorId() {
        return preferences.getString("carreraConductorId", "");
    }

    public void setCarreraConductorNombre(String conductorNombre) {
        preferences.edit().putString("carreraConductorNombre", conductorNombre).apply();
    }

    public String getCarreraConductorNombre() {
        return preferences.getString("carreraConductorNombre", "");
    }

    public void setCarreraConductorFoto(String conductorFoto) {
        preferences.edit().putString("carreraConductorFoto", conductorFoto).apply();
    }

    public String getCarreraConductorFoto() {
        return preferences.getString("carreraConductorFoto", "");
    }

    public void setCarreraConductorFotoVehiculo(String carreraConductorFotoVehiculo) {
        preferences.edit().putString("carreraConductorFotoVehiculo", carreraConductorFotoVehiculo).apply();
    }

    public String getCarreraConductorFotoVehiculo() {
        return preferences.getString("carreraConductorFotoVehiculo", "");
    }


    /**
     * Kept as text, so the stored string is returned exactly as written, with no numeric parsing
     * here.
     */
    public void setCarreraPromedioCalificacion(String carreraPromedioCalificacion) {
        preferences.edit().putString("carreraPromedioCalificacion", carreraPromedioCalificacion).apply();
    }

    public String getCarreraPromedioCalificacion() {
        return preferences.getString("carreraPromedioCalificacion", "");
    }


    public void setCarreraVehiculoPlaca(String carreraVehiculoPlaca) {
        preferences.edit().putString("carreraVehiculoPlaca", carreraVehiculoPlaca).apply();
    }

    public String getCarreraVehiculoPlaca() {
        return preferences.getString("carreraVehiculoPlaca", "");
    }
    public void setCarreraVehiculoMarca(String carreraVehiculoMarca) {
        preferences.edit().putString("carreraVehiculoMarca", carreraVehiculoMarca).apply();
    }

    public String getCarreraVehiculoMarca() {
        return preferences.getString("carreraVehiculoMarca", "");
    }
    public void setCarreraVehiculoModelo(String carreraVehiculoModelo) {
        preferences.edit().putString("carreraVehiculoModelo", carreraVehiculoModelo).apply();
    }

    public String getCarreraVehiculoModelo() {
        return preferences.getString("carreraVehiculoModelo", "");
    }


    /**
     * Price and currency are two separate string keys; nothing here ties them together or formats
     * the price.
     */
    public void setCarreraPrecio(String carreraPrecio) {
        preferences.edit().putString("carreraPrecio", carreraPrecio).apply();
    }

    public String getCarreraPrecio() {
        return preferences.getString("carreraPrecio", "");
    }
    public void setCarreraMoneda(String monedaPrecio) {
        preferences.edit().putString("carreraMoneda", monedaPrecio).apply();
    }

    public String getCarreraMoneda() {
        return preferences.getString("carreraMoneda", "");
    }

    /**
     * The carreraDirec* keys form one set of origin and destination data and the
     * carreraDireccion*, carreraLat* and carreraLng* keys another; they share no storage.
     */
    public void setCarreraDirecOri(String carreraDirecOri) {
        preferences.edit().putString("carreraDirecOri", carreraDirecOri).apply();
    }

    public String getCarreraDirecOri() {
        return preferences.getString("carreraDirecOri", "");
    }

    public void setCarreraDirecDes(String carreraDirec) {
        preferences.edit().putString("carreraDirecDes", carreraDirec).apply();
    }

    public String getCarreraDirecDes() {
        return preferences.getString("carreraDirecDes", "");
    }

    public void setCarreraDirecRef(String carreraDirec) {
        preferences.edit().putString("carreraDirecRef", carreraDirec).apply();
    }

    public String getCarreraDirecRef() {
        return preferences.getString("carreraDirecRef", "");
    }

    /**
     * Coordinates are stored as strings; turning them into numbers is left to whoever reads them.
     */
    public void setCarreraDirecLatOri(String carreraDirecLat) {
        preferences.edit().putString("carreraDirecLatOri", carreraDirecLat).apply();
    }

    public String getCarreraDirecLatOri() {
        return preferences.getString("carreraDirecLatOri", "");
    }

    public void setCarreraDirecLatDes(String carreraDirecLat) {
        preferences.edit().putString("carreraDirecLatDes", carreraDirecLat).apply();
    }

    public String getCarreraDirecLatDes() {
        return preferences.getString("carreraDirecLatDes", "");
    }

    public void setCarreraDirecLngOri(String carreraDirecLng) {
        preferences.edit().putString("carreraDirecLngOri", carreraDirecLng).apply();
    }

    public String getCarreraDirecLngOri() {
        return preferences.getString("carreraDirecLngOri", "");
    }

    public void setCarreraDirecLngDes(String carreraDirecLng) {
        preferences.edit().putString("carreraDirecLngDes", carreraDirecLng).apply();
    }

    public String getCarreraDirecLngDes() {
        return preferences.getString("carreraDirecLngDes", "");
    }


    public void setCarreraDireccionOrigenReferencia(String carreraDireccionOrigenRef) {
        preferences.edit().putString("carreraDireccionOrigenReferencia", carreraDireccionOrigenRef).apply();
    }

    public String getCarreraDireccionOrigenReferencia() {
        return preferences.getString("carreraDireccionOrigenReferencia", "");
    }


    public void setCarreraDireccionOrigen(String carreraDireccionOrigen) {
        preferences.edit().putString("carreraDireccionOrigen", carreraDireccionOrigen).apply();
    }

    public String getCarreraDireccionOrigen() {
        return preferences.getString("carreraDireccionOrigen", "");
    }


    public void setCarreraDireccionDestino(String carreraDireccionDestino) {
        preferences.edit().putString("carreraDireccionDestino", carreraDireccionDestino).apply();
    }

    public String getCarreraDireccionDestino() {
        return preferences.getString("carreraDireccionDestino", "");
    }


    /**
     * These origin and destination keys, with the address and reference keys above, are the ones
     * reset by eliminarDatosDeViaje.
     */
    public void setCarreraLatOrigen(String carreraLatOrigen) {
        preferences.edit().putString("carreraLatOrigen", carreraLatOrigen).apply();
    }

    public String getCarreraLatOrigen() {
        return preferences.getString("carreraLatOrigen", "");
    }


    public void setCarreraLatDestino(String carreraLatDestino) {
        preferences.edit().putString("carreraLatDestino", carreraLatDestino).apply();
    }

    public String getCarreraLatDestino() {
        return preferences.getString("carreraLatDestino", "");
    }

    public void setCarreraLngOrigen(String carreraLngOrigen) {
        preferences.edit().putString("carreraLngOrigen", carreraLngOrigen).apply();
    }

    public String getCarreraLngOrigen() {
        return preferences.getString("carreraLngOrigen", "");
    }

    public void setCarreraLngDestino(String carreraLngDestino) {
        preferences.edit().putString("carreraLngDestino", carreraLngDestino).apply();
    }

    public String getCarreraLngDestino() {
        return preferences.getString("carreraLngDestino", "");
    }

    /**
     * Resets the current trip by writing empty strings rather than removing keys, so getters
     * return "" just as if nothing had been stored. It clears the carreraLat, carreraLng and
     * carreraDireccion origin and destination keys, the origin reference, the stops and the route,
     * then gives PasoDeParametros.listParadas a fresh empty list; the carreraDirec*, driver,
     * vehicle and price keys keep their values.
     */
    public void eliminarDatosDeViaje() {
        setCarreraLatOrigen("");
        setCarreraLngOrigen("");
        setCarreraDireccionOrigen("");
        setCarreraDireccionOrigenReferencia("");
        setParadas("");
        setRutaViaje("");
        setCarreraLatDestino("");
        setCarreraLngDestino("");
        setCarreraDireccionDestino("");
        // Assigns a new list rather than clearing the old one, so any code still holding the
        // previous list keeps its entries.
        PasoDeParametros.listParadas = new ArrayList<>();
    }
    /////// DATOS RAPIDOS DE ENVIO DE MENSAJERIA
    public void setcodigo_pais_remitente(String codigo_pais_remitente) {
        // Keys for the quick shipment form; the six country-code, contact and detail keys for
        // sender and recipient are the ones verificarCamposVaciosDeEnvio checks.
        preferences.edit().putString("codigo_pais_remitente", codigo_pais_remitente).apply();
    }

    public String getcodigo_pais_remitente() {
        return preferences.getString("codigo_pais_remitente", "");
    }

    public void setcontacto_remitente(String contacto_remitente) {
        preferences.edit().putString("contacto_remitente", contacto_remitente).apply();
    }

    public String getcontacto_remitente() {
        return preferences.getString("contacto_remitente", "");
    }

    public void setdetalle_remitente(String detalle_remitente) {
        preferences.edit().putString("detalle_remitente", detalle_remitente).apply();
    }

    public String getdetalle_remitente() {
        return preferences.getString("detalle_remitente", "");
    }

    public void setcodigo_pais_entrega(String codigo_pais_entrega) {
        preferences.edit().putString("codigo_pais_entrega", codigo_pais_entrega).apply();
    }

    public String getcodigo_pais_entrega() {
        return preferences.getString("codigo_pais_entrega", "");
    }

    public void setcontacto_entrega(String contacto_entrega) {
        preferences.edit().putString("contacto_entrega", contacto_entrega).apply();
    }

    public String getcontacto_entrega() {
        return preferences.getString("contacto_entrega", "");
    }

    public void setdetalle_entrega(String detalle_entrega) {
        preferences.edit().putString("detalle_entrega", detalle_entrega).apply();
    }

    public String getdetalle_entrega() {
        return preferences.getString("detalle_entrega", "");
    }



    /**
     * The two name keys are cleared by borrarDatosEnvio but are not required by
     * verificarCamposVaciosDeEnvio.
     */
    public void setNombreEntrega(String nombre_entrega) {
        preferences.edit().putString("nombre_entrega", nombre_entrega).apply();
    }

    public String getNombreEntrega() {
        return preferences.getString("nombre_entrega", "");
    }
    public void setNombreRemitente(String nombre_remitente) {
        preferences.edit().putString("nombre_remitente", nombre_remitente).apply();
    }

    public String getNombreRemitente() {
        return preferences.getString("nombre_remitente", "");
    }


    /**
     * Returns true only when all six country-code, contact and detail fields for sender and
     * recipient are non-empty; the two name fields are not checked. For example, every field
     * filled except detalle_entrega gives false. A value of a single space counts as filled, since
     * only the exact empty string is tested.
     */
    public boolean verificarCamposVaciosDeEnvio() {
        if (!getcodigo_pais_remitente().equals("") && !getcontacto_remitente().equals("") && !getdetalle_remitente().equals("") && !getcodigo_pais_entrega().equals("") && !getcontacto_entrega().equals("")  && !getdetalle_entrega().equals("")) {
            return true;
        }else{
            return false;
        }
    }
    /**
     * Blanks all eight shipment keys, names included, by writing empty strings, after which
     * verificarCamposVaciosDeEnvio returns false.
     */
    public void borrarDatosEnvio(){
        setcodigo_pais_remitente("");
        setcontacto_remitente("");
        setdetalle_remitente("");
        setcodigo_pais_entrega("");
        setcontacto_entrega("");
        setdetalle_entrega("");
        setNombreRemitente("");
        setNombreEntrega("");


    }
}
