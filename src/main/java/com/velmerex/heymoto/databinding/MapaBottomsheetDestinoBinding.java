/*
 * Wraps an inflated mapa_bottomsheet_destino layout: a RelativeLayout root holding two required
 * TextViews. The inflate overloads inflate the layout and pass it to bind, which finds both views
 * in order and either builds the binding or throws naming the first missing id.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;

public final class MapaBottomsheetDestinoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvMenuMapaBsDestinoFavorito;

  @NonNull
  public final TextView tvMenuMapaBsDestinoUbicacionMapa;

  private MapaBottomsheetDestinoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvMenuMapaBsDestinoFavorito,
      @NonNull TextView tvMenuMapaBsDestinoUbicacionMapa) {
    this.rootView = rootView;
    this.tvMenuMapaBsDestinoFavorito = tvMenuMapaBsDestinoFavorito;
    this.tvMenuMapaBsDestinoUbicacionMapa = tvMenuMapaBsDestinoUbicacionMapa;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapaBottomsheetDestinoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params can be taken from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapaBottomsheetDestinoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, parent must be
    // non-null for the addView below to work.
    View root = inflater.inflate(R.layout.mapa_bottomsheet_destino, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapaBottomsheetDestinoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // The favorite text view is checked first. If both ids are missing, the exception names
      // tv_menu_mapa_bs_destino_favorito.
      id = R.id.tv_menu_mapa_bs_destino_favorito;
      TextView tvMenuMapaBsDestinoFavorito = rootView.findViewById(id);
      if (tvMenuMapaBsDestinoFavorito == null) {
        break missingId;
      }

      id = R.id.tv_menu_mapa_bs_destino_ubicacion_mapa;
      TextView tvMenuMapaBsDestinoUbicacionMapa = rootView.findViewById(id);
      if (tvMenuMapaBsDestinoUbicacionMapa == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, or it throws a
      // ClassCastException.
      return new MapaBottomsheetDestinoBinding((RelativeLayout) rootView,
          tvMenuMapaBsDestinoFavorito, tvMenuMapaBsDestinoUbicacionMapa);
    }
    // Turns the numeric id left by the failed lookup into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
