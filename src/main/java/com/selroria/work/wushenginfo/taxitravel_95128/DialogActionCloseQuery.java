package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * Implements ButtonAction, so it runs on cancel; being stateless, one shared INSTANCE passes the
 * dialog to MainActivity.closeQuery.
 */
final class DialogActionCloseQuery implements CustomDialog.ButtonAction {
    private static final DialogActionCloseQuery INSTANCE = new DialogActionCloseQuery();

    private DialogActionCloseQuery() {
    }

    public static CustomDialog.ButtonAction getInstance() {
        return INSTANCE;
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonAction
    public void onCancelClick(CustomDialog customDialog) {
        MainActivity.closeQuery(customDialog);
    }
}
