/*
 * Binds the dialog_rechazar layout, which has two Buttons, an EditText and a Spinner under a
 * RelativeLayout root. Both inflate overloads end in bind, which checks the four ids in order and
 * throws on the first one absent, so each field of a returned binding is set. This class gives the
 * Spinner no adapter.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;

public final class DialogRechazarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both buttons are plain fields; the binding attaches no click listeners to them.
   */
  @NonNull
  public final Button btConfiguracionPerfilCancelar;

  @NonNull
  public final Button btConfiguracionPerfilGuardar;

  @NonNull
  public final EditText etRechazar;

  @NonNull
  public final Spinner spMotivos;

  private DialogRechazarBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btConfiguracionPerfilCancelar, @NonNull Button btConfiguracionPerfilGuardar,
      @NonNull EditText etRechazar, @NonNull Spinner spMotivos) {
    this.rootView = rootView;
    this.btConfiguracionPerfilCancelar = btConfiguracionPerfilCancelar;
    this.btConfiguracionPerfilGuardar = btConfiguracionPerfilGuardar;
    this.etRechazar = etRechazar;
    this.spMotivos = spMotivos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechazarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechazarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here, and the root stays unattached until the check
    // below.
    View root = inflater.inflate(R.layout.dialog_rechazar, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechazarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and the first miss skips the rest.
      id = R.id.bt_configuracion_perfil_cancelar;
      Button btConfiguracionPerfilCancelar = rootView.findViewById(id);
      if (btConfiguracionPerfilCancelar == null) {
        break missingId;
      }

      id = R.id.bt_configuracion_perfil_guardar;
      Button btConfiguracionPerfilGuardar = rootView.findViewById(id);
      if (btConfiguracionPerfilGuardar == null) {
        break missingId;
      }

      id = R.id.et_rechazar;
      EditText etRechazar = rootView.findViewById(id);
      if (etRechazar == null) {
        break missingId;
      }

      id = R.id.sp_motivos;
      Spinner spMotivos = rootView.findViewById(id);
      if (spMotivos == null) {
        break missingId;
      }

      // The unchecked cast makes a non-RelativeLayout root fail with ClassCastException.
      return new DialogRechazarBinding((RelativeLayout) rootView, btConfiguracionPerfilCancelar,
          btConfiguracionPerfilGuardar, etRechazar, spMotivos);
    }
    // The message carries the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
