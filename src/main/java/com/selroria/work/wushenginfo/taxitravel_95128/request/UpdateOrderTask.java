package com.selroria.work.wushenginfo.taxitravel_95128.request;

import android.content.Intent;

import com.selroria.work.wushenginfo.taxitravel_95128.R;
import com.selroria.work.wushenginfo.taxitravel_95128.entity.OrderInfo;
import com.selroria.work.wushenginfo.taxitravel_95128.mApplication;

import java.io.IOException;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/*********************************************************
 * 描述:更新订单异步线程类
 ********************************************************/
public class UpdateOrderTask implements Runnable {
	private mApplication app;
	private String[] serviceParams;
	private int orderStatus;
	private OrderInfo order;
	
	public UpdateOrderTask(mApplication app, String[] serviceParams, int orderStatus, OrderInfo order) {
		this.app = app;
		this.serviceParams = serviceParams;
		this.orderStatus = orderStatus;
		this.order = order;
	}
	/**
	 * The passed-in order is changed in place and then broadcast. Its message carries the
	 * server's message, or a fixed network error text when the call fails.
	 */
	@Override
	public void run() {
		// 执行服务器交互操作
		String response= null;
		String[] result = null;
		try {			
			response = app.getWebService().getString(app.getResources().getString(R.string.SERVICE_METHOD_UPORDERSTATUS),
					serviceParams);
			result = (String[]) ResponseParser.parseResponse(response);
			if (result != null && (result.length > 1)) {
				// result[1] is written into message before the status check, so it is set on
				// both success and failure.
				order.setMessage(result[1]);
				if("0".equals(result[0])) {
					//失败
					app.sendBroadcast(new Intent("com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_ORDER_UPDATE")
					.setPackage(app.getPackageName()).putExtra("Order_Update_Failure", order));
				}else {
					// The new status is applied only on success. A rejected update broadcasts the
					// order with its previous state.
					order.setState(orderStatus);
					app.sendBroadcast(new Intent("com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_ORDER_UPDATE")
					.setPackage(app.getPackageName()).putExtra("Order_Update_Success", order));
				}
				// Returning here skips the fallback below. The fallback covers null or one-field
				// results and all caught exceptions.
				return;
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 失败
		order.setMessage("请求失败，请检查网络链接...");
		app.sendBroadcast(new Intent("com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_ORDER_UPDATE")
		.setPackage(app.getPackageName()).putExtra("Order_Update_Failure", order));
	}
}
