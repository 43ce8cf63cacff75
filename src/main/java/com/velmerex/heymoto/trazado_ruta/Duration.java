package com.velmerex.heymoto.trazado_ruta;

/**
 * A leg's duration: text as the Directions API writes it, value in seconds.
 */
public class Duration {

    public String text;
    public int value;

    public Duration(String text, int value) {
        this.text = text;
        this.value = value;
    }
}
