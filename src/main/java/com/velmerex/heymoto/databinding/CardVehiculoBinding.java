/*
 * Wraps card_vehiculo, whose root is a CardView holding an ImageView and two TextViews, as final
 * fields. Either inflate overload creates the view tree and passes its root to bind. bind resolves
 * the three children in order and builds the binding only when all three are found.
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

public final class CardVehiculoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cardVehiculoImagen;

  @NonNull
  public final TextView cardVehiculoNombre;

  @NonNull
  public final TextView cardVehiculoPrecio;

  private CardVehiculoBinding(@NonNull CardView rootView, @NonNull ImageView cardVehiculoImagen,
      @NonNull TextView cardVehiculoNombre, @NonNull TextView cardVehiculoPrecio) {
    this.rootView = rootView;
    this.cardVehiculoImagen = cardVehiculoImagen;
    this.cardVehiculoNombre = cardVehiculoNombre;
    this.cardVehiculoPrecio = cardVehiculoPrecio;
  }

  /**
   * Typed as CardView rather than View, so callers get CardView methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardVehiculoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardVehiculoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the card root as the returned view for bind, while the parent still provides its
    // LayoutParams.
    View root = inflater.inflate(R.layout.card_vehiculo, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardVehiculoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_vehiculo_imagen;
      ImageView cardVehiculoImagen = rootView.findViewById(id);
      if (cardVehiculoImagen == null) {
        break missingId;
      }

      // If the image is present but both text views are missing, the error names
      // card_vehiculo_nombre, the earlier of the two.
      id = R.id.card_vehiculo_nombre;
      TextView cardVehiculoNombre = rootView.findViewById(id);
      if (cardVehiculoNombre == null) {
        break missingId;
      }

      id = R.id.card_vehiculo_precio;
      TextView cardVehiculoPrecio = rootView.findViewById(id);
      if (cardVehiculoPrecio == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here.
      return new CardVehiculoBinding((CardView) rootView, cardVehiculoImagen, cardVehiculoNombre,
          cardVehiculoPrecio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
