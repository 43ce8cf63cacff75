/*
 * Holds email login data with a tipo string; one constructor covers the plain case and the other
 * also carries telefono, identificador and codigo.
 */
package com.velmerex.heymoto.pojo;

public class POJO_LoginCorreo {
    String tipo,correo,password,telefono,identificador,codigo;

   /**
    * telefono, identificador and codigo stay null here.
    */
   public POJO_LoginCorreo(String tipo,String correo,String password){
       this.tipo=tipo;
       this.correo=correo;
       this.password=password;
   }
   /**
    * The fourth argument, numero, is stored in telefono.
    */
   public POJO_LoginCorreo(String tipo,String correo,String password,String numero,String identificador,String codigo){
       this.tipo=tipo;
       this.correo=correo;
       this.password=password;
       this.telefono=numero;
       this.identificador=identificador;
       this.codigo=codigo;
   }
}
