/*
 * Runs the startup sequence: choose the web service endpoint, check for an app update, check the
 * network, then log the stored user in or open the main screen. onCreate asks for the phone-state
 * permission and calls initialize, which builds the Handler that receives UpdateUtils messages. In
 * debug mode a dialog first picks one of two SOAP endpoints; otherwise checkUpdate runs at once.
 * Update outcomes other than installing lead, directly or through a dialog, to
 * checkNetworkAndLogin. That method stores the phone state, then either starts loginTask on a new
 * thread or opens MainActivity after two seconds. loginTask then opens RegisterActivity or
 * MainActivity based on the server's result code, or offers retry or exit.
 */
package com.selroria.work.wushenginfo.taxitravel_95128.view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.my.www.wbylibrary.CommonUtils.AppStateUtils;
import com.my.www.wbylibrary.CommonUtils.PhoneStateUtils;
import com.my.www.wbylibrary.DownloadManager.UpdateUtils;
import com.my.www.wbylibrary.Entity.PhoneStateInfo;
import com.my.www.wbylibrary.Entity.UpdateInfo;
import com.my.www.wbylibrary.UI.System.StatusBar;
import com.my.www.wbylibrary.WebServiceUtils.WebService_Soap;
import com.selroria.work.wushenginfo.taxitravel_95128.MainActivity;
import com.selroria.work.wushenginfo.taxitravel_95128.R;
import com.selroria.work.wushenginfo.taxitravel_95128.common.config.AppConfig;
import com.selroria.work.wushenginfo.taxitravel_95128.entity.UserInfo;
import com.selroria.work.wushenginfo.taxitravel_95128.mApplication;
import com.selroria.work.wushenginfo.taxitravel_95128.request.ResponseParser;
import com.selroria.work.wushenginfo.taxitravel_95128.request.UserInfoStore;

