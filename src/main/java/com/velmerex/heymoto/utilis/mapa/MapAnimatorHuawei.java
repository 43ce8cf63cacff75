package com.velmerex.heymoto.utilis.mapa;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Polyline;
import com.huawei.hms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * MapAnimator for the Huawei map: the route in grey, and over it a black line that runs from
 * the first point to the last. A new route replaces the previous one.
 */
public class MapAnimatorHuawei {

    private static MapAnimatorHuawei instance;
    private Polyline fondo, frente;
    private ValueAnimator animador;

    public static MapAnimatorHuawei getInstance() {
        if (instance == null) instance = new MapAnimatorHuawei();
        return instance;
    }

    public void animateRoute(HuaweiMap map, List<LatLng> puntos) {
        if (animador != null) animador.cancel();
        if (fondo != null) {
            fondo.remove();
            frente.remove();
        }
        fondo = map.addPolyline(new PolylineOptions().addAll(puntos).color(Color.LTGRAY).width(8));
        frente = map.addPolyline(new PolylineOptions().color(Color.BLACK).width(8));
        if (puntos.isEmpty()) return;
        // The animated value is a position along the points: k = 1.5 is halfway from point 1 to 2.
        animador = ValueAnimator.ofFloat(0f, puntos.size() - 1);
        animador.setDuration(1500);
        animador.addUpdateListener(a -> {
            float k = (float) a.getAnimatedValue();
            int i = (int) k;
            List<LatLng> tramo = new ArrayList<>(puntos.subList(0, i + 1));
            if (i + 1 < puntos.size()) {
                LatLng p = puntos.get(i), q = puntos.get(i + 1);
                tramo.add(new LatLng(p.latitude + (q.latitude - p.latitude) * (k - i),
                        p.longitude + (q.longitude - p.longitude) * (k - i)));
            }
            frente.setPoints(tramo);
        });
        animador.start();
    }
}
