/*
 * Turns a dialog-button click into a call to the static MainActivity.handleButtonClick, passing
 * the stored activity, the dialog and the clicked button's which value.
 */
package com.selroria.work.wushenginfo.taxitravel_95128;

import android.content.DialogInterface;


final class ClickActionActivity implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    private ClickActionActivity(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new listener on each call, because each one holds its own activity.
     */
    public static DialogInterface.OnClickListener create(MainActivity activity) {
        return new ClickActionActivity(activity);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        MainActivity.handleButtonClick(this.activity, dialogInterface, i);
    }
}
