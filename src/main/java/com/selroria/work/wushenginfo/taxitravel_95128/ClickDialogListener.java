/*
 * One shared, stateless instance passes a dialog's confirm click, with that dialog, to the static
 * MainActivity.handleClickAction; getInstance always returns that same object.
 */
package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;

final class ClickDialogListener implements CustomDialog.ButtonListener {

    private static final ClickDialogListener INSTANCE = new ClickDialogListener();

    private ClickDialogListener() {
    }

    public static CustomDialog.ButtonListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onConfirmClick(CustomDialog dialog) {
        MainActivity.handleClickAction(dialog);
    }
}
