/*
 * Gives typed access to the views of layout activity_historia_notificaciones: a LinearLayout root,
 * two inner LinearLayouts, a RelativeLayout, a RecyclerView and a Toolbar. Every path ends in
 * bind, which looks up all five child views before building the object, so a caller gets either a
 * complete binding or an exception naming one absent view.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;

public final class ActivityHistoriaNotificacionesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDataAvailable;

  @NonNull
  public final LinearLayout llEliminarTodo;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final RecyclerView rvHistoriaNotificaciones;

  @NonNull
  public final Toolbar toolbar;

  private ActivityHistoriaNotificacionesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDataAvailable, @NonNull LinearLayout llEliminarTodo,
      @NonNull RelativeLayout rlTitleBar, @NonNull RecyclerView rvHistoriaNotificaciones,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.llDataAvailable = llDataAvailable;
    this.llEliminarTodo = llEliminarTodo;
    this.rlTitleBar = rlTitleBar;
    this.rvHistoriaNotificaciones = rvHistoriaNotificaciones;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoriaNotificacionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoriaNotificacionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_historia_notificaciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoriaNotificacionesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id always holds the one last tried, so the error names the
    // first missing view. For example, a layout lacking only rl_title_bar passes the two
    // LinearLayout checks, and the message names rl_title_bar; the RecyclerView and toolbar are
    // never checked.
    missingId: {
      id = R.id.ll_data_available;
      LinearLayout llDataAvailable = rootView.findViewById(id);
      if (llDataAvailable == null) {
        break missingId;
      }

      id = R.id.ll_eliminar_todo;
      LinearLayout llEliminarTodo = rootView.findViewById(id);
      if (llEliminarTodo == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = rootView.findViewById(id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_historia_notificaciones;
      RecyclerView rvHistoriaNotificaciones = rootView.findViewById(id);
      if (rvHistoriaNotificaciones == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root that is not a LinearLayout
      // therefore raises ClassCastException rather than the missing-view error.
      return new ActivityHistoriaNotificacionesBinding((LinearLayout) rootView, llDataAvailable,
          llEliminarTodo, rlTitleBar, rvHistoriaNotificaciones, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, for
    // instance one ending in id/ll_eliminar_todo. An id unknown to the resources makes this call
    // throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
