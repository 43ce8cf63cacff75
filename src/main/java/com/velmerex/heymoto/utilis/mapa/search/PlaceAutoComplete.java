package com.velmerex.heymoto.utilis.mapa.search;

/**
 * One Places autocomplete prediction: the full description and its two lines (main text and
 * secondary text).
 */
public class PlaceAutoComplete {

    private String description;
    private Formato structured_formatting;

    public String getPlaceDesc() {
        return description;
    }

    public String getMainText() {
        return structured_formatting.main_text;
    }

    public String getSecondaryText() {
        return structured_formatting.secondary_text;
    }

    private static class Formato {
        String main_text;
        String secondary_text;
    }
}
