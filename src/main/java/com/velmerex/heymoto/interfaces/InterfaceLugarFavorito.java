package com.velmerex.heymoto.interfaces;

import com.velmerex.heymoto.json.JSON_LugaresFavoritos;

/**
 * Told by AdapterLugaresFavoritos which favourite place the user tapped.
 */
public interface InterfaceLugarFavorito {

    void lugarFavoritoElegido(JSON_LugaresFavoritos lugarFavorito);
}
