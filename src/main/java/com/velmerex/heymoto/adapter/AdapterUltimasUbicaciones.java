/*
 * Lists recently used locations, read once from local storage through T_UltimasUbicaciones when
 * the adapter is constructed. Tapping a row writes that location's latitude, longitude and name
 * into Preferencias as the trip destination. Then, if the host is the MenuMapa2 activity, the tap
 * asks it to update its map. Nothing here reloads the list later, so locations stored afterwards
 * appear only in a newly created adapter.
 */
package com.velmerex.heymoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmerex.heymoto.R;
import com.velmerex.heymoto.activity.carrera.MenuMapa2;
import com.velmerex.heymoto.sqlite.T_UltimasUbicaciones;
import com.velmerex.heymoto.utilis.Preferencias;

import java.util.ArrayList;
import java.util.List;

public class AdapterUltimasUbicaciones extends RecyclerView.Adapter<AdapterUltimasUbicaciones.RevistaViewHolder> {

    private T_UltimasUbicaciones t_ultimasUbicaciones;
    private List<T_UltimasUbicaciones.M_UltimasUbicaciones> items;
    private Preferencias preferencias;
    private Context context;

    public AdapterUltimasUbicaciones(Context context) {
        preferencias = new Preferencias(context);
        t_ultimasUbicaciones = new T_UltimasUbicaciones(context);
        this.context = context;
        items = new ArrayList<>();
        // A snapshot of storage at construction time; there is no addAll or clear to change it.
        this.items.addAll(t_ultimasUbicaciones.getAll());
    }

    @Override
    public RevistaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_ultimas_ubicaciones, parent, false);
        return new RevistaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RevistaViewHolder holder, int position) {

        holder.tv_ubicaciones.setText(items.get(position).getName());

        holder.itemView.setOnClickListener(v -> {
            // The three destination values are written before updateMap is called, so they are
            // already in Preferencias when that call runs.
            preferencias.setCarreraLatDestino(items.get(position).getLatitude());
            preferencias.setCarreraLngDestino(items.get(position).getLongitude());
            preferencias.setCarreraDireccionDestino(items.get(position).getName());

            // Only a MenuMapa2 host is told to redraw; in any other host the destination is saved
            // and nothing else happens.
            if (context instanceof MenuMapa2){
                ((MenuMapa2)context).updateMap();
            }

        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    class RevistaViewHolder extends RecyclerView.ViewHolder {

        TextView tv_ubicaciones;
        public RevistaViewHolder(View itemView) {
            super(itemView);

            tv_ubicaciones = itemView.findViewById(R.id.tv_ubicaciones);
        }
    }
}
