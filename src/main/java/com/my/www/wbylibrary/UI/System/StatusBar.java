package com.my.www.wbylibrary.UI.System;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * 状态栏
 */
public class StatusBar {

    /**
     * 透明状态栏（API 19 及以上）
     */
    public void Status_Translucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
