/*
 * Gives typed access to the views of layout activity_forma_pago: a LinearLayout root, a
 * RecyclerView and a Toolbar. Both inflate overloads end in bind, which finds every required view
 * once. It then either returns an instance with all fields set or throws, so no field is left
 * null.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;

public final class ActivityFormaPagoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFormaPago;

  @NonNull
  public final Toolbar toolbar;

  private ActivityFormaPagoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFormaPago, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvFormaPago = rvFormaPago;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormaPagoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormaPagoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build layout params from
    // it without adding the view. Attaching happens on the next lines instead, so a true flag
    // needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_forma_pago, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormaPagoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup a single exit to the error path. id still holds
    // the lookup that failed.
    missingId: {
      id = R.id.rv_forma_pago;
      RecyclerView rvFormaPago = rootView.findViewById(id);
      if (rvFormaPago == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityFormaPagoBinding((LinearLayout) rootView, rvFormaPago, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
