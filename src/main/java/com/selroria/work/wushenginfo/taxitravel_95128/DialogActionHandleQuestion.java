package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * Keeps the MainActivity given to create, so every call makes a separate listener; onConfirmClick passes
 * the dialog to that activity's handleQuestion method.
 */
final class DialogActionHandleQuestion implements CustomDialog.ButtonListener {
    private final MainActivity activity;

    private DialogActionHandleQuestion(MainActivity activity) {
        this.activity = activity;
    }

    public static CustomDialog.ButtonListener create(MainActivity activity) {
        return new DialogActionHandleQuestion(activity);
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonListener
    public void onConfirmClick(CustomDialog customDialog) {
        this.activity.handleQuestion(customDialog);
    }
}
