/*
 * Shows comments as cards with author, date, text, star rating and photo. The list is kept by
 * reference: clear empties the caller's list and redraws, and getItemCount treats a null list as
 * empty.
 */
package com.velmerex.heymoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velmerex.heymoto.R;
import com.velmerex.heymoto.json.JSON_CalificacionPromedio;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.List;

public class AdapterComentarios extends RecyclerView.Adapter<AdapterComentarios.RevistaViewHolder> {

    private Context context;
    private List<JSON_CalificacionPromedio.Comentario> items;


    public AdapterComentarios(Context context, List<JSON_CalificacionPromedio.Comentario> items) {
        this.context = context;
        this.items = items;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public RevistaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_comentario, parent, false);
        return new RevistaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RevistaViewHolder holder, int position) {
        holder.tv_comentario.setText(items.get(position).getDescripcion());
        holder.tv_fecha.setText(items.get(position).getFecha());
        holder.tv_nombre.setText(items.get(position).getNombre());
        // intValue drops any fraction, so a rating of 4.7 shows as 4 stars.
        holder.ratingBar.setRating(items.get(position).getEstrella().intValue());
        // The photo value is loaded as is, without a base URL in front of it.
        Glide.with(context).load(items.get(position).getFotografia()).dontAnimate().placeholder(R.drawable.ic_user).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Looks up the card's views once per holder, so onBindViewHolder only sets values on them.
     */
    class RevistaViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tv_nombre, tv_comentario, tv_fecha;
        SimpleRatingBar ratingBar;

        RevistaViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.card_comentario_imagen);
            tv_nombre = itemView.findViewById(R.id.card_comentario_nombre);
            tv_comentario = itemView.findViewById(R.id.card_comentario_comentario);
            tv_fecha = itemView.findViewById(R.id.card_comentario_fecha);
            ratingBar = itemView.findViewById(R.id.card_comentario_rating_bar);
            // Read-only rating: swallow touches
            ratingBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

}
