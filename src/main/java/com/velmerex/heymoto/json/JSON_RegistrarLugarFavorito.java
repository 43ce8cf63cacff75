package com.velmerex.heymoto.json;

/**
 * Data of cliente/registrarlugaresfavoritos: the place just stored, with the id it was given.
 * The screens only check the answer's Codigo, so nothing reads these fields yet.
 */
public class JSON_RegistrarLugarFavorito {
    int id;
    String nombre;
    String direccion;
    String latitud;
    String longitud;
}
