/*
 * Wraps card_parada, a RelativeLayout with three TextViews and one ImageView, and keeps them as
 * final fields. inflate creates the view tree and defers to bind, which looks up each child by id.
 * bind calls the private constructor only once all four views exist, so every bound field is
 * non-null.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;

public final class CardParadaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardParadaDireccion;

  @NonNull
  public final ImageView cardParadaNavegar;

  @NonNull
  public final TextView cardParadaNro;

  @NonNull
  public final TextView cardParadaReferencia;

  /**
   * Reachable only through bind; it stores the references without any further check.
   */
  private CardParadaBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cardParadaDireccion, @NonNull ImageView cardParadaNavegar,
      @NonNull TextView cardParadaNro, @NonNull TextView cardParadaReferencia) {
    this.rootView = rootView;
    this.cardParadaDireccion = cardParadaDireccion;
    this.cardParadaNavegar = cardParadaNavegar;
    this.cardParadaNro = cardParadaNro;
    this.cardParadaReferencia = cardParadaReferencia;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardParadaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes get no parent LayoutParams and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardParadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the card root rather than the parent, which bind depends on;
    // attaching, when requested, happens in the next step.
    View root = inflater.inflate(R.layout.card_parada, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A layout that drops or renames any bound id fails here, not at first use. The message names
   * that id, e.g. "Missing required view with ID: com.velmerex.heymoto:id/card_parada_nro".
   */
  @NonNull
  public static CardParadaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_parada_direccion;
      TextView cardParadaDireccion = rootView.findViewById(id);
      if (cardParadaDireccion == null) {
        break missingId;
      }

      // Lookup order decides what is reported: if card_parada_navegar and card_parada_referencia
      // are both absent, the message names card_parada_navegar.
      id = R.id.card_parada_navegar;
      ImageView cardParadaNavegar = rootView.findViewById(id);
      if (cardParadaNavegar == null) {
        break missingId;
      }

      id = R.id.card_parada_nro;
      TextView cardParadaNro = rootView.findViewById(id);
      if (cardParadaNro == null) {
        break missingId;
      }

      id = R.id.card_parada_referencia;
      TextView cardParadaReferencia = rootView.findViewById(id);
      if (cardParadaReferencia == null) {
        break missingId;
      }

      // Fails with ClassCastException instead if the bound root is not a RelativeLayout.
      return new CardParadaBinding((RelativeLayout) rootView, cardParadaDireccion,
          cardParadaNavegar, cardParadaNro, cardParadaReferencia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
