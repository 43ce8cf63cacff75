/*
 * Wraps an inflated mapa_ubicacion layout: a LinearLayout root with twelve required views,
 * including a search field, address and reference fields, a result ListView, a RecyclerView and an
 * appcompat Toolbar. The inflate overloads inflate the layout and hand the root to bind, which
 * checks each id in field order. bind builds the binding only when all twelve are found, and
 * otherwise throws a NullPointerException naming the first missing one. MapaUbicacionHuaweiBinding
 * has the same fields and ids and differs only in the layout resource it inflates.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;

public final class MapaUbicacionBinding implements ViewBinding {
  /**
   * Unlike the bottom-sheet bindings, this root is a LinearLayout. bind's cast enforces that.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirmar;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final EditText etDireccion;

  @NonNull
  public final EditText etReferencia;

  @NonNull
  public final ImageView ivMapaCerrar;

  @NonNull
  public final ImageView ivMapaLista;

  @NonNull
  public final LinearLayout llMenuMapaMarker;

  /**
   * This RelativeLayout is a child of the root, distinct from it, and is looked up by its own id.
   */
  @NonNull
  public final RelativeLayout rlReferencia;

  @NonNull
  public final RecyclerView rvLugaresFavoritos;

  /**
   * The result list is a plain ListView, so the layout must declare that class or a subclass for
   * this id.
   */
  @NonNull
  public final ListView searchResultLV;

  /**
   * This is the androidx appcompat Toolbar. A platform android.widget.Toolbar under this id would
   * fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAgregarDireccion;

  private MapaUbicacionBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirmar,
      @NonNull EditText editSearch, @NonNull EditText etDireccion, @NonNull EditText etReferencia,
      @NonNull ImageView ivMapaCerrar, @NonNull ImageView ivMapaLista,
      @NonNull LinearLayout llMenuMapaMarker, @NonNull RelativeLayout rlReferencia,
      @NonNull RecyclerView rvLugaresFavoritos, @NonNull ListView searchResultLV,
      @NonNull Toolbar toolbar, @NonNull TextView tvAgregarDireccion) {
    this.rootView = rootView;
    this.btConfirmar = btConfirmar;
    this.editSearch = editSearch;
    this.etDireccion = etDireccion;
    this.etReferencia = etReferencia;
    this.ivMapaCerrar = ivMapaCerrar;
    this.ivMapaLista = ivMapaLista;
    this.llMenuMapaMarker = llMenuMapaMarker;
    this.rlReferencia = rlReferencia;
    this.rvLugaresFavoritos = rvLugaresFavoritos;
    this.searchResultLV = searchResultLV;
    this.toolbar = toolbar;
    this.tvAgregarDireccion = tvAgregarDireccion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapaUbicacionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped. The caller must supply params if
    // it adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapaUbicacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only lets it build layout params of the parent's
    // type.
    View root = inflater.inflate(R.layout.mapa_ubicacion, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it before bind
    // checks any ids.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapaUbicacionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Twelve lookups follow in constructor order, and each one stops the block at the first
      // null. bt_confirmar is checked first, so its absence is reported even if later ids are also
      // missing.
      id = R.id.bt_confirmar;
      Button btConfirmar = rootView.findViewById(id);
      if (btConfirmar == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.et_direccion;
      EditText etDireccion = rootView.findViewById(id);
      if (etDireccion == null) {
        break missingId;
      }

      id = R.id.et_referencia;
      EditText etReferencia = rootView.findViewById(id);
      if (etReferencia == null) {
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

      id = R.id.rl_referencia;
      RelativeLayout rlReferencia = rootView.findViewById(id);
      if (rlReferencia == null) {
        break missingId;
      }

      id = R.id.rv_lugares_favoritos;
      RecyclerView rvLugaresFavoritos = rootView.findViewById(id);
      if (rvLugaresFavoritos == null) {
        break missingId;
      }

      id = R.id.searchResultLV;
      ListView searchResultLV = rootView.findViewById(id);
      if (searchResultLV == null) {
        break missingId;
      }

      // R.id.toolbar is a generic id. findViewById returns the first match in the tree, so another
      // view with this id earlier in the layout would be picked up instead.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_agregarDireccion;
      TextView tvAgregarDireccion = rootView.findViewById(id);
      if (tvAgregarDireccion == null) {
        break missingId;
      }

      // Reached only with all twelve views non-null. The root must be a LinearLayout for the cast
      // to hold.
      return new MapaUbicacionBinding((LinearLayout) rootView, btConfirmar, editSearch, etDireccion,
          etReferencia, ivMapaCerrar, ivMapaLista, llMenuMapaMarker, rlReferencia,
          rvLugaresFavoritos, searchResultLV, toolbar, tvAgregarDireccion);
    }
    // Builds the message from the id left by the failed check. For example, a missing
    // et_referencia yields "Missing required view with ID: com.velmerex.heymoto:id/et_referencia".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
