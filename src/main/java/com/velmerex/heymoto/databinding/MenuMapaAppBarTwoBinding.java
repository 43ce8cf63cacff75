/*
 * Gives typed, non-null access to the views of the menu_mapa_app_bar_two layout. Both inflate
 * overloads funnel into bind, which checks twenty-one ids in a fixed order. It stops at the first
 * absent id with a NullPointerException naming it, and otherwise passes every view to the private
 * constructor. No nested binding classes are involved: every field is a plain view, and getRoot
 * hands back the RelativeLayout that was given to bind.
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

public final class MenuMapaAppBarTwoBinding implements ViewBinding {
  /**
   * The view handed to bind; exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btConfirmarDestino;

  @NonNull
  public final TextView btMenuMapaNombre;

  /**
   * Typed as TextView, so the view with id card_solicitud must be a TextView or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final TextView cardSolicitud;

  @NonNull
  public final CardView cvCarrera;

  @NonNull
  public final EditText etMenuMapaDetallePedido;

  /**
   * Typed as TextView, as is ivBorrarOrigen; a view with these ids of any other type makes bind
   * throw a ClassCastException.
   */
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

  /**
   * A RelativeLayout found inside the tree by id, separate from rootView.
   */
  @NonNull
  public final RelativeLayout rlFormaPago;

  @NonNull
  public final RecyclerView rvUltimasUbicaciones;

  @NonNull
  public final RecyclerView rvVehiculos;

  /**
   * ToggleSwitch comes from the belka androidtoggleswitch library; bind only requires that a view
   * of this type exists under the id ts_tipo_solicitud.
   */
  @NonNull
  public final ToggleSwitch tsTipoSolicitud;

  @NonNull
  public final TextView tvFormaPago;

  @NonNull
  public final EditText tvMenuMapaDireccion;

  @NonNull
  public final EditText tvMenuMapaDireccionDestino;

  @NonNull
  public final EditText tvMenumapaReferencia;

  /**
   * Private, so instances exist only after bind has confirmed that all twenty-one views are
   * non-null; the constructor only stores them.
   */
  private MenuMapaAppBarTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btConfirmarDestino, @NonNull TextView btMenuMapaNombre,
      @NonNull TextView cardSolicitud, @NonNull CardView cvCarrera,
      @NonNull EditText etMenuMapaDetallePedido, @NonNull TextView ivBorrarDestino,
      @NonNull TextView ivBorrarOrigen, @NonNull ImageView ivMenumapaMenu,
      @NonNull LinearLayout llMenuMapaInicial, @NonNull LinearLayout llMenuMapaMarker,
      @NonNull LinearLayout llMenuMapaPuntoSolicitarViaje,
      @NonNull LinearLayout llMenuMapaReferencia, @NonNull ProgressBar progressBarPedido,
      @NonNull RelativeLayout rlFormaPago, @NonNull RecyclerView rvUltimasUbicaciones,
      @NonNull RecyclerView rvVehiculos, @NonNull ToggleSwitch tsTipoSolicitud,
      @NonNull TextView tvFormaPago, @NonNull EditText tvMenuMapaDireccion,
      @NonNull EditText tvMenuMapaDireccionDestino, @NonNull EditText tvMenumapaReferencia) {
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
    this.rlFormaPago = rlFormaPago;
    this.rvUltimasUbicaciones = rvUltimasUbicaciones;
    this.rvVehiculos = rvVehiculos;
    this.tsTipoSolicitud = tsTipoSolicitud;
    this.tvFormaPago = tvFormaPago;
    this.tvMenuMapaDireccion = tvMenuMapaDireccion;
    this.tvMenuMapaDireccionDestino = tvMenuMapaDireccionDestino;
    this.tvMenumapaReferencia = tvMenumapaReferencia;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuMapaAppBarTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes get no parent from
    // which to build layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuMapaAppBarTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root and not parent,
    // even when the caller asks to attach.
    View root = inflater.inflate(R.layout.menu_mapa_app_bar_two, parent, false);
    // The manual attach needs parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static MenuMapaAppBarTwoBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    // The return at the end of this block is reached only when every lookup succeeded; falling out
    // of the block means a break fired.
    missingId: {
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

      // This id is spelled progressBarPedido, in camel case, unlike the snake-case ids around it,
      // so renaming it in the layout breaks this reference to R.id.progressBarPedido.
      id = R.id.progressBarPedido;
      ProgressBar progressBarPedido = rootView.findViewById(id);
      if (progressBarPedido == null) {
        break missingId;
      }

      id = R.id.rl_forma_pago;
      // The assignment to RelativeLayout requires the view with id rl_forma_pago to be a
      // RelativeLayout or a subclass; otherwise a ClassCastException is thrown here.
      RelativeLayout rlFormaPago = rootView.findViewById(id);
      if (rlFormaPago == null) {
        break missingId;
      }

      id = R.id.rv_ultimas_ubicaciones;
      RecyclerView rvUltimasUbicaciones = rootView.findViewById(id);
      if (rvUltimasUbicaciones == null) {
        break missingId;
      }

      id = R.id.rv_vehiculos;
      RecyclerView rvVehiculos = rootView.findViewById(id);
      if (rvVehiculos == null) {
        break missingId;
      }

      id = R.id.ts_tipo_solicitud;
      // Same type rule for the toggle: a view of another class under ts_tipo_solicitud throws a
      // ClassCastException rather than the missing-view error.
      ToggleSwitch tsTipoSolicitud = rootView.findViewById(id);
      if (tsTipoSolicitud == null) {
        break missingId;
      }

      id = R.id.tv_forma_pago;
      TextView tvFormaPago = rootView.findViewById(id);
      if (tvFormaPago == null) {
        break missingId;
      }

      id = R.id.tv_menu_mapa_direccion;
      // Declared as EditText, unlike the TextView fields, so the layout element with this id must
      // itself be editable for the assignment to succeed.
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

      // The cast makes a RelativeLayout root a precondition of bind; another root type fails here
      // after all lookups succeeded.
      return new MenuMapaAppBarTwoBinding((RelativeLayout) rootView, btConfirmarDestino,
          btMenuMapaNombre, cardSolicitud, cvCarrera, etMenuMapaDetallePedido, ivBorrarDestino,
          ivBorrarOrigen, ivMenumapaMenu, llMenuMapaInicial, llMenuMapaMarker,
          llMenuMapaPuntoSolicitarViaje, llMenuMapaReferencia, progressBarPedido, rlFormaPago,
          rvUltimasUbicaciones, rvVehiculos, tsTipoSolicitud, tvFormaPago, tvMenuMapaDireccion,
          tvMenuMapaDireccionDestino, tvMenumapaReferencia);
    }
    // For example, if the first eleven ids resolve but progressBarPedido does not, id equals
    // R.id.progressBarPedido at the break and its full resource name goes into the message. Later
    // ids such as rl_forma_pago are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so every binding that callers receive is complete.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
