/*
 * Wraps an inflated mapa_bottomsheet_favorito layout. It exposes a back image, a LinearLayout for
 * adding a place, a RecyclerView and a ProgressBar under a RelativeLayout root. The inflate
 * overloads feed bind, which looks up the four views in field order. bind returns a binding only
 * if all four are present, and otherwise throws a NullPointerException naming the first absent id.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;

public final class MapaBottomsheetFavoritoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBsFavoritoBack;

  @NonNull
  public final LinearLayout llAgregarLugar;

  /**
   * Only the RecyclerView is exposed. Its adapter and layout manager are set by code that uses
   * this binding, not here.
   */
  @NonNull
  public final RecyclerView rvLugaresFavoritos;

  @NonNull
  public final ProgressBar simpleProgressBar;

  private MapaBottomsheetFavoritoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBsFavoritoBack, @NonNull LinearLayout llAgregarLugar,
      @NonNull RecyclerView rvLugaresFavoritos, @NonNull ProgressBar simpleProgressBar) {
    this.rootView = rootView;
    this.ivBsFavoritoBack = ivBsFavoritoBack;
    this.llAgregarLugar = llAgregarLugar;
    this.rvLugaresFavoritos = rvLugaresFavoritos;
    this.simpleProgressBar = simpleProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapaBottomsheetFavoritoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's XML layout params are not applied
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapaBottomsheetFavoritoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. attachToParent true with a null parent
    // would fail at addView.
    View root = inflater.inflate(R.layout.mapa_bottomsheet_favorito, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before the required views are checked, so a missing view still
    // leaves it attached.
    return bind(root);
  }

  @NonNull
  public static MapaBottomsheetFavoritoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Each check stops at the first null. For example, if only rv_lugares_favoritos is absent,
      // id holds that value and the last two lookups never run.
      id = R.id.iv_bs_favorito_back;
      ImageView ivBsFavoritoBack = rootView.findViewById(id);
      if (ivBsFavoritoBack == null) {
        break missingId;
      }

      id = R.id.ll_agregar_lugar;
      LinearLayout llAgregarLugar = rootView.findViewById(id);
      if (llAgregarLugar == null) {
        break missingId;
      }

      id = R.id.rv_lugares_favoritos;
      RecyclerView rvLugaresFavoritos = rootView.findViewById(id);
      if (rvLugaresFavoritos == null) {
        break missingId;
      }

      // This id is camelCase, unlike the underscored ids above, and must match the layout exactly.
      id = R.id.simpleProgressBar;
      ProgressBar simpleProgressBar = rootView.findViewById(id);
      if (simpleProgressBar == null) {
        break missingId;
      }

      // Every view argument is non-null here. The root must be a RelativeLayout for the cast to
      // succeed.
      return new MapaBottomsheetFavoritoBinding((RelativeLayout) rootView, ivBsFavoritoBack,
          llAgregarLugar, rvLugaresFavoritos, simpleProgressBar);
    }
    // The resource name comes from the same Resources the view was inflated with, so the message
    // shows the full package-qualified id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
