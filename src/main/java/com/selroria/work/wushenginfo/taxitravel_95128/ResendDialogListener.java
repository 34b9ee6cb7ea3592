package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * Keeps the MainActivity given to create, so each call makes a new listener; onConfirmClick passes the
 * dialog to that activity's onResendDialogClick method.
 */
final class ResendDialogListener implements CustomDialog.ButtonListener {
    private final MainActivity activity;

    private ResendDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    public static CustomDialog.ButtonListener create(MainActivity activity) {
        return new ResendDialogListener(activity);
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonListener
    public void onConfirmClick(CustomDialog customDialog) {
        this.activity.onResendDialogClick(customDialog);
    }
}
