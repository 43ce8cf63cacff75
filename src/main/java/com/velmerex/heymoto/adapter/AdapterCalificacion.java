/*
 * Pages through trips that are waiting for a rating, one card per trip, and writes the user's
 * answers straight into the POJO_CalificarCarrera objects of the list it was given.
 * instantiateItem fills a card from the trip at its position and lists origin, destination and
 * stops. It also attaches a rating listener and a reason watcher, both bound to that position.
 * Choosing a star level stores and labels it and opens dialogo. The reason picked there goes into
 * the card's reason field, whose watcher stores it as the description. The caller reads the
 * results back through getData, which returns that same list.
 */
package com.velmerex.heymoto.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.velmerex.heymoto.R;
import com.velmerex.heymoto.json.JSON_CalificacionesPendientes;
import com.velmerex.heymoto.pojo.POJO_CalificarCarrera;
import com.velmerex.heymoto.utilis.Preferencias;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.List;

public class AdapterCalificacion extends PagerAdapter {

    /**
     * Held by reference, not copied. The listeners in instantiateItem write estrella and
     * descripcion into these objects.
     */
    List<POJO_CalificarCarrera> pojo_calificarCarreras;
    LayoutInflater mLayoutInflater;
    Context mContext;
    String[] list;
    Preferencias preferencias;

    private final ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public AdapterCalificacion(List<POJO_CalificarCarrera> pojo_calificarCarreras, Context mContext) {
        // Supplies the base files URL that is put in front of the photo paths.
        preferencias = new Preferencias(mContext);
        this.pojo_calificarCarreras = pojo_calificarCarreras;
        this.mContext = mContext;
    }

    public List<POJO_CalificarCarrera> getData() {
        return pojo_calificarCarreras;
    }

