/*
 * One shared, stateless instance passes a dialog's cancel click, with that dialog, to the static
 * MainActivity.handleButtonAction; getInstance always returns that same object.
 */
package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;

final class ButtonActionListener implements CustomDialog.ButtonAction {

    private static final ButtonActionListener INSTANCE = new ButtonActionListener();

    private ButtonActionListener() {
    }

    public static CustomDialog.ButtonAction getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCancelClick(CustomDialog dialog) {
        MainActivity.handleButtonAction(dialog);
    }
}
