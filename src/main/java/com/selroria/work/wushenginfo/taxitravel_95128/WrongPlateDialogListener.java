package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * Keeps the MainActivity passed to create, so every call makes a new listener; onConfirmClick forwards
 * the dialog to that activity's onWrongPlateDialogClick method.
 */
final class WrongPlateDialogListener implements CustomDialog.ButtonListener {
    private final MainActivity activity;

    private WrongPlateDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    public static CustomDialog.ButtonListener create(MainActivity activity) {
        return new WrongPlateDialogListener(activity);
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonListener
    public void onConfirmClick(CustomDialog customDialog) {
        this.activity.onWrongPlateDialogClick(customDialog);
    }
}
