package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * Has no fields, so a single shared INSTANCE is reused by every dialog; onConfirmClick hands the dialog
 * to the static MainActivity.closeMessage.
 */
final class DialogActionCloseMessage implements CustomDialog.ButtonListener {
    private static final DialogActionCloseMessage INSTANCE = new DialogActionCloseMessage();

    private DialogActionCloseMessage() {
    }

    public static CustomDialog.ButtonListener getInstance() {
        return INSTANCE;
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonListener
    public void onConfirmClick(CustomDialog customDialog) {
        MainActivity.closeMessage(customDialog);
    }
}
