/*
 * On click, closes the dialog and then starts the APK download for the activity's updateInfo, but
 * only if the app can already write to external storage. Otherwise it requests that permission
 * with the storage request code and stops.
 */
package com.selroria.work.wushenginfo.taxitravel_95128;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

class UpdateDownloadListener implements DialogInterface.OnClickListener {

    final UpdateHandler handler;

    UpdateDownloadListener(UpdateHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        //检查内存读写权限
        int perValue = ContextCompat.checkSelfPermission(handler.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (perValue != PackageManager.PERMISSION_GRANTED) {
            MainActivity.requestPermission(handler.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, handler.activity
                    .getResources().getInteger(R.integer.PermissionCode_Storage));
            // After the permission request this click ends without downloading anything.
            return;
        }
        handler.activity.apkUpdater.downAPK(handler.activity.updateInfo);
    }
}
