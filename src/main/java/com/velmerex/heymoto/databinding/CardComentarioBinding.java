/*
 * Binds the card_comentario layout, whose root is a CardView, along with five required children:
 * three TextViews, a CircleImageView and a SimpleRatingBar. cardButaca is not looked up by id.
 * bind takes it from the root itself, so cardButaca and getRoot return the same object. Instances
 * come only from bind, directly or through inflate, and bind builds one only when every lookup
 * succeeds.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardComentarioBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This field aliases the root view rather than referring to a separate child.
   */
  @NonNull
  public final CardView cardButaca;

  @NonNull
  public final TextView cardComentarioComentario;

  @NonNull
  public final TextView cardComentarioFecha;

  @NonNull
  public final CircleImageView cardComentarioImagen;

  @NonNull
  public final TextView cardComentarioNombre;

  @NonNull
  public final SimpleRatingBar cardComentarioRatingBar;

  /**
   * Both rootView and cardButaca are passed in, but bind supplies the same object for each.
   */
  private CardComentarioBinding(@NonNull CardView rootView, @NonNull CardView cardButaca,
      @NonNull TextView cardComentarioComentario, @NonNull TextView cardComentarioFecha,
      @NonNull CircleImageView cardComentarioImagen, @NonNull TextView cardComentarioNombre,
      @NonNull SimpleRatingBar cardComentarioRatingBar) {
    this.rootView = rootView;
    this.cardButaca = cardButaca;
    this.cardComentarioComentario = cardComentarioComentario;
    this.cardComentarioFecha = cardComentarioFecha;
    this.cardComentarioImagen = cardComentarioImagen;
    this.cardComentarioNombre = cardComentarioNombre;
    this.cardComentarioRatingBar = cardComentarioRatingBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardComentarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardComentarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind always receives the CardView root. Attaching is manual and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.card_comentario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardComentarioBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup and before id is assigned. A root that is not a CardView
      // therefore throws ClassCastException immediately, and the missing-view report is never
      // reached.
      CardView cardButaca = (CardView) rootView;

      // This is the first id lookup. If card_comentario_comentario is absent, it is the name
      // reported, and the fecha, imagen, nombre and rating bar lookups are skipped.
      id = R.id.card_comentario_comentario;
      TextView cardComentarioComentario = rootView.findViewById(id);
      if (cardComentarioComentario == null) {
        break missingId;
      }

      id = R.id.card_comentario_fecha;
      TextView cardComentarioFecha = rootView.findViewById(id);
      if (cardComentarioFecha == null) {
        break missingId;
      }

      id = R.id.card_comentario_imagen;
      // The generic findViewById result is cast to CircleImageView on assignment. A view with this
      // id but another class throws ClassCastException.
      CircleImageView cardComentarioImagen = rootView.findViewById(id);
      if (cardComentarioImagen == null) {
        break missingId;
      }

      id = R.id.card_comentario_nombre;
      TextView cardComentarioNombre = rootView.findViewById(id);
      if (cardComentarioNombre == null) {
        break missingId;
      }

      id = R.id.card_comentario_rating_bar;
      SimpleRatingBar cardComentarioRatingBar = rootView.findViewById(id);
      if (cardComentarioRatingBar == null) {
        break missingId;
      }

      // The root is cast again here, so the first two constructor arguments are the same
      // reference.
      return new CardComentarioBinding((CardView) rootView, cardButaca, cardComentarioComentario,
          cardComentarioFecha, cardComentarioImagen, cardComentarioNombre, cardComentarioRatingBar);
    }
    // The message names the id that failed, resolved to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
