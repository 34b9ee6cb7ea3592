package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * Stateless ButtonAction that fires on cancel. It calls the static LoadCallback.dismissDialog, so
 * one shared INSTANCE is enough.
 */
final class DialogActionDismiss implements CustomDialog.ButtonAction {
    private static final DialogActionDismiss INSTANCE = new DialogActionDismiss();

    private DialogActionDismiss() {
    }

    public static CustomDialog.ButtonAction getInstance() {
        return INSTANCE;
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonAction
    public void onCancelClick(CustomDialog dialog) {
        MainActivity.LoadCallback.dismissDialog(dialog);
    }
}
