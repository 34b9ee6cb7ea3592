package com.my.www.wbylibrary.UI.Progress;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.selroria.work.wushenginfo.taxitravel_95128.R;

/**
 * 圆形转圈加提示文字的等待框
 */
public class CustomProgressDialog_Round_Point extends Dialog {

    public CustomProgressDialog_Round_Point(Context context) {
        super(context);
    }

    public CustomProgressDialog_Round_Point(Context context, int theme) {
        super(context, theme);
    }

    public static CustomProgressDialog_Round_Point createDialog(Context context) {
        CustomProgressDialog_Round_Point dialog = new CustomProgressDialog_Round_Point(context,
                R.style.CustomProgressDialogRoundPoint);
        dialog.setContentView(R.layout.wby_progress_round_point);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 设置提示文字
     */
    public CustomProgressDialog_Round_Point setMessage(String strMessage) {
        TextView message = (TextView) findViewById(R.id.wby_progress_message);
        if (message != null) {
            message.setText(strMessage);
        }
        return this;
    }
}
