/*
 * Wraps the card_forma_pago layout, a RelativeLayout with two ImageViews and two TextViews, as
 * final fields. inflate builds the view tree and passes it to bind, which finds each child by id.
 * bind constructs the object only after all four are found, and otherwise throws with the id that
 * was absent.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;

public final class CardFormaPagoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFormaPagoCheck;

  @NonNull
  public final ImageView ivFormaPagoIcono;

  @NonNull
  public final TextView tvFormaPagoDetalle;

  @NonNull
  public final TextView tvFormaPagoNombre;

  /**
   * Private, so bind is the only way in, which keeps every field non-null as annotated.
   */
  private CardFormaPagoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFormaPagoCheck, @NonNull ImageView ivFormaPagoIcono,
      @NonNull TextView tvFormaPagoDetalle, @NonNull TextView tvFormaPagoNombre) {
    this.rootView = rootView;
    this.ivFormaPagoCheck = ivFormaPagoCheck;
    this.ivFormaPagoIcono = ivFormaPagoIcono;
    this.tvFormaPagoDetalle = tvFormaPagoDetalle;
    this.tvFormaPagoNombre = tvFormaPagoNombre;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFormaPagoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFormaPagoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the card root itself, not the parent; the parent
    // still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.card_forma_pago, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFormaPagoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so if both icons are missing the message names
      // iv_forma_pago_check, the first one checked.
      id = R.id.iv_forma_pago_check;
      ImageView ivFormaPagoCheck = rootView.findViewById(id);
      if (ivFormaPagoCheck == null) {
        break missingId;
      }

      id = R.id.iv_forma_pago_icono;
      ImageView ivFormaPagoIcono = rootView.findViewById(id);
      if (ivFormaPagoIcono == null) {
        break missingId;
      }

      id = R.id.tv_forma_pago_detalle;
      TextView tvFormaPagoDetalle = rootView.findViewById(id);
      if (tvFormaPagoDetalle == null) {
        break missingId;
      }

      id = R.id.tv_forma_pago_nombre;
      TextView tvFormaPagoNombre = rootView.findViewById(id);
      if (tvFormaPagoNombre == null) {
        break missingId;
      }

      return new CardFormaPagoBinding((RelativeLayout) rootView, ivFormaPagoCheck, ivFormaPagoIcono,
          tvFormaPagoDetalle, tvFormaPagoNombre);
    }
    // id holds the last value assigned before the break, which is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
