/*
 * Generic envelope that each backend reply is parsed into: a status code, a timestamp string, a
 * message and a typed payload in Data, reachable through the public fields or the matching getters
 * and setters.
 */
package com.velmerex.heymoto.retrofit;

public class Respuesta<T> {

    public String Codigo;//0 Todo ok, 1 error
    public String FechaHora;
    public String Mensaje;
    public T Data;

    public Respuesta() {
    }

    public String getCodigo() {
        return Codigo;
    }

    public void setCodigo(String codigo) {
        Codigo = codigo;
    }

    public String getFechaHora() {
        return FechaHora;
    }

    public void setFechaHora(String fechaHora) {
        FechaHora = fechaHora;
    }

    public String getMensaje() {
        return Mensaje;
    }

    public void setMensaje(String mensaje) {
        Mensaje = mensaje;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }

    /**
     * Only the exact string "0" returns true; "1" and every other code return false, and Codigo
     * must be non-null because equals is called on it.
     */
    public boolean respuestaExitosa() {
        if (Codigo.equals("0")) {
            return true;
        } else if (Codigo.equals("1")) {
            return false;
        }
        return false;
    }
}
