/*
 * Gives typed access to a layout whose root view is itself a DrawerLayout, holding a
 * NavigationView and four TextViews. inflate builds the tree from R.layout.menu_mapa and passes
 * the root to bind. bind casts the root, looks up each child by id, and throws naming the first id
 * it cannot find.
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

public final class MenuMapaBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Refers to the same object as rootView; bind stores the root twice, once as the private getRoot
   * value and once as this public field.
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

  private MenuMapaBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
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
  public static MenuMapaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuMapaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to parent only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.menu_mapa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuMapaBinding bind(@NonNull View rootView) {
    // Looks up every required view; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a DrawerLayout throws
      // ClassCastException even if every child id is present.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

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

      return new MenuMapaBinding((DrawerLayout) rootView, drawerLayout, navCerrarSesion, navView,
          tvPoliticas, tvSoporteTecnico, tvVersion);
    }
    // Only the first absent id in lookup order is reported; a layout lacking both tv_politicas and
    // tv_version yields a message naming tv_politicas.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
