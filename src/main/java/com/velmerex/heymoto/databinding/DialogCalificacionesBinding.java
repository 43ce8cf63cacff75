/*
 * Holds typed references to the views of the dialog_calificaciones layout, so callers can read and
 * set them without looking each one up again. A caller can use either inflate overload, and both
 * end in bind, or it can hand an already inflated root straight to bind. bind looks up all sixteen
 * child ids under the root in a fixed order and builds the binding only when every one is present;
 * otherwise it throws. As a result, a binding instance never holds a null field, and its
 * references are final and set once in the private constructor.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

/**
 * getRoot meets the ViewBinding contract by returning the RelativeLayout passed to the
 * constructor, and its narrower return type lets callers use RelativeLayout methods without a
 * cast.
 */
public final class DialogCalificacionesBinding implements ViewBinding {
  /**
   * This is the layout's outermost view; it is never looked up by id, only cast from the view
   * given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The five ProgressBar fields share their numbering 1 to 5 with the sbPuntajeConductor rating
   * bars, and the binding only stores them without setting any progress or rating.
   */
  @NonNull
  public final ProgressBar pbPuntajeConductor1;

  @NonNull
  public final ProgressBar pbPuntajeConductor2;

  @NonNull
  public final ProgressBar pbPuntajeConductor3;

  @NonNull
  public final ProgressBar pbPuntajeConductor4;

  @NonNull
  public final ProgressBar pbPuntajeConductor5;

  @NonNull
  public final Button positiveBtn;

  /**
   * This class attaches no adapter or layout manager to the RecyclerView.
   */
  @NonNull
  public final RecyclerView rvPuntajeConductor;

  @NonNull
  public final SimpleRatingBar sbPuntajeConductor1;

  @NonNull
  public final SimpleRatingBar sbPuntajeConductor2;

  @NonNull
  public final SimpleRatingBar sbPuntajeConductor3;

  @NonNull
  public final SimpleRatingBar sbPuntajeConductor4;

  @NonNull
  public final SimpleRatingBar sbPuntajeConductor5;

  /**
   * srPuntajeConductor is a sixth SimpleRatingBar with its own id, separate from the five numbered
   * ones.
   */
  @NonNull
  public final SimpleRatingBar srPuntajeConductor;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPuntajeConductorCalificaciones;

