/*
 * Holds an UpdateCallback rather than the activity; when the dialog's onCancelClick fires, it
 * calls that callback's onUpdateConfirm with the dialog.
 */
package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


final class DialogActionUpdateConfirm implements CustomDialog.ButtonAction {
    private final MainActivity.UpdateCallback owner;

    private DialogActionUpdateConfirm(MainActivity.UpdateCallback owner) {
        this.owner = owner;
    }

    /**
     * Each call wraps the given owner in a new listener, so listeners are not shared between
     * callbacks.
     */
    public static CustomDialog.ButtonAction create(MainActivity.UpdateCallback owner) {
        return new DialogActionUpdateConfirm(owner);
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonAction
    public void onCancelClick(CustomDialog dialog) {
        this.owner.onUpdateConfirm(dialog);
    }
}
