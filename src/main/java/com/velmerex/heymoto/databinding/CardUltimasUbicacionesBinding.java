/*
 * Wraps card_ultimas_ubicaciones, a RelativeLayout with a single TextView, tvUbicaciones. inflate
 * builds the view tree and calls bind, which finds that one view by id and either returns the
 * binding or throws with the missing id.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;

public final class CardUltimasUbicacionesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvUbicaciones;

  private CardUltimasUbicacionesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvUbicaciones) {
    this.rootView = rootView;
    this.tvUbicaciones = tvUbicaciones;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardUltimasUbicacionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardUltimasUbicacionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card root, not the parent, comes back for bind; the parent
    // still supplies LayoutParams.
    View root = inflater.inflate(R.layout.card_ultimas_ubicaciones, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardUltimasUbicacionesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_ubicaciones;
      TextView tvUbicaciones = rootView.findViewById(id);
      // With only one lookup, the only id the error can name is tv_ubicaciones.
      if (tvUbicaciones == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new CardUltimasUbicacionesBinding((RelativeLayout) rootView, tvUbicaciones);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
