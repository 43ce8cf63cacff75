/*
 * Lists the user's past trips as cards showing vehicle model and plate, a rating, price, date,
 * trip id, origin and destination addresses, and a route image loaded from a URL. The list starts
 * empty and is filled only through addAll, which appends, or emptied through clear. A tap stores
 * the trip in the static PasoDeParametros.jsonViaje and opens DetalleViaje when Google Play
 * services are available, or DetalleViajeHuawei otherwise.
 */
package com.velmerex.heymoto.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velmerex.heymoto.R;
import com.velmerex.heymoto.activity.DetalleViaje;
import com.velmerex.heymoto.activity.DetalleViajeHuawei;
import com.velmerex.heymoto.json.JSON_Viajes;
import com.velmerex.heymoto.utilis.PasoDeParametros;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.PolylineOptions;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.List;

public class AdapterViajes
        extends RecyclerView.Adapter<AdapterViajes.RevistaViewHolder> {

    private List<JSON_Viajes> items;
    private Context context;
    Bundle bundle;
    PolylineOptions polylineOptions;

    public AdapterViajes(Context context, Bundle bundle) {
        this.context = context;
        // The adapter owns its list; callers never pass theirs in, and data arrives only through
        // addAll.
        items = new ArrayList<>();
        this.bundle = bundle;
        polylineOptions = new PolylineOptions().geodesic(true).color(Color.BLACK).width(8);
    }

    /**
     * Appends without removing duplicates, so reloading needs clear first.
     */
    public void addAll(List<JSON_Viajes> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public RevistaViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_viaje, parent, false);
        return new RevistaViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RevistaViewHolder holder, final int position) {
        holder.tv_vehiculo.setText(items.get(position).getModeloVehiculo() + " " +
                items.get(position).getPlacaVehiculo());
        // intValue drops the fraction, so a rating of 4.7 shows as 4 stars.
        holder.ratingBar.setRating(items.get(position).getEstrella().intValue());
        holder.tv_precio.setText(items.get(position).getPrecio() + " "+items.get(position).getMoneda());
        holder.tv_fecha.setText(items.get(position).getFecha());
        // The id is shown with a trailing space.
        holder.card_viaje_id.setText(items.get(position).getCarreraId()+" ");
        // Labels are bold and separated by a line break; the addresses are inserted into the HTML
        // unescaped, so markup inside them is rendered.
        holder.tv_direcciones.setText(Html.fromHtml(
                "<b>Origen: </b>" + items.get(position).getDirOrigen() +
                        "<br><b>Destino: </b>" +
                        items.get(position).getDirDestino()
        ));
            // getRuta is loaded as an image URL, cropped to fill, with a waiting image while
            // loading and the passenger icon on error.
            Glide.with(context).load(items.get(position).getRuta())
                    .centerCrop()
                    .dontAnimate()
                    .error(R.drawable.icono_pasajero)
                    .placeholder(R.drawable.imagen_espera)
                    .into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen reads the trip from this static field, so it must be set
                // before the activity starts.
                PasoDeParametros.jsonViaje = items.get(position);
                if (isGMSAvailable()){
                    context.startActivity(new Intent(context, DetalleViaje.class));
                }else{
                    context.startActivity(new Intent(context, DetalleViajeHuawei.class));
                }
            }
        });
    }

    /**
     * Only ConnectionResult.SUCCESS counts as available; a missing, outdated or disabled Play
     * services sends the tap to the Huawei screen.
     */
    private boolean isGMSAvailable(){
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        return (result == ConnectionResult.SUCCESS);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    /**
     * Holds the card_viaje views, looked up once when the holder is created.
     */
    class RevistaViewHolder extends RecyclerView.ViewHolder {

        TextView tv_vehiculo,tv_precio,tv_fecha,tv_direcciones,
                card_viaje_id;
        SimpleRatingBar ratingBar;
        ImageView imageView;

        RevistaViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(
                    R.id.card_viaje_imagen_mapa);
            card_viaje_id = itemView.findViewById(R.id.card_viaje_id);
            tv_direcciones = itemView.findViewById(R.id.card_viajes_direcciones);
            tv_fecha = itemView.findViewById(R.id.card_viaje_fecha);
            tv_precio = itemView.findViewById(R.id.card_viaje_precio);
            tv_vehiculo = itemView.findViewById(R.id.card_viaje_vehiculo);
            ratingBar = itemView.findViewById(R.id.ratingBarEmpresa);
            // Read-only rating: consume touches so the user cannot change it
            ratingBar.setOnTouchListener(new View.OnTouchListener() {
                @Override public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }

    }
}
