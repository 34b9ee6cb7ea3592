package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * Keeps the MainActivity given to create, so each call makes a new listener; onConfirmClick passes the
 * dialog to that activity's handleRequest method.
 */
final class DialogActionHandleRequest implements CustomDialog.ButtonListener {
    private final MainActivity activity;

    private DialogActionHandleRequest(MainActivity activity) {
        this.activity = activity;
    }

    public static CustomDialog.ButtonListener create(MainActivity activity) {
        return new DialogActionHandleRequest(activity);
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonListener
    public void onConfirmClick(CustomDialog customDialog) {
        this.activity.handleRequest(customDialog);
    }
}
