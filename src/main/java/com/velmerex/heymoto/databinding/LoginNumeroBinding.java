/*
 * Gives typed access to the views of the login_numero layout, whose root is a ConstraintLayout and
 * which includes a SearchableSpinner from the searchablespinnerlibrary package. Inflation builds
 * the tree from R.layout.login_numero and passes it to bind. bind resolves ten required IDs in a
 * fixed order and throws a NullPointerException naming the first absent one. The resulting
 * instance only holds these references, all set once in the private constructor.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public final class LoginNumeroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnObtener;

  @NonNull
  public final Button btnObtenerWhatsapp;

  @NonNull
  public final Button btnVerificar;

  @NonNull
  public final EditText codigo1;

  /**
   * Declared as TextView, so any TextView subclass at et_codePais, including EditText, satisfies
   * the lookup.
   */
  @NonNull
  public final TextView etCodePais;

  @NonNull
  public final EditText etPerfilInfoTelefono;

  /**
   * Library widget type; bind requires a SearchableSpinner or subclass at sp_paises, and any other
   * view class there fails the implicit cast with ClassCastException.
   */
  @NonNull
  public final SearchableSpinner spPaises;

  @NonNull
  public final TextView tvPerfilInfoTitulocodigo;

  @NonNull
  public final TextView tvSms;

  @NonNull
  public final LinearLayout verificar;

  private LoginNumeroBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnObtener,
      @NonNull Button btnObtenerWhatsapp, @NonNull Button btnVerificar, @NonNull EditText codigo1,
      @NonNull TextView etCodePais, @NonNull EditText etPerfilInfoTelefono,
      @NonNull SearchableSpinner spPaises, @NonNull TextView tvPerfilInfoTitulocodigo,
      @NonNull TextView tvSms, @NonNull LinearLayout verificar) {
    this.rootView = rootView;
    this.btnObtener = btnObtener;
    this.btnObtenerWhatsapp = btnObtenerWhatsapp;
    this.btnVerificar = btnVerificar;
    this.codigo1 = codigo1;
    this.etCodePais = etCodePais;
    this.etPerfilInfoTelefono = etPerfilInfoTelefono;
    this.spPaises = spPaises;
    this.tvPerfilInfoTitulocodigo = tvPerfilInfoTitulocodigo;
    this.tvSms = tvSms;
    this.verificar = verificar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginNumeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams to the inflater, and attaching happens separately through
   * addView. The return value is therefore the login_numero root, and attachToParent set to true
   * requires a non-null parent.
   */
  @NonNull
  public static LoginNumeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_numero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginNumeroBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the ID whose view was not
    // found.
    int id;
    // Stops at the first missing view. If btn_obtener and btn_obtener_whatsapp are found but
    // btn_verificar is not, only btn_verificar is reported, regardless of the views checked after
    // it.
    missingId: {
      id = R.id.btn_obtener;
      Button btnObtener = rootView.findViewById(id);
      if (btnObtener == null) {
        break missingId;
      }

      id = R.id.btn_obtener_whatsapp;
      Button btnObtenerWhatsapp = rootView.findViewById(id);
      if (btnObtenerWhatsapp == null) {
        break missingId;
      }

      id = R.id.btn_verificar;
      Button btnVerificar = rootView.findViewById(id);
      if (btnVerificar == null) {
        break missingId;
      }

      id = R.id.codigo1;
      EditText codigo1 = rootView.findViewById(id);
      if (codigo1 == null) {
        break missingId;
      }

      id = R.id.et_codePais;
      TextView etCodePais = rootView.findViewById(id);
      if (etCodePais == null) {
        break missingId;
      }

      id = R.id.et_perfil_info_telefono;
      EditText etPerfilInfoTelefono = rootView.findViewById(id);
      if (etPerfilInfoTelefono == null) {
        break missingId;
      }

      id = R.id.sp_paises;
      SearchableSpinner spPaises = rootView.findViewById(id);
      if (spPaises == null) {
        break missingId;
      }

      id = R.id.tv_perfil_info_titulocodigo;
      TextView tvPerfilInfoTitulocodigo = rootView.findViewById(id);
      if (tvPerfilInfoTitulocodigo == null) {
        break missingId;
      }

      id = R.id.tv_sms;
      TextView tvSms = rootView.findViewById(id);
      if (tvSms == null) {
        break missingId;
      }

      // The verificar container is looked up last, so it is reported only when all nine earlier
      // IDs were found.
      id = R.id.verificar;
      LinearLayout verificar = rootView.findViewById(id);
      if (verificar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root type throws
      // ClassCastException here, after all children were found.
      return new LoginNumeroBinding((ConstraintLayout) rootView, btnObtener, btnObtenerWhatsapp,
          btnVerificar, codigo1, etCodePais, etPerfilInfoTelefono, spPaises,
          tvPerfilInfoTitulocodigo, tvSms, verificar);
    }
    // Turns the failing numeric ID into its package:id/entry resource name, so the exception text
    // identifies the absent view by the name used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
