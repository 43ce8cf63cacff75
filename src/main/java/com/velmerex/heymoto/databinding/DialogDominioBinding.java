/*
 * Binds the views of the dialog_dominio layout, which are a Button, an EditText, an ImageView, a
 * LinearLayout and two RadioButtons under a RelativeLayout root. Each inflate overload builds the
 * view tree and passes its root to bind. bind looks up the six ids in order and either returns a
 * binding holding all of them or throws, naming the first one not found. The radio buttons are
 * stored as separate fields, and nothing here groups them or sets which one is checked.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;

/**
 * getRoot returns the RelativeLayout given to the constructor, narrowing the View type declared by
 * ViewBinding.
 */
public final class DialogDominioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btDominioAceptar;

  @NonNull
  public final EditText etDominioCodigo;

  @NonNull
  public final ImageView ivCerrar;

  @NonNull
  public final LinearLayout llDominios;

  @NonNull
  public final RadioButton rbProduccion;

  @NonNull
  public final RadioButton rbPrueba;

  private DialogDominioBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btDominioAceptar, @NonNull EditText etDominioCodigo,
      @NonNull ImageView ivCerrar, @NonNull LinearLayout llDominios,
      @NonNull RadioButton rbProduccion, @NonNull RadioButton rbPrueba) {
    this.rootView = rootView;
    this.btDominioAceptar = btDominioAceptar;
    this.etDominioCodigo = etDominioCodigo;
    this.ivCerrar = ivCerrar;
    this.llDominios = llDominios;
    this.rbProduccion = rbProduccion;
    this.rbPrueba = rbPrueba;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDominioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDominioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, so the parent only supplies
    // LayoutParams and the attach happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_dominio, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDominioBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Checking stops at the first missing id, so the later lookups are skipped and only that id
      // is reported.
      id = R.id.bt_dominio_aceptar;
      Button btDominioAceptar = rootView.findViewById(id);
      if (btDominioAceptar == null) {
        break missingId;
      }

      id = R.id.et_dominio_codigo;
      EditText etDominioCodigo = rootView.findViewById(id);
      if (etDominioCodigo == null) {
        break missingId;
      }

      id = R.id.iv_cerrar;
      ImageView ivCerrar = rootView.findViewById(id);
      if (ivCerrar == null) {
        break missingId;
      }

      id = R.id.ll_dominios;
      LinearLayout llDominios = rootView.findViewById(id);
      if (llDominios == null) {
        break missingId;
      }

      id = R.id.rb_produccion;
      RadioButton rbProduccion = rootView.findViewById(id);
      if (rbProduccion == null) {
        break missingId;
      }

      id = R.id.rb_prueba;
      RadioButton rbPrueba = rootView.findViewById(id);
      if (rbPrueba == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose outer view is not a RelativeLayout throws
      // ClassCastException here.
      return new DialogDominioBinding((RelativeLayout) rootView, btDominioAceptar, etDominioCodigo,
          ivCerrar, llDominios, rbProduccion, rbPrueba);
    }
    // The id is resolved to its resource name for the message; for example, a missing rb_prueba is
    // reported by that name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
