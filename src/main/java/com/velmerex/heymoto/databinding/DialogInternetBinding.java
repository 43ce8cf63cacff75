/*
 * Binds the dialog_internet layout, which holds a TextView and a LinearLayout under a
 * RelativeLayout root. Both inflate overloads inflate the layout and hand its root to bind. bind
 * throws, naming the first missing id, so any binding it returns has both views.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;

public final class DialogInternetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed as TextView, so the view found under bt_internet_aceptar may be any
   * TextView subclass, Button included.
   */
  @NonNull
  public final TextView btInternetAceptar;

  @NonNull
  public final LinearLayout llInternetAceptar;

  private DialogInternetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btInternetAceptar, @NonNull LinearLayout llInternetAceptar) {
    this.rootView = rootView;
    this.btInternetAceptar = btInternetAceptar;
    this.llInternetAceptar = llInternetAceptar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root itself, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_internet, parent, false);
    // Passing attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInternetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // If bt_internet_aceptar is absent, ll_internet_aceptar is never looked up, and the message
      // names bt_internet_aceptar.
      id = R.id.bt_internet_aceptar;
      TextView btInternetAceptar = rootView.findViewById(id);
      if (btInternetAceptar == null) {
        break missingId;
      }

      id = R.id.ll_internet_aceptar;
      LinearLayout llInternetAceptar = rootView.findViewById(id);
      if (llInternetAceptar == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be a RelativeLayout or a ClassCastException
      // follows.
      return new DialogInternetBinding((RelativeLayout) rootView, btInternetAceptar,
          llInternetAceptar);
    }
    // The id is resolved to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
