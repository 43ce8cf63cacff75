/*
 * Lists saved favourite places with name and address. Tapping a row passes that place to the
 * InterfaceLugarFavorito callback, and when eliminarLugar is true each row also shows a delete
 * icon. A delete first asks for confirmation. It then sends the place id to the server through
 * Cliente, using the base URL and token from Preferencias, and removes the row only when the reply
 * reports success. Any failure goes to error(): an HTTP error, an unsuccessful body, an exception
 * while reading the reply, or a network failure. The constructor keeps the caller's list itself,
 * so removals and clear also change that list.
 */
package com.velmerex.heymoto.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.velmerex.heymoto.R;
import com.velmerex.heymoto.dialog.Animacion;
import com.velmerex.heymoto.dialog.Icono;
import com.velmerex.heymoto.dialog.RonaldAlertDialog;
import com.velmerex.heymoto.dialog.RonaldAlertDialogListener;
import com.velmerex.heymoto.interfaces.InterfaceLugarFavorito;
import com.velmerex.heymoto.json.JSON_LugaresFavoritos;
import com.velmerex.heymoto.pojo.POJO_IdLugar;
import com.velmerex.heymoto.retrofit.Cliente;
import com.velmerex.heymoto.retrofit.Respuesta;
import com.velmerex.heymoto.utilis.Preferencias;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterLugaresFavoritos extends RecyclerView.Adapter<AdapterLugaresFavoritos.RevistaViewHolder> {

    /**
     * Receives the tapped place; the adapter does no navigation of its own.
     */
    InterfaceLugarFavorito interfaceLugarFavorito;
    Preferencias preferencias;
    /**
     * Fixed at construction; it decides the delete icon's visibility on every bind.
     */
    boolean eliminarLugar;
    private List<JSON_LugaresFavoritos> items;
    private Context context;


    public AdapterLugaresFavoritos(List<JSON_LugaresFavoritos> items, Context context, InterfaceLugarFavorito interfaceLugarFavorito,boolean eliminarLugar) {
        this.items = items;
        this.context = context;
        this.eliminarLugar = eliminarLugar;
        this.interfaceLugarFavorito = interfaceLugarFavorito;
        preferencias = new Preferencias(context);
        notifyDataSetChanged();
    }


    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public RevistaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_direcciones, parent, false);
        return new RevistaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RevistaViewHolder holder, final int position) {
        holder.nombre.setText(items.get(position).getNombre());
        holder.ubicacion.setText(items.get(position).getDireccion());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up when the tap happens, from the position captured at bind
                // time.
                interfaceLugarFavorito.lugarFavoritoElegido(items.get(position));
            }
        });

        holder.eliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eliminar(position);
            }
        });


        // Visibility is set on every bind because a recycled view keeps whatever visibility its
        // previous row left.
        if (eliminarLugar) {
            holder.eliminar.setVisibility(View.VISIBLE);
        }else {
            holder.eliminar.setVisibility(View.GONE);
        }

    }

    private void eliminar(final int pos) {
        // The place is taken once here: the list may shift before the dialog is answered or the
        // server replies, so its row is looked up again when it is removed.
        final JSON_LugaresFavoritos lugar = items.get(pos);
        // Needs an Activity context for this cast; any other Context throws ClassCastException
        // when delete is tapped.
        new RonaldAlertDialog.Builder((Activity) context)
                .setTitle("Confirmar")
                .setMessage("Eliminar \n" + lugar.getNombre())
                .setNegativeBtnText("Cancelar")
                .setPositiveBtnText("Si")
                .setAnimation(Animacion.POP)
                .isCancellable(false)
                .setIcon(R.drawable.logo_azul, Icono.Visible)
                .OnPositiveClicked(new RonaldAlertDialogListener() {
                    @Override
                    public void OnClick() {
                        // The request carries only the place id, wrapped in POJO_IdLugar.
                        POJO_IdLugar idLugar = new POJO_IdLugar(lugar.getId());
                        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken())
                                .eliminarLugarFavorito(idLugar).enqueue(new Callback<Respuesta<String>>() {
                            @Override
                            public void onResponse(Call<Respuesta<String>> call, Response<Respuesta<String>> response) {
                                if (response.isSuccessful()) {
                                    // The try block also covers a missing body: a null from
                                    // response.body() throws NullPointerException here, and that
                                    // is reported through error().
                                    try {
                                        if (response.body().respuestaExitosa()) {
                                            // The row is found again when the reply arrives. If
                                            // the place sat at row 3 when tapped and an earlier
                                            // row was removed in the meantime, indexOf finds it at
                                            // row 2.
                                            int fila = items.indexOf(lugar);
                                            items.remove(fila);
                                            notifyItemRemoved(fila);
                                            // rebind the following rows so their listeners use the shifted positions
                                            notifyItemRangeChanged(fila, items.size());
                                        } else {
                                            error();
                                        }
                                    } catch (Exception e) {
                                        error();
                                    }
                                } else {
                                    error();
                                }

                            }

                            @Override
                            public void onFailure(Call<Respuesta<String>> call, Throwable t) {
                                error();
                            }
                        });
                    }
                })
                .OnNegativeClicked(new RonaldAlertDialogListener() {
                    @Override
                    public void OnClick() {
                    }
                })
                .build();
    }

    /**
     * Shows a short centered toast. It then rebinds every row, so the list on screen matches items
     * after the failed attempt.
     */
    private void error() {
        Toast toast = Toast.makeText(context, "Error intente nuevamente", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    class RevistaViewHolder extends RecyclerView.ViewHolder {

        ImageView eliminar;

        TextView nombre;
        TextView ubicacion;

        RevistaViewHolder(View itemView) {
            super(itemView);

            eliminar = itemView.findViewById(R.id.card_lugar_favorito_eliminar);
            nombre = itemView.findViewById(R.id.card_lugar_favorito_nombre);
            ubicacion = itemView.findViewById(R.id.card_lugar_favorito_ubicacion);
        }
    }
}
