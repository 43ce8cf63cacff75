/*
 * Holds the views of a header layout whose root is a LinearLayout: a circular profile image from
 * the CircleImageView library and seven TextViews. inflate builds the tree from
 * R.layout.menu_mapa_nav_header and passes its root to bind. bind looks up the eight children in a
 * fixed order and throws on the first missing one, naming its id. Only a successful bind reaches
 * the private constructor, so every field of a returned instance is non-null and points into the
 * subtree that getRoot returns.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MenuMapaNavHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a CircleImageView at R.id.iv_menu_perfil; a plain ImageView there would fail the
   * assignment in bind with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CircleImageView ivMenuPerfil;

  @NonNull
  public final TextView navCerrarMiPerfil;

  @NonNull
  public final TextView navCerrarMisViajes;

  @NonNull
  public final TextView navMisLugares;

  @NonNull
  public final TextView navNotificaciones;

  @NonNull
  public final TextView tvMenuCorreo;

  @NonNull
  public final TextView tvMenuNombre;

  @NonNull
  public final TextView tvMenuNumero;

  private MenuMapaNavHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivMenuPerfil, @NonNull TextView navCerrarMiPerfil,
      @NonNull TextView navCerrarMisViajes, @NonNull TextView navMisLugares,
      @NonNull TextView navNotificaciones, @NonNull TextView tvMenuCorreo,
      @NonNull TextView tvMenuNombre, @NonNull TextView tvMenuNumero) {
    this.rootView = rootView;
    this.ivMenuPerfil = ivMenuPerfil;
    this.navCerrarMiPerfil = navCerrarMiPerfil;
    this.navCerrarMisViajes = navCerrarMisViajes;
    this.navMisLugares = navMisLugares;
    this.navNotificaciones = navNotificaciones;
    this.tvMenuCorreo = tvMenuCorreo;
    this.tvMenuNombre = tvMenuNombre;
    this.tvMenuNumero = tvMenuNumero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuMapaNavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuMapaNavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the header itself, not parent. parent is
    // used again only when attachToParent is true, and then must not be null.
    View root = inflater.inflate(R.layout.menu_mapa_nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuMapaNavHeaderBinding bind(@NonNull View rootView) {
    // Looks up every required view; on the first missing one, leaves the block with its id.
    int id;
    // The labeled block replaces eight nested ifs: each break skips the constructor call and falls
    // through to the error path with id unchanged.
    missingId: {
      id = R.id.iv_menu_perfil;
      CircleImageView ivMenuPerfil = rootView.findViewById(id);
      if (ivMenuPerfil == null) {
        break missingId;
      }

      id = R.id.nav_cerrar_mi_perfil;
      TextView navCerrarMiPerfil = rootView.findViewById(id);
      if (navCerrarMiPerfil == null) {
        break missingId;
      }

      id = R.id.nav_cerrar_mis_viajes;
      TextView navCerrarMisViajes = rootView.findViewById(id);
      if (navCerrarMisViajes == null) {
        break missingId;
      }

      id = R.id.nav_mis_lugares;
      TextView navMisLugares = rootView.findViewById(id);
      if (navMisLugares == null) {
        break missingId;
      }

      id = R.id.nav_notificaciones;
      TextView navNotificaciones = rootView.findViewById(id);
      if (navNotificaciones == null) {
        break missingId;
      }

      id = R.id.tv_menu_correo;
      TextView tvMenuCorreo = rootView.findViewById(id);
      if (tvMenuCorreo == null) {
        break missingId;
      }

      id = R.id.tv_menu_nombre;
      TextView tvMenuNombre = rootView.findViewById(id);
      if (tvMenuNombre == null) {
        break missingId;
      }

      id = R.id.tv_menu_numero;
      TextView tvMenuNumero = rootView.findViewById(id);
      if (tvMenuNumero == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a root of another type throws ClassCastException only
      // after all eight children were found.
      return new MenuMapaNavHeaderBinding((LinearLayout) rootView, ivMenuPerfil, navCerrarMiPerfil,
          navCerrarMisViajes, navMisLugares, navNotificaciones, tvMenuCorreo, tvMenuNombre,
          tvMenuNumero);
    }
    // For a layout missing tv_menu_numero, the seven earlier lookups succeed and id stays
    // R.id.tv_menu_numero. The message then ends with that resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
