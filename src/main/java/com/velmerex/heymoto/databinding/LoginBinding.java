/*
 * Gives typed access to the views of the login layout, whose root is a ConstraintLayout. Either
 * inflate method builds the tree from R.layout.login and passes its root to bind. bind looks up
 * eleven required IDs in order and builds the binding only if all of them are present; otherwise
 * it throws a NullPointerException naming the first absent ID. Several fields use Material
 * text-field classes, so the layout must declare those classes or subclasses at the matching IDs.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFacebookIn;

  @NonNull
  public final ImageView btnGoogle;

  /**
   * Typed as the Material TextInputEditText. A plain EditText at et_contrasena would fail the
   * implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final TextInputEditText etContrasena;

  @NonNull
  public final TextInputEditText etUsuario;

  /**
   * A TextInputLayout container, distinct from the text field stored in etUsuario. bind requires
   * both IDs, so removing either one from the layout makes bind throw.
   */
  @NonNull
  public final TextInputLayout etUsuarioLayout;

  @NonNull
  public final ImageView ivPerfilFoto;

  @NonNull
  public final LinearLayout llCorreo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvErrorMessageContrasena;

  @NonNull
  public final TextView tvErrorMessageCorreo;

  @NonNull
  public final TextView tvWhatsApp;

  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnFacebookIn,
      @NonNull ImageView btnGoogle, @NonNull TextInputEditText etContrasena,
      @NonNull TextInputEditText etUsuario, @NonNull TextInputLayout etUsuarioLayout,
      @NonNull ImageView ivPerfilFoto, @NonNull LinearLayout llCorreo, @NonNull TextView title,
      @NonNull TextView tvErrorMessageContrasena, @NonNull TextView tvErrorMessageCorreo,
      @NonNull TextView tvWhatsApp) {
    this.rootView = rootView;
    this.btnFacebookIn = btnFacebookIn;
    this.btnGoogle = btnGoogle;
    this.etContrasena = etContrasena;
    this.etUsuario = etUsuario;
    this.etUsuarioLayout = etUsuarioLayout;
    this.ivPerfilFoto = ivPerfilFoto;
    this.llCorreo = llCorreo;
    this.title = title;
    this.tvErrorMessageContrasena = tvErrorMessageContrasena;
    this.tvErrorMessageCorreo = tvErrorMessageCorreo;
    this.tvWhatsApp = tvWhatsApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only to build LayoutParams, and attaching is left to addView, so
   * the returned binding always wraps the login root itself. A true attachToParent with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that a break out of the labeled block can report exactly
    // which view was absent.
    int id;
    missingId: {
      // This ID is camelCase while the others are snake_case, so the lookup depends on
      // R.id.btnFacebookIn existing under that exact name. Changing the layout ID alone would
      // leave this reference unresolved at build time.
      id = R.id.btnFacebookIn;
      ImageView btnFacebookIn = rootView.findViewById(id);
      if (btnFacebookIn == null) {
        break missingId;
      }

      id = R.id.btn_google;
      ImageView btnGoogle = rootView.findViewById(id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.et_contrasena;
      TextInputEditText etContrasena = rootView.findViewById(id);
      if (etContrasena == null) {
        break missingId;
      }

      id = R.id.et_usuario;
      TextInputEditText etUsuario = rootView.findViewById(id);
      if (etUsuario == null) {
        break missingId;
      }

      id = R.id.et_usuario_layout;
      TextInputLayout etUsuarioLayout = rootView.findViewById(id);
      if (etUsuarioLayout == null) {
        break missingId;
      }

      id = R.id.iv_perfil_foto;
      ImageView ivPerfilFoto = rootView.findViewById(id);
      if (ivPerfilFoto == null) {
        break missingId;
      }

      id = R.id.ll_correo;
      LinearLayout llCorreo = rootView.findViewById(id);
      if (llCorreo == null) {
        break missingId;
      }

      // R.id.title is the same ID the dialogo_envio binding uses. Each bind searches only under
      // its own root, so sharing the name does not mix views between the two layouts.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_error_message_contrasena;
      TextView tvErrorMessageContrasena = rootView.findViewById(id);
      if (tvErrorMessageContrasena == null) {
        break missingId;
      }

      id = R.id.tv_error_message_correo;
      TextView tvErrorMessageCorreo = rootView.findViewById(id);
      if (tvErrorMessageCorreo == null) {
        break missingId;
      }

      id = R.id.tv_WhatsApp;
      TextView tvWhatsApp = rootView.findViewById(id);
      if (tvWhatsApp == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. The cast requires the login layout root to be
      // a ConstraintLayout, else ClassCastException.
      return new LoginBinding((ConstraintLayout) rootView, btnFacebookIn, btnGoogle, etContrasena,
          etUsuario, etUsuarioLayout, ivPerfilFoto, llCorreo, title, tvErrorMessageContrasena,
          tvErrorMessageCorreo, tvWhatsApp);
    }
    // Converts the numeric ID of the first missing view into its package:id/entry name for the
    // message. A missing et_usuario, for example, yields a message ending in ":id/et_usuario".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
