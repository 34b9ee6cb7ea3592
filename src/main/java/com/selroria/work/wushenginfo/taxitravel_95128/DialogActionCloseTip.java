package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * Keeps no state, so one shared INSTANCE is enough for all dialogs; onConfirmClick passes the dialog to
 * the static MainActivity.closeTip.
 */
final class DialogActionCloseTip implements CustomDialog.ButtonListener {
    private static final DialogActionCloseTip INSTANCE = new DialogActionCloseTip();

    private DialogActionCloseTip() {
    }

    public static CustomDialog.ButtonListener getInstance() {
        return INSTANCE;
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonListener
    public void onConfirmClick(CustomDialog customDialog) {
        MainActivity.closeTip(customDialog);
    }
}
