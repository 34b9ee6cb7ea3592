/*
 * Builds a confirm-button listener bound to one activity and one OrderInfo; on confirm it hands
 * both, plus the clicked dialog, to the static MainActivity.handleOrderCancel.
 */
package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.entity.OrderInfo;
import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


final class DialogActionOrderCancel implements CustomDialog.ButtonListener {
    private final MainActivity activity;
    private final OrderInfo info;

    private DialogActionOrderCancel(MainActivity activity, OrderInfo info) {
        this.activity = activity;
        this.info = info;
    }

    /**
     * Each call returns a new listener, because the order is captured per dialog rather than
     * shared.
     */
    public static CustomDialog.ButtonListener create(MainActivity activity, OrderInfo info) {
        return new DialogActionOrderCancel(activity, info);
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonListener
    public void onConfirmClick(CustomDialog customDialog) {
        MainActivity.handleOrderCancel(this.activity, this.info, customDialog);
    }
}
