/*
 * Shows the notification history kept in a local SQLite table through T_HistoriaNotificaciones.
 * init loads every row once into the adapter, and the row count decides whether the title bar and
 * delete-all button or the empty-state view are shown. Delete-all asks for confirmation, clears
 * the table and re-creates the activity so the empty state appears.
 */
package com.velmerex.heymoto.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmerex.heymoto.R;
import com.velmerex.heymoto.adapter.AdapterHistoriaNotificaciones;
import com.velmerex.heymoto.dialog.Animacion;
import com.velmerex.heymoto.dialog.Icono;
import com.velmerex.heymoto.dialog.RonaldAlertDialog;
import com.velmerex.heymoto.dialog.RonaldAlertDialogListener;
import com.velmerex.heymoto.sqlite.T_HistoriaNotificaciones;

public class HistoriaNotificaciones extends AppCompatActivity {

    private RecyclerView rv_historia_notificaciones;
    private AdapterHistoriaNotificaciones adapterHistoriaNotificaciones;
    private LinearLayout ll_data_available, ll_eliminar_todo;
    private RelativeLayout rl_title_bar;
    T_HistoriaNotificaciones t_historiaNotificaciones;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historia_notificaciones);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        init();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void init() {
        t_historiaNotificaciones = new T_HistoriaNotificaciones(this);

        ll_data_available = findViewById(R.id.ll_data_available);
        rl_title_bar = findViewById(R.id.rl_title_bar);
        rv_historia_notificaciones = findViewById(R.id.rv_historia_notificaciones);
        rv_historia_notificaciones.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Rows are read once here. Later changes to the table are not shown until the activity is
        // re-created.
        adapterHistoriaNotificaciones = new AdapterHistoriaNotificaciones(this, t_historiaNotificaciones.getAllNotificacionesList());
        rv_historia_notificaciones.setAdapter(adapterHistoriaNotificaciones);

        // With zero rows the empty-state view replaces the title bar.
        if (adapterHistoriaNotificaciones.getItemCount() > 0) {
            ll_data_available.setVisibility(View.GONE);
            rl_title_bar.setVisibility(View.VISIBLE);
        } else {
            rl_title_bar.setVisibility(View.GONE);
            ll_data_available.setVisibility(View.VISIBLE);
        }

        ll_eliminar_todo = findViewById(R.id.ll_eliminar_todo);
        if (adapterHistoriaNotificaciones.getItemCount() > 0) {
            ll_eliminar_todo.setVisibility(View.VISIBLE);
        } else {
            ll_eliminar_todo.setVisibility(View.GONE);
        }
        // A new dialog is built on every click. Cancel does nothing and the dialog can be
        // dismissed without choosing.
        ll_eliminar_todo.setOnClickListener(v -> new RonaldAlertDialog.Builder(this)
                .setTitle("Confirmar")
                .setMessage("¿De verdad quieres borrar todas las notificaciones de su historial?")
                .setPositiveBtnText("Aceptar")
                .setNegativeBtnText("Cancelar")
                .setAnimation(Animacion.POP)
                .isCancellable(true)
                .setIcon(R.drawable.logo_azul, Icono.Visible)
                .OnPositiveClicked(new RonaldAlertDialogListener() {
                    @Override
                    public void OnClick() {
                        t_historiaNotificaciones.deleteTableContent();
                        // The list is not refreshed in place. Finishing and restarting with the
                        // same intent runs init again against the now-empty table.
                        finish();
                        startActivity(getIntent());
                    }
                })
                .OnNegativeClicked(() -> {
                })
                .build());

    }
}
