/*
 * Forwards a plain view click to the static MainActivity.dismissOnClick along with the Dialog
 * captured by create, so each listener is bound to one dialog.
 */
package com.selroria.work.wushenginfo.taxitravel_95128;

import android.app.Dialog;
import android.view.View;


final class ClickActionDialog implements View.OnClickListener {
    private final Dialog dialog;

    private ClickActionDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new ClickActionDialog(dialog);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        MainActivity.dismissOnClick(this.dialog, view);
    }
}
