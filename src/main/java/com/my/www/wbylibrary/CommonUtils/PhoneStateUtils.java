package com.my.www.wbylibrary.CommonUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.my.www.wbylibrary.Entity.PhoneStateInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 读取手机网络状态、IP、设备号和 MAC
 */
public class PhoneStateUtils {
    public static final int NET_NONE = 0;// 无网络
    public static final int NET_WIFI = 1;
    public static final int NET_MOBILE = 2;
    public static final int NET_OTHER = 3;

    /**
     * 获取失败时返回 null
     */
    public PhoneStateInfo getPhoneState(Context context) {
        try {
            PhoneStateInfo info = new PhoneStateInfo();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm.getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                info.setNet_Type(NET_NONE);
            } else if (network.getType() == ConnectivityManager.TYPE_WIFI) {
                info.setNet_Type(NET_WIFI);
            } else if (network.getType() == ConnectivityManager.TYPE_MOBILE) {
                info.setNet_Type(NET_MOBILE);
            } else {
                info.setNet_Type(NET_OTHER);
            }
            info.setIP(getIPAddress());
            info.setDeviceID(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifi == null ? null : wifi.getConnectionInfo();
            info.setMAC(wifiInfo == null ? "" : wifiInfo.getMacAddress());
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 第一个非回环的 IPv4 地址，没有时为空串
    private String getIPAddress() throws java.net.SocketException {
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                    return address.getHostAddress();
                }
            }
        }
        return "";
    }
}
