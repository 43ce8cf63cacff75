/*
 * Shows the stops of a trip as numbered cards with the address, an optional reference line, and a
 * navigation icon when the adapter is built with navegacion set to true. Stops arrive in batches
 * through addAll as Paradas values; the nested Paradas class holds the coordinates as strings
 * together with the reference and the address. No click listeners are attached here, so the cards
 * are display-only.
 */
package com.velmerex.heymoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmerex.heymoto.R;
import com.velmerex.heymoto.utilis.Preferencias;

import java.util.ArrayList;
import java.util.List;

public class AdapterParadasViaje extends RecyclerView.Adapter<AdapterParadasViaje.RevistaViewHolder> {

    Preferencias preferencias;
    boolean navegacion;
    String moneda;
    private List<Paradas> items ;
    private Context context;

    /**
     * Appends to the current stops and redraws everything; numbering continues from the existing
     * rows.
     */
    public void addAll(List<Paradas> items) {
        this.items.addAll(items);
        notifyDataSetChanged();

    }

    /**
     * The list starts empty and fills through addAll; navegacion is fixed for the adapter's
     * lifetime.
     */
    public AdapterParadasViaje(Context context,boolean navegacion) {
        this.context = context;
        preferencias = new Preferencias(context);
        items = new ArrayList<>();
        this.navegacion = navegacion;
    }

    public void setMoneda(String moneda) {
        this.moneda=moneda;
    }


    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public RevistaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_parada, parent, false);
        return new RevistaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RevistaViewHolder holder, final int position) {

        // The stop number is the position plus one, so the first card shows 1. Concatenating with
        // a string makes it text; passing an int to setText would be read as a string resource id.
        holder.tv_parada.setText(""+(position+1));
        holder.tv_direccion.setText(items.get(position).getDireccion());


        // referencia must not be null, since equals is called on it; an empty string hides the
        // reference view, and any other value is shown.
        if (items.get(position).getReferencia().equals("")){
            holder.tv_referencia.setVisibility(View.GONE);
        }else {
            holder.tv_referencia.setVisibility(View.VISIBLE);
            holder.tv_referencia.setText(items.get(position).getReferencia());
        }

        // Set on every bind because recycled views keep the visibility of their previous row.
        if (navegacion){
            holder.iv_navegar.setVisibility(View.VISIBLE);
        }else {
            holder.iv_navegar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    class RevistaViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_navegar;
        TextView tv_referencia;
        TextView tv_direccion;
        TextView tv_parada;


        RevistaViewHolder(View itemView) {
            super(itemView);

            iv_navegar = itemView.findViewById(R.id.card_parada_navegar);
            tv_referencia = itemView.findViewById(R.id.card_parada_referencia);
            tv_direccion = itemView.findViewById(R.id.card_parada_direccion);
            tv_parada = itemView.findViewById(R.id.card_parada_nro);

        }
    }

    /**
     * Value holder for one stop; the four strings are stored exactly as the constructor receives
     * them.
     */
    public static class Paradas{
        String latitud;
        String longitud;
        String referencia;
        String direccion;

        public Paradas(String latitud, String longitud, String referencia, String direccion) {
            this.latitud = latitud;
            this.longitud = longitud;
            this.referencia = referencia;
            this.direccion = direccion;
        }

        public String getLatitud() {
            return latitud;
        }

        public String getLongitud() {
            return longitud;
        }

        public String getReferencia() {
            return referencia;
        }

        public String getDireccion() {
            return direccion;
        }
    }
}
