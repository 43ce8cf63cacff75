/*
 * Shows the signed-in client's stored profile and lets them change their name and surname.
 * onCreate wires the fields and then fills them from Preferencias. The two text watchers compare
 * each edit with the stored values and show or hide the update button, using the boton flag so
 * each show or hide happens once. Tapping the button sends the trimmed name and surname through
 * Cliente. The new values are written back to Preferencias, becoming the new baseline, only after
 * the user accepts the success dialog. If no response arrives, a full-screen dialog lets the user
 * retry the same request.
 */
package com.velmerex.heymoto.activity.perfil;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.velmerex.heymoto.R;
import com.velmerex.heymoto.dialog.Animacion;
import com.velmerex.heymoto.dialog.Icono;
import com.velmerex.heymoto.dialog.RonaldAlertDialog;
import com.velmerex.heymoto.dialog.RonaldAlertDialogListener;
import com.velmerex.heymoto.pojo.POJO_EditarNombreApellido;
import com.velmerex.heymoto.retrofit.Cliente;
import com.velmerex.heymoto.retrofit.Respuesta;
import com.velmerex.heymoto.utilis.Preferencias;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Perfil extends AppCompatActivity implements View.OnClickListener {
    EditText nombre, celular, email, apellido;
    Button actualizar;
    ImageView imageView;
    /**
     * True while the update button is hidden or being hidden and may be shown again. activarBoton
     * clears it, so further keystrokes do not replay the bounce, and desactivarBoton sets it
     * again.
     */
    boolean boton;
    Preferencias preferencias;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.perfil);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Order matters: iniciar must attach the watchers before cargar fills the fields. Setting
        // the stored surname matches both stored values and calls desactivarBoton, which sets
        // boton to true. Without that call boton would stay false and no edit would ever show the
        // button.
        iniciar();
        cargar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow acts like the back key and leaves the activity.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void iniciar() {
        boton = false;
        preferencias = new Preferencias(this);
        nombre = findViewById(R.id.et_perfil_nombre);
        actualizar = findViewById(R.id.bt_perfil_actualizar);
        apellido = findViewById(R.id.et_perfil_apellido);
        email = findViewById(R.id.et_perfil_correo);
        celular = findViewById(R.id.et_perfil_celular);
        imageView = findViewById(R.id.iv_perfil_imagen);
        actualizar.setOnClickListener(this);
        nombre.setOnClickListener(this);
        apellido.setOnClickListener(this);
        nombre.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A name that differs from the stored one shows the button only while boton is
                // true. E.g. with 'Ana' stored, typing 'Anab' calls activarBoton; the next key,
                // giving 'Anabe', finds boton false and does nothing.
                if (!s.toString().equals(preferencias.getNombre())) {
                    if (boton) {
                        activarBoton();
                    }
                }
                // Typing back to the stored values hides the button again.
                if (s.toString().equals(preferencias.getNombre()) && apellido.getText().toString().equals(preferencias.getApellido())) {
                    desactivarBoton();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        apellido.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the name watcher, with the two fields' roles swapped.
                if (!s.toString().equals(preferencias.getApellido())) {
                    if (boton) {
                        activarBoton();
                    }
                }
                if (s.toString().equals(preferencias.getApellido()) && nombre.getText().toString().equals(preferencias.getNombre())) {
                    desactivarBoton();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void activarBoton() {
        // Clearing the flag first also makes a pending hide from desactivarBoton see false and
        // leave the button visible.
        boton = false;
        actualizar.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        actualizar.startAnimation(animation);
    }

    private void desactivarBoton() {
        // Raised before the delayed hide is posted, so the next differing keystroke can call
        // activarBoton again.
        boton = true;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce_cerrar);
        actualizar.startAnimation(animation);
        Handler handler = new Handler();
        // The 900 ms delay lets the closing bounce play before the button is removed from the
        // layout, unless activarBoton showed it again meanwhile.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (boton)
                    actualizar.setVisibility(View.GONE);
            }
        }, 900);
    }

    private void cargar() {
        nombre.setText(preferencias.getNombre());
        apellido.setText(preferencias.getApellido());
        // Phone and email are only displayed; actualizarNombreApellido sends neither of them.
        celular.setText(preferencias.getTelefono());
        email.setText(preferencias.getEmail());
        // The photo URL from preferences is loaded as is, with the user icon shown while it loads.
        Glide.with(Perfil.this).load(preferencias.getUrlPhoto()).dontAnimate().placeholder(R.drawable.ic_user).into(imageView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the update button is handled; the name and surname fields also route clicks
            // here and fall through.
            case R.id.bt_perfil_actualizar:
                actualizarNombreApellido();
                break;
        }
    }

    private void actualizarNombreApellido() {
        // A new spinner dialog is created for every call, including each retry started from
        // internet.
        ProgressDialog progreso = new ProgressDialog(this);
        progreso.setTitle("Actualizando Datos");
        progreso.setMessage("Cargando...");
        progreso.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progreso.show();
        // Shadows the field; it is final so the callback and the dialog listener can use it.
        final Preferencias preferencias = new Preferencias(this);
        // The client id becomes a string by concatenation, and both texts are trimmed, so ' Ana '
        // is sent as 'Ana'.
        POJO_EditarNombreApellido pojo = new POJO_EditarNombreApellido(preferencias.getIdCliente() + "",
                nombre.getText().toString().trim(), apellido.getText().toString().trim());
        // enqueue runs the request in the background; Retrofit on Android delivers onResponse or
        // onFailure on the main thread, where the dialogs below can be shown.
        Cliente.getClient(preferencias.getBaseUrl(), preferencias.getToken()).actualizarNombreApellido(pojo).enqueue(new Callback<Respuesta<String>>() {
            @Override
            public void onResponse(Call<Respuesta<String>> call, Response<Respuesta<String>> response) {
                if (response.isSuccessful()) {
                    try {
                        Respuesta<String> respuesta = response.body();
                        // Any exception in this block, such as a null body, lands in the catch
                        // below, which dismisses the spinner and shows the error toast.
                        if (respuesta.respuestaExitosa()) {
                            new RonaldAlertDialog.Builder(Perfil.this)
                                    .setTitle("Correcto")
                                    .setMessage(respuesta.getMensaje())
                                    .setPositiveBtnText("Aceptar")
                                    .setAnimation(Animacion.POP)
                                    .isCancellable(false)
                                    .setIcon(R.drawable.logo_azul, Icono.Visible)
                                    .OnPositiveClicked(new RonaldAlertDialogListener() {
                                        @Override
                                        public void OnClick() {
                                            // Preferences change only when the user taps Aceptar.
                                            // The trimmed texts become the new baseline, and
                                            // desactivarBoton then hides the button.
                                            preferencias.setNombre(nombre.getText().toString().trim());
                                            preferencias.setApellido(apellido.getText().toString().trim());
                                            desactivarBoton();

                                        }
                                    }).build();
                        } else {
                            error();
                        }
                        progreso.dismiss();
                    } catch (Exception ignored) {
                        progreso.dismiss();
                        error();
                    }
                } else {
                    // A non-2xx HTTP status is reported with the same toast as a rejected update.
                    progreso.dismiss();
                    error();
                }
            }

            @Override
            public void onFailure(Call<Respuesta<String>> call, Throwable t) {
                // When no response arrives at all, the user gets the retry dialog instead of the
                // toast.
                progreso.dismiss();
                internet(1);
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so the only way out is one of its two retry targets. Each
     * one repeats actualizarNombreApellido and then closes the dialog.
     */
    private void internet(final int codigo) {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to run before setContentView, or the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_internet);
        dialog.setCancelable(false);
        TextView aceptar = dialog.findViewById(R.id.bt_internet_aceptar);
        LinearLayout linearLayout = dialog.findViewById(R.id.ll_internet_aceptar);
        aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actualizarNombreApellido();
                dialog.dismiss();
            }
        });
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actualizarNombreApellido();
                dialog.dismiss();
            }
        });
        // The window is sized to the full display in pixels so the transparent layout covers the
        // screen.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog.getWindow().setLayout(width, height);
        dialog.show();
    }

    private void error() {
        Toast toast = Toast.makeText(this, "Error intente nuevamente", Toast.LENGTH_SHORT);
        // Centred on screen, then shifted 17 px right and 17 px down.
        toast.setGravity(Gravity.CENTER, 17, 17);
        toast.show();
    }

    /**
     * Opens ActualizarNumero, since the phone number is not edited on this screen.
     */
    public void actualizarNumero(View view) {
        startActivity(new Intent(this, ActualizarNumero.class));
    }
}
