/*
 * Wraps the views of one inflated layout so callers reach them through typed fields instead of
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds each of eighteen required children by resource id and stops at the first absent one,
 * throwing with that id's resource name. Only a complete set of lookups reaches the private
 * constructor, so every instance holds non-null fields and getRoot returns the RelativeLayout root
 * they all live under.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.velmerex.heymoto.R;

public final class MenuMapaAppBarTwoHuaweiBinding implements ViewBinding {
  /**
   * Kept private and read only through getRoot; it is the same object passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the child found under the matching R.id constant in bind; all are
   * final and set once, so a new view tree needs a new binding.
   */
  @NonNull
  public final Button btConfirmarDestino;

  @NonNull
  public final TextView btMenuMapaNombre;

  @NonNull
  public final TextView cardSolicitud;

  @NonNull
  public final CardView cvCarrera;

  @NonNull
  public final EditText etMenuMapaDetallePedido;

  @NonNull
  public final TextView ivBorrarDestino;

  @NonNull
  public final TextView ivBorrarOrigen;

  @NonNull
  public final ImageView ivMenumapaMenu;

  @NonNull
  public final LinearLayout llMenuMapaInicial;

  @NonNull
  public final LinearLayout llMenuMapaMarker;

  @NonNull
  public final LinearLayout llMenuMapaPuntoSolicitarViaje;

  @NonNull
  public final LinearLayout llMenuMapaReferencia;

  @NonNull
  public final ProgressBar progressBarPedido;

  @NonNull
  public final RecyclerView rvVehiculos;

  /**
   * The view at this id must be a ToggleSwitch from the toggle library; a view of another class
   * there makes the assignment in bind fail with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final ToggleSwitch tsTipoSolicitud;

  @NonNull
  public final EditText tvMenuMapaDireccion;

  @NonNull
  public final EditText tvMenuMapaDireccionDestino;

  @NonNull
  public final EditText tvMenumapaReferencia;

  /**
   * Private, so bind is the only way to build an instance and every argument has already passed
   * its null check.
   */
  private MenuMapaAppBarTwoHuaweiBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btConfirmarDestino, @NonNull TextView btMenuMapaNombre,
      @NonNull TextView cardSolicitud, @NonNull CardView cvCarrera,
      @NonNull EditText etMenuMapaDetallePedido, @NonNull TextView ivBorrarDestino,
      @NonNull TextView ivBorrarOrigen, @NonNull ImageView ivMenumapaMenu,
      @NonNull LinearLayout llMenuMapaInicial, @NonNull LinearLayout llMenuMapaMarker,
      @NonNull LinearLayout llMenuMapaPuntoSolicitarViaje,
      @NonNull LinearLayout llMenuMapaReferencia, @NonNull ProgressBar progressBarPedido,
      @NonNull RecyclerView rvVehiculos, @NonNull ToggleSwitch tsTipoSolicitud,
      @NonNull EditText tvMenuMapaDireccion, @NonNull EditText tvMenuMapaDireccionDestino,
      @NonNull EditText tvMenumapaReferencia) {
    this.rootView = rootView;
    this.btConfirmarDestino = btConfirmarDestino;
    this.btMenuMapaNombre = btMenuMapaNombre;
    this.cardSolicitud = cardSolicitud;
    this.cvCarrera = cvCarrera;
    this.etMenuMapaDetallePedido = etMenuMapaDetallePedido;
    this.ivBorrarDestino = ivBorrarDestino;
    this.ivBorrarOrigen = ivBorrarOrigen;
    this.ivMenumapaMenu = ivMenumapaMenu;
    this.llMenuMapaInicial = llMenuMapaInicial;
    this.llMenuMapaMarker = llMenuMapaMarker;
    this.llMenuMapaPuntoSolicitarViaje = llMenuMapaPuntoSolicitarViaje;
    this.llMenuMapaReferencia = llMenuMapaReferencia;
    this.progressBarPedido = progressBarPedido;
    this.rvVehiculos = rvVehiculos;
    this.tsTipoSolicitud = tsTipoSolicitud;
    this.tvMenuMapaDireccion = tvMenuMapaDireccion;
    this.tvMenuMapaDireccionDestino = tvMenuMapaDireccionDestino;
    this.tvMenumapaReferencia = tvMenumapaReferencia;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and no container supplies layout parameters
   * for the root.
   */
  @NonNull
  public static MenuMapaAppBarTwoHuaweiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuMapaAppBarTwoHuaweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and adds the view afterwards, so bind receives the layout's own root
    // rather than the parent the inflater would return when attaching. With attachToParent true
    // and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.menu_mapa_app_bar_two_huawei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree; rootView must be a RelativeLayout holding all eighteen ids
   * somewhere in its subtree.
   */
  @NonNull
  public static MenuMapaAppBarTwoHuaweiBinding bind(@NonNull View rootView) {
    // Looks up every required view; on the first missing one, leaves the block with its id.
    int id;
    // id is written before each lookup, so when a break leaves the block it still names the lookup
    // that returned null.
    missingId: {
      // Lookups run in a fixed order and stop at the first failure, so if both cv_carrera and
      // rv_vehiculos were absent only cv_carrera would be reported.
      id = R.id.bt_confirmar_destino;
      Button btConfirmarDestino = rootView.findViewById(id);
      if (btConfirmarDestino == null) {
        break missingId;
      }

      id = R.id.bt_menu_mapa_nombre;
      TextView btMenuMapaNombre = rootView.findViewById(id);
      if (btMenuMapaNombre == null) {
        break missingId;
      }

      id = R.id.card_solicitud;
      TextView cardSolicitud = rootView.findViewById(id);
      if (cardSolicitud == null) {
        break missingId;
      }

      id = R.id.cv_carrera;
      CardView cvCarrera = rootView.findViewById(id);
      if (cvCarrera == null) {
        break missingId;
      }

      id = R.id.et_menu_mapa_detalle_pedido;
      EditText etMenuMapaDetallePedido = rootView.findViewById(id);
      if (etMenuMapaDetallePedido == null) {
        break missingId;
      }

      id = R.id.iv_borrar_destino;
      TextView ivBorrarDestino = rootView.findViewById(id);
      if (ivBorrarDestino == null) {
        break missingId;
      }

      id = R.id.iv_borrar_origen;
      TextView ivBorrarOrigen = rootView.findViewById(id);
      if (ivBorrarOrigen == null) {
        break missingId;
      }

      id = R.id.iv_menumapa_menu;
      ImageView ivMenumapaMenu = rootView.findViewById(id);
      if (ivMenumapaMenu == null) {
        break missingId;
      }

      id = R.id.ll_menu_mapa_inicial;
      LinearLayout llMenuMapaInicial = rootView.findViewById(id);
      if (llMenuMapaInicial == null) {
        break missingId;
      }

      id = R.id.ll_menu_mapa_marker;
      LinearLayout llMenuMapaMarker = rootView.findViewById(id);
      if (llMenuMapaMarker == null) {
        break missingId;
      }

      id = R.id.ll_menu_mapa_punto_solicitar_viaje;
      LinearLayout llMenuMapaPuntoSolicitarViaje = rootView.findViewById(id);
      if (llMenuMapaPuntoSolicitarViaje == null) {
        break missingId;
      }

      id = R.id.ll_menu_mapa_referencia;
      LinearLayout llMenuMapaReferencia = rootView.findViewById(id);
      if (llMenuMapaReferencia == null) {
        break missingId;
      }

      id = R.id.progressBarPedido;
      ProgressBar progressBarPedido = rootView.findViewById(id);
      if (progressBarPedido == null) {
        break missingId;
      }

      id = R.id.rv_vehiculos;
      RecyclerView rvVehiculos = rootView.findViewById(id);
      if (rvVehiculos == null) {
        break missingId;
      }

      id = R.id.ts_tipo_solicitud;
      ToggleSwitch tsTipoSolicitud = rootView.findViewById(id);
      if (tsTipoSolicitud == null) {
        break missingId;
      }

      id = R.id.tv_menu_mapa_direccion;
      EditText tvMenuMapaDireccion = rootView.findViewById(id);
      if (tvMenuMapaDireccion == null) {
        break missingId;
      }

      id = R.id.tv_menu_mapa_direccion_destino;
      EditText tvMenuMapaDireccionDestino = rootView.findViewById(id);
      if (tvMenuMapaDireccionDestino == null) {
        break missingId;
      }

      id = R.id.tv_menumapa_referencia;
      EditText tvMenumapaReferencia = rootView.findViewById(id);
      if (tvMenumapaReferencia == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every lookup succeeds, so a root of another type
      // surfaces here as ClassCastException instead of a missing-view message.
      return new MenuMapaAppBarTwoHuaweiBinding((RelativeLayout) rootView, btConfirmarDestino,
          btMenuMapaNombre, cardSolicitud, cvCarrera, etMenuMapaDetallePedido, ivBorrarDestino,
          ivBorrarOrigen, ivMenumapaMenu, llMenuMapaInicial, llMenuMapaMarker,
          llMenuMapaPuntoSolicitarViaje, llMenuMapaReferencia, progressBarPedido, rvVehiculos,
          tsTipoSolicitud, tvMenuMapaDireccion, tvMenuMapaDireccionDestino, tvMenumapaReferencia);
    }
    // Reached only through a break; getResourceName turns the numeric id into package:type/entry
    // form, so a missing cv_carrera yields a name ending in id/cv_carrera.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
