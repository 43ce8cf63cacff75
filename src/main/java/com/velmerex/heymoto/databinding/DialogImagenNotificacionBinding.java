/*
 * Binds the dialog_imagen_notificacion layout, which has two ImageViews and an inner
 * RelativeLayout found by id, plus rlDialogImagenNotificacion, which is the root view itself.
 * Callers can inflate through either overload or bind an existing root, and bind throws if any of
 * the three looked-up ids is missing. getRoot and rlDialogImagenNotificacion return the same
 * object, so either can be used to change the outer container.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;

public final class DialogImagenNotificacionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCerrarDialogoImagenNotificacion;

  @NonNull
  public final ImageView ivImagenNotificacionDialogo;

  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * This holds the same object as rootView, since the constructor receives the root twice.
   */
  @NonNull
  public final RelativeLayout rlDialogImagenNotificacion;

  private DialogImagenNotificacionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCerrarDialogoImagenNotificacion,
      @NonNull ImageView ivImagenNotificacionDialogo, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlDialogImagenNotificacion) {
    this.rootView = rootView;
    this.ivCerrarDialogoImagenNotificacion = ivCerrarDialogoImagenNotificacion;
    this.ivImagenNotificacionDialogo = ivImagenNotificacionDialogo;
    this.rlContainer = rlContainer;
    this.rlDialogImagenNotificacion = rlDialogImagenNotificacion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImagenNotificacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImagenNotificacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout root as the result; when requested, the parent is attached by hand
    // just below.
    View root = inflater.inflate(R.layout.dialog_imagen_notificacion, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImagenNotificacionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The three ids are checked in this order, and only the first missing one is reported.
      id = R.id.iv_cerrar_dialogo_imagen_notificacion;
      ImageView ivCerrarDialogoImagenNotificacion = rootView.findViewById(id);
      if (ivCerrarDialogoImagenNotificacion == null) {
        break missingId;
      }

      id = R.id.iv_imagen_notificacion_dialogo;
      ImageView ivImagenNotificacionDialogo = rootView.findViewById(id);
      if (ivImagenNotificacionDialogo == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      // No lookup is made for this field because the root is reused directly, so it cannot be
      // missing and needs no id check.
      RelativeLayout rlDialogImagenNotificacion = (RelativeLayout) rootView;

      // Both root arguments come from the same unchecked cast, so a non-RelativeLayout root throws
      // ClassCastException.
      return new DialogImagenNotificacionBinding((RelativeLayout) rootView,
          ivCerrarDialogoImagenNotificacion, ivImagenNotificacionDialogo, rlContainer,
          rlDialogImagenNotificacion);
    }
    // The numeric id is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
