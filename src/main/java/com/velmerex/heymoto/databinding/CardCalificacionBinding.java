/*
 * Binds the card_calificacion layout: a RelativeLayout root with fourteen required children,
 * namely nine TextViews, an EditText, two CircleImageViews, a SimpleRatingBar and a RecyclerView.
 * Both inflate overloads build the tree and pass it to bind, which looks up each child by id and
 * constructs the binding only when all are present. The binding only holds references. It sets no
 * text, rating, image, adapter or layout manager, so rv_paradas has none until some other code
 * sets them.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardCalificacionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardCalificacionCarrera;

  @NonNull
  public final TextView cardCalificacionConductor;

  @NonNull
  public final TextView cardCalificacionConductorMarca;

  @NonNull
  public final TextView cardCalificacionConductorPlaca;

  @NonNull
  public final TextView cardCalificacionDesino;

  @NonNull
  public final TextView cardCalificacionFecha;

  /**
   * CircleImageView and SimpleRatingBar come from their third-party libraries. findViewById's
   * result is cast to these types on assignment, so a view with the right id but a different class
   * throws ClassCastException during bind.
   */
  @NonNull
  public final CircleImageView cardCalificacionImagen;

  @NonNull
  public final CircleImageView cardCalificacionImagenVehiculo;

  @NonNull
  public final TextView cardCalificacionLiteral;

  @NonNull
  public final EditText cardCalificacionMotivo;

  @NonNull
  public final TextView cardCalificacionOrigen;

  @NonNull
  public final TextView cardCalificacionPrecio;

  @NonNull
  public final SimpleRatingBar cardCalificacionStars;

  @NonNull
  public final RecyclerView rvParadas;

  /**
   * This constructor is private and takes all fifteen references as bind found them. It performs
   * no checks itself.
   */
  private CardCalificacionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cardCalificacionCarrera, @NonNull TextView cardCalificacionConductor,
      @NonNull TextView cardCalificacionConductorMarca,
      @NonNull TextView cardCalificacionConductorPlaca,
      @NonNull TextView cardCalificacionDesino, @NonNull TextView cardCalificacionFecha,
      @NonNull CircleImageView cardCalificacionImagen,
      @NonNull CircleImageView cardCalificacionImagenVehiculo,
      @NonNull TextView cardCalificacionLiteral, @NonNull EditText cardCalificacionMotivo,
      @NonNull TextView cardCalificacionOrigen, @NonNull TextView cardCalificacionPrecio,
      @NonNull SimpleRatingBar cardCalificacionStars, @NonNull RecyclerView rvParadas) {
    this.rootView = rootView;
    this.cardCalificacionCarrera = cardCalificacionCarrera;
    this.cardCalificacionConductor = cardCalificacionConductor;
    this.cardCalificacionConductorMarca = cardCalificacionConductorMarca;
    this.cardCalificacionConductorPlaca = cardCalificacionConductorPlaca;
    this.cardCalificacionDesino = cardCalificacionDesino;
    this.cardCalificacionFecha = cardCalificacionFecha;
    this.cardCalificacionImagen = cardCalificacionImagen;
    this.cardCalificacionImagenVehiculo = cardCalificacionImagenVehiculo;
    this.cardCalificacionLiteral = cardCalificacionLiteral;
    this.cardCalificacionMotivo = cardCalificacionMotivo;
    this.cardCalificacionOrigen = cardCalificacionOrigen;
    this.cardCalificacionPrecio = cardCalificacionPrecio;
    this.cardCalificacionStars = cardCalificacionStars;
    this.rvParadas = rvParadas;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCalificacionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCalificacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the card's own root. When attachToParent is
    // true, the root is added manually below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.card_calificacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCalificacionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Lookups go through the card_calificacion_ ids in name order and end with rv_paradas. A
    // missing rv_paradas is therefore reported only after all thirteen earlier views are found. If
    // several ids are missing, only the earliest one is named; for example, with both
    // card_calificacion_fecha and card_calificacion_stars absent, fecha is reported.
    missingId: {
      id = R.id.card_calificacion_carrera;
      TextView cardCalificacionCarrera = rootView.findViewById(id);
      if (cardCalificacionCarrera == null) {
        break missingId;
      }

      id = R.id.card_calificacion_conductor;
      TextView cardCalificacionConductor = rootView.findViewById(id);
      if (cardCalificacionConductor == null) {
        break missingId;
      }

      id = R.id.card_calificacion_conductor_marca;
      TextView cardCalificacionConductorMarca = rootView.findViewById(id);
      if (cardCalificacionConductorMarca == null) {
        break missingId;
      }

      id = R.id.card_calificacion_conductor_placa;
      TextView cardCalificacionConductorPlaca = rootView.findViewById(id);
      if (cardCalificacionConductorPlaca == null) {
        break missingId;
      }

      id = R.id.card_calificacion_desino;
      TextView cardCalificacionDesino = rootView.findViewById(id);
      if (cardCalificacionDesino == null) {
        break missingId;
      }

      id = R.id.card_calificacion_fecha;
      TextView cardCalificacionFecha = rootView.findViewById(id);
      if (cardCalificacionFecha == null) {
        break missingId;
      }

      id = R.id.card_calificacion_imagen;
      CircleImageView cardCalificacionImagen = rootView.findViewById(id);
      if (cardCalificacionImagen == null) {
        break missingId;
      }

      id = R.id.card_calificacion_imagen_vehiculo;
      CircleImageView cardCalificacionImagenVehiculo = rootView.findViewById(id);
      if (cardCalificacionImagenVehiculo == null) {
        break missingId;
      }

      id = R.id.card_calificacion_literal;
      TextView cardCalificacionLiteral = rootView.findViewById(id);
      if (cardCalificacionLiteral == null) {
        break missingId;
      }

      id = R.id.card_calificacion_motivo;
      // card_calificacion_motivo is the only EditText in this binding. Looking it up as a TextView
      // would also succeed, but the field is typed for editing.
      EditText cardCalificacionMotivo = rootView.findViewById(id);
      if (cardCalificacionMotivo == null) {
        break missingId;
      }

      id = R.id.card_calificacion_origen;
      TextView cardCalificacionOrigen = rootView.findViewById(id);
      if (cardCalificacionOrigen == null) {
        break missingId;
      }

      id = R.id.card_calificacion_precio;
      TextView cardCalificacionPrecio = rootView.findViewById(id);
      if (cardCalificacionPrecio == null) {
        break missingId;
      }

      id = R.id.card_calificacion_stars;
      // The rating bar is looked up like any other view. If the view with this id is not a
      // SimpleRatingBar, the assignment throws ClassCastException rather than the missing-view
      // exception.
      SimpleRatingBar cardCalificacionStars = rootView.findViewById(id);
      if (cardCalificacionStars == null) {
        break missingId;
      }

      id = R.id.rv_paradas;
      RecyclerView rvParadas = rootView.findViewById(id);
      if (rvParadas == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all fourteen lookups succeed, so a wrong root
      // type surfaces here.
      return new CardCalificacionBinding((RelativeLayout) rootView, cardCalificacionCarrera,
          cardCalificacionConductor, cardCalificacionConductorMarca, cardCalificacionConductorPlaca,
          cardCalificacionDesino, cardCalificacionFecha, cardCalificacionImagen,
          cardCalificacionImagenVehiculo, cardCalificacionLiteral, cardCalificacionMotivo,
          cardCalificacionOrigen, cardCalificacionPrecio, cardCalificacionStars, rvParadas);
    }
    // getResourceName converts the id that failed into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
