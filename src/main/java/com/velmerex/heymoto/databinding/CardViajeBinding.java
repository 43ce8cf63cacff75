/*
 * Wraps card_viaje, a CardView root with five TextViews, an ImageView and a SimpleRatingBar.
 * inflate creates the view tree and passes its root to bind. bind takes cardButaca from the root
 * itself, then resolves the seven other children by id in order and stops at the first absent one.
 * Only when all seven are found does it call the private constructor, so every field is non-null.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public final class CardViajeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final CardView cardButaca;

  @NonNull
  public final TextView cardViajeFecha;

  @NonNull
  public final TextView cardViajeId;

  @NonNull
  public final ImageView cardViajeImagenMapa;

  @NonNull
  public final TextView cardViajePrecio;

  @NonNull
  public final TextView cardViajeVehiculo;

  @NonNull
  public final TextView cardViajesDirecciones;

  @NonNull
  public final SimpleRatingBar ratingBarEmpresa;

  private CardViajeBinding(@NonNull CardView rootView, @NonNull CardView cardButaca,
      @NonNull TextView cardViajeFecha, @NonNull TextView cardViajeId,
      @NonNull ImageView cardViajeImagenMapa, @NonNull TextView cardViajePrecio,
      @NonNull TextView cardViajeVehiculo, @NonNull TextView cardViajesDirecciones,
      @NonNull SimpleRatingBar ratingBarEmpresa) {
    this.rootView = rootView;
    this.cardButaca = cardButaca;
    this.cardViajeFecha = cardViajeFecha;
    this.cardViajeId = cardViajeId;
    this.cardViajeImagenMapa = cardViajeImagenMapa;
    this.cardViajePrecio = cardViajePrecio;
    this.cardViajeVehiculo = cardViajeVehiculo;
    this.cardViajesDirecciones = cardViajesDirecciones;
    this.ratingBarEmpresa = ratingBarEmpresa;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViajeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViajeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the card root rather than the parent; bind needs that root
    // because it casts it to CardView twice.
    View root = inflater.inflate(R.layout.card_viaje, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViajeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken by casting the root, not by lookup, so no id is recorded; a root that is not a
      // CardView fails here with ClassCastException before any lookup runs.
      CardView cardButaca = (CardView) rootView;

      id = R.id.card_viaje_fecha;
      TextView cardViajeFecha = rootView.findViewById(id);
      if (cardViajeFecha == null) {
        break missingId;
      }

      id = R.id.card_viaje_id;
      TextView cardViajeId = rootView.findViewById(id);
      if (cardViajeId == null) {
        break missingId;
      }

      id = R.id.card_viaje_imagen_mapa;
      ImageView cardViajeImagenMapa = rootView.findViewById(id);
      if (cardViajeImagenMapa == null) {
        break missingId;
      }

      id = R.id.card_viaje_precio;
      TextView cardViajePrecio = rootView.findViewById(id);
      if (cardViajePrecio == null) {
        break missingId;
      }

      id = R.id.card_viaje_vehiculo;
      TextView cardViajeVehiculo = rootView.findViewById(id);
      if (cardViajeVehiculo == null) {
        break missingId;
      }

      id = R.id.card_viajes_direcciones;
      TextView cardViajesDirecciones = rootView.findViewById(id);
      if (cardViajesDirecciones == null) {
        break missingId;
      }

      // The rating bar is checked last, so it is reported only when all six earlier views were
      // found.
      id = R.id.ratingBarEmpresa;
      SimpleRatingBar ratingBarEmpresa = rootView.findViewById(id);
      if (ratingBarEmpresa == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as cardButaca.
      return new CardViajeBinding((CardView) rootView, cardButaca, cardViajeFecha, cardViajeId,
          cardViajeImagenMapa, cardViajePrecio, cardViajeVehiculo, cardViajesDirecciones,
          ratingBarEmpresa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
