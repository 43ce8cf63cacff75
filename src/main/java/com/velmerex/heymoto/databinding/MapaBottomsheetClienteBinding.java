/*
 * Wraps one inflated mapa_bottomsheet_cliente layout and gives typed, non-null access to its root
 * RelativeLayout and thirteen child views: one button, four image views and eight text views. Both
 * inflate overloads funnel into bind, which looks up each view by id in a fixed order. bind builds
 * the object only when every lookup succeeds. Otherwise it throws a NullPointerException naming
 * the first missing id. The fields are final and set once by the private constructor, so a binding
 * always refers to the same view tree and never holds a null view.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MapaBottomsheetClienteBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot. bind casts the view it receives to
   * RelativeLayout, so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btMapaViajeImagenCalificacion;

  @NonNull
  public final ImageView ivMapaViajeCerrar;

  /**
   * The layout must declare this id as a CircleImageView or one of its subclasses. Otherwise the
   * typed findViewById result fails its cast when bind assigns it.
   */
  @NonNull
  public final CircleImageView ivMapaViajeImagenConductor;

  @NonNull
  public final ImageView ivMapaViajeImagenVehiculo;

  @NonNull
  public final ImageView ivMapaViajeWhatsapp;

  @NonNull
  public final TextView tvMapaViajeCelularConductor;

  @NonNull
  public final TextView tvMapaViajeConductor;

  @NonNull
  public final TextView tvMapaViajeDestino;

  @NonNull
  public final TextView tvMapaViajeIdCarrera;

  @NonNull
  public final TextView tvMapaViajeOrigen;

  @NonNull
  public final TextView tvMapaViajeReferencia;

  @NonNull
  public final TextView tvMapaViajeTarifa;

  @NonNull
  public final TextView tvMapaViajeTipoVehiculo;

  /**
   * The constructor is private, so instances come only from bind, which passes a non-null value
   * for every argument.
   */
  private MapaBottomsheetClienteBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btMapaViajeImagenCalificacion, @NonNull ImageView ivMapaViajeCerrar,
      @NonNull CircleImageView ivMapaViajeImagenConductor, @NonNull ImageView ivMapaViajeImagenVehiculo,
      @NonNull ImageView ivMapaViajeWhatsapp, @NonNull TextView tvMapaViajeCelularConductor,
      @NonNull TextView tvMapaViajeConductor, @NonNull TextView tvMapaViajeDestino,
      @NonNull TextView tvMapaViajeIdCarrera, @NonNull TextView tvMapaViajeOrigen,
      @NonNull TextView tvMapaViajeReferencia, @NonNull TextView tvMapaViajeTarifa,
      @NonNull TextView tvMapaViajeTipoVehiculo) {
    this.rootView = rootView;
    this.btMapaViajeImagenCalificacion = btMapaViajeImagenCalificacion;
    this.ivMapaViajeCerrar = ivMapaViajeCerrar;
    this.ivMapaViajeImagenConductor = ivMapaViajeImagenConductor;
    this.ivMapaViajeImagenVehiculo = ivMapaViajeImagenVehiculo;
    this.ivMapaViajeWhatsapp = ivMapaViajeWhatsapp;
    this.tvMapaViajeCelularConductor = tvMapaViajeCelularConductor;
    this.tvMapaViajeConductor = tvMapaViajeConductor;
    this.tvMapaViajeDestino = tvMapaViajeDestino;
    this.tvMapaViajeIdCarrera = tvMapaViajeIdCarrera;
    this.tvMapaViajeOrigen = tvMapaViajeOrigen;
    this.tvMapaViajeReferencia = tvMapaViajeReferencia;
    this.tvMapaViajeTarifa = tvMapaViajeTarifa;
    this.tvMapaViajeTipoVehiculo = tvMapaViajeTipoVehiculo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, so getRoot on a binding always yields
    // the view the caller inflated or passed in.
    return rootView;
  }

  @NonNull
  public static MapaBottomsheetClienteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's XML layout attributes have no parent type to be
    // resolved against. The caller must set layout params itself when adding the root to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapaBottomsheetClienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params match the parent's type. Attaching is
    // always done separately below, so the inflater itself never attaches the view.
    View root = inflater.inflate(R.layout.mapa_bottomsheet_cliente, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a required id is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static MapaBottomsheetClienteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Lookups run in the constructor's argument order, and each assignment to id comes before
      // its lookup. When a check fails, id therefore still holds the id that was not found.
      id = R.id.bt_mapa_viaje_imagen_calificacion;
      Button btMapaViajeImagenCalificacion = rootView.findViewById(id);
      if (btMapaViajeImagenCalificacion == null) {
        break missingId;
      }

      id = R.id.iv_mapa_viaje_cerrar;
      ImageView ivMapaViajeCerrar = rootView.findViewById(id);
      if (ivMapaViajeCerrar == null) {
        break missingId;
      }

      id = R.id.iv_mapa_viaje_imagen_conductor;
      CircleImageView ivMapaViajeImagenConductor = rootView.findViewById(id);
      if (ivMapaViajeImagenConductor == null) {
        break missingId;
      }

      id = R.id.iv_mapa_viaje_imagen_vehiculo;
      ImageView ivMapaViajeImagenVehiculo = rootView.findViewById(id);
      if (ivMapaViajeImagenVehiculo == null) {
        break missingId;
      }

      id = R.id.iv_mapa_viaje_whatsapp;
      ImageView ivMapaViajeWhatsapp = rootView.findViewById(id);
      if (ivMapaViajeWhatsapp == null) {
        break missingId;
      }

      // This id is spelled with a capital C while the field is camelCase. Renaming the id in the
      // layout changes the R.id constant this line needs.
      id = R.id.tv_mapa_viaje_celular_Conductor;
      TextView tvMapaViajeCelularConductor = rootView.findViewById(id);
      if (tvMapaViajeCelularConductor == null) {
        break missingId;
      }

      id = R.id.tv_mapa_viaje_conductor;
      TextView tvMapaViajeConductor = rootView.findViewById(id);
      if (tvMapaViajeConductor == null) {
        break missingId;
      }

      id = R.id.tv_mapa_viaje_destino;
      TextView tvMapaViajeDestino = rootView.findViewById(id);
      if (tvMapaViajeDestino == null) {
        break missingId;
      }

      id = R.id.tv_mapa_viaje_id_carrera;
      TextView tvMapaViajeIdCarrera = rootView.findViewById(id);
      if (tvMapaViajeIdCarrera == null) {
        break missingId;
      }

      id = R.id.tv_mapa_viaje_origen;
      TextView tvMapaViajeOrigen = rootView.findViewById(id);
      if (tvMapaViajeOrigen == null) {
        break missingId;
      }

      id = R.id.tv_mapa_viaje_referencia;
      TextView tvMapaViajeReferencia = rootView.findViewById(id);
      if (tvMapaViajeReferencia == null) {
        break missingId;
      }

      id = R.id.tv_mapa_viaje_tarifa;
      TextView tvMapaViajeTarifa = rootView.findViewById(id);
      if (tvMapaViajeTarifa == null) {
        break missingId;
      }

      id = R.id.tv_mapa_viaje_tipo_vehiculo;
      TextView tvMapaViajeTipoVehiculo = rootView.findViewById(id);
      if (tvMapaViajeTipoVehiculo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast succeeds only if the
      // root view passed in is a RelativeLayout.
      return new MapaBottomsheetClienteBinding((RelativeLayout) rootView,
          btMapaViajeImagenCalificacion, ivMapaViajeCerrar, ivMapaViajeImagenConductor,
          ivMapaViajeImagenVehiculo, ivMapaViajeWhatsapp, tvMapaViajeCelularConductor,
          tvMapaViajeConductor, tvMapaViajeDestino, tvMapaViajeIdCarrera, tvMapaViajeOrigen,
          tvMapaViajeReferencia, tvMapaViajeTarifa, tvMapaViajeTipoVehiculo);
    }
    // getResourceName returns the full "package:type/entry" name. For example, if
    // tv_mapa_viaje_destino were absent, the message would end with
    // "com.velmerex.heymoto:id/tv_mapa_viaje_destino".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