    @Override
    public int getCount() {
        return pojo_calificarCarreras.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the card view itself as the page key, so a page matches its key
        // only when both are the same view.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, then added to the container at the end of this method,
        // because a PagerAdapter adds its page views itself.
        View calificacion = mLayoutInflater.inflate(R.layout.card_calificacion, container, false);
        final TextView nombre = calificacion.findViewById(R.id.card_calificacion_conductor);
        final ImageView imagen = calificacion.findViewById(R.id.card_calificacion_imagen);
        final ImageView imagenVehiculo = calificacion.findViewById(R.id.card_calificacion_imagen_vehiculo);
        final TextView literal = calificacion.findViewById(R.id.card_calificacion_literal);
        final TextView direccion_origen = calificacion.findViewById(R.id.card_calificacion_origen);
        final TextView direccion_destino = calificacion.findViewById(R.id.card_calificacion_desino);
        final TextView carrera = calificacion.findViewById(R.id.card_calificacion_carrera);
        final TextView fecha = calificacion.findViewById(R.id.card_calificacion_fecha);
        final EditText motivo = calificacion.findViewById(R.id.card_calificacion_motivo);
        final TextView precio = calificacion.findViewById(R.id.card_calificacion_precio);
        final TextView placa = calificacion.findViewById(R.id.card_calificacion_conductor_placa);
        final TextView modelo = calificacion.findViewById(R.id.card_calificacion_conductor_marca);
        final SimpleRatingBar rating = calificacion.findViewById(R.id.card_calificacion_stars);
        final RecyclerView rv_paradas = calificacion.findViewById(R.id.rv_paradas);
        rv_paradas.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        final AdapterParadasViaje adapterParadasViaje = new AdapterParadasViaje(mContext, false);
        // Rows run origin first, destination second, then each stop in getParadaList order. E.g. a
        // trip with two stops gives four rows.
        List<AdapterParadasViaje.Paradas> paradasList = new ArrayList<>();
        direccion_origen.setText(Html.fromHtml("<b>Origen: </b>" + pojo_calificarCarreras.get(position).getDirOrigen()));
        direccion_destino.setText(Html.fromHtml("<b>Destino: </b>" + pojo_calificarCarreras.get(position).getDirDestino()));
        paradasList.add(new AdapterParadasViaje.Paradas("", "", "", pojo_calificarCarreras.get(position).getDirOrigen()));
        paradasList.add(new AdapterParadasViaje.Paradas("", "", "", pojo_calificarCarreras.get(position).getDirDestino()));
        // Each stop element is cast to JSON_CalificacionesPendientes.Parada, so an element of any
        // other type throws ClassCastException here.
        for (int i = 0; i < pojo_calificarCarreras.get(position).getParadaList().size(); i++) {
            paradasList.add(new AdapterParadasViaje.Paradas("", "",
                    "", ((JSON_CalificacionesPendientes.Parada) pojo_calificarCarreras.get(position).getParadaList().get(i)).
                    getDetalle()));
        }
        adapterParadasViaje.addAll(paradasList);
        rv_paradas.setAdapter(adapterParadasViaje);
        // Price and currency are joined with a space; e.g. 12.5 and USD show as '12.5 USD'.
        precio.setText(pojo_calificarCarreras.get(position).getPrecioViaje() + " " + pojo_calificarCarreras.get(position).getMoneda());
        placa.setText(Html.fromHtml("<b>Placa: </b>" + pojo_calificarCarreras.get(position).getVehiculoPlaca()));
        modelo.setText(pojo_calificarCarreras.get(position).getVehiculoMarca() + " - " + pojo_calificarCarreras.get(position).getVehiculoModelo());
        nombre.setText(pojo_calificarCarreras.get(position).getNombre());
        carrera.setText("Viaje Nº " + pojo_calificarCarreras.get(position).getIdcarrera());
        fecha.setText(pojo_calificarCarreras.get(position).getFecha());
        // Fires on every rating change, whether or not the user made it, since fromUser is never
        // checked.
        rating.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // The float becomes an int by way of a string and a double, which truncates: 4.5
                // stars becomes 4. A value below 1 matches no case, so estrella, the label and the
                // reason are left as they were.
                double valor = Double.parseDouble("" + rating);
                int estrellas = (int) valor;
                switch (estrellas) {
                    // Each level opens the reason dialog and also stores the level. Levels 1 and 2
                    // ask the same question but get different option lists.
                    case 1:
                        dialogo(estrellas, "Que problema tuviste?", motivo);
                        literal.setText("Malisimo");
                        pojo_calificarCarreras.get(position).setEstrella(1);
                        break;
                    case 2:
                        dialogo(estrellas, "Que problema tuviste?", motivo);
                        literal.setText("Malo");
                        pojo_calificarCarreras.get(position).setEstrella(2);
                        break;
                    case 3:
                        dialogo(estrellas, "Que te decepciono?", motivo);
                        literal.setText("Regular");
                        pojo_calificarCarreras.get(position).setEstrella(3);
                        break;
                    case 4:
                        dialogo(estrellas, "Que le falto al viaje para ser perfecto?", motivo);
                        literal.setText("Bueno");
                        pojo_calificarCarreras.get(position).setEstrella(4);
                        break;
                    case 5:
                        dialogo(estrellas, "Que fue lo que mas te gusto?", motivo);
                        literal.setText("Excelente");
                        pojo_calificarCarreras.get(position).setEstrella(5);
                        break;
                }
            }
        });
        // Copies the reason into the trip as it is typed. An empty text is skipped, so clearing
        // the field keeps the last non-empty value: deleting 'ab' one key at a time stores 'a' and
        // then keeps it.
        motivo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("")) {
                    pojo_calificarCarreras.get(position).setDescripcion(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        System.out.println(preferencias.getBaseArchivos() + pojo_calificarCarreras.get(position).getFotografia() + "   ascascascas");
        // Photo paths are relative and get the base files URL in front. The driver and vehicle
        // images use different placeholders.
        Glide.with(mContext).load(preferencias.getBaseArchivos() + pojo_calificarCarreras.get(position).getFotografia()).dontAnimate().placeholder(R.drawable.ic_user).into(imagen);
        Glide.with(mContext).load(preferencias.getBaseArchivos() + pojo_calificarCarreras.get(position).getVehiculoFoto()).dontAnimate().placeholder(R.drawable.icono_pasajero).into(imagenVehiculo);
        container.addView(calificacion);
        return calificacion;
    }


    /**
     * Builds a single-choice dialog for the given star level, titled with the question. Picking an
     * option copies its text into editText, which the reason watcher then saves, and closes the
     * dialog.
     */
    private void dialogo(final int problema, String pregunta, final EditText editText) {
        Context Theme = new ContextThemeWrapper(mContext, R.style.AlertDialogTheme);
        AlertDialog.Builder builder = new AlertDialog.Builder(Theme);
        builder.setTitle(pregunta);
        // A level outside 1–5 leaves list empty. The click listener reads the array built here
        // (opciones), not the field, which a later dialog replaces.
        list = new String[0];
        switch (problema) {
            case 1:
                list = new String[7];
                list[0] = "Conducta peligrosa durante el viaje";
                list[1] = "Conducir en estado de ebriedad o bajo la influencia de drogas";
                list[2] = "No respetar las normas de tránsito";
                list[3] = "Comportamiento irrespetuoso o abusivo hacia el pasajero";
                list[4] = "No cumplir con los requisitos de seguridad en el vehículo";
                list[5] = "Cancelaciones tardías o no presentarse a la cita";
                list[6] = "Bajo nivel de higiene y limpieza en el conductor y/o vehículo";
                break;
            case 2:
                list = new String[6];
                list[0] = "Tardanza al momento de la recogida";
                list[1] = "No respetar las normas de seguridad en el vehículo";
                list[2] = "Manejar en forma agresiva";
                list[3] = "No seguir las instrucciones del pasajero";
                list[4] = "Actitudes irrespetuosas";
                list[5] = "Nivel regular de higiene y limpieza en el conductor y/o vehículo";
                break;
            case 3:
                list = new String[4];
                list[0] = "Nada destacable en el viaje";
                list[1] = "Cumplir con las normas mínimas de seguridad y respeto";
                list[2] = "Atender al pasajero en su solicitud de destino y de seguridad";
                list[3] = "Nivel adecuado de higiene y limpieza en el conductor y/o vehículo";
                break;
            case 4:
                list = new String[5];
                list[0] = "Ser amable y respetuoso";
                list[1] = "No generar situaciones de peligro durante el viaje";
                list[2] = "No llegar tarde o solicitar cambios de ruta que no sean abusivos";
                list[3] = "Aceptar los términos y condiciones de Hey Moto";
                list[4] = "Nivel alto de higiene y limpieza en el conductor y/o vehículo";
                break;
            case 5:
                list = new String[5];
                list[0] = "Ser amable y respetuoso en todo momento";
                list[1] = "Respetar los límites del pasajero";
                list[2] = "Aceptar las condiciones de seguridad y de movilización del servicio";
                list[3] = "Mantener el vehículo en buen estado";
                list[4] = "Nivel excelente de higiene y limpieza en el conductor y/o vehículo";
                break;

        }
        final String[] opciones = list;
        // -1 preselects nothing, so a reason is only set when the user picks one.
        builder.setSingleChoiceItems(opciones, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editText.setText(opciones[which]);
                dialog.dismiss();
            }
        });
        // Cancelar leaves the reason untouched. The handler is empty because AlertDialog buttons
        // dismiss the dialog on their own.
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the card view added in instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are just the zero-based index, e.g. '0' for the first trip.
        return String.valueOf(position);
    }
}
