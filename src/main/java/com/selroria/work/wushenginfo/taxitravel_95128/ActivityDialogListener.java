/*
 * Turns a dialog's confirm click into a call to handleDialogClick on the MainActivity passed to
 * create, passing along the clicked dialog.
 */
package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;

final class ActivityDialogListener implements CustomDialog.ButtonListener {

    private final MainActivity activity;

    private ActivityDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    public static CustomDialog.ButtonListener create(MainActivity activity) {
        return new ActivityDialogListener(activity);
    }

    @Override
    public void onConfirmClick(CustomDialog dialog) {
        activity.handleDialogClick(dialog);
    }
}
