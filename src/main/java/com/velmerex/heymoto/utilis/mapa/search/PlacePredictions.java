package com.velmerex.heymoto.utilis.mapa.search;

import java.util.ArrayList;
import java.util.List;

/**
 * A Places autocomplete answer as Gson reads it: its predictions ("predictions").
 */
public class PlacePredictions {

    private List<PlaceAutoComplete> predictions = new ArrayList<>();

    public List<PlaceAutoComplete> getPlaces() {
        return predictions;
    }
}
