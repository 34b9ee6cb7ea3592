/*
 * Builds a listener bound to one activity and one OrderInfo; when the dialog's cancel action
 * fires, it passes both, plus the dialog, to the static MainActivity.handleOrderConfirm.
 */
package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.entity.OrderInfo;
import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * As a ButtonAction its only entry point is onCancelClick; a new instance per create call keeps
 * each order's data separate.
 */
final class DialogActionOrderConfirm implements CustomDialog.ButtonAction {
    private final MainActivity activity;
    private final OrderInfo info;

    private DialogActionOrderConfirm(MainActivity activity, OrderInfo info) {
        this.activity = activity;
        this.info = info;
    }

    public static CustomDialog.ButtonAction create(MainActivity activity, OrderInfo info) {
        return new DialogActionOrderConfirm(activity, info);
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonAction
    public void onCancelClick(CustomDialog customDialog) {
        MainActivity.handleOrderConfirm(this.activity, this.info, customDialog);
    }
}
