/*
 * Wraps custom_notification_expanded, a LinearLayout with a ProgressBar and three TextViews. It
 * binds the same two ids as CustomNotificationBinding plus tv_nombre_vehiculo and tv_placa.
 * inflate produces the view tree and hands its root to bind, which resolves the four children in
 * order and only then constructs the binding, so no field is null.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;

public final class CustomNotificationExpandedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvArrivingNotification;

  @NonNull
  public final TextView tvNombreVehiculo;

  @NonNull
  public final TextView tvPlaca;

  private CustomNotificationExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvArrivingNotification,
      @NonNull TextView tvNombreVehiculo, @NonNull TextView tvPlaca) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.tvArrivingNotification = tvArrivingNotification;
    this.tvNombreVehiculo = tvNombreVehiculo;
    this.tvPlaca = tvPlaca;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, a different root type from the RelativeLayout used
    // by CustomNotificationBinding.
    return rootView;
  }

  @NonNull
  public static CustomNotificationExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the layout root instead of the parent, and that root is what
    // bind casts and searches.
    View root = inflater.inflate(R.layout.custom_notification_expanded, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationExpandedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pb_progress;
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_arriving_notification;
      TextView tvArrivingNotification = rootView.findViewById(id);
      if (tvArrivingNotification == null) {
        break missingId;
      }

      // Checked after the shared ids, so a layout missing both tv_arriving_notification and
      // tv_placa reports tv_arriving_notification.
      id = R.id.tv_nombre_vehiculo;
      TextView tvNombreVehiculo = rootView.findViewById(id);
      if (tvNombreVehiculo == null) {
        break missingId;
      }

      id = R.id.tv_placa;
      TextView tvPlaca = rootView.findViewById(id);
      if (tvPlaca == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new CustomNotificationExpandedBinding((LinearLayout) rootView, pbProgress,
          tvArrivingNotification, tvNombreVehiculo, tvPlaca);
    }
    // Yields a name like "com.velmerex.heymoto:id/tv_placa" for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
