package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * Implements ButtonAction, so it fires on cancel rather than confirm; the stateless shared
 * INSTANCE hands the dialog to MainActivity.closeAnnouncement.
 */
final class DialogActionCloseAnnouncement implements CustomDialog.ButtonAction {
    private static final DialogActionCloseAnnouncement INSTANCE = new DialogActionCloseAnnouncement();

    private DialogActionCloseAnnouncement() {
    }

    public static CustomDialog.ButtonAction getInstance() {
        return INSTANCE;
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonAction
    public void onCancelClick(CustomDialog customDialog) {
        MainActivity.closeAnnouncement(customDialog);
    }
}
