/*
 * Builds a trip request from the saved trip data and sends it to the backend, with a progress
 * dialog shown until the answer arrives. The origin, destination and addresses come from
 * Preferencias, the stops from the shared PasoDeParametros.listParadas, and the tariff, time,
 * distance and polyline from the caller. A static-map URL with one marker per point is built first
 * and sent inside the request. The request is also stored in T_UltimasUbicaciones before sending.
 * On success the saved trip data is cleared, the caller's InterfaceSolicitarViaje refreshes its
 * map and MisViajes opens; otherwise a toast shows the server's message or an error text.
 */
package com.velmerex.heymoto.utilis;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.velmerex.heymoto.R;
import com.velmerex.heymoto.activity.MisViajes;
import com.velmerex.heymoto.interfaces.InterfaceSolicitarViaje;
import com.velmerex.heymoto.json.JSON_Vehiculos;
import com.velmerex.heymoto.pojo.POJO_SolicitarViaje;
import com.velmerex.heymoto.retrofit.Cliente;
import com.velmerex.heymoto.retrofit.Respuesta;
import com.velmerex.heymoto.sqlite.T_UltimasUbicaciones;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a parcel (envío) request for the chosen tariff, as AdapterVehiculoTarifa does for a ride:
 * origin, destination and stops from Preferencias and PasoDeParametros, the sender and receiver
 * saved by the envío dialog, and the route the map screen passes in. Used by both map screens.
 */
public class SolicitarCarrera {

    private final Activity activity;
    private final InterfaceSolicitarViaje interfaceSolicitarViaje;

    public SolicitarCarrera(Activity activity, InterfaceSolicitarViaje interfaceSolicitarViaje) {
        this.activity = activity;
        this.interfaceSolicitarViaje = interfaceSolicitarViaje;
    }

    /**
     * PasoDeParametros.listParadas must already hold the stops, or be empty, before this call,
     * because it is read both for the markers and for the request. tiempo is sent as text.
     */
    public void solicitarLaCarrera(JSON_Vehiculos.Tarifa tarifa, int tiempo, int distancia, String overview_polyline) {
        // Both callbacks dismiss this dialog, so it closes whatever the outcome.
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("Realizando Solicitud");
        progressDialog.setMessage("Cargando...");
        progressDialog.show();

        Preferencias preferencias = new Preferencias(activity);
        ToastMensaje toastMensaje = new ToastMensaje(activity);
        String latOrigen = preferencias.getCarreraLatOrigen(), lngOrigen = preferencias.getCarreraLngOrigen();
        // Static map for the backend, centred on the origin: "O" and "D", or with stops 1 (origin),
        // 2 (destination) and 3, 4, ... for the stops.
        boolean conParadas = PasoDeParametros.listParadas.size() > 0;
        String marcadores = marcador(conParadas ? "1" : "O", latOrigen, lngOrigen)
                + marcador(conParadas ? "2" : "D", preferencias.getCarreraLatDestino(), preferencias.getCarreraLngDestino());
        // With no stops the loop runs zero times and only the O and D markers are sent.
        for (int i = 0; i < PasoDeParametros.listParadas.size(); i++) {
            POJO_SolicitarViaje.Paradas parada = PasoDeParametros.listParadas.get(i);
            marcadores += marcador("" + (i + 3), parada.getLatitud(), parada.getLongitud());
        }
        // Each marker string starts with its own markers parameter, so the string is appended as
        // is. The map is centred on the origin at zoom 13 and 1400x500 pixels, using the maps key
        // from the string resources.
        String urlMap = "https://maps.googleapis.com/maps/api/staticmap?center=" + latOrigen + "," + lngOrigen
                + "&zoom=13&size=1400x500" + marcadores + "&key=" + activity.getString(R.string.google_maps_key);

        // The same origin strings used for the map go into the request, so the map and the request
        // agree on the start point.
        POJO_SolicitarViaje pojo = new POJO_SolicitarViaje(preferencias.getIdCliente(), tarifa.getIdtipovehiculo(),
                distancia, latOrigen, lngOrigen, preferencias.getCarreraLatDestino(), preferencias.getCarreraLngDestino(),
                preferencias.getCarreraDireccionOrigen(), preferencias.getCarreraDireccionDestino(),
                preferencias.getCarreraDireccionOrigenReferencia(), urlMap, "1", "", tiempo + "", overview_polyline);
        pojo.camposDeEnvio(preferencias.getcodigo_pais_remitente(), preferencias.getcontacto_remitente(),
                preferencias.getdetalle_remitente(), preferencias.getcodigo_pais_entrega(),
                preferencias.getcontacto_entrega(), preferencias.getdetalle_entrega(),
                preferencias.getNombreRemitente(), preferencias.getNombreEntrega());
        pojo.setParadas(PasoDeParametros.listParadas);
        // The request is written to local history before the network call, so the entry is kept
        // even when sending fails.
        new T_UltimasUbicaciones(activity).addUbicacion(pojo);

        // The client is built for each call from the stored base URL and token. The callback runs
        // later, after this method has returned.
        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).solicitarViaje(pojo)
                .enqueue(new Callback<Respuesta<String>>() {
                    @Override
                    public void onResponse(Call<Respuesta<String>> call, Response<Respuesta<String>> response) {
                        progressDialog.dismiss();
                        if (response.isSuccessful() && response.body() != null) {
                            // An HTTP success is not enough: the body's respuestaExitosa flag
                            // decides between the success path and showing the server's message.
                            if (response.body().respuestaExitosa()) {
                                preferencias.eliminarDatosDeViaje();
                                interfaceSolicitarViaje.refrescarMapa();
                                activity.startActivity(new Intent(activity, MisViajes.class));
                            } else {
                                toastMensaje.msj(response.body().getMensaje());
                            }
                        } else {
                            // A non-success status, or a success with an empty body, ends here
                            // with a generic message.
                            toastMensaje.msj("Error intente nuevamente");
                        }
                    }

                    @Override
                    public void onFailure(Call<Respuesta<String>> call, Throwable t) {
                        // Retrofit calls onFailure on any failure to get or read a response, and
                        // all of them are reported as having no connection.
                        progressDialog.dismiss();
                        toastMensaje.msj("Sin internet");
                    }
                });
    }

    /**
     * Builds one marker parameter, with %7C the URL-encoded '|' separator. For example, label O at
     * -17.78, -63.18 gives &markers=color:black%7Clabel:O%7C-17.78,-63.18.
     */
    private static String marcador(String etiqueta, String latitud, String longitud) {
        return "&markers=color:black%7Clabel:" + etiqueta + "%7C" + latitud + "," + longitud;
    }
}
