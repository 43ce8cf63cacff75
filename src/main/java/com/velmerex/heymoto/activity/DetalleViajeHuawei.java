/*
 * Shows the details of one trip read from the shared PasoDeParametros.jsonViaje, which every step
 * uses without a null check. onCreate fills the toolbar title and asks the Huawei map fragment for
 * its map, then init fills the text fields, photos and stop list. Later, onMapReady places
 * numbered markers for origin, destination and extra stops, and fits the camera to them once the
 * map has loaded. It then draws the route, either from the trip's encoded polyline through
 * trazarRuta and decodePolyLine or, when there is none or it fails, straight through the marker
 * points. init runs inside onCreate, so latLngList exists before the map callback fills it.
 */
package com.velmerex.heymoto.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velmerex.heymoto.R;
import com.velmerex.heymoto.adapter.AdapterParadasViaje;
import com.velmerex.heymoto.utilis.PasoDeParametros;
import com.velmerex.heymoto.utilis.Preferencias;
import com.velmerex.heymoto.utilis.mapa.MapAnimatorHuawei;
import com.google.maps.android.ui.IconGenerator;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapsInitializer;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.SupportMapFragment;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.MapStyleOptions;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.PolylineOptions;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.List;

public class DetalleViajeHuawei extends AppCompatActivity  implements OnMapReadyCallback {

    private List<Marker> mMarkers;
    Preferencias preferencias;
    private HuaweiMap mMap;
    /**
     * Points in marker order: origin, destination, then each extra stop. They feed both the camera
     * bounds and the fallback route.
     */
    private List<LatLng> latLngList;
    IconGenerator icnGenerator;
    /**
     * A single generator is reused; iconBitmap is overwritten for every marker just before that
     * marker is added.
     */
    Bitmap iconBitmap;
    PolylineOptions polylineOptions;

