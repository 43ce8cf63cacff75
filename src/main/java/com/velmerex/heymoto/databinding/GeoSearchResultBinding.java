/*
 * Wraps the geo_search_result layout, whose root is itself the only bound view, a single TextView.
 * Inflation passes that root to bind, which null-checks and casts it, so getRoot and
 * geoSearchResultText return the same object.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;

public final class GeoSearchResultBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView geoSearchResultText;

  private GeoSearchResultBinding(@NonNull TextView rootView,
      @NonNull TextView geoSearchResultText) {
    this.rootView = rootView;
    this.geoSearchResultText = geoSearchResultText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GeoSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeoSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.geo_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeoSearchResultBinding bind(@NonNull View rootView) {
    // There is no ID lookup here, so this explicit null check stands in for the missing-view
    // error. A root that is not a TextView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView geoSearchResultText = (TextView) rootView;

    return new GeoSearchResultBinding((TextView) rootView, geoSearchResultText);
  }
}
