package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * Stateless shared instance. onConfirmClick calls the static LoadCallback.dismissLatestDialog, so no
 * LoadCallback object is needed to build it.
 */
final class DialogActionDismissLatest implements CustomDialog.ButtonListener {
    private static final DialogActionDismissLatest INSTANCE = new DialogActionDismissLatest();

    private DialogActionDismissLatest() {
    }

    public static CustomDialog.ButtonListener getInstance() {
        return INSTANCE;
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonListener
    public void onConfirmClick(CustomDialog dialog) {
        MainActivity.LoadCallback.dismissLatestDialog(dialog);
    }
}
