package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * Stateless, so getInstance always returns the same object for every dialog; onConfirmClick forwards the
 * dialog to the static MainActivity.closeWarning.
 */
final class DialogActionCloseWarning implements CustomDialog.ButtonListener {
    private static final DialogActionCloseWarning INSTANCE = new DialogActionCloseWarning();

    private DialogActionCloseWarning() {
    }

    public static CustomDialog.ButtonListener getInstance() {
        return INSTANCE;
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonListener
    public void onConfirmClick(CustomDialog customDialog) {
        MainActivity.closeWarning(customDialog);
    }
}
