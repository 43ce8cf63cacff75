/*
 * Holds an identificador and codigo pair. It can be built complete, or built empty and then filled
 * through the two setters in either order.
 */
package com.velmerex.heymoto.pojo;

public class POJO_OTP_WhatsApp_ {
    String identificador;
    String codigo;

    /**
     * Leaves both fields null until the setters run; toString then shows, for example,
     * codigo='null' for an unset field.
     */
    public POJO_OTP_WhatsApp_() {
    }

    public POJO_OTP_WhatsApp_(String identificador,String codigo ) {
        this.identificador = identificador;
        this.codigo = codigo;
    }

    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    @Override
    public String toString() {
        return "POJO_OTP_WhatsApp_{" +
                "identificador='" + identificador + '\'' +
                ", codigo='" + codigo + '\'' +
                '}';
    }
}
