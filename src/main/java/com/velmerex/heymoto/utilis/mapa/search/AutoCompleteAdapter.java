/*
 * Feeds PlaceAutoComplete items to a list view through ArrayAdapter, which keeps the list and the
 * count. getView only fills the two text views of each row.
 */
package com.velmerex.heymoto.utilis.mapa.search;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velmerex.heymoto.R;

import java.util.List;

/**
 * The list of Places suggestions under the search field: one autocomplete_row per prediction, its
 * main text over its secondary text.
 */
public class AutoCompleteAdapter extends ArrayAdapter<PlaceAutoComplete> {

    /**
     * Used only for its layout inflater when the list passes no row to reuse.
     */
    private final Activity activity;

    public AutoCompleteAdapter(Context context, List<PlaceAutoComplete> lugares, Activity activity) {
        super(context, R.layout.autocomplete_row, lugares);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row still shows the previous item's texts, so both text views are always
        // rewritten.
        View fila = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.autocomplete_row, parent, false);
        PlaceAutoComplete lugar = getItem(position);
        ((TextView) fila.findViewById(R.id.place_name)).setText(lugar.getMainText());
        ((TextView) fila.findViewById(R.id.place_detail)).setText(lugar.getSecondaryText());
        return fila;
    }
}
