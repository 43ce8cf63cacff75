/*
 * Binds the dialogo_calificar layout, which has a Button, a title TextView, a ViewPager and a
 * ViewPagerIndicator under a RelativeLayout root. Both inflate overloads end in bind, which checks
 * the four ids in order and throws on the first missing one. The pager and the indicator are
 * stored separately, and this class neither sets an adapter nor links the indicator to the pager.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velmerex.heymoto.R;
import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;

public final class DialogoCalificarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btCalificar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager vpCalificar;

  @NonNull
  public final ViewPagerIndicator vpiCalificar;

  private DialogoCalificarBinding(@NonNull RelativeLayout rootView, @NonNull Button btCalificar,
      @NonNull TextView title, @NonNull ViewPager vpCalificar,
      @NonNull ViewPagerIndicator vpiCalificar) {
    this.rootView = rootView;
    this.btCalificar = btCalificar;
    this.title = title;
    this.vpCalificar = vpCalificar;
    this.vpiCalificar = vpiCalificar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogoCalificarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogoCalificarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout root, leaving attachment to the lines below.
    View root = inflater.inflate(R.layout.dialogo_calificar, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogoCalificarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.bt_calificar;
      Button btCalificar = rootView.findViewById(id);
      if (btCalificar == null) {
        break missingId;
      }

      // R.id.title is also used by dialog_calificaciones, but the lookup is scoped to this root,
      // so the two do not clash.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vp_calificar;
      ViewPager vpCalificar = rootView.findViewById(id);
      if (vpCalificar == null) {
        break missingId;
      }

      id = R.id.vpi_calificar;
      ViewPagerIndicator vpiCalificar = rootView.findViewById(id);
      if (vpiCalificar == null) {
        break missingId;
      }

      // The root is cast unchecked, so a non-RelativeLayout root throws ClassCastException even
      // when all four ids were found.
      return new DialogoCalificarBinding((RelativeLayout) rootView, btCalificar, title, vpCalificar,
          vpiCalificar);
    }
    // The first missing id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
