/*
 * Handles a button click by dismissing the dialog it belongs to, whichever button was pressed.
 */
package com.selroria.work.wushenginfo.taxitravel_95128;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {

    final UpdateHandler handler;

    UpdateCancelListener(UpdateHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
