/*
 * Builds the request URL once, in the constructor, from the base address in Preferencias, the
 * URL-encoded origin and destination, and a key from the string resources. execute() calls
 * onDirectionFinderStart on the caller's thread, then fetches and parses the answer on a new
 * thread. Each route is built from its first leg and its decoded overview polyline. The resulting
 * list is always posted to the main thread, empty or partial after a failure. Each execute() call
 * makes a new request on a new thread.
 */
package com.velmerex.heymoto.trazado_ruta;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.velmerex.heymoto.R;
import com.velmerex.heymoto.utilis.Preferencias;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Asks the Directions web API for the routes between two "lat,lng" points on a background thread
 * and hands them to the listener on the main thread.
 */
public class DirectionFinder {

    private final DirectionFinderListener listener;
    private final String url;

    public DirectionFinder(Context context, String origin, String destination, DirectionFinderListener listener)
            throws UnsupportedEncodingException {
        this.listener = listener;
        // URLEncoder turns the comma of "lat,lng" into %2C, for example "-12.05,-77.04" becomes
        // "-12.05%2C-77.04".
        url = new Preferencias(context).getBaseMapsGoogle() + "maps/api/directions/json?origin="
                + URLEncoder.encode(origin, "utf-8") + "&destination=" + URLEncoder.encode(destination, "utf-8")
                + "&key=" + context.getString(R.string.google_maps_key_direciones);
    }

    public void execute() throws UnsupportedEncodingException {
        // Runs synchronously, before any network work, so a progress dialog can open first.
        listener.onDirectionFinderStart();
        // Bound to the main looper, so the success call reaches the screen's thread whatever
        // thread called execute().
        Handler principal = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<Route> routes = new ArrayList<>();
            try (InputStream in = new URL(url).openStream()) {
                // The "\\A" delimiter makes Scanner return the whole body as one token; an empty
                // body throws here and ends in the catch.
                JSONArray rutas = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                        .getJSONArray("routes");
                // Routes are kept in the order the API returns them.
                for (int i = 0; i < rutas.length(); i++) {
                    routes.add(leerRuta(rutas.getJSONObject(i)));
                }
            } catch (Exception e) {
                // A failed call reports no routes, so the screen can close its progress dialog.
                e.printStackTrace();
            }
            // Posted even after an exception, carrying any routes parsed before it failed.
            principal.post(() -> listener.onDirectionFinderSuccess(routes));
        }).start();
    }

    private static Route leerRuta(JSONObject ruta) throws Exception {
        // Only the first leg is read; the URL sets no waypoints, so each route has a single leg.
        JSONObject tramo = ruta.getJSONArray("legs").getJSONObject(0);
        JSONObject distancia = tramo.getJSONObject("distance");
        JSONObject duracion = tramo.getJSONObject("duration");
        Route route = new Route();
        route.distance = new Distance(distancia.getString("text"), distancia.getInt("value"));
        route.duration = new Duration(duracion.getString("text"), duracion.getInt("value"));
        route.startAddress = tramo.getString("start_address");
        route.endAddress = tramo.getString("end_address");
        route.startLocation = punto(tramo.getJSONObject("start_location"));
        route.endLocation = punto(tramo.getJSONObject("end_location"));
        route.overview_polyline = ruta.getJSONObject("overview_polyline").getString("points");
        // The overview polyline gives a simplified path, decoded into map points.
        route.points = decodificar(route.overview_polyline);
        return route;
    }

    private static LatLng punto(JSONObject p) throws Exception {
        return new LatLng(p.getDouble("lat"), p.getDouble("lng"));
    }

    /**
     * Google's encoded polyline: per point, the latitude then longitude difference from the previous
     * point, in 1e-5 degrees, zig-zag signed, in 5-bit chunks offset by 63 (0x20 marks "more").
     */
    private static List<LatLng> decodificar(String codificado) {
        List<LatLng> puntos = new ArrayList<>();
        // lat and lng are running totals in 1e-5 degrees, because each encoded pair is a
        // difference.
        int i = 0, lat = 0, lng = 0;
        while (i < codificado.length()) {
            int[] delta = new int[2];
            for (int k = 0; k < 2; k++) {
                int b, desplazamiento = 0, resultado = 0;
                do {
                    // A truncated string runs past its end here and throws, which execute's catch
                    // turns into an early end of parsing.
                    b = codificado.charAt(i++) - 63;
                    resultado |= (b & 0x1f) << desplazamiento;
                    desplazamiento += 5;
                } while (b >= 0x20);
                // Odd means negative: 3 becomes ~1 = -2, and 4 becomes 2. Example: "_p~iF" sums
                // its chunks to 7700000, which is even, so it gives 3850000, that is 38.5 degrees.
                delta[k] = (resultado & 1) != 0 ? ~(resultado >> 1) : (resultado >> 1);
            }
            lat += delta[0];
            lng += delta[1];
            // Dividing by 1e5 as a double gives degrees: 3850000 gives 38.5.
            puntos.add(new LatLng(lat / 1e5, lng / 1e5));
        }
        return puntos;
    }
}
