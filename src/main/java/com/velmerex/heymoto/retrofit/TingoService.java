/*
 * Declares the backend calls the app makes, as a Retrofit interface. Each method maps to a
 * relative path and sends either a JSON body with POST or query parameters with GET. It returns a
 * Call whose parsed body is a Respuesta wrapping that endpoint's payload type. No request goes out
 * until the caller executes or enqueues the Call. Because the server reports its outcome inside
 * the envelope, a completed HTTP call still has to pass respuestaExitosa before Data is read.
 */
package com.velmerex.heymoto.retrofit;

import com.velmerex.heymoto.json.JSON_CalificacionPromedio;
import com.velmerex.heymoto.json.JSON_CalificacionesPendientes;
import com.velmerex.heymoto.json.JSON_Login;
import com.velmerex.heymoto.json.JSON_LoginCorreo;
import com.velmerex.heymoto.json.JSON_LugaresFavoritos;
import com.velmerex.heymoto.json.JSON_RegistrarLugarFavorito;
import com.velmerex.heymoto.json.JSON_Registro;
import com.velmerex.heymoto.json.JSON_Vehiculo;
import com.velmerex.heymoto.json.JSON_Vehiculos;
import com.velmerex.heymoto.json.JSON_VehiculosCerca;
import com.velmerex.heymoto.json.JSON_VerificarClienteEnViaje;
import com.velmerex.heymoto.json.JSON_Viajes;
import com.velmerex.heymoto.pojo.POJO_CalificarCarrera;
import com.velmerex.heymoto.pojo.POJO_CancelarCarrera;
import com.velmerex.heymoto.pojo.POJO_EditarNombreApellido;
import com.velmerex.heymoto.pojo.POJO_EditarNumeroTelefono;
import com.velmerex.heymoto.pojo.POJO_IdCanacelarSolicitud;
import com.velmerex.heymoto.pojo.POJO_IdLugar;
import com.velmerex.heymoto.pojo.POJO_Login;
import com.velmerex.heymoto.pojo.POJO_LoginCorreo;
import com.velmerex.heymoto.pojo.POJO_OTP_WhatsApp;
import com.velmerex.heymoto.pojo.POJO_OTP_WhatsApp_;
import com.velmerex.heymoto.pojo.POJO_RegistrarLugarFavorito;
import com.velmerex.heymoto.pojo.POJO_Registro;
import com.velmerex.heymoto.pojo.POJO_RegistroDispositivo;
import com.velmerex.heymoto.pojo.POJO_SolicitarViaje;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * No path starts with a slash, so Retrofit adds each one to the base URL's path instead of
 * replacing it.
 */
public interface TingoService {


    @POST("api_cliente/cliente/registro")
    Call<Respuesta<JSON_Registro>> registrarUsuario(@Body POJO_Registro pojo_registro);

    @POST("api_cliente/cliente/login")
    Call<Respuesta<JSON_LoginCorreo>> login(@Body POJO_LoginCorreo pojo_loginCorreo);

    /**
     * This overload shares its name with the email login above and differs only in body type. The
     * compiler picks the method from the argument type, so this one posts to cliente/autenticar
     * and the other to api_cliente/cliente/login.
     */
    @POST("cliente/autenticar")
    Call<Respuesta<JSON_Login>> login(@Body POJO_Login pojo_login);

    @GET("api_cliente/cliente/verificarSiUnClienteTieneSolicitudDeViajeV3")
    Call<Respuesta<JSON_VerificarClienteEnViaje>> verificarClienteEnViaje(@Query("idcliente") int idcliente);

    /**
     * Each argument becomes one query parameter, and Retrofit leaves out any argument passed as
     * null. Coordinates go as the strings passed in. The paradas list is expanded into one paradas
     * parameter per element, each turned into a string by Retrofit's converters, which fall back
     * to toString.
     */
    @GET("tarifa/listartarifaV3")
    Call<Respuesta<JSON_Vehiculos>> obtenerTarifa(@Query("distancia") int distancia, @Query("latitud") String latitud,
                                                  @Query("longitud") String longitud, @Query("latituddestino") String latituddestino,
                                                  @Query("longituddestino") String longituddestino,
                                                  @Query("pedido") String pedido, @Query("tiempo") String tiempo,
                                                  @Query("paradas") List<POJO_SolicitarViaje.Paradas> paradas);

