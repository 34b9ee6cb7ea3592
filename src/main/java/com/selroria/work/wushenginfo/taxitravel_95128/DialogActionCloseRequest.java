package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * Implements ButtonAction, so it fires on cancel; being stateless, one shared INSTANCE passes the
 * dialog to MainActivity.closeRequest.
 */
final class DialogActionCloseRequest implements CustomDialog.ButtonAction {
    private static final DialogActionCloseRequest INSTANCE = new DialogActionCloseRequest();

    private DialogActionCloseRequest() {
    }

    public static CustomDialog.ButtonAction getInstance() {
        return INSTANCE;
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonAction
    public void onCancelClick(CustomDialog customDialog) {
        MainActivity.closeRequest(customDialog);
    }
}
