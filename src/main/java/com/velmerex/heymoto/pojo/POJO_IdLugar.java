/*
 * Wraps a single int id, set by the constructor and exposed by no accessor.
 */
package com.velmerex.heymoto.pojo;

public class POJO_IdLugar {
    int id;

    public POJO_IdLugar(int id) {
        this.id = id;
    }
}
