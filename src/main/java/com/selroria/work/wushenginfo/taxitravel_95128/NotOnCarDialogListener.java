package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * Keeps the MainActivity passed to create, so every call makes a new listener; onConfirmClick forwards
 * the dialog to that activity's onNotOnCarDialogClick method.
 */
final class NotOnCarDialogListener implements CustomDialog.ButtonListener {
    private final MainActivity activity;

    private NotOnCarDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    public static CustomDialog.ButtonListener create(MainActivity activity) {
        return new NotOnCarDialogListener(activity);
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonListener
    public void onConfirmClick(CustomDialog customDialog) {
        this.activity.onNotOnCarDialogClick(customDialog);
    }
}
