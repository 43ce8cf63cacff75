/*
 * Shows the stored notification history as cards with title, message, date and an optional image,
 * and lets the user delete entries or view the image enlarged. Rows arrive as
 * T_HistoriaNotificaciones.M_Notificacion items, either through the constructor or through addAll.
 * A T_HistoriaNotificaciones instance built from the same context does the deletion in storage. A
 * delete first asks for confirmation through RonaldAlertDialog and only on the positive button
 * removes the record from storage and then from the in-memory list. Tapping the image opens a
 * full-window dialog built in openImage.
 */
package com.velmerex.heymoto.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velmerex.heymoto.R;
import com.velmerex.heymoto.dialog.Animacion;
import com.velmerex.heymoto.dialog.Icono;
import com.velmerex.heymoto.dialog.RonaldAlertDialog;
import com.velmerex.heymoto.dialog.RonaldAlertDialogListener;
import com.velmerex.heymoto.sqlite.T_HistoriaNotificaciones;

import java.util.ArrayList;
import java.util.List;

public class AdapterHistoriaNotificaciones extends RecyclerView.Adapter<AdapterHistoriaNotificaciones.RevistaViewHolder> {
    /**
     * Storage helper used only for deletions; both constructors create it, so it is set before any
     * row can be bound.
     */
    T_HistoriaNotificaciones t_historiaNotificaciones;
    List<T_HistoriaNotificaciones.M_Notificacion> items;
    private Context context;

    /**
     * The given rows are copied into a new ArrayList, so removals on delete do not touch the
     * caller's list; a null argument fails in addAll.
     */
    public AdapterHistoriaNotificaciones(Context context, List<T_HistoriaNotificaciones.M_Notificacion> items) {
        this.context = context;
        this.items = new ArrayList<>();
        this.items.addAll(items);
        t_historiaNotificaciones = new T_HistoriaNotificaciones(context);
    }

    /**
     * Starts empty; rows come later through addAll.
     */
    public AdapterHistoriaNotificaciones(Context context) {
        this.context = context;
        items = new ArrayList<>();
        t_historiaNotificaciones = new T_HistoriaNotificaciones(context);
    }

    /**
     * Appends to the current rows; to reload instead of extending, call clear first.
     */
    public void addAll(List<T_HistoriaNotificaciones.M_Notificacion> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public RevistaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_historia_notificaciones, parent, false);
        return new RevistaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RevistaViewHolder holder, final int position) {

        holder.tv_notificacion_titulo.setText(items.get(position).getTitulo());
        holder.tv_notificacion_descripcion.setText(items.get(position).getMensaje());
        holder.tv_notificacion_fecha.setText(items.get(position).getFecha());

        // An empty or missing URL hides the image.
        if (TextUtils.isEmpty(items.get(position).getUrlImagen())) {
            holder.iv_notificacion_icono.setVisibility(View.GONE);
        } else {
            holder.iv_notificacion_icono.setVisibility(View.VISIBLE);
        }

        // The load runs on every bind, also for rows whose image is hidden. Loading into the same
        // ImageView replaces whatever a recycled view showed last; centerCrop fills the icon
        // bounds.
        Glide.with(context)
                .load(items.get(position).getUrlImagen())
                .centerCrop()
                .into(holder.iv_notificacion_icono);

        holder.iv_delete_notificacion.setOnClickListener(v -> {

            // The context is cast to Activity, so the adapter must be built with an Activity; any
            // other Context throws ClassCastException on the first delete tap.
            new RonaldAlertDialog.Builder((Activity) context)

                    .setTitle("Confirmar")
                    .setMessage("¿Realmente quieres borrar la notificación de su historial?")
                    .setPositiveBtnText("Aceptar")
                    .setNegativeBtnText("Cancelar")
                    .setAnimation(Animacion.POP)
                    .isCancellable(true)
                    .setIcon(R.drawable.logo_azul, Icono.Visible)
                    .OnPositiveClicked(new RonaldAlertDialogListener() {
                        @Override
                        public void OnClick() {

                            // The record is deleted in storage by id before the row leaves the
                            // list, because the id is read from the item that is about to be
                            // removed.
                            t_historiaNotificaciones.deleteNotificacion(items.get(position).getId());
                            items.remove(position);

                            // notifyItemRemoved animates the removal. The range change rebinds the
                            // rows that slid up so their listeners capture their new positions.
                            // For example, deleting row 1 of 4 leaves 3 rows, and rows 1 and 2 are
                            // rebound.
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(position, items.size());
                        }
                    })
                    .OnNegativeClicked(() -> {
                    })
                    .build();

        });

        holder.iv_notificacion_icono.setOnClickListener(v -> {
            openImage(items.get(position).getUrlImagen());
        });

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    /**
     * Builds and shows a dialog with the image at url and a close icon; tapping either the icon or
     * the rl_dialog_imagen_notificacion layout dismisses it.
     */
    private void openImage(String url) {


        Dialog dialog = new Dialog(context);
        // requestFeature has to run before setContentView, since Android rejects window features
        // once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_imagen_notificacion);

        RelativeLayout rl_container = dialog.findViewById(R.id.rl_container);
        RelativeLayout rl_dialog_imagen_notificacion = dialog.findViewById(R.id.rl_dialog_imagen_notificacion);

        ImageView iv_imagen_notificacion_dialogo = dialog.findViewById(R.id.iv_imagen_notificacion_dialogo);
        ImageView iv_cerrar_dialogo_imagen_notificacion = dialog.findViewById(R.id.iv_cerrar_dialogo_imagen_notificacion);


        // The container and the image are made 100 px narrower than the screen. On a 1080 px wide
        // display, for example, both become 980 px wide.
        rl_container.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels - 100;
        iv_imagen_notificacion_dialogo.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels - 100;

        Glide.with(context).load(url).into(iv_imagen_notificacion_dialogo);

        iv_cerrar_dialogo_imagen_notificacion.setOnClickListener(view -> {
            dialog.dismiss();
        });

        rl_dialog_imagen_notificacion.setOnClickListener(view -> {
            dialog.dismiss();

        });

        // The window is sized to the full display width and height, and its background was made
        // transparent above, so only the layout's own views are visible.
        final int wVentana = context.getResources().getDisplayMetrics().widthPixels;
        final int hVentana = context.getResources().getDisplayMetrics().heightPixels;
        dialog.getWindow().setLayout(wVentana, hVentana);

        dialog.show();

    }

    class RevistaViewHolder extends RecyclerView.ViewHolder {


        ImageView iv_notificacion_icono;
        ImageView iv_delete_notificacion;

        TextView tv_notificacion_titulo;
        TextView tv_notificacion_descripcion;
        TextView tv_notificacion_fecha;


        RevistaViewHolder(View itemView) {
            super(itemView);

            tv_notificacion_titulo = itemView.findViewById(R.id.tv_notificacion_titulo);
            tv_notificacion_descripcion = itemView.findViewById(R.id.tv_notificacion_descripcion);
            tv_notificacion_fecha = itemView.findViewById(R.id.tv_notificacion_fecha);

            iv_notificacion_icono = itemView.findViewById(R.id.iv_notificacion_icono);
            iv_delete_notificacion = itemView.findViewById(R.id.iv_delete_notificacion);
        }
    }
}