    TextView nombreCliente,fecha, precio, vehiculo, direccion_origen, direccion_destino;
    ImageView fotoPerfil;
    SimpleRatingBar ratingBar;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalle_viaje_huawei);
        preferencias = new Preferencias(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Viaje # " + PasoDeParametros.jsonViaje.getCarreraId());
        SupportMapFragment holderFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The key is set before getMapAsync requests the map.
        MapsInitializer.setApiKey(getString(R.string.api_key_huawei));
        holderFragment.getMapAsync(this);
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
        latLngList = new ArrayList<>();
        icnGenerator = new IconGenerator(this);
        polylineOptions = new PolylineOptions().
                geodesic(true).
                color(Color.BLACK).
                width(8);

        fotoPerfil=findViewById(R.id.iv_detalle_viaje_fotoCliente);

        ratingBar = findViewById(R.id.tv_detalle_viaje_calificacion);
        // Returning true consumes every touch, so the bar shows the rating but the user cannot
        // change it.
        ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        fecha=findViewById(R.id.tv_detalle_viaje_fecha);
        precio=findViewById(R.id.tv_detalle_viaje_precio);
        vehiculo=findViewById(R.id.tv_detalle_viaje_vehiculo);
        direccion_origen=findViewById(R.id.tv_detalle_viaje_origen);
        direccion_destino=findViewById(R.id.tv_detalle_viaje_destino);
        nombreCliente=findViewById(R.id.tv_detalle_viaje_nombreCliente);

//        Llenado de datos
        fecha.setText(PasoDeParametros.jsonViaje.getFecha());
        // Amount and currency joined by a single space.
        precio.setText(PasoDeParametros.jsonViaje.getPrecio()+" "+PasoDeParametros.jsonViaje.getMoneda());
        // Html.fromHtml turns the b and br tags into bold labels and line breaks, so each vehicle
        // field sits on its own line.
        vehiculo.setText(Html.fromHtml(
                "<b>Tipo de Vehiculo: </b>"+PasoDeParametros.jsonViaje.getTipoVehiculo()+"<br>"+
                        "<b>Marca: </b>"+PasoDeParametros.jsonViaje.getMarcaVehiculo()+"<br>"+
                        "<b>Modelo: </b>"+PasoDeParametros.jsonViaje.getModeloVehiculo()+"<br>"+
                        "<b>Placa: </b>"+PasoDeParametros.jsonViaje.getPlacaVehiculo()
        ));

        direccion_origen.setText(Html.fromHtml("<b>Origen: </b>"+PasoDeParametros.jsonViaje.getDirOrigen()));
        direccion_destino.setText(Html.fromHtml("<b>Destino: </b>"+PasoDeParametros.jsonViaje.getDirDestino()));

        nombreCliente.setText(PasoDeParametros.jsonViaje.getNombreConductor());
        // intValue drops the fraction, so a rating of 4.7 shows as 4 stars.
        ratingBar.setRating(PasoDeParametros.jsonViaje.getEstrella().intValue());
        // The photo URL is the stored base files path with the relative name appended. The
        // placeholder is shown while the image loads.
        Glide.with(this).load(preferencias.getBaseArchivos()+PasoDeParametros.jsonViaje.getFotoConductor())
                .dontAnimate().placeholder(R.drawable.ic_user).into(fotoPerfil);
        ImageView imagenVehiculo = findViewById(R.id.iv_mapa_viaje_imagen_vehiculo);
        Glide.with(this).load(preferencias.getBaseArchivos() + PasoDeParametros.jsonViaje.getFotoVehiculo())
                .dontAnimate().placeholder(R.drawable.ic_user).into(imagenVehiculo);

        //Paradas
        RecyclerView rvParadas = findViewById(R.id.rv_paradas);
        rvParadas.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        AdapterParadasViaje adapterParadas = new AdapterParadasViaje(this, false);
        List<AdapterParadasViaje.Paradas> paradasList = new ArrayList<>();
        // The list order matches the map labels: origin first, with its reference text, then
        // destination, then extra stops.
        paradasList.add(new AdapterParadasViaje.Paradas(PasoDeParametros.jsonViaje.getLatitudorigen(), PasoDeParametros.jsonViaje.getLongitudorigen(), PasoDeParametros.jsonViaje.getReferencia(), PasoDeParametros.jsonViaje.getDirOrigen()));
        paradasList.add(new AdapterParadasViaje.Paradas(PasoDeParametros.jsonViaje.getLatituddestino(), PasoDeParametros.jsonViaje.getLongituddestino(), "", PasoDeParametros.jsonViaje.getDirDestino()));

        for (int i = 0; i < PasoDeParametros.jsonViaje.getParadas().size(); i++) {
            paradasList.add(new AdapterParadasViaje.Paradas(PasoDeParametros.jsonViaje.getParadas().get(i).getLatitud(), PasoDeParametros.jsonViaje.getParadas().get(i).getLongitud(), "", PasoDeParametros.jsonViaje.getParadas().get(i).getDetalle()));
        }

        adapterParadas.addAll(paradasList);

        rvParadas.setAdapter(adapterParadas);


    }



    @Override
    public void onMapReady(HuaweiMap huaweiMap) {
        mMarkers = new ArrayList<>();
        mMap = huaweiMap;
        mMap.getUiSettings().setRotateGesturesEnabled(true);
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this,
                R.raw.mapa_dia));
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);
        mMap.getUiSettings().setMyLocationButtonEnabled(true);

        //PRIMERA PARADA (ORIGEN)
        if (PasoDeParametros.jsonViaje.getParadas().size() == 0) {
            // With no extra stops the two markers get word labels. Otherwise origin and
            // destination are numbered 1 and 2.
            iconBitmap = icnGenerator.makeIcon("Origen");
        } else {
            iconBitmap = icnGenerator.makeIcon("1");
        }

        // Coordinates arrive as strings. A non-numeric value makes parseDouble throw
        // NumberFormatException, which is not caught here.
        latLngList.add(new LatLng(Double.parseDouble(PasoDeParametros.jsonViaje.getLatitudorigen()), Double.parseDouble(PasoDeParametros.jsonViaje.getLongitudorigen())));
        // The marker takes the point just appended, which is the last element of the list.
        mMap.addMarker(new MarkerOptions().position(latLngList.get(latLngList.size() - 1)).title(PasoDeParametros.jsonViaje.getDirOrigen()).icon(BitmapDescriptorFactory.fromBitmap(iconBitmap)));
        //SEGUNDA PARADA (DESTINO)
        if (PasoDeParametros.jsonViaje.getParadas().size() == 0) {
            iconBitmap = icnGenerator.makeIcon("Destino");
        } else {
            iconBitmap = icnGenerator.makeIcon("2");
        }
        latLngList.add(new LatLng(Double.parseDouble(PasoDeParametros.jsonViaje.getLatituddestino()), Double.parseDouble(PasoDeParametros.jsonViaje.getLongituddestino())));
        mMap.addMarker(new MarkerOptions().position(latLngList.get(latLngList.size() - 1)).title(PasoDeParametros.jsonViaje.getDirDestino()).icon(BitmapDescriptorFactory.fromBitmap(iconBitmap)));

        //LOS DEMAS (PARADAS)
        for (int i = 0; i < PasoDeParametros.jsonViaje.getParadas().size(); i++) {
            // Stops are numbered after origin and destination: with two stops, i = 0 and 1 give
            // labels 3 and 4.
            iconBitmap = icnGenerator.makeIcon("" + (i + 3));
            latLngList.add(new LatLng(Double.parseDouble(PasoDeParametros.jsonViaje.getParadas().get(i).getLatitud()), Double.parseDouble(PasoDeParametros.jsonViaje.getParadas().get(i).getLongitud())));
            mMap.addMarker(new MarkerOptions().position(latLngList.get(latLngList.size() - 1)).title(PasoDeParametros.jsonViaje.getParadas().get(i).getDetalle()).icon(BitmapDescriptorFactory.fromBitmap(iconBitmap)));
        }

        //Agregamos las posiciones para ajustarlas
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : latLngList) {
            builder.include(latLng);
        }


        //Esperamos a que el mapa termine de cargar
        mMap.setOnMapLoadedCallback(new HuaweiMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {

                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 300));
            }
        });
        System.out.println(PasoDeParametros.jsonViaje.getRutaGoogle()+"  mlknbjhvg");
        // An empty route string means the animation follows latLngList directly: origin,
        // destination, then stops. A decoding error, such as a truncated string, also lands on
        // this fallback through the catch below.
        if(PasoDeParametros.jsonViaje.getRutaGoogle().equals("")){
            MapAnimatorHuawei.getInstance().animateRoute(mMap, latLngList);
        }else{
            try {
                trazarRuta();
            }catch (Exception e){
                MapAnimatorHuawei.getInstance().animateRoute(mMap, latLngList);
            }
        }
        //Envio
        try{
            // The delivery section appears only when the trip has envio data. Any exception while
            // filling it is caught and printed, and the rest of the screen is left as it is.
            if(PasoDeParametros.jsonViaje.getEnvio()!=null){
                LinearLayout ll_envio=findViewById(R.id.ll_envio);
                ll_envio.setVisibility(View.VISIBLE);
                TextView
                        tv_remitente_celu=findViewById(R.id.tv_remitente_celu),
                        tv_remitente_des=findViewById(R.id.tv_remitente_des),
                        tv_destinatario_celu=findViewById(R.id.tv_destinatario_celu),
                        tv_destinatario_des=findViewById(R.id.tv_destinatario_des);
                tv_remitente_celu.setText(PasoDeParametros.jsonViaje.getEnvio().getContactoRemitente());
                tv_remitente_des.setText(PasoDeParametros.jsonViaje.getEnvio().getDetalleRemitente());
                tv_destinatario_celu.setText(PasoDeParametros.jsonViaje.getEnvio().getContactoEntrega());
                tv_destinatario_des.setText(PasoDeParametros.jsonViaje.getEnvio().getDetalleEntrega());
            }}catch (Exception e){
            System.out.println(PasoDeParametros.jsonViaje.getEnvio()+" eeeeee "+e.toString());
        }
    }
    /**
     * Exceptions from decoding are not handled here. They reach the caller in onMapReady, which
     * falls back to the marker points.
     */
    private void trazarRuta() {
        System.out.println(PasoDeParametros.jsonViaje.getRutaGoogle()+"  mlknbjhvg");
        List<LatLng> latLngListRuta = decodePolyLine(PasoDeParametros.jsonViaje.getRutaGoogle());
        MapAnimatorHuawei.getInstance().animateRoute(mMap, latLngListRuta);
    }
    /**
     * Decodes the encoded polyline format into points. Each character minus 63 gives a 6-bit
     * chunk, whose low 5 bits are data placed at shifts 0, 5, 10 and so on. Bit 0x20 means more
     * chunks follow. The assembled value is zigzag-signed and is a delta from the previous point,
     * in units of 1e-5 degrees. An empty string returns an empty list.
     */
    private List<LatLng> decodePolyLine(final String poly) {
        int len = poly.length();
        int index = 0;
        List<LatLng> decoded = new ArrayList<>();
        int lat = 0;
        int lng = 0;

        while (index < len) {
            int b;
            int shift = 0;
            int result = 0;
            do {
                // charAt throws StringIndexOutOfBoundsException if the string ends in the middle
                // of a value or is missing a longitude.
                b = poly.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // An odd value is negative: 3 gives ~1 = -2, and 4 gives 2. For example, chunks 33
            // then 2 give 1 | (2 << 5) = 65, which is odd, so ~32 = -33, or -0.00033 degrees.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            // Running sums turn the deltas into absolute coordinates. The first point's delta is
            // relative to 0.
            lat += dlat;
            shift = 0;
            result = 0;
            do {
                b = poly.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;
            LatLng p = new LatLng((((double) lat / 1E5)),
                    (((double) lng / 1E5)));
            decoded.add(p);
        }
        return decoded;
    }
}