  @NonNull
  public final TextView tvPuntajeConductorPromedio;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private DialogCalificacionesBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbPuntajeConductor1, @NonNull ProgressBar pbPuntajeConductor2,
      @NonNull ProgressBar pbPuntajeConductor3, @NonNull ProgressBar pbPuntajeConductor4,
      @NonNull ProgressBar pbPuntajeConductor5, @NonNull Button positiveBtn,
      @NonNull RecyclerView rvPuntajeConductor, @NonNull SimpleRatingBar sbPuntajeConductor1,
      @NonNull SimpleRatingBar sbPuntajeConductor2, @NonNull SimpleRatingBar sbPuntajeConductor3,
      @NonNull SimpleRatingBar sbPuntajeConductor4, @NonNull SimpleRatingBar sbPuntajeConductor5,
      @NonNull SimpleRatingBar srPuntajeConductor, @NonNull TextView title,
      @NonNull TextView tvPuntajeConductorCalificaciones,
      @NonNull TextView tvPuntajeConductorPromedio) {
    this.rootView = rootView;
    this.pbPuntajeConductor1 = pbPuntajeConductor1;
    this.pbPuntajeConductor2 = pbPuntajeConductor2;
    this.pbPuntajeConductor3 = pbPuntajeConductor3;
    this.pbPuntajeConductor4 = pbPuntajeConductor4;
    this.pbPuntajeConductor5 = pbPuntajeConductor5;
    this.positiveBtn = positiveBtn;
    this.rvPuntajeConductor = rvPuntajeConductor;
    this.sbPuntajeConductor1 = sbPuntajeConductor1;
    this.sbPuntajeConductor2 = sbPuntajeConductor2;
    this.sbPuntajeConductor3 = sbPuntajeConductor3;
    this.sbPuntajeConductor4 = sbPuntajeConductor4;
    this.sbPuntajeConductor5 = sbPuntajeConductor5;
    this.srPuntajeConductor = srPuntajeConductor;
    this.title = title;
    this.tvPuntajeConductorCalificaciones = tvPuntajeConductorCalificaciones;
    this.tvPuntajeConductorPromedio = tvPuntajeConductorPromedio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalificacionesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters from the XML are not applied until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalificacionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attachToParent is true, so that inflate returns the layout's
    // own root rather than the parent; the parent only supplies matching LayoutParams, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_calificaciones, parent, false);
    // Passing attachToParent true with a null parent makes addView throw NullPointerException, so
    // callers passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so if bind throws for a missing id, the view stays added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static DialogCalificacionesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Lookups stop at the first miss: if both pb_puntaje_conductor_3 and title were absent, only
      // the pb_puntaje_conductor_3 name would reach the message.
      id = R.id.pb_puntaje_conductor_1;
      // findViewById searches rootView and its descendants and takes its type from the assignment,
      // so a view with this id but another class throws ClassCastException instead of breaking
      // out.
      ProgressBar pbPuntajeConductor1 = rootView.findViewById(id);
      if (pbPuntajeConductor1 == null) {
        break missingId;
      }

      id = R.id.pb_puntaje_conductor_2;
      ProgressBar pbPuntajeConductor2 = rootView.findViewById(id);
      if (pbPuntajeConductor2 == null) {
        break missingId;
      }

      id = R.id.pb_puntaje_conductor_3;
      ProgressBar pbPuntajeConductor3 = rootView.findViewById(id);
      if (pbPuntajeConductor3 == null) {
        break missingId;
      }

      id = R.id.pb_puntaje_conductor_4;
      ProgressBar pbPuntajeConductor4 = rootView.findViewById(id);
      if (pbPuntajeConductor4 == null) {
        break missingId;
      }

      id = R.id.pb_puntaje_conductor_5;
      ProgressBar pbPuntajeConductor5 = rootView.findViewById(id);
      if (pbPuntajeConductor5 == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      Button positiveBtn = rootView.findViewById(id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.rv_puntaje_conductor;
      RecyclerView rvPuntajeConductor = rootView.findViewById(id);
      if (rvPuntajeConductor == null) {
        break missingId;
      }

      id = R.id.sb_puntaje_conductor_1;
      SimpleRatingBar sbPuntajeConductor1 = rootView.findViewById(id);
      if (sbPuntajeConductor1 == null) {
        break missingId;
      }

      id = R.id.sb_puntaje_conductor_2;
      SimpleRatingBar sbPuntajeConductor2 = rootView.findViewById(id);
      if (sbPuntajeConductor2 == null) {
        break missingId;
      }

      id = R.id.sb_puntaje_conductor_3;
      SimpleRatingBar sbPuntajeConductor3 = rootView.findViewById(id);
      if (sbPuntajeConductor3 == null) {
        break missingId;
      }

      id = R.id.sb_puntaje_conductor_4;
      SimpleRatingBar sbPuntajeConductor4 = rootView.findViewById(id);
      if (sbPuntajeConductor4 == null) {
        break missingId;
      }

      id = R.id.sb_puntaje_conductor_5;
      SimpleRatingBar sbPuntajeConductor5 = rootView.findViewById(id);
      if (sbPuntajeConductor5 == null) {
        break missingId;
      }

      id = R.id.sr_puntaje_conductor;
      SimpleRatingBar srPuntajeConductor = rootView.findViewById(id);
      if (srPuntajeConductor == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_puntaje_conductor_calificaciones;
      TextView tvPuntajeConductorCalificaciones = rootView.findViewById(id);
      if (tvPuntajeConductorCalificaciones == null) {
        break missingId;
      }

      id = R.id.tv_puntaje_conductor_promedio;
      TextView tvPuntajeConductorPromedio = rootView.findViewById(id);
      if (tvPuntajeConductorPromedio == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose outermost view is not a RelativeLayout
      // fails here with ClassCastException even when all ids are found.
      return new DialogCalificacionesBinding((RelativeLayout) rootView, pbPuntajeConductor1,
          pbPuntajeConductor2, pbPuntajeConductor3, pbPuntajeConductor4, pbPuntajeConductor5,
          positiveBtn, rvPuntajeConductor, sbPuntajeConductor1, sbPuntajeConductor2,
          sbPuntajeConductor3, sbPuntajeConductor4, sbPuntajeConductor5, srPuntajeConductor, title,
          tvPuntajeConductorCalificaciones, tvPuntajeConductorPromedio);
    }
    // getResourceName turns the integer id into its package:type/name form, so the message names
    // the id instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the non-null contract of bind's return type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
