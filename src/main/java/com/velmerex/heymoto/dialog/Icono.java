package com.velmerex.heymoto.dialog;

/**
 * Whether a RonaldAlertDialog shows its icon.
 */
public enum Icono {
    Visible, Gone
}
