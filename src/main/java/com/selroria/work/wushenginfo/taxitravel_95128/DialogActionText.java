/*
 * Binds a confirm-button listener to an activity and a String given at creation; on confirm it
 * passes both with the dialog to the static MainActivity.handleAnnouncement.
 */
package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


final class DialogActionText implements CustomDialog.ButtonListener {
    private final MainActivity activity;
    /**
     * Stored as given to create and passed on unchanged at every click.
     */
    private final String text;

    private DialogActionText(MainActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public static CustomDialog.ButtonListener create(MainActivity activity, String text) {
        return new DialogActionText(activity, text);
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonListener
    public void onConfirmClick(CustomDialog customDialog) {
        MainActivity.handleAnnouncement(this.activity, this.text, customDialog);
    }
}
