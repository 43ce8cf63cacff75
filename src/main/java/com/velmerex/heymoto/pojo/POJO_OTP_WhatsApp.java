/*
 * Holds a phone number and a tipo string, both set once by the constructor.
 */
package com.velmerex.heymoto.pojo;

public class POJO_OTP_WhatsApp {
    String tipo;
    String celular;

    /**
     * Takes celular first and tipo second, the reverse of the field declarations; both are
     * Strings, so swapped arguments compile.
     */
    public POJO_OTP_WhatsApp(String celular,String tipo) {
        this.tipo = tipo;
        this.celular = celular;
    }

    @Override
    public String toString() {
        return "POJO_OTP_WhatsApp{" +
                "celular='" + celular + '\'' +
                ", tipo='" + tipo + '\'' +
                '}';
    }
}
