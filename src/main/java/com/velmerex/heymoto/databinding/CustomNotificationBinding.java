/*
 * Wraps custom_notification, a RelativeLayout with a ProgressBar and a TextView. inflate builds
 * the view tree and calls bind, which finds both views by id. bind returns a binding only if both
 * exist, and otherwise throws with the name of the first id not found.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;

public final class CustomNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvArrivingNotification;

  private CustomNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvArrivingNotification) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.tvArrivingNotification = tvArrivingNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the layout root for bind; the parent, when given, still provides
    // LayoutParams.
    View root = inflater.inflate(R.layout.custom_notification, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // CustomNotificationExpandedBinding looks up the same id constants, pb_progress and
      // tv_arriving_notification, in its own layout; one id constant can appear in several
      // layouts.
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

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new CustomNotificationBinding((RelativeLayout) rootView, pbProgress,
          tvArrivingNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
