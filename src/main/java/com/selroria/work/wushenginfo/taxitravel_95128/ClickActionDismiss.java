/*
 * Forwards a dialog-button click and its which value to the static
 * MainActivity.dismissOnButtonClick.
 */
package com.selroria.work.wushenginfo.taxitravel_95128;

import android.content.DialogInterface;


final class ClickActionDismiss implements DialogInterface.OnClickListener {
    /**
     * Holds no fields, so this one eagerly built instance is returned by every getInstance call
     * and shared across dialogs.
     */
    private static final ClickActionDismiss INSTANCE = new ClickActionDismiss();

    private ClickActionDismiss() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        MainActivity.dismissOnButtonClick(dialogInterface, i);
    }
}
