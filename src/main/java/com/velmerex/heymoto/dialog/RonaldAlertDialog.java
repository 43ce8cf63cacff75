/*
 * Collects a dialog's settings through chained setters, each returning the same Builder, and turns
 * them into an Android Dialog only when build() runs. build() requests an untitled window with a
 * transparent background, inflates R.layout.alert, fills the title, message and icon, wires both
 * buttons through boton(), shows the dialog and then, for Animacion.POP, starts the pop animation
 * on the layout's root. Any value that is never set keeps its Java default. So the dialog is not
 * cancellable, has no animation and hides its icon. Each build() call creates and shows a new
 * Dialog from the current settings.
 */
package com.velmerex.heymoto.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmerex.heymoto.R;
import com.velmerex.heymoto.utilis.MyBounceInterpolator;

/**
 * The app's confirmation dialog on the alert layout: title, message, optional icon, a positive
 * button and, when it has a text, a negative one. build() shows it.
 */
public class RonaldAlertDialog {

    public static class Builder {

        /**
         * The Activity is the context of every Dialog that build() creates.
         */
        private final Activity activity;
        private String titulo, mensaje, textoPositivo, textoNegativo;
        private Animacion animacion;
        /**
         * Defaults to false, so without isCancellable(true) the back key does not close the
         * dialog; only a button does.
         */
        private boolean cancelable;
        /**
         * Drawable resource id; it stays 0 until setIcon is called.
         */
        private int icono;
        /**
         * Null until setIcon is called; any value but Icono.Visible, null included, hides the
         * icon.
         */
        private Icono visibilidadIcono;
        /**
         * Either listener may be null; its button then only closes the dialog.
         */
        private RonaldAlertDialogListener positivo, negativo;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String titulo) {
            this.titulo = titulo;
            return this;
        }

        public Builder setMessage(String mensaje) {
            this.mensaje = mensaje;
            return this;
        }

        public Builder setPositiveBtnText(String texto) {
            textoPositivo = texto;
            return this;
        }

        public Builder setNegativeBtnText(String texto) {
            textoNegativo = texto;
            return this;
        }

        public Builder setAnimation(Animacion animacion) {
            this.animacion = animacion;
            return this;
        }

        public Builder isCancellable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setIcon(int icono, Icono visibilidad) {
            this.icono = icono;
            visibilidadIcono = visibilidad;
            return this;
        }

        public Builder OnPositiveClicked(RonaldAlertDialogListener listener) {
            positivo = listener;
            return this;
        }

        public Builder OnNegativeClicked(RonaldAlertDialogListener listener) {
            negativo = listener;
            return this;
        }

        public Dialog build() {
            Dialog dialogo = new Dialog(activity);
            // Window features must be requested before content is set, so this comes before
            // setContentView.
            dialogo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets only the layout's own background show behind
            // the card.
            dialogo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogo.setContentView(R.layout.alert);
            dialogo.setCancelable(cancelable);

            ((TextView) dialogo.findViewById(R.id.title)).setText(titulo);
            ((TextView) dialogo.findViewById(R.id.message)).setText(mensaje);
            ImageView icon = dialogo.findViewById(R.id.icon);
            icon.setImageResource(icono);
            icon.setVisibility(visibilidadIcono == Icono.Visible ? View.VISIBLE : View.GONE);
            // The negative button appears only if setNegativeBtnText received a non-null text.
            boton(dialogo, R.id.positiveBtn, textoPositivo, positivo);
            boton(dialogo, R.id.negativeBtn, textoNegativo, negativo);
            // The animation is started after show(), once the layout is on screen.
            dialogo.show();
            if (animacion == Animacion.POP) {
                // Scales the card from 30% to full size on both axes, pivoting on its own centre
                // (0.5 of its width and height).
                ScaleAnimation pop = new ScaleAnimation(0.3f, 1f, 0.3f, 1f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                pop.setDuration(600);
                pop.setInterpolator(new MyBounceInterpolator(0.2, 20));
                dialogo.findViewById(R.id.relativelayout1).startAnimation(pop);
            }
            return dialogo;
        }

        /** A button without text stays hidden; pressing one closes the dialog, then tells its listener. */
        private void boton(Dialog dialogo, int id, String texto, RonaldAlertDialogListener listener) {
            Button boton = dialogo.findViewById(id);
            // Only null hides a button; an empty string still shows an empty button.
            boton.setVisibility(texto == null ? View.GONE : View.VISIBLE);
            boton.setText(texto);
            boton.setOnClickListener(v -> {
                // Dismissing first means the listener runs with the dialog already closed.
                dialogo.dismiss();
                if (listener != null) listener.OnClick();
            });
        }
    }
}
