package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * Has no fields, so one shared INSTANCE is reused for all dialogs; onConfirmClick passes the dialog to
 * the static MainActivity.closeAlert.
 */
final class DialogActionCloseAlert implements CustomDialog.ButtonListener {
    private static final DialogActionCloseAlert INSTANCE = new DialogActionCloseAlert();

    private DialogActionCloseAlert() {
    }

    public static CustomDialog.ButtonListener getInstance() {
        return INSTANCE;
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonListener
    public void onConfirmClick(CustomDialog customDialog) {
        MainActivity.closeAlert(customDialog);
    }
}