import java.io.IOException;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class LogoActivity extends AppCompatActivity {

    private ImageView logoImage;
    private TextView versionText;
    private String logTag = "LogoActivity";
    @SuppressWarnings("FieldCanBeLocal")
    private int startState = 0;

    private mApplication app;
    private Context context;
    /**
     * Created in checkUpdate; the handler's update branches and the storage-permission result use
     * it, so they depend on checkUpdate having run.
     */
    private UpdateUtils updateUtils;
    private PhoneStateInfo phoneState;
    /**
     * Created on the main thread in initialize, so messages and runnables posted to it run on the
     * main thread; loginTask posts its toast through it from a worker thread.
     */
    private Handler handler;
    /**
     * Saved when UPDATE_NEW arrives, then read by the download, retry, install and
     * storage-permission paths.
     */
    private UpdateInfo updateInfo;
    /**
     * Loaded in checkNetworkAndLogin just before loginTask starts; loginTask reads it without a
     * null check.
     */
    private UserInfo userInfo;
    //region *************************************************Views******************************************************

    private void initViews() {
        logoImage = (ImageView) findViewById(R.id.Logo_Image);
        versionText = (TextView) findViewById(R.id.Logo_Version);
    }

    //region *************************************************Logic******************************************************

    private void useTestServer(DialogInterface dialog, int which) {
        dialog.dismiss();
        app.setWebService(new WebService_Soap(getResources().getString(R.string.SERVICE_NS), getResources().getString(R.string.SERVICE_URL_SZ)));
        checkUpdate();
    }

    /**
     * Checks only the first permission; if it is missing, all given permissions are requested.
     * When it is already granted nothing is requested, so onRequestPermissionsResult is not called
     * for this request.
     */
    private void requestPermission(String[] permissions, int requestCode) {
        Log.i(logTag, "ApplyPermission: ");
        if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    private void initialize() {
        app = (mApplication) getApplication();
        context = this;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // No update available: go straight on to the network check and login.
                    case UpdateUtils.UPDATE_NO:
                        checkNetworkAndLogin();
                        break;
                    case UpdateUtils.UPDATE_NEW:
                        // Kept in the field so the download, install and permission paths can
                        // reach it after this message.
                        updateInfo = (UpdateInfo) msg.obj;
                        updateUtils.showUpdataDialog(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Without storage permission, the download waits for
                                // onRequestPermissionsResult with the storage request code.
                                if (ContextCompat.checkSelfPermission(LogoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, getResources().getInteger(R.integer.PermissionCode_Storage));
                                } else {
                                    updateUtils.downAPK(updateInfo);
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            // Declining the update continues startup with the network check and
                            // login.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                checkNetworkAndLogin();
                            }
                        });
                        break;
                    case UpdateUtils.UPDATE_INSTALL:
                        // Installs only when update info was saved; otherwise an error dialog
                        // leads on to the network check and login.
                        if (updateInfo != null) updateUtils.installApk(updateInfo);
                        else {
                            new AlertDialog.Builder(LogoActivity.this)
                                    .setCancelable(false)
                                    .setTitle(R.string.Prompt)
                                    .setMessage("安装异常.")
                                    .setNegativeButton(R.string.Button_Confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            checkNetworkAndLogin();
                                        }
                                    })
                                    .setCancelable(false)
                                    .show();
                        }
                        break;
                    case UpdateUtils.UPDATE_ERROR_DOWN:
                        // Download failure: retry calls downAPK again with the same saved info,
                        // and cancel continues with the login path.
                        new AlertDialog.Builder(LogoActivity.this)
                                .setCancelable(false)
                                .setTitle(R.string.Prompt)
                                .setMessage(R.string.Error_DownFailure)
                                .setPositiveButton(R.string.Button_Retry, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        updateUtils.downAPK(updateInfo);
                                    }
                                })
                                .setNegativeButton(R.string.Button_Cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        checkNetworkAndLogin();
                                    }
                                })
                                .setCancelable(false)
                                .show();
                        break;
                    // Any other message code continues startup the same way as "no update".
                    default:
                        checkNetworkAndLogin();
                        break;
                }
            }
        };
        // The dialog cannot be cancelled, so one of the two buttons must be chosen; both set the
        // web service before checkUpdate runs.
        if (app.debugMode) {
            new AlertDialog.Builder(this)
                    .setTitle("选择网络")
                    .setPositiveButton("正式环境", this::useOfficialServer)
                    .setNegativeButton("测试环境", this::useTestServer)
                    .setCancelable(false)
                    .show();
        } else {
            checkUpdate();
        }

    }

    /**
     * Same as useTestServer, except the web service uses SERVICE_URL.
     */
    final void useOfficialServer(DialogInterface dialog, int which) {
        dialog.dismiss();
        app.setWebService(new WebService_Soap(getResources().getString(R.string.SERVICE_NS), getResources().getString(R.string.SERVICE_URL)));
        checkUpdate();
    }

    /**
     * Shows the version name, then starts an update check whose outcome arrives as a message on
     * the handler. If the package info can't be found, the update check is skipped and startup
     * goes on with the network check.
     */
    private void checkUpdate() {
        try {
            versionText.setText(AppStateUtils.getVersionName(this, getPackageName()));
            updateUtils = new UpdateUtils(this, handler, getResources().getString(R.string.UpdateAPK_URL));
            updateUtils.CheckUpdate();
        } catch (PackageManager.NameNotFoundException e) {
            checkNetworkAndLogin();
            e.printStackTrace();
        }
    }

    private void checkNetworkAndLogin() {
        phoneState = new PhoneStateUtils().getPhoneState(getApplicationContext());
        // A null phone state only shows a toast; startup continues with the login path, and
        // loginTask substitutes an empty PhoneStateInfo.
        if (phoneState == null) {
            Toast.makeText(context, "手机状态获取失败", Toast.LENGTH_SHORT).show();
        }
        //无网络时提示重试
        if (phoneState != null && phoneState.getNet_Type() == PhoneStateUtils.NET_NONE) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.Prompt)
                    .setMessage(R.string.Error_NotNetwork)
                    .setPositiveButton(R.string.Button_Retry, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            checkNetworkAndLogin();
                        }
                    })
                    .setNegativeButton(R.string.Button_Confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            app.setPhoneStateInfo(phoneState);
            //自动登录
            userInfo = UserInfoStore.loadUserInfo(this);
            // A stored user with a non-empty name is logged in on a worker thread; otherwise
            // MainActivity opens after a 2000 ms delay posted on the handler.
            if (userInfo != null && !userInfo.getUserName().isEmpty()) {
                new Thread(loginTask).start();
            } else {
                //启动Main
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goToMain();
                    }
                }, 2000);
            }
        }
    }

    //登录线程
    Runnable loginTask = new Runnable() {
        @Override
        public void run() {
            try {
                //发送登录请求；手机状态获取失败时设备信息为空
                PhoneStateInfo state = phoneState != null ? phoneState : new PhoneStateInfo();
                // Service parameters in order: app id, user name, an empty third value, then the
                // IP, device ID and MAC from the phone state.
                String[] params = new String[]{AppConfig.appId + "", userInfo.getUserName(), "", state.getIP(), state.getDeviceID(), state.getMAC()};
                String xmlResponse = app.getWebService().getString(getResources().getString(R.string.SERVICE_METHOD_LOGIN), params);
                Log.i(logTag, "登陆：" + xmlResponse);
                // The parsed reply is read as a string array: the first element is the result code
                // and the second a message for the user.
                final String[] result = (String[]) ResponseParser.parseResponse(xmlResponse);
                int loginState;
                // Maps the code text to a number: "1" gives 1, and any text other than "0", "1" or
                // "2" gives -1, which matches no case below and leaves the activity where it is.
                switch (result[0]) {
                    case "0":
                        loginState = 0;
                        break;
                    case "1":
                        loginState = 1;
                        break;
                    case "2":
                        loginState = 2;
                        break;
                    default:
                        loginState = -1;
                        break;
                }
                //处理登录结果
                switch (loginState) {
                    case 0:
                        goToRegister();
                        break;
                    case 1:
                        // The user is stored in the application only for code 1, before
                        // MainActivity opens.
                        app.setUserInfo(userInfo);
                        goToMain();
                        break;
                    case 2:
                        goToRegister();
                        break;
                }
                // The toast is posted through the main-thread handler because this code runs on a
                // worker thread.
                if (!result[1].isEmpty()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(LogoActivity.this, result[1], Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                // A handled reply returns here, so the network-error dialog below is shown only
                // after an XML, IO or JSON error.
                return;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Builds the error dialog on the UI thread; retry starts loginTask again on a new
            // thread, and cancel ends the process.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LogoActivity.this)
                            .setCancelable(false)
                            .setTitle(R.string.Prompt)
                            .setMessage(R.string.Error_NotNetwork)
                            .setCancelable(false)
                            .setPositiveButton(R.string.Button_Retry, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    new Thread(loginTask).start();
                                }
                            })
                            .setNegativeButton(R.string.Button_Cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(0);
                                }
                            });
                    // Skipped when the activity is already finishing, so no dialog is attached to
                    // a window that is closing.
                    if (!isFinishing()) {
                        builder.show();
                    }
                }
            });
        }
    };

    /**
     * Finishing here removes the splash screen from the back stack.
     */
    private void goToMain() {
        startActivity(new Intent(LogoActivity.this, MainActivity.class));
        finish();
    }

    private void goToRegister(){
        Intent intent = new Intent(LogoActivity.this,RegisterActivity.class);
        // Tags the intent with ACTIVITY_MARK set to 100, then finishes so the splash screen does
        // not stay behind.
        intent.putExtra("ACTIVITY_MARK",100);
        startActivity(intent);
        finish();
    }
    //endregion

    //region *************************************************Overrides****************************************************

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new StatusBar().Status_Translucent(this);
        // When an existing task is brought to the front, the activity finishes at once and skips
        // the whole startup sequence.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            setContentView(R.layout.activity_logo);
            initViews();
            // The permission request does not wait for an answer: initialize runs right away.
            requestPermission(new String[]{Manifest.permission.READ_PHONE_STATE}, getResources().getInteger(R.integer.PermissionCode_Status_Phone));
            initialize();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == getResources().getInteger(R.integer.PermissionCode_Status_Phone) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
        }
        // Storage permission granted: start downloading with the saved update info. Denied:
        // explain in a dialog, then continue with the network check and login.
        if (requestCode == getResources().getInteger(R.integer.PermissionCode_Storage)) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                updateUtils.downAPK(updateInfo);
            } else {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.Prompt)
                        .setMessage("没有储存权限，请在设置中允许此权限后再更新！")
                        .setPositiveButton(R.string.Button_Complete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                checkNetworkAndLogin();
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //endregion
}
