package com.my.www.wbylibrary.Entity;

/**
 * 服务器版本信息（更新 XML）
 */
public class UpdateInfo {
    private int versionCode;
    private String versionName;
    private String appName;// APK 文件名
    private String apkUrl;
    private String description;// 更新说明，以 | 分行

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
