/*
 * Wraps the card_direcciones layout, a RelativeLayout holding one LinearLayout, one ImageView and
 * two TextViews, and exposes those children as final fields. The inflate methods build the view
 * tree and pass its root to bind. bind can also take a view that was inflated elsewhere. It looks
 * up each child by id and builds the object only after all four are found, so a built instance has
 * no null field.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;

/**
 * Only bind creates instances, because the constructor is private; getRoot returns the same
 * RelativeLayout that bind was given.
 */
public final class CardDireccionesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cardLugarFavoritoElegir;

  @NonNull
  public final ImageView cardLugarFavoritoEliminar;

  @NonNull
  public final TextView cardLugarFavoritoNombre;

  @NonNull
  public final TextView cardLugarFavoritoUbicacion;

  private CardDireccionesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cardLugarFavoritoElegir,
      @NonNull ImageView cardLugarFavoritoEliminar, @NonNull TextView cardLugarFavoritoNombre,
      @NonNull TextView cardLugarFavoritoUbicacion) {
    this.rootView = rootView;
    this.cardLugarFavoritoElegir = cardLugarFavoritoElegir;
    this.cardLugarFavoritoEliminar = cardLugarFavoritoEliminar;
    this.cardLugarFavoritoNombre = cardLugarFavoritoNombre;
    this.cardLugarFavoritoUbicacion = cardLugarFavoritoUbicacion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDireccionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDireccionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes get matching LayoutParams.
    // attachToRoot stays false because with true the inflater returns the parent instead of the
    // card root that bind needs, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.card_direcciones, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; the one-argument inflate passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDireccionesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_lugar_favorito_elegir;
      LinearLayout cardLugarFavoritoElegir = rootView.findViewById(id);
      // Only the first absent view in lookup order is reported: if both nombre and ubicacion are
      // missing, the block is left while id still holds card_lugar_favorito_nombre.
      if (cardLugarFavoritoElegir == null) {
        break missingId;
      }

      id = R.id.card_lugar_favorito_eliminar;
      ImageView cardLugarFavoritoEliminar = rootView.findViewById(id);
      if (cardLugarFavoritoEliminar == null) {
        break missingId;
      }

      id = R.id.card_lugar_favorito_nombre;
      TextView cardLugarFavoritoNombre = rootView.findViewById(id);
      if (cardLugarFavoritoNombre == null) {
        break missingId;
      }

      id = R.id.card_lugar_favorito_ubicacion;
      TextView cardLugarFavoritoUbicacion = rootView.findViewById(id);
      if (cardLugarFavoritoUbicacion == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type fails here
      // with ClassCastException, not with the missing-view message.
      return new CardDireccionesBinding((RelativeLayout) rootView, cardLugarFavoritoElegir,
          cardLugarFavoritoEliminar, cardLugarFavoritoNombre, cardLugarFavoritoUbicacion);
    }
    // getResourceName gives "package:type/entry", e.g.
    // "com.velmerex.heymoto:id/card_lugar_favorito_nombre".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
