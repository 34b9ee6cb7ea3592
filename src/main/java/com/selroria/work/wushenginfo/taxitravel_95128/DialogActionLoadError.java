package com.selroria.work.wushenginfo.taxitravel_95128;

import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;


/**
 * Holds the LoadCallback given to create. onConfirmClick calls that callback's onLoadError with the
 * dialog, so each owner needs its own listener.
 */
final class DialogActionLoadError implements CustomDialog.ButtonListener {
    private final MainActivity.LoadCallback owner;

    private DialogActionLoadError(MainActivity.LoadCallback owner) {
        this.owner = owner;
    }

    public static CustomDialog.ButtonListener create(MainActivity.LoadCallback owner) {
        return new DialogActionLoadError(owner);
    }

    @Override // com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog.ButtonListener
    public void onConfirmClick(CustomDialog dialog) {
        this.owner.onLoadError(dialog);
    }
}
