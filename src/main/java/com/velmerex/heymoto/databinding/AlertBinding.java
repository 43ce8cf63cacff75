/*
 * Binds the alert layout: a RelativeLayout root plus seven required views inside it, including two
 * buttons and two text views. Instances come only from bind, which is reached directly or through
 * the inflate overloads. bind builds a binding only if every lookup succeeds, so each public field
 * holds a live view for as long as the binding exists.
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

public final class AlertBinding implements ViewBinding {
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
   * This constructor is private, so only bind can call it. It does no null checks of its own.
   */
  private AlertBinding(@NonNull RelativeLayout rootView, @NonNull View background,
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
  public static AlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached, and parent is used only for layout params. Attaching, if
    // requested, happens on the next lines, and passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Lookups run in field order. If background and icon exist but message is missing, id equals
    // R.id.message when the break lands, so that name is reported and negativeBtn onward are never
    // looked up.
    missingId: {
      id = R.id.background;
      // background is typed as plain View, so a view of any class with this id satisfies the
      // lookup.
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

      // The root is cast to RelativeLayout only after all seven children are found. A different
      // root type throws ClassCastException here.
      return new AlertBinding((RelativeLayout) rootView, background, icon, message, negativeBtn,
          positiveBtn, relativelayout1, title);
    }
    // A missing view is reported as a NullPointerException whose message carries the resource name
    // of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
