package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * Implements ButtonAction, so it runs on cancel; being stateless, the one shared INSTANCE passes
 * the dialog to MainActivity.closeNotice.
 */
final class DialogActionCloseNotice implements CustomDialog.ButtonAction {
    private static final DialogActionCloseNotice INSTANCE = new DialogActionCloseNotice();

    private DialogActionCloseNotice() {
    }

    public static CustomDialog.ButtonAction getInstance() {
        return INSTANCE;
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonAction
    public void onCancelClick(CustomDialog customDialog) {
        MainActivity.closeNotice(customDialog);
    }
}
