package com.velmerex.heymoto.dialog;

/**
 * Called when a button of a RonaldAlertDialog is pressed; the dialog is already closed.
 */
public interface RonaldAlertDialogListener {

    void OnClick();
}
