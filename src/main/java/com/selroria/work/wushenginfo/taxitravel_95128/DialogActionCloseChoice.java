package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * Implements ButtonAction, so it fires on cancel rather than confirm; the one shared INSTANCE
 * hands the dialog to MainActivity.closeChoice.
 */
final class DialogActionCloseChoice implements CustomDialog.ButtonAction {
    private static final DialogActionCloseChoice INSTANCE = new DialogActionCloseChoice();

    private DialogActionCloseChoice() {
    }

    public static CustomDialog.ButtonAction getInstance() {
        return INSTANCE;
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonAction
    public void onCancelClick(CustomDialog customDialog) {
        MainActivity.closeChoice(customDialog);
    }
}
