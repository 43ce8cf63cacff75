/*
 * Gives typed access to the views of layout activity_registrar_cuenta under a ConstraintLayout
 * root. It binds sixteen child views: three Buttons, EditText and TextInputEditText fields,
 * several TextViews, a SearchableSpinner from an external library, a Toolbar and a LinearLayout.
 * inflate produces the tree and bind checks all sixteen in a fixed order. A binding exists only
 * once each has been found, and the first missing one is reported by its resource name.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;
import com.google.android.material.textfield.TextInputEditText;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public final class ActivityRegistrarCuentaBinding implements ViewBinding {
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

  @NonNull
  public final TextView etCodePais;

  @NonNull
  public final TextInputEditText etContrasena;

  @NonNull
  public final TextInputEditText etCorreo;

  @NonNull
  public final TextInputEditText etNombre;

  @NonNull
  public final EditText etPerfilInfoTelefono;

  @NonNull
  public final EditText etReferido;

  @NonNull
  public final TextView ivPerfilFechaNac;

  @NonNull
  public final SearchableSpinner spPaises;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPerfilInfoTitulocodigo;

  @NonNull
  public final TextView tvSms;

  @NonNull
  public final LinearLayout verificar;

  private ActivityRegistrarCuentaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnObtener, @NonNull Button btnObtenerWhatsapp, @NonNull Button btnVerificar,
      @NonNull EditText codigo1, @NonNull TextView etCodePais,
      @NonNull TextInputEditText etContrasena, @NonNull TextInputEditText etCorreo,
      @NonNull TextInputEditText etNombre, @NonNull EditText etPerfilInfoTelefono,
      @NonNull EditText etReferido, @NonNull TextView ivPerfilFechaNac,
      @NonNull SearchableSpinner spPaises, @NonNull Toolbar toolbar,
      @NonNull TextView tvPerfilInfoTitulocodigo, @NonNull TextView tvSms,
      @NonNull LinearLayout verificar) {
    this.rootView = rootView;
    this.btnObtener = btnObtener;
    this.btnObtenerWhatsapp = btnObtenerWhatsapp;
    this.btnVerificar = btnVerificar;
    this.codigo1 = codigo1;
    this.etCodePais = etCodePais;
    this.etContrasena = etContrasena;
    this.etCorreo = etCorreo;
    this.etNombre = etNombre;
    this.etPerfilInfoTelefono = etPerfilInfoTelefono;
    this.etReferido = etReferido;
    this.ivPerfilFechaNac = ivPerfilFechaNac;
    this.spPaises = spPaises;
    this.toolbar = toolbar;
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
  public static ActivityRegistrarCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from. The root's
    // layout_ attributes are then not applied until the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrarCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params while false prevents automatic attachment. The
    // following addView does the attaching, and that step needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_registrar_cuenta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrarCuentaBinding bind(@NonNull View rootView) {
    int id;
    // The sixteen checks run in field order and id tracks the current one, so only the first
    // absence is reported. For example, if sp_paises and tv_sms were both missing, the message
    // names sp_paises because it is checked first.
    missingId: {
      id = R.id.btn_obtener;
      // Each findViewById result is cast to the variable's declared type on assignment. A view
      // with this id that is not a Button or subclass throws ClassCastException rather than taking
      // the missing-view path.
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

      id = R.id.et_contrasena;
      TextInputEditText etContrasena = rootView.findViewById(id);
      if (etContrasena == null) {
        break missingId;
      }

      id = R.id.et_correo;
      TextInputEditText etCorreo = rootView.findViewById(id);
      if (etCorreo == null) {
        break missingId;
      }

      id = R.id.et_nombre;
      TextInputEditText etNombre = rootView.findViewById(id);
      if (etNombre == null) {
        break missingId;
      }

      id = R.id.et_perfil_info_telefono;
      EditText etPerfilInfoTelefono = rootView.findViewById(id);
      if (etPerfilInfoTelefono == null) {
        break missingId;
      }

      id = R.id.et_referido;
      EditText etReferido = rootView.findViewById(id);
      if (etReferido == null) {
        break missingId;
      }

      id = R.id.iv_perfil_fecha_nac;
      TextView ivPerfilFechaNac = rootView.findViewById(id);
      if (ivPerfilFechaNac == null) {
        break missingId;
      }

      id = R.id.sp_paises;
      // The view with id sp_paises must be a SearchableSpinner or a subclass; a plain Spinner
      // there would fail the implicit cast.
      SearchableSpinner spPaises = rootView.findViewById(id);
      if (spPaises == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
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

      id = R.id.verificar;
      LinearLayout verificar = rootView.findViewById(id);
      if (verificar == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes only after all sixteen lookups succeed. A
      // different root type throws ClassCastException here.
      return new ActivityRegistrarCuentaBinding((ConstraintLayout) rootView, btnObtener,
          btnObtenerWhatsapp, btnVerificar, codigo1, etCodePais, etContrasena, etCorreo, etNombre,
          etPerfilInfoTelefono, etReferido, ivPerfilFechaNac, spPaises, toolbar,
          tvPerfilInfoTitulocodigo, tvSms, verificar);
    }
    // Reached only via a break, with id naming the absent view. getResourceName gives its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
