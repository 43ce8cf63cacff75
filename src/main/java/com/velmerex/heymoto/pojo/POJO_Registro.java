/*
 * Carries sign-up data as six strings in constructor order nombre, correo, password, codigopais,
 * telefono, fechanacimiento. Nothing here checks formats or emptiness, so values pass through as
 * given.
 */
package com.velmerex.heymoto.pojo;

public class POJO_Registro {
    String nombre;
    String correo;
    String password;
    String codigopais;
    String telefono;
    String fechanacimiento;

    public POJO_Registro(String nombre, String correo, String password, String codigopais, String telefono, String fechanacimiento) {
        this.nombre = nombre;
        this.correo = correo;
        this.password = password;
        this.codigopais = codigopais;
        this.telefono = telefono;
        this.fechanacimiento = fechanacimiento;
    }
}
