/*
 * Gives typed access to the views of layout agregar_favorito under a LinearLayout root. It binds
 * ten child views: a Button, three EditTexts, a Material FloatingActionButton, two ImageViews, a
 * LinearLayout, a ListView and a Toolbar. inflate builds the tree and bind resolves every view in
 * a fixed order. bind returns a complete instance or throws a NullPointerException that names the
 * first id it could not find.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class AgregarFavoritoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. The root is the view that was passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btFavoritoRegistrar;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final EditText etFavoritoDireccion;

  @NonNull
  public final EditText etFavoritoNombre;

  @NonNull
  public final FloatingActionButton fbMenumapaUbicacion;

  @NonNull
  public final ImageView ivMapaCerrar;

  @NonNull
  public final ImageView ivMapaLista;

  @NonNull
  public final LinearLayout llMenuMapaMarker;

  @NonNull
  public final ListView searchResultLV;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind once all ten views are found. It stores the given references as they
   * are, without doing any lookups of its own.
   */
  private AgregarFavoritoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btFavoritoRegistrar, @NonNull EditText editSearch,
      @NonNull EditText etFavoritoDireccion, @NonNull EditText etFavoritoNombre,
      @NonNull FloatingActionButton fbMenumapaUbicacion, @NonNull ImageView ivMapaCerrar,
      @NonNull ImageView ivMapaLista, @NonNull LinearLayout llMenuMapaMarker,
      @NonNull ListView searchResultLV, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btFavoritoRegistrar = btFavoritoRegistrar;
    this.editSearch = editSearch;
    this.etFavoritoDireccion = etFavoritoDireccion;
    this.etFavoritoNombre = etFavoritoNombre;
    this.fbMenumapaUbicacion = fbMenumapaUbicacion;
    this.ivMapaCerrar = ivMapaCerrar;
    this.ivMapaLista = ivMapaLista;
    this.llMenuMapaMarker = llMenuMapaMarker;
    this.searchResultLV = searchResultLV;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgregarFavoritoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgregarFavoritoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and the false flag defers attachment to the addView
    // below. Passing true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.agregar_favorito, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgregarFavoritoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the break leaves it naming the missing view. If
    // edit_search is present but et_favorito_direccion is absent, the message names
    // et_favorito_direccion, and the later seven views are never searched for.
    missingId: {
      id = R.id.bt_favorito_registrar;
      Button btFavoritoRegistrar = rootView.findViewById(id);
      if (btFavoritoRegistrar == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.et_favorito_direccion;
      EditText etFavoritoDireccion = rootView.findViewById(id);
      if (etFavoritoDireccion == null) {
        break missingId;
      }

      id = R.id.et_favorito_nombre;
      EditText etFavoritoNombre = rootView.findViewById(id);
      if (etFavoritoNombre == null) {
        break missingId;
      }

      id = R.id.fb_menumapa_ubicacion;
      // The found view must be a Material FloatingActionButton; any other class under this id
      // throws ClassCastException on this assignment.
      FloatingActionButton fbMenumapaUbicacion = rootView.findViewById(id);
      if (fbMenumapaUbicacion == null) {
        break missingId;
      }

      id = R.id.iv_mapa_cerrar;
      ImageView ivMapaCerrar = rootView.findViewById(id);
      if (ivMapaCerrar == null) {
        break missingId;
      }

      id = R.id.iv_mapa_lista;
      ImageView ivMapaLista = rootView.findViewById(id);
      if (ivMapaLista == null) {
        break missingId;
      }

      id = R.id.ll_menu_mapa_marker;
      LinearLayout llMenuMapaMarker = rootView.findViewById(id);
      if (llMenuMapaMarker == null) {
        break missingId;
      }

      id = R.id.searchResultLV;
      ListView searchResultLV = rootView.findViewById(id);
      if (searchResultLV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup passes. A layout with a different
      // root type raises ClassCastException here, not the missing-view error.
      return new AgregarFavoritoBinding((LinearLayout) rootView, btFavoritoRegistrar, editSearch,
          etFavoritoDireccion, etFavoritoNombre, fbMenumapaUbicacion, ivMapaCerrar, ivMapaLista,
          llMenuMapaMarker, searchResultLV, toolbar);
    }
    // getResourceName converts the numeric id into a readable package:type/entry name, for example
    // one ending in id/searchResultLV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
