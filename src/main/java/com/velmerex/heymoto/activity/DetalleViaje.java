/*
 * Shows one trip's details, all read from the static PasoDeParametros.jsonViaje. onCreate sets the
 * toolbar, asks for the map asynchronously and calls init, which fills the texts, the two photos
 * and the list of stops. When the map is ready, onMapReady adds numbered markers for origin,
 * destination and each stop, fits the camera to them, and draws the route. The route comes from
 * the encoded polyline in getRutaGoogle, decoded by decodePolyLine, or is drawn straight through
 * the marker points. onMapReady also shows the shipment panel when the trip carries an envio.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velmerex.heymoto.R;
import com.velmerex.heymoto.adapter.AdapterParadasViaje;
import com.velmerex.heymoto.utilis.PasoDeParametros;
import com.velmerex.heymoto.utilis.Preferencias;
import com.velmerex.heymoto.utilis.mapa.MapAnimator;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.ui.IconGenerator;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that is also the map callback, so onMapReady runs on this same instance and shares its
 * fields with init.
 */
public class DetalleViaje extends AppCompatActivity implements OnMapReadyCallback {


    ImageView fotoPerfil;
    SimpleRatingBar ratingBar;
    TextView fecha,precio,vehiculo,direccion_origen,direccion_destino,nombreCliente;
    /**
     * Created in init and filled in onMapReady in marker order: origin, destination, then each
     * stop. The camera bounds and the fallback route both use it.
     */
    private List<LatLng> latLngList;
    /**
     * One generator and one bitmap field are reused for every marker; each makeIcon call replaces
     * the previous bitmap.
     */
    IconGenerator icnGenerator;
    PolylineOptions polylineOptions;
    Bitmap iconBitmap;
    private GoogleMap mMap;
    private List<Marker> mMarkers;
    Preferencias preferencias ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalle_viaje);
        preferencias = new Preferencias(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Every value on this screen comes from PasoDeParametros.jsonViaje, so that static field
        // must be set before this activity starts.
        getSupportActionBar().setTitle("Viaje # "+ PasoDeParametros.jsonViaje.getCarreraId());

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady reads latLngList and icnGenerator, which init creates on the next line.
        mapFragment.getMapAsync(this);
        init();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        switch (item.getItemId())
        {
            // The toolbar's up arrow behaves like the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected (item);
    }



    private void init() {
        latLngList = new ArrayList<>();
        icnGenerator = new IconGenerator(this);
        polylineOptions = new PolylineOptions().
                geodesic(true).
                color(Color.BLACK).
                width(8);


        fotoPerfil = findViewById(R.id.iv_detalle_viaje_fotoCliente);
        ratingBar = findViewById(R.id.tv_detalle_viaje_calificacion);
        // Consuming every touch keeps the rating bar display-only, so the shown score cannot be
        // changed.
        ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;//do nothing
            }
        });
        fecha = findViewById(R.id.tv_detalle_viaje_fecha);
        precio = findViewById(R.id.tv_detalle_viaje_precio);
        vehiculo = findViewById(R.id.tv_detalle_viaje_vehiculo);
        direccion_origen = findViewById(R.id.tv_detalle_viaje_origen);
        direccion_destino = findViewById(R.id.tv_detalle_viaje_destino);
        nombreCliente = findViewById(R.id.tv_detalle_viaje_nombreCliente);



        fecha.setText(PasoDeParametros.jsonViaje.getFecha());
        // Price and currency are joined with a single space.
        precio.setText(PasoDeParametros.jsonViaje.getPrecio()+" "+PasoDeParametros.jsonViaje.getMoneda());
        // Html.fromHtml renders the bold labels; each <br> puts one vehicle field on its own line.
        vehiculo.setText(Html.fromHtml(("<b>Tipo de Vehiculo: </b>"+PasoDeParametros.jsonViaje.getTipoVehiculo()+"<br>"+
                "<b>Marca: </b>"+PasoDeParametros.jsonViaje.getMarcaVehiculo()+"<br>"+
                "<b>Modelo: </b>"+PasoDeParametros.jsonViaje.getModeloVehiculo()
                +"<br>"+"<b>Placa: </b>"+PasoDeParametros.jsonViaje.getPlacaVehiculo())));
        direccion_origen.setText(Html.fromHtml("<b>Origen: </b>"+PasoDeParametros.jsonViaje.getDirOrigen()));
        direccion_destino.setText(Html.fromHtml("<b>Destino: </b>"+PasoDeParametros.jsonViaje.getDirDestino()));
        // The view named for the client is filled with the driver's name, and the photo below is
        // the driver's photo.
        nombreCliente.setText(PasoDeParametros.jsonViaje.getNombreConductor());
        // intValue truncates the star value, so 4.7 is shown as 4 stars.
        ratingBar.setRating(PasoDeParametros.jsonViaje.getEstrella().intValue());
        // The image URL is the base path from Preferencias followed by the relative file path;
        // ic_user shows while the image loads.
        Glide.with(this).load(preferencias.getBaseArchivos()+PasoDeParametros.jsonViaje.getFotoConductor()).dontAnimate().placeholder(R.drawable.ic_user).into(fotoPerfil);


        ImageView imgVehiculo = findViewById(R.id.iv_mapa_viaje_imagen_vehiculo);
        Glide.with(this).load(preferencias.getBaseArchivos() + PasoDeParametros.jsonViaje.getFotoVehiculo()).dontAnimate().placeholder(R.drawable.ic_user).into(imgVehiculo);

        RecyclerView rv_paradas = findViewById(R.id.rv_paradas);
        rv_paradas.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        AdapterParadasViaje adapterParadasViaje = new AdapterParadasViaje(DetalleViaje.this, false);
        List<AdapterParadasViaje.Paradas> listaMostrar = new ArrayList<>();


        // The list order is origin, destination, then stops, the same order as the numbered
        // markers in onMapReady. Only the origin carries the reference text.
        listaMostrar.add(new AdapterParadasViaje.Paradas(PasoDeParametros.jsonViaje.getLatitudorigen(), PasoDeParametros.jsonViaje.getLongitudorigen(), PasoDeParametros.jsonViaje.getReferencia(),PasoDeParametros.jsonViaje.getDirOrigen()));
        listaMostrar.add(new AdapterParadasViaje.Paradas(PasoDeParametros.jsonViaje.getLatituddestino(), PasoDeParametros.jsonViaje.getLongituddestino(), "",PasoDeParametros.jsonViaje.getDirDestino()));
        for (int i=0;i<PasoDeParametros.jsonViaje.getParadas().size();i++){
            listaMostrar.add(new AdapterParadasViaje.Paradas(PasoDeParametros.jsonViaje.getParadas().get(i).getLatitud(), PasoDeParametros.jsonViaje.getParadas().get(i).getLongitud(), "",PasoDeParametros.jsonViaje.getParadas().get(i).getDetalle()));
        }

        adapterParadasViaje.addAll(listaMostrar);
        rv_paradas.setAdapter(adapterParadasViaje);





    }


    @Override
    public void onMapReady(GoogleMap map) {
        mMarkers = new ArrayList<>();
        mMap = map;
        mMap.getUiSettings().setRotateGesturesEnabled(true);
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.mapa_dia));
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);
        mMap.getUiSettings().setMyLocationButtonEnabled(true);


        // With no stops the first two markers read "Origen" and "Destino". With stops they read 1
        // and 2, and the stops continue from 3. For example, two stops give labels 1, 2, 3 and 4.
        if(PasoDeParametros.jsonViaje.getParadas().size()==0){
            iconBitmap = icnGenerator.makeIcon("Origen");
        }else{

            iconBitmap = icnGenerator.makeIcon(""+1);
        }
        // Double.parseDouble throws NumberFormatException on a non-numeric coordinate, and nothing
        // in this method catches it at this point.
        latLngList.add(new LatLng(Double.parseDouble(PasoDeParametros.jsonViaje.getLatitudorigen()), Double.parseDouble(PasoDeParametros.jsonViaje.getLongitudorigen())));
        // The marker goes on the point just appended, which is the last element of latLngList.
        mMap.addMarker(new MarkerOptions().position(latLngList.get(latLngList.size() - 1)).title(PasoDeParametros.jsonViaje.getDirOrigen()).icon(BitmapDescriptorFactory.fromBitmap(iconBitmap)));
        if(PasoDeParametros.jsonViaje.getParadas().size()==0){
            iconBitmap = icnGenerator.makeIcon("Destino");
        }else{
            iconBitmap = icnGenerator.makeIcon(""+2);
        }

        latLngList.add(new LatLng(Double.parseDouble(PasoDeParametros.jsonViaje.getLatituddestino()), Double.parseDouble(PasoDeParametros.jsonViaje.getLongituddestino())));
        mMap.addMarker(new MarkerOptions().position(latLngList.get(latLngList.size() - 1)).title(PasoDeParametros.jsonViaje.getDirDestino()).icon(BitmapDescriptorFactory.fromBitmap(iconBitmap)));


        for (int i=0;i<PasoDeParametros.jsonViaje.getParadas().size();i++){

            // i+3 continues the numbering after origin (1) and destination (2).
            iconBitmap = icnGenerator.makeIcon(""+(i+3));
            latLngList.add(new LatLng(Double.parseDouble(PasoDeParametros.jsonViaje.getParadas().get(i).getLatitud()),Double.parseDouble(PasoDeParametros.jsonViaje.getParadas().get(i).getLongitud())));
            mMap.addMarker(new MarkerOptions().position(latLngList.get(latLngList.size() - 1)).title(PasoDeParametros.jsonViaje.getParadas().get(i).getDetalle()).icon(BitmapDescriptorFactory.fromBitmap(iconBitmap)));

        }

        // The bounds cover every marker point, so origin and destination are always included.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng geoPoint : latLngList)
            builder.include(geoPoint);
        // The camera move waits for the map to finish loading because newLatLngBounds without a
        // size needs the map's laid-out dimensions. The 300 is padding in pixels around the
        // bounds.
        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 300));
            }
        });

        System.out.println(PasoDeParametros.jsonViaje.getRutaGoogle()+"  mlknbjhvg");
        // An empty route string animates straight segments through the points in list order.
        // Otherwise the decoded route is drawn, and any exception while decoding falls back to the
        // straight segments.
        if(PasoDeParametros.jsonViaje.getRutaGoogle().equals("")){
            MapAnimator.getInstance().animateRoute(mMap, latLngList);
        }else{

            try{
                trazarRuta();
            }catch (Exception e){

                MapAnimator.getInstance().animateRoute(mMap, latLngList);
            }




        }
        // The shipment panel stays hidden unless getEnvio is non-null. Exceptions here are printed
        // and swallowed, so this block cannot stop the map setup above.
        try {
            if (PasoDeParametros.jsonViaje.getEnvio() != null) {
                LinearLayout ll_envio = findViewById(R.id.ll_envio);
                ll_envio.setVisibility(View.VISIBLE);

                TextView tvRemitenteNombre = findViewById(R.id.tv_remitente_nombre);
                TextView tvRemitenteCelular = findViewById(R.id.tv_remitente_celu);
                TextView tvRemitenteDestalles = findViewById(R.id.tv_remitente_des);

                TextView tvDestinatarioNombre = findViewById(R.id.tv_destinatario_nombre);
                TextView tvDestinatarioCelular = findViewById(R.id.tv_destinatario_celu);
                TextView tvDestinatarioDetalle = findViewById(R.id.tv_destinatario_des);

                tvRemitenteCelular.setText(PasoDeParametros.jsonViaje.getEnvio().getContactoRemitente());
                tvRemitenteDestalles.setText(PasoDeParametros.jsonViaje.getEnvio().getDetalleRemitente());

                tvDestinatarioCelular.setText(PasoDeParametros.jsonViaje.getEnvio().getContactoEntrega());
                tvDestinatarioDetalle.setText(PasoDeParametros.jsonViaje.getEnvio().getDetalleEntrega());

                tvRemitenteNombre.setText(PasoDeParametros.jsonViaje.getEnvio().getNombre_origen());
                tvDestinatarioNombre.setText(PasoDeParametros.jsonViaje.getEnvio().getNombre_destino());
            }
        } catch (Exception e) {
            System.out.println(PasoDeParametros.jsonViaje.getEnvio()+" eeeeee "+e.toString());
        }
    }



    /**
     * Exceptions from decoding are not caught here; they reach the catch in onMapReady, which
     * switches to the straight-line route.
     */
    private void trazarRuta() {
        System.out.println(PasoDeParametros.jsonViaje.getRutaGoogle()+"  mlknbjhvg");
        List<LatLng> decodelist = decodePolyLine(PasoDeParametros.jsonViaje.getRutaGoogle());
        MapAnimator.getInstance().animateRoute(mMap, decodelist);

    }

    /**
     * Decodes the encoded polyline format used by Google Maps into points with 5-decimal
     * precision. Each character minus 63 gives a 6-bit chunk. The low 5 bits carry data, and bit
     * 0x20 means another chunk follows.
     */
    private List<LatLng> decodePolyLine(final String poly) {
        int len = poly.length();
        int index = 0;
        List<LatLng> decoded = new ArrayList<>();
        int lat = 0;
        int lng = 0;

        // Each point uses one latitude group and then one longitude group. A string cut off
        // mid-group makes charAt throw StringIndexOutOfBoundsException.
        while (index < len) {
            int b;
            int shift = 0;
            int result = 0;
            do {
                b = poly.charAt(index++) - 63;
                // Chunks come least significant first, so each one is shifted 5 bits further left
                // than the one before.
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The low bit holds the sign. For example, result 4 gives +2, while result 3 gives ~1,
            // which is -2.
            int dlat = (((result & 1) != 0 ? ~(result >> 1) : (result >> 1)));
            // Decoded values are deltas, so lat and lng keep running sums from the previous point.
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                b = poly.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = (((result & 1) != 0 ? ~(result >> 1) : (result >> 1)));
            lng += dlng;

            // The sums are scaled by 1E5; for example, 3850000 becomes 38.5 degrees.
            LatLng p = new LatLng(((double) lat / 1E5),
                    ((double) lng / 1E5));
            decoded.add(p);
        }

        return decoded;
    }

}
