package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * Holds no state, so one shared INSTANCE serves every dialog; onConfirmClick passes the dialog to the
 * static MainActivity.skipPrompt.
 */
final class DialogActionSkipPrompt implements CustomDialog.ButtonListener {
    private static final DialogActionSkipPrompt INSTANCE = new DialogActionSkipPrompt();

    private DialogActionSkipPrompt() {
    }

    public static CustomDialog.ButtonListener getInstance() {
        return INSTANCE;
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonListener
    public void onConfirmClick(CustomDialog customDialog) {
        MainActivity.skipPrompt(customDialog);
    }
}
