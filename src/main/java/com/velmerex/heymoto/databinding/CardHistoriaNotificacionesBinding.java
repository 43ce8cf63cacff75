/*
 * Wraps card_historia_notificaciones, whose root is a LinearLayout, and exposes two ImageViews and
 * three TextViews as final fields. Either inflate overload passes control to bind, which resolves
 * the five children by id in a fixed order and stops at the first one not found. When all five are
 * found, bind hands them to the private constructor. Each instance holds only references to views
 * in the tree it was bound to.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;

public final class CardHistoriaNotificacionesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeleteNotificacion;

  @NonNull
  public final ImageView ivNotificacionIcono;

  @NonNull
  public final TextView tvNotificacionDescripcion;

  @NonNull
  public final TextView tvNotificacionFecha;

  @NonNull
  public final TextView tvNotificacionTitulo;

  private CardHistoriaNotificacionesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeleteNotificacion, @NonNull ImageView ivNotificacionIcono,
      @NonNull TextView tvNotificacionDescripcion, @NonNull TextView tvNotificacionFecha,
      @NonNull TextView tvNotificacionTitulo) {
    this.rootView = rootView;
    this.ivDeleteNotificacion = ivDeleteNotificacion;
    this.ivNotificacionIcono = ivNotificacionIcono;
    this.tvNotificacionDescripcion = tvNotificacionDescripcion;
    this.tvNotificacionFecha = tvNotificacionFecha;
    this.tvNotificacionTitulo = tvNotificacionTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, the view from which all five bound views were found.
    return rootView;
  }

  @NonNull
  public static CardHistoriaNotificacionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHistoriaNotificacionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent supply the root's LayoutParams while the call
    // still returns the card root, which bind must receive. If the parent were returned instead,
    // bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.card_historia_notificaciones, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHistoriaNotificacionesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_delete_notificacion;
      ImageView ivDeleteNotificacion = rootView.findViewById(id);
      if (ivDeleteNotificacion == null) {
        break missingId;
      }

      id = R.id.iv_notificacion_icono;
      ImageView ivNotificacionIcono = rootView.findViewById(id);
      if (ivNotificacionIcono == null) {
        break missingId;
      }

      id = R.id.tv_notificacion_descripcion;
      TextView tvNotificacionDescripcion = rootView.findViewById(id);
      if (tvNotificacionDescripcion == null) {
        break missingId;
      }

      id = R.id.tv_notificacion_fecha;
      TextView tvNotificacionFecha = rootView.findViewById(id);
      if (tvNotificacionFecha == null) {
        break missingId;
      }

      id = R.id.tv_notificacion_titulo;
      TextView tvNotificacionTitulo = rootView.findViewById(id);
      if (tvNotificacionTitulo == null) {
        break missingId;
      }

      // The cast assumes the root declared in the layout is a LinearLayout; calling bind on a view
      // of another type throws ClassCastException after all five lookups have passed.
      return new CardHistoriaNotificacionesBinding((LinearLayout) rootView, ivDeleteNotificacion,
          ivNotificacionIcono, tvNotificacionDescripcion, tvNotificacionFecha,
          tvNotificacionTitulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
