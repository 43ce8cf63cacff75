/*
 * Wraps layout activity_maps_ubicacion and keeps nothing but its root view, so callers get the
 * inflated tree back through getRoot. bind performs no child lookups, and the root is stored as a
 * plain View with no cast, so any root type works.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;

public final class ActivityMapsUbicacionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityMapsUbicacionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsUbicacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsUbicacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false builds layout params without attaching. addView then
    // attaches when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_maps_ubicacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsUbicacionBinding bind(@NonNull View rootView) {
    // A null root fails here at once with message "rootView", so no instance ever holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMapsUbicacionBinding(rootView);
  }
}
