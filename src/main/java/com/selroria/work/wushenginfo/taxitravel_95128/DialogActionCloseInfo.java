package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * Holds no state, so the one shared INSTANCE serves every dialog; onConfirmClick passes the dialog to
 * the static MainActivity.closeInfo.
 */
final class DialogActionCloseInfo implements CustomDialog.ButtonListener {
    private static final DialogActionCloseInfo INSTANCE = new DialogActionCloseInfo();

    private DialogActionCloseInfo() {
    }

    public static CustomDialog.ButtonListener getInstance() {
        return INSTANCE;
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonListener
    public void onConfirmClick(CustomDialog customDialog) {
        MainActivity.closeInfo(customDialog);
    }
}
