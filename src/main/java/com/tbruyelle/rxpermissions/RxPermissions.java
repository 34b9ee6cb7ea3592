/*
 * Keeps one PublishSubject per pending permission name. When request results arrive, it emits each
 * permission's granted flag to its subject and then completes it. One shared instance, built on
 * the application context, holds the map.
 */
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import rx.subjects.PublishSubject;

public class RxPermissions {

	// 存储请求权限的结果订阅者；
	private Map<String, PublishSubject<Permission>> mSubjects =
			new HashMap<String, PublishSubject<Permission>>();
	//上下文
	private Context mCtx;
	//单例模式
	static RxPermissions sSingleton;
	//是否输出调试日志
	private boolean mLogging;
	
	/**
	 * 获取本对象单例。
	 */
	public static RxPermissions getInstance(Context context) {
		// The instance is created lazily on first use. It keeps the application context, so any
		// later context passed in is ignored.
		if (sSingleton == null) {
			sSingleton = new RxPermissions(context.getApplicationContext());
		}
		return sSingleton;
	}
	
	RxPermissions(Context context){
		this.mCtx = context;
	}

	private void log(String message) {
		if (mLogging) Log.d("RxPermissions", message);
	}
	
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		int length = permissions.length;
		for (int i = 0; i < length; i++) {
			log("onRequestPermissionsResult  " + permissions[i]);
			PublishSubject<Permission> subject = mSubjects.get(permissions[i]);
			if (subject == null) {
				// Every permission in the result must have a registered subject. If one does not,
				// an IllegalStateException stops the loop, and any names after it are left
				// unprocessed.
				throw new IllegalStateException(
						"RxPermissions.onRequestPermissionsResult invoked but didn't find the corresponding permission request.");
			}
			// The entry is removed before emitting, so each subject gets exactly one result. A
			// repeated result for the same name would then throw.
			mSubjects.remove(permissions[i]);
			// 上面回调结果是整型数组，这里转换为布尔结果。
			boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
			// 发送结果
			subject.onNext(new Permission(permissions[i], granted));
			// Completing the subject ends each subscriber's stream after its single Permission
			// value.
			subject.onCompleted();
		}
	}
}
