/*
 * Binds the dialog_solicitud layout, whose root is a LinearLayout rather than the RelativeLayout
 * used by the other dialog bindings here. bind finds an ImageView and a RippleBackground by id and
 * throws, naming the first one missing. Both inflate overloads route through bind.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;
import com.skyfishjy.library.RippleBackground;

public final class DialogSolicitudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView centerImage;

  /**
   * RippleBackground comes from the com.skyfishjy library, and the binding only stores it without
   * calling anything on it.
   */
  @NonNull
  public final RippleBackground content;

  private DialogSolicitudBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView centerImage, @NonNull RippleBackground content) {
    this.rootView = rootView;
    this.centerImage = centerImage;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSolicitudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSolicitudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the layout root itself, and the optional attach is done by hand just below.
    View root = inflater.inflate(R.layout.dialog_solicitud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSolicitudBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.centerImage;
      ImageView centerImage = rootView.findViewById(id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.content;
      RippleBackground content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind fails with ClassCastException if the given root
      // is of another type.
      return new DialogSolicitudBinding((LinearLayout) rootView, centerImage, content);
    }
    // The id of whichever of the two views is missing is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
