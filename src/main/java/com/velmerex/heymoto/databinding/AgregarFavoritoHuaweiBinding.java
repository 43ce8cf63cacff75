/*
 * Wraps one agregar_favorito_huawei view tree and keeps direct references to ten required child
 * views, plus the LinearLayout at its root. Both inflate overloads build the tree and hand it to
 * bind. bind can also be called on a tree that already exists. bind looks up every child by id and
 * calls the private constructor only when all ten are found, so no public field is ever null. The
 * fields are final, so they keep pointing at the views that were present when bind ran.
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

public final class AgregarFavoritoHuaweiBinding implements ViewBinding {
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
   * This constructor is private, so bind is the only way to create an instance. It stores the
   * references without checking them because bind has already rejected any null.
   */
  private AgregarFavoritoHuaweiBinding(@NonNull LinearLayout rootView,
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
  public static AgregarFavoritoHuaweiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached view whose root has no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgregarFavoritoHuaweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root instead of
    // the parent. A non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.agregar_favorito_huawei, parent, false);
    // Attaching is done by hand after inflation, so bind always receives the layout root. Passing
    // true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgregarFavoritoHuaweiBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. For
    // example, if bt_favorito_registrar and edit_search are found but et_favorito_direccion is
    // not, the message names et_favorito_direccion and the remaining seven ids are never checked.
    missingId: {
      id = R.id.bt_favorito_registrar;
      // findViewById searches the root itself and all its descendants. Its generic result is cast
      // to the declared type, so a view with this id but a different class throws
      // ClassCastException here.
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

      // The root is cast only after all ten children are found, so a root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new AgregarFavoritoHuaweiBinding((LinearLayout) rootView, btFavoritoRegistrar,
          editSearch, etFavoritoDireccion, etFavoritoNombre, fbMenumapaUbicacion, ivMapaCerrar,
          ivMapaLista, llMenuMapaMarker, searchResultLV, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
