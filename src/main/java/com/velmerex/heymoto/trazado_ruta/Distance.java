package com.velmerex.heymoto.trazado_ruta;

/**
 * A leg's distance: text as the Directions API writes it, value in metres.
 */
public class Distance {

    public String text;
    public int value;

    public Distance(String text, int value) {
        this.text = text;
        this.value = value;
    }
}
