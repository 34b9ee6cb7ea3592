package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * Implements ButtonAction, so it runs on cancel; being stateless, one shared INSTANCE passes the
 * dialog to MainActivity.closeOption.
 */
final class DialogActionCloseOption implements CustomDialog.ButtonAction {
    private static final DialogActionCloseOption INSTANCE = new DialogActionCloseOption();

    private DialogActionCloseOption() {
    }

    public static CustomDialog.ButtonAction getInstance() {
        return INSTANCE;
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonAction
    public void onCancelClick(CustomDialog customDialog) {
        MainActivity.closeOption(customDialog);
    }
}
