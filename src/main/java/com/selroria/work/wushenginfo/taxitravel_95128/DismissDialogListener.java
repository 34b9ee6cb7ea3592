/*
 * One shared, stateless instance passes a dialog's confirm click, with that dialog, to the static
 * MainActivity.dismissDialog; getInstance always returns that same object.
 */
package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;

final class DismissDialogListener implements CustomDialog.ButtonListener {

    private static final DismissDialogListener INSTANCE = new DismissDialogListener();

    private DismissDialogListener() {
    }

    public static CustomDialog.ButtonListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onConfirmClick(CustomDialog dialog) {
        MainActivity.dismissDialog(dialog);
    }
}
