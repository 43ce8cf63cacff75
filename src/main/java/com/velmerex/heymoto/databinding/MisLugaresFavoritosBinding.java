/*
 * Exposes the views of a layout whose root is a LinearLayout: an EditText, two ImageViews, a
 * RecyclerView, a ListView and an AppCompat Toolbar. inflate builds the tree from
 * R.layout.mis_lugares_favoritos and hands the root to bind. bind resolves each child by id and
 * throws on the first missing one; the private constructor is called only when none is missing.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;

public final class MisLugaresFavoritosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView ivMapaCerrar;

  @NonNull
  public final ImageView ivMapaLista;

  @NonNull
  public final RecyclerView rvLugaresFavoritos;

  @NonNull
  public final ListView searchResultLV;

  /**
   * Typed as androidx.appcompat.widget.Toolbar, so the view at R.id.toolbar must be that class;
   * the platform android.widget.Toolbar would fail the assignment with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private MisLugaresFavoritosBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editSearch, @NonNull ImageView ivMapaCerrar,
      @NonNull ImageView ivMapaLista, @NonNull RecyclerView rvLugaresFavoritos,
      @NonNull ListView searchResultLV, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.ivMapaCerrar = ivMapaCerrar;
    this.ivMapaLista = ivMapaLista;
    this.rvLugaresFavoritos = rvLugaresFavoritos;
    this.searchResultLV = searchResultLV;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisLugaresFavoritosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MisLugaresFavoritosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. With attachToParent true the root
    // is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.mis_lugares_favoritos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MisLugaresFavoritosBinding bind(@NonNull View rootView) {
    // Looks up every required view; on the first missing one, leaves the block with its id.
    int id;
    // Because id is reassigned before every findViewById, the value left at a break always names
    // the lookup that failed.
    missingId: {
      id = R.id.edit_search;
      EditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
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

      // findViewById also checks rootView itself and all descendants, so the toolbar may sit at
      // any depth within the layout.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new MisLugaresFavoritosBinding((LinearLayout) rootView, editSearch, ivMapaCerrar,
          ivMapaLista, rvLugaresFavoritos, searchResultLV, toolbar);
    }
    // If searchResultLV is absent, four lookups succeed and the fifth breaks with id set to
    // R.id.searchResultLV. The exception message then ends in id/searchResultLV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
