/*
 * Gives typed access to the views of layout activity_login_huawei under a ConstraintLayout root.
 * There are eight child views: a HuaweiIdAuthButton from the HMS account library, two Material
 * TextInputEditText fields, an ImageView, a LinearLayout and three TextViews. inflate builds the
 * view tree and hands it to bind. bind resolves all eight in a fixed order and returns a populated
 * instance only if each one is found.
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
import com.huawei.hms.support.hwid.ui.HuaweiIdAuthButton;

public final class ActivityLoginHuaweiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HuaweiIdAuthButton btnHuawei;

  @NonNull
  public final TextInputEditText etContrasena;

  @NonNull
  public final TextInputEditText etUsuario;

  @NonNull
  public final ImageView ivPerfilFoto;

  @NonNull
  public final LinearLayout llCorreo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCorreo;

  @NonNull
  public final TextView tvWhatsApp;

  private ActivityLoginHuaweiBinding(@NonNull ConstraintLayout rootView,
      @NonNull HuaweiIdAuthButton btnHuawei, @NonNull TextInputEditText etContrasena,
      @NonNull TextInputEditText etUsuario, @NonNull ImageView ivPerfilFoto,
      @NonNull LinearLayout llCorreo, @NonNull TextView title, @NonNull TextView tvCorreo,
      @NonNull TextView tvWhatsApp) {
    this.rootView = rootView;
    this.btnHuawei = btnHuawei;
    this.etContrasena = etContrasena;
    this.etUsuario = etUsuario;
    this.ivPerfilFoto = ivPerfilFoto;
    this.llCorreo = llCorreo;
    this.title = title;
    this.tvCorreo = tvCorreo;
    this.tvWhatsApp = tvWhatsApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginHuaweiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginHuaweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false keeps the parent's layout params on the
    // root without adding it twice. The explicit addView below then attaches it only when asked,
    // and that call assumes parent is non-null.
    View root = inflater.inflate(R.layout.activity_login_huawei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginHuaweiBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it names the view that was missing.
    // If btn_huawei is present but et_contrasena is not, the loop of checks stops there and the
    // message reports et_contrasena, whatever else is absent.
    int id;
    missingId: {
      id = R.id.btn_huawei;
      // findViewById checks the root itself and then its descendants. It returns the first match,
      // so if the layout repeats an id, the first view found is the one bound. The result is cast
      // to the declared type on assignment.
      HuaweiIdAuthButton btnHuawei = rootView.findViewById(id);
      if (btnHuawei == null) {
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

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_correo;
      TextView tvCorreo = rootView.findViewById(id);
      if (tvCorreo == null) {
        break missingId;
      }

      id = R.id.tv_WhatsApp;
      TextView tvWhatsApp = rootView.findViewById(id);
      if (tvWhatsApp == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout runs only after all eight lookups pass. A layout
      // with another root type throws ClassCastException here.
      return new ActivityLoginHuaweiBinding((ConstraintLayout) rootView, btnHuawei, etContrasena,
          etUsuario, ivPerfilFoto, llCorreo, title, tvCorreo, tvWhatsApp);
    }
    // This line is reached only through a break, when id holds the missing view's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
