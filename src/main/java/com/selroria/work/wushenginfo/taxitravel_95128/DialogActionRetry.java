package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * Holds an UpdateCallback rather than the activity. Confirm therefore reaches that callback's
 * onRetry, and each create call makes a fresh listener.
 */
final class DialogActionRetry implements CustomDialog.ButtonListener {
    private final MainActivity.UpdateCallback owner;

    private DialogActionRetry(MainActivity.UpdateCallback owner) {
        this.owner = owner;
    }

    public static CustomDialog.ButtonListener create(MainActivity.UpdateCallback owner) {
        return new DialogActionRetry(owner);
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonListener
    public void onConfirmClick(CustomDialog dialog) {
        this.owner.onRetry(dialog);
    }
}
