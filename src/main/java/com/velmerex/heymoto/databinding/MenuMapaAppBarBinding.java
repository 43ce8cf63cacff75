/*
 * Binds the views of the menu_mapa_app_bar layout to typed fields so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate overloads
 * or hand an already inflated view to bind. Both paths end in bind, which looks up each required
 * id and wraps two subtrees in their own binding classes. Only then does bind call the private
 * constructor, so a binding never holds a null field, and getRoot returns the same RelativeLayout
 * that bind received.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MenuMapaAppBarBinding implements ViewBinding {
  /**
   * The view handed to bind, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding that MapaBottomsheetDestinoBinding.bind builds over the view with id bs_destino,
   * giving access to that subtree's own views through its fields.
   */
  @NonNull
  public final MapaBottomsheetDestinoBinding bsDestino;

  /**
   * Built the same way from the view with id bs_favorito, by MapaBottomsheetFavoritoBinding.bind.
   */
  @NonNull
  public final MapaBottomsheetFavoritoBinding bsFavorito;

  @NonNull
  public final TextView btMenuMapaNombre;

  @NonNull
  public final Button btMenuMapaPuntoDestino;

  @NonNull
  public final TextView etDestinoDestino;

  @NonNull
  public final TextView etDestinoOrigen;

  @NonNull
  public final FloatingActionButton fbMenumapaUbicacion;

  @NonNull
  public final ImageView ivBsDestinoBack;

  @NonNull
  public final ImageView ivMenumapaMenu;

  @NonNull
  public final LinearLayout llMenuMapaInicial;

  @NonNull
  public final LinearLayout llMenuMapaMarker;

  @NonNull
  public final LinearLayout llMenuMapaPuntoSolicitarViaje;

  @NonNull
  public final RecyclerView rvVehiculos;

  @NonNull
  public final Toolbar tbMemuMapaDestino;

  @NonNull
  public final TextView tvMenumapaDondeIr;

  @NonNull
  public final TextView tvMenumapaMisUbicaciones;

  /**
   * Private, so the only way in is bind, which has already null-checked every argument; the
   * constructor itself only stores them.
   */
  private MenuMapaAppBarBinding(@NonNull RelativeLayout rootView,
      @NonNull MapaBottomsheetDestinoBinding bsDestino,
      @NonNull MapaBottomsheetFavoritoBinding bsFavorito, @NonNull TextView btMenuMapaNombre,
      @NonNull Button btMenuMapaPuntoDestino, @NonNull TextView etDestinoDestino,
      @NonNull TextView etDestinoOrigen, @NonNull FloatingActionButton fbMenumapaUbicacion,
      @NonNull ImageView ivBsDestinoBack, @NonNull ImageView ivMenumapaMenu,
      @NonNull LinearLayout llMenuMapaInicial, @NonNull LinearLayout llMenuMapaMarker,
      @NonNull LinearLayout llMenuMapaPuntoSolicitarViaje, @NonNull RecyclerView rvVehiculos,
      @NonNull Toolbar tbMemuMapaDestino, @NonNull TextView tvMenumapaDondeIr,
      @NonNull TextView tvMenumapaMisUbicaciones) {
    this.rootView = rootView;
    this.bsDestino = bsDestino;
    this.bsFavorito = bsFavorito;
    this.btMenuMapaNombre = btMenuMapaNombre;
    this.btMenuMapaPuntoDestino = btMenuMapaPuntoDestino;
    this.etDestinoDestino = etDestinoDestino;
    this.etDestinoOrigen = etDestinoOrigen;
    this.fbMenumapaUbicacion = fbMenumapaUbicacion;
    this.ivBsDestinoBack = ivBsDestinoBack;
    this.ivMenumapaMenu = ivMenumapaMenu;
    this.llMenuMapaInicial = llMenuMapaInicial;
    this.llMenuMapaMarker = llMenuMapaMarker;
    this.llMenuMapaPuntoSolicitarViaje = llMenuMapaPuntoSolicitarViaje;
    this.rvVehiculos = rvVehiculos;
    this.tbMemuMapaDestino = tbMemuMapaDestino;
    this.tvMenumapaDondeIr = tvMenumapaDondeIr;
    this.tvMenumapaMisUbicaciones = tvMenumapaMisUbicaciones;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuMapaAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the inflater has no parent from
    // which to build layout params for the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuMapaAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, even when attachToParent is set. That way the returned
    // view is the layout root itself rather than parent, while a non-null parent still lets layout
    // params be generated.
    View root = inflater.inflate(R.layout.menu_mapa_app_bar, parent, false);
    // Attaching happens by hand afterwards, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static MenuMapaAppBarBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    // Reaching the return at the end of this block means every id was found; the code after the
    // block runs only through a break.
    missingId: {
      id = R.id.bs_destino;
      View bsDestino = rootView.findViewById(id);
      if (bsDestino == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, so a view missing inside
      // that subtree throws from MapaBottomsheetDestinoBinding.bind before any of the outer views
      // below are checked.
      MapaBottomsheetDestinoBinding bsDestino_binding = MapaBottomsheetDestinoBinding.bind(bsDestino);

      id = R.id.bs_favorito;
      View bsFavorito = rootView.findViewById(id);
      if (bsFavorito == null) {
        break missingId;
      }
      MapaBottomsheetFavoritoBinding bsFavorito_binding = MapaBottomsheetFavoritoBinding.bind(bsFavorito);

      id = R.id.bt_menu_mapa_nombre;
      // The generic findViewById result is assigned to TextView, so the view with this id must be
      // a TextView or a subclass. Otherwise a ClassCastException is thrown instead of the
      // missing-view error.
      TextView btMenuMapaNombre = rootView.findViewById(id);
      if (btMenuMapaNombre == null) {
        break missingId;
      }

      id = R.id.bt_menu_mapa_punto_destino;
      Button btMenuMapaPuntoDestino = rootView.findViewById(id);
      if (btMenuMapaPuntoDestino == null) {
        break missingId;
      }

      id = R.id.et_destino_destino;
      TextView etDestinoDestino = rootView.findViewById(id);
      if (etDestinoDestino == null) {
        break missingId;
      }

      id = R.id.et_destino_origen;
      TextView etDestinoOrigen = rootView.findViewById(id);
      if (etDestinoOrigen == null) {
        break missingId;
      }

      id = R.id.fb_menumapa_ubicacion;
      FloatingActionButton fbMenumapaUbicacion = rootView.findViewById(id);
      if (fbMenumapaUbicacion == null) {
        break missingId;
      }

      id = R.id.iv_bs_destino_back;
      ImageView ivBsDestinoBack = rootView.findViewById(id);
      if (ivBsDestinoBack == null) {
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

      id = R.id.rv_vehiculos;
      RecyclerView rvVehiculos = rootView.findViewById(id);
      if (rvVehiculos == null) {
        break missingId;
      }

      id = R.id.tb_memu_mapa_destino;
      Toolbar tbMemuMapaDestino = rootView.findViewById(id);
      if (tbMemuMapaDestino == null) {
        break missingId;
      }

      id = R.id.tv_menumapa_donde_ir;
      TextView tvMenumapaDondeIr = rootView.findViewById(id);
      if (tvMenumapaDondeIr == null) {
        break missingId;
      }

      id = R.id.tv_menumapa_mis_ubicaciones;
      TextView tvMenumapaMisUbicaciones = rootView.findViewById(id);
      if (tvMenumapaMisUbicaciones == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout; any other root type
      // fails here with a ClassCastException, even after every lookup succeeded.
      return new MenuMapaAppBarBinding((RelativeLayout) rootView, bsDestino_binding,
          bsFavorito_binding, btMenuMapaNombre, btMenuMapaPuntoDestino, etDestinoDestino,
          etDestinoOrigen, fbMenumapaUbicacion, ivBsDestinoBack, ivMenumapaMenu, llMenuMapaInicial,
          llMenuMapaMarker, llMenuMapaPuntoSolicitarViaje, rvVehiculos, tbMemuMapaDestino,
          tvMenumapaDondeIr, tvMenumapaMisUbicaciones);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, for the
    // message. For example, if bs_destino and bs_favorito are found but bt_menu_mapa_nombre is
    // not, id still holds R.id.bt_menu_mapa_nombre and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an exception, never a null return, so callers never have to null-check the
    // binding itself.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
