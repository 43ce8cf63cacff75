/*
 * Binds the same drawer structure as the other menu drawer binding, with identical field names and
 * ids, but inflates its own layout resource. inflate produces the tree and calls bind. bind treats
 * the root as the DrawerLayout, collects the NavigationView and four TextViews, and throws on the
 * first missing id. Because the ids match, code written against one binding's fields reads the
 * same against this one. The two classes share no common type beyond ViewBinding.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;
import com.google.android.material.navigation.NavigationView;

public final class MenuMapaHuaweiBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same instance as rootView, exposed publicly so callers can use it as a DrawerLayout without
   * going through getRoot.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView navCerrarSesion;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView tvPoliticas;

  @NonNull
  public final TextView tvSoporteTecnico;

  @NonNull
  public final TextView tvVersion;

  private MenuMapaHuaweiBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull TextView navCerrarSesion, @NonNull NavigationView navView,
      @NonNull TextView tvPoliticas, @NonNull TextView tvSoporteTecnico,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.navCerrarSesion = navCerrarSesion;
    this.navView = navView;
    this.tvPoliticas = tvPoliticas;
    this.tvSoporteTecnico = tvSoporteTecnico;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuMapaHuaweiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and no parent supplies layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuMapaHuaweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_mapa_huawei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuMapaHuaweiBinding bind(@NonNull View rootView) {
    // Looks up every required view; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // Casting first makes a non-DrawerLayout root fail with ClassCastException before any id is
      // checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // id tracks the lookup in progress; a null result breaks out with it still set for the error
      // below.
      id = R.id.nav_cerrar_sesion;
      TextView navCerrarSesion = rootView.findViewById(id);
      if (navCerrarSesion == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.tv_politicas;
      TextView tvPoliticas = rootView.findViewById(id);
      if (tvPoliticas == null) {
        break missingId;
      }

      id = R.id.tv_soporte_tecnico;
      TextView tvSoporteTecnico = rootView.findViewById(id);
      if (tvSoporteTecnico == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      return new MenuMapaHuaweiBinding((DrawerLayout) rootView, drawerLayout, navCerrarSesion,
          navView, tvPoliticas, tvSoporteTecnico, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
