package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * Implements ButtonAction, so it runs on cancel; being stateless, one shared INSTANCE passes the
 * dialog to MainActivity.closeAdvice.
 */
final class DialogActionCloseAdvice implements CustomDialog.ButtonAction {
    private static final DialogActionCloseAdvice INSTANCE = new DialogActionCloseAdvice();

    private DialogActionCloseAdvice() {
    }

    public static CustomDialog.ButtonAction getInstance() {
        return INSTANCE;
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonAction
    public void onCancelClick(CustomDialog customDialog) {
        MainActivity.closeAdvice(customDialog);
    }
}
