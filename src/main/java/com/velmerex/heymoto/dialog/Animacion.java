package com.velmerex.heymoto.dialog;

/**
 * How a RonaldAlertDialog enters: POP springs the card open.
 */
public enum Animacion {
    POP
}
