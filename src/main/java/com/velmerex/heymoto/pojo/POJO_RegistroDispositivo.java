/*
 * Pairs a client id with a token, an so string and a version, all strings set once by the
 * constructor.
 */
package com.velmerex.heymoto.pojo;

public class POJO_RegistroDispositivo {
    String version;
    String idcliente,token,so;

    /**
     * Takes version last although it assigns it first; the assignment order has no effect.
     */
    public POJO_RegistroDispositivo(String idcliente,String token,String so,String version) {
        this.version=version;
        this.idcliente = idcliente;
        this.token = token;
        this.so = so;
    }

    /**
     * Prints idcliente, token, so and version, matching the constructor's argument order.
     */
    @Override
    public String toString() {
        return "POJO_RegistroDispositivo{" +
                "idcliente='" + idcliente + '\'' +
                ", token='" + token + '\'' +
                ", so='" + so + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
