/*
 * Binds the alert_realizar_pedido layout, using the same seven view ids and types as AlertBinding.
 * The only difference between the two is which layout inflate reads. bind itself accepts any tree
 * that has a RelativeLayout root and contains those ids. It returns a binding only when every
 * lookup succeeds, so none of the public fields is ever null.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;

public final class AlertRealizarPedidoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button negativeBtn;

  @NonNull
  public final Button positiveBtn;

  @NonNull
  public final RelativeLayout relativelayout1;

  @NonNull
  public final TextView title;

  /**
   * This constructor is private and does no checks of its own. It relies on bind having found
   * every view.
   */
  private AlertRealizarPedidoBinding(@NonNull RelativeLayout rootView, @NonNull View background,
      @NonNull ImageView icon, @NonNull TextView message, @NonNull Button negativeBtn,
      @NonNull Button positiveBtn, @NonNull RelativeLayout relativelayout1,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.icon = icon;
    this.message = message;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.relativelayout1 = relativelayout1;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertRealizarPedidoBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the inflated root gets no container layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertRealizarPedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false, so the returned view is always the layout root that bind
    // expects. When attaching is requested, it is done manually below and needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_realizar_pedido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertRealizarPedidoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id pointing at the view
    // that was not found. For example, if everything up to positiveBtn exists but relativelayout1
    // does not, the message names relativelayout1 and title is never checked.
    missingId: {
      id = R.id.background;
      // The generic findViewById result is cast to the declared type on assignment. A view with a
      // matching id but an incompatible class throws ClassCastException here.
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negativeBtn;
      Button negativeBtn = rootView.findViewById(id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      Button positiveBtn = rootView.findViewById(id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.relativelayout1;
      RelativeLayout relativelayout1 = rootView.findViewById(id);
      if (relativelayout1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last, so a non-RelativeLayout root is detected only after all children
      // are found.
      return new AlertRealizarPedidoBinding((RelativeLayout) rootView, background, icon, message,
          negativeBtn, positiveBtn, relativelayout1, title);
    }
    // The id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
