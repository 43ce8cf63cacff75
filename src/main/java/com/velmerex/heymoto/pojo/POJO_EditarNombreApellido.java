package com.velmerex.heymoto.pojo;

/**
 * Body of cliente/editarperfilclientenombres. All three values are fixed at construction.
 */
public class POJO_EditarNombreApellido {
    String id;
    String nombre;
    String apellidos;

    public POJO_EditarNombreApellido(String id, String nombre, String apellidos) {
        this.id = id;
        this.nombre = nombre;
        this.apellidos = apellidos;
    }
}
