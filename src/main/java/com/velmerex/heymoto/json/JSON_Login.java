package com.velmerex.heymoto.json;

/**
 * Data of cliente/autenticar: the client's id and the token for later calls.
 */
public class JSON_Login {
    int id;
    String token;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
