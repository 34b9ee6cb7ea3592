package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * Implements ButtonAction, so it runs on cancel rather than confirm; the one shared INSTANCE hands
 * the dialog to MainActivity.closePrompt.
 */
final class DialogActionClosePrompt implements CustomDialog.ButtonAction {
    private static final DialogActionClosePrompt INSTANCE = new DialogActionClosePrompt();

    private DialogActionClosePrompt() {
    }

    public static CustomDialog.ButtonAction getInstance() {
        return INSTANCE;
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonAction
    public void onCancelClick(CustomDialog customDialog) {
        MainActivity.closePrompt(customDialog);
    }
}
