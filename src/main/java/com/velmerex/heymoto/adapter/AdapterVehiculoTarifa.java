/*
 * Shows one card per vehicle-type fare in a RecyclerView, with its name, formatted price and
 * photo, and turns a tap on a card into a ride request. A tap needs a payment method already
 * chosen in the static PasoDeParametros.formaPagoId. It then reads the request-type toggle of the
 * hosting map screen (MenuMapa2 or MenuMapa2Huawei). Position 0 opens a confirmation dialog; any
 * other position hands the fare to InterfaceSolicitarViaje.dialogEnvio. Confirming builds a static
 * map URL and a POJO_SolicitarViaje from the trip stored in Preferencias, saves it locally and
 * posts it through Retrofit. On success it clears the stored trip, resets the host's routes and
 * opens MisViajes. The context must be an Activity, and the host's static map and toggle must be
 * set before any tap.
 */
package com.velmerex.heymoto.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.bumptech.glide.Glide;
import com.velmerex.heymoto.R;
import com.velmerex.heymoto.activity.MisViajes;
import com.velmerex.heymoto.activity.carrera.MenuMapa2;
import com.velmerex.heymoto.activity.carrera.MenuMapa2Huawei;
import com.velmerex.heymoto.interfaces.InterfaceSolicitarViaje;
import com.velmerex.heymoto.json.JSON_Vehiculos;
import com.velmerex.heymoto.pojo.POJO_SolicitarViaje;
import com.velmerex.heymoto.retrofit.Cliente;
import com.velmerex.heymoto.retrofit.Respuesta;
import com.velmerex.heymoto.sqlite.T_UltimasUbicaciones;
import com.velmerex.heymoto.utilis.FormatoDecimal;
import com.velmerex.heymoto.utilis.PasoDeParametros;
import com.velmerex.heymoto.utilis.Preferencias;
import com.velmerex.heymoto.utilis.ToastMensaje;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterVehiculoTarifa
        extends RecyclerView.Adapter<AdapterVehiculoTarifa.RevistaViewHolder> {

    private List<JSON_Vehiculos.Tarifa> items;
    private Context context;
    /**
     * distancia and tiempo are never changed here and go straight into the request; ancho is the
     * fixed width given to every card.
     */
    int ancho,distancia,tiempo;
    Preferencias preferencias;
    FormatoDecimal formatoDecimal;
    private ToastMensaje toastMensaje;
    ProgressDialog progressDialog;
    InterfaceSolicitarViaje interfaceSolicitarViaje;
    String overview_polyline;


    public AdapterVehiculoTarifa(List<JSON_Vehiculos.Tarifa> items, Context context, int distancia,
                                 int ancho, InterfaceSolicitarViaje interfaceSolicitarViaje,
                                 int tiempo, String overview_polyline) {
        this.interfaceSolicitarViaje = interfaceSolicitarViaje;
        this.overview_polyline = overview_polyline;
        this.tiempo = tiempo;
        this.items = items;
        // Cards end up 60 px narrower than the width passed in, so 1080 becomes 1020.
        this.ancho = ancho - 60;
        this.context = context;
        this.distancia = distancia;
        preferencias = new Preferencias(context);
        formatoDecimal = new FormatoDecimal();
        // The cast needs an Activity context; any other Context throws ClassCastException when the
        // adapter is built.
        toastMensaje = new ToastMensaje((Activity) this.context);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public RevistaViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_vehiculo, parent, false);
        return new RevistaViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RevistaViewHolder holder, final int position) {
        // Layout params are set again on every bind, so each card gets the fixed width and wraps
        // its height.
        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(ancho, RelativeLayout.LayoutParams.WRAP_CONTENT));
        holder.tv_nombre.setText(items.get(position).getNombre());
        // The amount is turned into a string, passed through FormatoDecimal.casting, and the
        // currency is appended after a space.
        holder.tv_precio.setText(formatoDecimal.casting(""+items.get(position).getMonto()) + " " +
                items.get(position).getMoneda());
        // The photo URL is the stored file base plus the fare's photo path, with the passenger
        // icon shown while it loads.
        Glide.with(context).load(preferencias.getBaseArchivos()+items.get(position).getFotografia())
                .dontAnimate()
                .placeholder(R.drawable.icono_pasajero).into(holder.imageView);

        System.out.println(overview_polyline+"  mkkjnjnj");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment method is static, shared state set elsewhere; until it is above zero
                // a tap only shows a toast.
                if (PasoDeParametros.formaPagoId > 0){
                    confirmarSolicitud(position);
                }else{
                    toastMensaje.msj("Seleccione una forma de pago");
                }
            }
        });
    }

    /** The request-type toggle of the map screen hosting this adapter. */
    private ToggleSwitch tipoSolicitud() {
        // Whichever map screen hosts the adapter owns the toggle, and its static field is read;
        // any context that is not MenuMapa2Huawei falls back to MenuMapa2.
        return context instanceof MenuMapa2Huawei ? MenuMapa2Huawei.ts_tipo_solicitud : MenuMapa2.ts_tipo_solicitud;
    }

    private void confirmarSolicitud(int posicion) {
        // Only toggle position 0 goes through the confirmation dialog and this adapter's own
        // request; other positions leave the flow to the interface.
        if (tipoSolicitud().getCheckedTogglePosition() == 0){
            solicitarCarrera(posicion);
        }else{
            interfaceSolicitarViaje.dialogEnvio(items.get(posicion));
        }
    }

    private void solicitarCarrera(final int pos) {
        // The dialog gets a transparent background and no title, so only the custom layout shows.
        Dialog ventana_emergente = new Dialog(context);
        ventana_emergente.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ventana_emergente.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ventana_emergente.setContentView(R.layout.alert_realizar_pedido);

        TextView title = ventana_emergente.findViewById(R.id.title);
        TextView message = ventana_emergente.findViewById(R.id.message);
        ImageView icon = ventana_emergente.findViewById(R.id.icon);
        Glide.with(context).load(preferencias.getBaseArchivos()+items.get(pos).getFotografia())
                .dontAnimate()
                .placeholder(R.drawable.icono_pasajero)
                .into(icon);
        Button negativeBtn = ventana_emergente.findViewById(R.id.negativeBtn);
        Button positiveBtn = ventana_emergente.findViewById(R.id.positiveBtn);

        title.setText("Confirmar");
        message.setText("Solicitar " + items.get(pos).getNombre() + "\n"
                + "Precio viaje: " + items.get(pos).getMonto() + " "
                + items.get(pos).getMoneda());

        // The dialog window is sized to the full screen in pixels; this local ancho hides the
        // card-width field.
        int ancho = context.getResources().getDisplayMetrics().widthPixels;
        int alto = context.getResources().getDisplayMetrics().heightPixels;
        ventana_emergente.getWindow().setLayout(ancho, alto);

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts before the dialog closes; the progress dialog it opens then
                // covers the screen.
                solicitarLaCarrera(pos);
                ventana_emergente.cancel();
            }
        });
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ventana_emergente.dismiss();
            }
        });
        ventana_emergente.show();
    }

    private void solicitarLaCarrera(int posicion) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Realizando Solicitud");
        progressDialog.setMessage("Cargando...");
        progressDialog.show();

        Preferencias preferencias = new Preferencias(context);
        // Default markers label origin O and destination D; %7C is the URL-encoded pipe separating
        // marker style from position.
        String markerOrigen = "&markers=color:black%7Clabel:O%7C" + preferencias.getCarreraLatOrigen() +
                ","
                + preferencias.getCarreraLngOrigen();
        String markerDestino = "&markers=color:black%7Clabel:D%7C" +
                preferencias.getCarreraLatDestino() + "," + preferencias.getCarreraLngDestino();

        String markerParada = markerOrigen + markerDestino;

        // With stops, labels switch to numbers: origin 1, destination 2, stops from 3 up. Two
        // stops give 1, 2, 3, 4, with the stops added after the destination in the URL.
        if (PasoDeParametros.listParadas.size() > 0){
            markerOrigen = "&markers=color:black%7Clabel:1%7C" + preferencias.getCarreraLatOrigen() + ","
                    + preferencias.getCarreraLngOrigen();

            markerDestino = "&markers=color:black%7Clabel:2%7C" +
                    preferencias.getCarreraLatDestino() + "," + preferencias.getCarreraLngDestino();
            markerParada = markerOrigen + markerDestino;
            for (int i = 0; i < PasoDeParametros.listParadas.size(); i++){
                String markerDestinoParada = "&markers=color:black%7Clabel:" + (i+3) + "%7C" +
                        PasoDeParametros.listParadas.get(i).getLatitud() + "," +
                        PasoDeParametros.listParadas.get(i).getLongitud();
                markerParada = markerParada + markerDestinoParada;
            }
        }

        // The Google Static Maps request centers on the current camera target of the host's static
        // map, at zoom 13 and 1400x500, and adds the API key from string resources.
        String urlMap = "https://maps.googleapis.com/maps/api/staticmap?center=" + (context instanceof MenuMapa2Huawei
                ? MenuMapa2Huawei.mMap.getCameraPosition().target.latitude + "," + MenuMapa2Huawei.mMap.getCameraPosition().target.longitude
                : MenuMapa2.mMap.getCameraPosition().target.latitude + "," + MenuMapa2.mMap.getCameraPosition().target.longitude)
                + "&zoom=13" +
                "&size=1400x500" +
                markerParada + "&"+
                "key=" + context.getResources().getString(R.string.google_maps_key);

        // Coordinates and tiempo are sent as strings, and the request type is "0" or "1" from the
        // toggle.
        POJO_SolicitarViaje pojo_solicitarViaje =
                new POJO_SolicitarViaje(preferencias.getIdCliente(),
                items.get(posicion).getIdtipovehiculo(),
                distancia,
                preferencias.getCarreraLatOrigen()+""
                ,preferencias.getCarreraLngOrigen()+""
                ,preferencias.getCarreraLatDestino()+""
                ,preferencias.getCarreraLngDestino()+""
                ,preferencias.getCarreraDireccionOrigen()
                ,preferencias.getCarreraDireccionDestino()
                ,preferencias.getCarreraDireccionOrigenReferencia()
                ,urlMap,
                tipoSolicitud().getCheckedTogglePosition() == 0 ? "0" : "1",
                ""
                ,tiempo+""
                ,overview_polyline);
        // The toggle is read again here; only position 1 adds the sender and recipient contact
        // fields.
        if (tipoSolicitud().getCheckedTogglePosition() == 1){
            pojo_solicitarViaje.camposDeEnvio(
                    preferencias.getcodigo_pais_remitente()+"+591" ,preferencias.getcontacto_remitente(),
                    preferencias.getdetalle_remitente(),preferencias.getcodigo_pais_entrega()+"+591",
                    preferencias.getcontacto_entrega(),preferencias.getdetalle_entrega(),
                    preferencias.getNombreRemitente(), preferencias.getNombreEntrega());
        }
        // The shared stops list is attached as it stands when the request is sent.
        pojo_solicitarViaje.setParadas(PasoDeParametros.listParadas);
        System.out.println(pojo_solicitarViaje.toString());
        // The request is stored in local history before the network call, so it is kept even when
        // sending fails.
        new T_UltimasUbicaciones(context).addUbicacion(pojo_solicitarViaje);
        // A client is built for each request from the stored base URL and token.
        Call<Respuesta<String>> mensajeCall = Cliente.getClient(preferencias.getBaseUrl(),
                preferencias.getToken()).solicitarViaje(pojo_solicitarViaje);

        mensajeCall.enqueue(new Callback<Respuesta<String>>() {
            @Override
            public void onResponse(Call<Respuesta<String>> call, Response<Respuesta<String>> response) {
                if (response.isSuccessful()) {
                    try {
                        // A null body throws inside the try and ends in the generic error message.
                        if (response.body().respuestaExitosa()) {
                            // On success the order is: clear the stored trip, refresh the map,
                            // reset the matching host's route list, then open the trips screen.
                            preferencias.eliminarDatosDeViaje();
                            interfaceSolicitarViaje.refrescarMapa();
                            if (context instanceof MenuMapa2Huawei) MenuMapa2Huawei.routesTarifa = new ArrayList<>();
                            else MenuMapa2.routesTarifa = new ArrayList<>();
                            context.startActivity(new Intent(context, MisViajes.class));
                        } else {
                            error(response.body().getMensaje());
                        }
                    } catch (Exception e) {
                        error("Error intente nuevamente");
                    }
                } else {
                    error("Fallo \"Error intente nuevamente\"");
                }
                // Every onResponse branch reaches this line, so the progress dialog always closes.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Respuesta<String>> call, Throwable t) {
                // onFailure covers transport errors, such as no connection or a timeout, and
                // always reports "Sin internet".
                progressDialog.dismiss();
                System.out.println(t.toString() +" asxdasxcasc");
                error("Sin internet");
            }
        });
    }

    /**
     * Shows the message as a short toast near the screen center, then rebinds every card.
     */
    private void error(String error){
        System.out.println(error+ "  acsascacascasc");
        Toast toast = Toast.makeText(context,error,Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER |Gravity.CENTER, 17, 17);
        toast.show();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items != null ? items.size() : 0;
    }

    /**
     * Caches the name, price and image views of card_vehiculo so binding skips repeated lookups.
     */
    class RevistaViewHolder extends RecyclerView.ViewHolder {

        TextView tv_nombre,tv_precio;
        ImageView imageView;

        RevistaViewHolder(View itemView) {
            super(itemView);
            tv_nombre = itemView.findViewById(R.id.card_vehiculo_nombre);
            tv_precio = itemView.findViewById(R.id.card_vehiculo_precio);
            imageView = itemView.findViewById(R.id.card_vehiculo_imagen);
        }

    }
}
