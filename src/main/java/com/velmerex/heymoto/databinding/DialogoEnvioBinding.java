/*
 * Holds typed references to the eighteen required child views of the dialogo_envio layout, so
 * callers reach them without repeated lookups. Either inflate method builds the view tree from
 * R.layout.dialogo_envio and hands its root to bind. bind looks up each required ID in a fixed
 * order and either constructs the binding or throws, naming the first ID it could not find. An
 * instance keeps no state beyond the root and these view references, all set once in the
 * constructor.
 */
package com.velmerex.heymoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmerex.heymoto.R;

public final class DialogoEnvioBinding implements ViewBinding {
  /**
   * The top-level RelativeLayout of the inflated tree. It is exposed only through getRoot, and
   * every public field below was found by calling findViewById on it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btEnvio;

  @NonNull
  public final ImageView cardVehiculoImagen;

  @NonNull
  public final TextView cardVehiculoNombre;

  @NonNull
  public final EditText etEnvioNombreEntrega;

  @NonNull
  public final EditText etEnvioNombreRemitente;

  @NonNull
  public final EditText etEnvioTelefonoEntrega;

  @NonNull
  public final EditText etEnvioTelefonoEntregaDescripcion;

  @NonNull
  public final EditText etEnvioTelefonoRemitente;

  @NonNull
  public final EditText etEnvioTelefonoRemitenteDescripcion;

  @NonNull
  public final ImageView ivBorrarEntrega;

  @NonNull
  public final ImageView ivBorrarNombreEntrega;

  @NonNull
  public final ImageView ivBorrarNombreRemitente;

  @NonNull
  public final ImageView ivBorrarRemitente;

  /**
   * Typed as Button, so bind expects a Button (or subclass) at iv_contacto_entrega. A different
   * widget class at that ID makes the assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final Button ivContactoEntrega;

  @NonNull
  public final Button ivContactoRemitente;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvEntregaNombre;

  @NonNull
  public final TextView tvRemitenteNombre;

  /**
   * Private, so bind is the only way to get an instance, and every field has already been checked
   * non-null before construction. The constructor only stores the references.
   */
  private DialogoEnvioBinding(@NonNull RelativeLayout rootView, @NonNull Button btEnvio,
      @NonNull ImageView cardVehiculoImagen, @NonNull TextView cardVehiculoNombre,
      @NonNull EditText etEnvioNombreEntrega, @NonNull EditText etEnvioNombreRemitente,
      @NonNull EditText etEnvioTelefonoEntrega, @NonNull EditText etEnvioTelefonoEntregaDescripcion,
      @NonNull EditText etEnvioTelefonoRemitente,
      @NonNull EditText etEnvioTelefonoRemitenteDescripcion, @NonNull ImageView ivBorrarEntrega,
      @NonNull ImageView ivBorrarNombreEntrega, @NonNull ImageView ivBorrarNombreRemitente,
      @NonNull ImageView ivBorrarRemitente, @NonNull Button ivContactoEntrega,
      @NonNull Button ivContactoRemitente, @NonNull TextView title,
      @NonNull TextView tvEntregaNombre, @NonNull TextView tvRemitenteNombre) {
    this.rootView = rootView;
    this.btEnvio = btEnvio;
    this.cardVehiculoImagen = cardVehiculoImagen;
    this.cardVehiculoNombre = cardVehiculoNombre;
    this.etEnvioNombreEntrega = etEnvioNombreEntrega;
    this.etEnvioNombreRemitente = etEnvioNombreRemitente;
    this.etEnvioTelefonoEntrega = etEnvioTelefonoEntrega;
    this.etEnvioTelefonoEntregaDescripcion = etEnvioTelefonoEntregaDescripcion;
    this.etEnvioTelefonoRemitente = etEnvioTelefonoRemitente;
    this.etEnvioTelefonoRemitenteDescripcion = etEnvioTelefonoRemitenteDescripcion;
    this.ivBorrarEntrega = ivBorrarEntrega;
    this.ivBorrarNombreEntrega = ivBorrarNombreEntrega;
    this.ivBorrarNombreRemitente = ivBorrarNombreRemitente;
    this.ivBorrarRemitente = ivBorrarRemitente;
    this.ivContactoEntrega = ivContactoEntrega;
    this.ivContactoRemitente = ivContactoRemitente;
    this.title = title;
    this.tvEntregaNombre = tvEntregaNombre;
    this.tvRemitenteNombre = tvRemitenteNombre;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, to satisfy ViewBinding; this is the
   * view a caller puts on screen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams until the caller
   * adds it to a container.
   */
  @NonNull
  public static DialogoEnvioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so that LayoutParams are built for it, with attaching
   * forced off there. Attaching is then done by addView, so the method still returns the layout's
   * own root rather than the parent. When attachToParent is true, parent must be non-null, or
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static DialogoEnvioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialogo_envio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogoEnvioBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break. Each step assigns the
    // ID before looking it up, so after a break id names the view that was missing.
    int id;
    // Lookups run top to bottom and stop at the first miss. For example, if bt_envio is found but
    // card_vehiculo_imagen is not, the block exits at the second check and only
    // card_vehiculo_imagen is reported, even if later views are also absent.
    missingId: {
      id = R.id.bt_envio;
      Button btEnvio = rootView.findViewById(id);
      if (btEnvio == null) {
        break missingId;
      }

      id = R.id.card_vehiculo_imagen;
      ImageView cardVehiculoImagen = rootView.findViewById(id);
      if (cardVehiculoImagen == null) {
        break missingId;
      }

      id = R.id.card_vehiculo_nombre;
      TextView cardVehiculoNombre = rootView.findViewById(id);
      if (cardVehiculoNombre == null) {
        break missingId;
      }

      id = R.id.et_envio_nombre_entrega;
      EditText etEnvioNombreEntrega = rootView.findViewById(id);
      if (etEnvioNombreEntrega == null) {
        break missingId;
      }

      id = R.id.et_envio_nombre_remitente;
      EditText etEnvioNombreRemitente = rootView.findViewById(id);
      if (etEnvioNombreRemitente == null) {
        break missingId;
      }

      id = R.id.et_envio_telefono_entrega;
      EditText etEnvioTelefonoEntrega = rootView.findViewById(id);
      if (etEnvioTelefonoEntrega == null) {
        break missingId;
      }

      id = R.id.et_envio_telefono_entrega_descripcion;
      EditText etEnvioTelefonoEntregaDescripcion = rootView.findViewById(id);
      if (etEnvioTelefonoEntregaDescripcion == null) {
        break missingId;
      }

      id = R.id.et_envio_telefono_remitente;
      EditText etEnvioTelefonoRemitente = rootView.findViewById(id);
      if (etEnvioTelefonoRemitente == null) {
        break missingId;
      }

      id = R.id.et_envio_telefono_remitente_descripcion;
      EditText etEnvioTelefonoRemitenteDescripcion = rootView.findViewById(id);
      if (etEnvioTelefonoRemitenteDescripcion == null) {
        break missingId;
      }

      id = R.id.iv_borrar_entrega;
      ImageView ivBorrarEntrega = rootView.findViewById(id);
      if (ivBorrarEntrega == null) {
        break missingId;
      }

      id = R.id.iv_borrar_nombre_entrega;
      ImageView ivBorrarNombreEntrega = rootView.findViewById(id);
      if (ivBorrarNombreEntrega == null) {
        break missingId;
      }

      id = R.id.iv_borrar_nombre_remitente;
      ImageView ivBorrarNombreRemitente = rootView.findViewById(id);
      if (ivBorrarNombreRemitente == null) {
        break missingId;
      }

      id = R.id.iv_borrar_remitente;
      ImageView ivBorrarRemitente = rootView.findViewById(id);
      if (ivBorrarRemitente == null) {
        break missingId;
      }

      id = R.id.iv_contacto_entrega;
      Button ivContactoEntrega = rootView.findViewById(id);
      if (ivContactoEntrega == null) {
        break missingId;
      }

      id = R.id.iv_contacto_remitente;
      Button ivContactoRemitente = rootView.findViewById(id);
      if (ivContactoRemitente == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_entrega_nombre;
      TextView tvEntregaNombre = rootView.findViewById(id);
      if (tvEntregaNombre == null) {
        break missingId;
      }

      id = R.id.tv_remitente_nombre;
      TextView tvRemitenteNombre = rootView.findViewById(id);
      if (tvRemitenteNombre == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout root to be a
      // RelativeLayout; any other root type fails here with ClassCastException even though all
      // children were found.
      return new DialogoEnvioBinding((RelativeLayout) rootView, btEnvio, cardVehiculoImagen,
          cardVehiculoNombre, etEnvioNombreEntrega, etEnvioNombreRemitente, etEnvioTelefonoEntrega,
          etEnvioTelefonoEntregaDescripcion, etEnvioTelefonoRemitente,
          etEnvioTelefonoRemitenteDescripcion, ivBorrarEntrega, ivBorrarNombreEntrega,
          ivBorrarNombreRemitente, ivBorrarRemitente, ivContactoEntrega, ivContactoRemitente, title,
          tvEntregaNombre, tvRemitenteNombre);
    }
    // getResourceName turns the numeric ID back into its package:id/entry name. A missing
    // card_vehiculo_nombre therefore gives a message ending in ":id/card_vehiculo_nombre", which
    // is readable where the raw integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
