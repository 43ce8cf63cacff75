/*
 * Formats numbers as strings with comma grouping, a dot decimal point and exactly two decimals,
 * and rounds doubles to a chosen number of places.
 */
package com.velmerex.heymoto.utilis;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FormatoDecimal {

    DecimalFormat formato;

    public FormatoDecimal() {
        formato = new DecimalFormat("###,###,##0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    }

    public String casting(String num) {
        try {
            double numero = Double.parseDouble(num);
            return formato.format(numero);
        } catch (Exception e) {
            // Unparsable or null input gives this fixed text, with its trailing space, instead of
            // an exception.
            return "0 ";
        }
    }

    public String castingInt(int num) {
        return formato.format(num);
    }


    public double round(double number, int scale) {
        if (scale < 0) throw new IllegalArgumentException();
        long pow = (long) Math.pow(10, scale);
        return (double) Math.round(number * pow) / pow;
    }

}
