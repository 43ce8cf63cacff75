/*
 * Lists payment methods as cards and keeps a parallel list of flags that decides which card shows
 * the tick image. The current choice lives in the static fields of PasoDeParametros. addAll reads
 * the chosen id from there to preselect, and a click on a card writes the picked id and name back.
 * When the adapter is hosted by the FormaPago activity, a click also triggers its back navigation,
 * so the screen closes as soon as a choice is made.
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
import com.velmerex.heymoto.activity.FormaPago;
import com.velmerex.heymoto.json.JSON_Vehiculos;
import com.velmerex.heymoto.utilis.PasoDeParametros;

import java.util.ArrayList;
import java.util.List;

public class AdapterFormaPago extends RecyclerView.Adapter<AdapterFormaPago.RevistaViewHolder> {

    /**
     * items and checked are parallel lists: checked.get(i) is the tick state of items.get(i).
     * addAll and clear keep both lists the same size, and onBindViewHolder relies on that.
     */
    private List<JSON_Vehiculos.FormaPago> items;
    private List<Boolean> checked;
    private Context context;


    public AdapterFormaPago(Context context) {
        this.context = context;
        items = new ArrayList<>();
        checked = new ArrayList<>();
    }

    public void addAll(List<JSON_Vehiculos.FormaPago> items) {
        this.items.addAll(items);

        // The loop runs over the argument, not this.items, so flags are appended only for the
        // batch just added and line up with the tail of items.
        for (int i = 0; i < items.size(); i++) {
            // Preselection is by getId(): the entry of this batch with the chosen id is checked, and
            // no choice yet (0) checks none.
            if (items.get(i).getId() == PasoDeParametros.formaPagoId){
                checked.add(true);
            }else {
                checked.add(false);
            }
        }

        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        checked.clear();
        notifyDataSetChanged();
    }

    @Override
    public RevistaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_forma_pago, parent, false);
        return new RevistaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RevistaViewHolder holder, int position) {

        holder.tv_forma_pago_nombre.setText(items.get(position).getNombre());
        holder.tv_forma_pago_detalle.setText(items.get(position).getDetalle());

        if (checked.get(position)){
            holder.iv_forma_pago_check.setVisibility(View.VISIBLE);
        }else {
            holder.iv_forma_pago_check.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {

            // Clears every set tick before setting the new one, and notifies only the rows that
            // change. This leaves at most one tick after a click, even when addAll checked several
            // rows sharing the chosen id.
            for (int i = 0 ; i <checked.size() ; i++){
                if (checked.get(i)){
                    checked.set(i,false);
                    notifyItemChanged(i);
                }
            }

            checked.set(position,true);
            // These static fields hand the choice on; a later addAll preselects using this id.
            PasoDeParametros.formaPagoId = items.get(position).getId();
            PasoDeParametros.formaPagoName = items.get(position).getNombre();
            notifyItemChanged(position);

            // The screen is closed only when the context is the FormaPago activity; in any other
            // host the tick moves and the list stays on screen.
            if (context instanceof FormaPago){
                ((FormaPago) context).onBackPressed();
            }

        });


    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    class RevistaViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_forma_pago_icono;
        ImageView iv_forma_pago_check;
        TextView tv_forma_pago_nombre;
        TextView tv_forma_pago_detalle;

        RevistaViewHolder(View itemView) {
            super(itemView);

            iv_forma_pago_icono = itemView.findViewById(R.id.iv_forma_pago_icono);
            iv_forma_pago_check = itemView.findViewById(R.id.iv_forma_pago_check);
            tv_forma_pago_nombre = itemView.findViewById(R.id.tv_forma_pago_nombre);
            tv_forma_pago_detalle = itemView.findViewById(R.id.tv_forma_pago_detalle);

        }
    }
}
