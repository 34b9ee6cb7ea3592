package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.entity.OrderInfo;
import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;

/**
 * Binds the order given at creation, so a click passes that order, not a later one, to
 * submitRating with the dialog.
 */
final class OrderDialogListener implements CustomDialog.ButtonListener {

    private final MainActivity activity;
    private final OrderInfo order;

    private OrderDialogListener(MainActivity activity, OrderInfo order) {
        this.activity = activity;
        this.order = order;
    }

    public static CustomDialog.ButtonListener create(MainActivity activity, OrderInfo order) {
        return new OrderDialogListener(activity, order);
    }

    @Override
    public void onConfirmClick(CustomDialog dialog) {
        MainActivity.submitRating(activity, order, dialog);
    }
}
