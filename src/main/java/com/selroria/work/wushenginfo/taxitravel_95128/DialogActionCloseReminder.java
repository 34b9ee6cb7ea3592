package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * Holds no state, so one shared INSTANCE serves every dialog; onConfirmClick hands the dialog to the
 * static MainActivity.closeReminder.
 */
final class DialogActionCloseReminder implements CustomDialog.ButtonListener {
    private static final DialogActionCloseReminder INSTANCE = new DialogActionCloseReminder();

    private DialogActionCloseReminder() {
    }

    public static CustomDialog.ButtonListener getInstance() {
        return INSTANCE;
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonListener
    public void onConfirmClick(CustomDialog customDialog) {
        MainActivity.closeReminder(customDialog);
    }
}
