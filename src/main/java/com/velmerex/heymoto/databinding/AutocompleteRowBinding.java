/*
 * Binds the autocomplete_row layout: a RelativeLayout root holding two required TextViews,
 * place_detail and place_name. inflate builds the tree and passes it to bind, and bind returns a
 * binding only once both views are found.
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

public final class AutocompleteRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView placeDetail;

  @NonNull
  public final TextView placeName;

  private AutocompleteRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView placeDetail,
      @NonNull TextView placeName) {
    this.rootView = rootView;
    this.placeDetail = placeDetail;
    this.placeName = placeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only. Attaching is done manually afterwards and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.autocomplete_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteRowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // place_detail is checked first, so if both views are absent the exception names place_detail,
    // not place_name.
    missingId: {
      id = R.id.place_detail;
      TextView placeDetail = rootView.findViewById(id);
      if (placeDetail == null) {
        break missingId;
      }

      id = R.id.place_name;
      TextView placeName = rootView.findViewById(id);
      if (placeName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout after both lookups succeed. Any other root type throws
      // ClassCastException here.
      return new AutocompleteRowBinding((RelativeLayout) rootView, placeDetail, placeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