    /**
     * In the endpoints typed Respuesta<String>, Data is parsed as a plain string.
     */
    @POST("cliente/registrodispositivo")
    Call<Respuesta<String>> registrarDispositivo(@Body POJO_RegistroDispositivo pojo_registroDispositivo);

    /**
     * Data is a JSON array here, so the payload parses as a list of nearby vehicles.
     */
    @GET("conductor/listar")
    Call<Respuesta<List<JSON_VehiculosCerca>>> listarConductores(@Query("latitud") String latitud, @Query("longitud") String longitud);

    @POST("carrera/solicitarviaje")
    Call<Respuesta<String>> solicitarViaje(@Body POJO_SolicitarViaje pojo_solicitarViaje);

    /**
     * Both values go in the query string, with idconductor typed as an int and idcarrera as a
     * string.
     */
    @GET("conductor/seguimientoAlConductor")
    Call<Respuesta<JSON_Vehiculo>> seguimientoConductor(@Query("idconductor") int idconductor, @Query("idcarrera") String idcarrera);

    @POST("carrera/solicitud/cancelar")
    Call<Respuesta<String>> cancelarCarrera(@Body POJO_CancelarCarrera pojo_cancelarCarrera);

    @POST("solicitud/cancelarSolicitudV2")
    Call<Respuesta<String>> cancelarSolicitud(@Body POJO_IdCanacelarSolicitud pojo_idCanacelarSolicitud);

    @POST("cliente/calificarCarrera")
    Call<Respuesta<String>> calificarCarrera(@Body POJO_CalificarCarrera pojo_calificarCarrera);

    /**
     * Unlike seguimientoConductor, this call takes idconductor as a string.
     */
    @GET("conductor/calificacion")
    Call<Respuesta<JSON_CalificacionPromedio>> calificacionPromedio(@Query("idconductor") String idconductor);

    /**
     * page travels as a string query value alongside the integer client id.
     */
    @GET("api_cliente/cliente/listarViajesDelClienteV2")
    Call<Respuesta<List<JSON_Viajes>>> listarViajes(@Query("idcliente") int idcliente, @Query("page") String page);

    @GET("cliente/calificacionPendiente")
    Call<Respuesta<List<JSON_CalificacionesPendientes>>> verificarCalificacionPendiente(@Query("idcliente") int idcliente);

    @GET("cliente/listarlugaresfavoritos")
    Call<Respuesta<List<JSON_LugaresFavoritos>>> listarLugaresFavoritos(@Query("idcliente") int idcliente);

    @POST("cliente/eliminarlugaresfavoritos")
    Call<Respuesta<String>> eliminarLugarFavorito(@Body POJO_IdLugar pojo_idLugar);

    @POST("cliente/registrarlugaresfavoritos")
    Call<Respuesta<JSON_RegistrarLugarFavorito>> registrarLugarFavorito(@Body POJO_RegistrarLugarFavorito pojo_registrarLugarFavorito);

    @POST("cliente/editarperfilclientenombres")
    Call<Respuesta<String>> actualizarNombreApellido(@Body POJO_EditarNombreApellido pojo_editarNombreApellido);

    @POST("cliente/editarperfilclientetelefono")
    Call<Respuesta<String>> actualizarNumero(@Body POJO_EditarNumeroTelefono pojo_editarNumeroTelefono);

    /**
     * Data is parsed as an Integer for the code request.
     */
    @POST("otp/solicitar")
    Call<Respuesta<Integer>> solicitarCodigo(@Body POJO_OTP_WhatsApp pojo_otp_whatsApp);

    /**
     * Verification posts a different body type from the one used to request the code.
     */
    @POST("otp/verificar")
    Call<Respuesta<String>> verificarCodigo(@Body POJO_OTP_WhatsApp_ pojo_otp_whatsApp_);
}
