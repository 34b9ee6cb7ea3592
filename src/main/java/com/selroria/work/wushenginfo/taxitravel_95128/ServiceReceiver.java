/*
 * Receives the taxi service's result broadcasts and routes each one, by its action string, to
 * MainActivity's views and state. The receiver keeps no state of its own. Every branch reads and
 * writes fields on the activity it was built with. Among these are currentOrder (the order being
 * sent), retryCount, confirmDialog, the orderManager's current and pending orders, currentLocation
 * and endLatLng. Sending an order runs as a loop. A send failure opens a dialog whose buttons call
 * onRetry or onCancel. A send success stores the returned id, starts polling for that order and
 * clears currentOrder. Route, geocode and location results update the booking panel and the map.
 */
package com.selroria.work.wushenginfo.taxitravel_95128;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.PlanNode;
import com.selroria.work.wushenginfo.taxitravel_95128.entity.OrderInfo;
import com.selroria.work.wushenginfo.taxitravel_95128.entity.TaxiInfo;
import com.selroria.work.wushenginfo.taxitravel_95128.entity.UserInfo;
import com.selroria.work.wushenginfo.taxitravel_95128.fare.FareCalculator;
import com.selroria.work.wushenginfo.taxitravel_95128.request.UserInfoStore;
import com.selroria.work.wushenginfo.taxitravel_95128.tool.overlay.RouteOverlay;
import com.selroria.work.wushenginfo.taxitravel_95128.view.CustomDialog;

import java.util.ArrayList;

class ServiceReceiver extends BroadcastReceiver implements MainActivity.LoadCallback {

    /**
     * Every branch works directly on this activity's fields, so the receiver is tied to that one
     * MainActivity instance.
     */
    final MainActivity activity;

    ServiceReceiver(MainActivity activity) {
        super();
        this.activity = activity;
    }
    //<editor-fold desc="OK按钮行为-重试">
    public final void onRetry(CustomDialog dialog) {
        //重试发送订单
        MainActivity.sendOrder(activity, 0, activity.currentOrder);
        // The resend uses the same currentOrder object and leaves it set. A later send success can
        // then attach the order id to it, and a later failure can offer this dialog again.
        activity.confirmDialog.dismiss();
    }
    //</editor-fold>
    //<editor-fold desc="取消按钮行为">
    final void onCancel(CustomDialog dialog) {
        //取消重试发送订单;清空currentOrder;
        activity.currentOrder = null;
        // With currentOrder cleared, a later send failure returns at the null check instead of
        // reopening the dialog. A later success only triggers a refresh through startOrderWork.
        activity.confirmDialog.dismiss();
    }
    //</editor-fold>
    //<editor-fold desc="广播接收-主体">

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each comparison calls equals on the constant string, so an intent with a null action
        // matches no branch and is ignored.
        final String action = intent.getAction();
        //获取订单信息
        if ("com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_ORDER_WORK".equals(action)) {
            // There are three cases. A result list is shown and the retry counter is reset. An
            // explicit "no orders" reply also resets the counter. Any other reply queries again,
            // at most three times in a row: with retryCount at 0, 1 and 2 it requests, and at 3 it
            // stops until a later answer resets it.
            if (intent.hasExtra("Order_Query")) {
                Bundle bundle = intent.getBundleExtra("Order_Query");
                ArrayList<OrderInfo> orders = bundle.getParcelableArrayList("Order_Query");
                MainActivity.showOrders(activity, orders);
                activity.retryCount = 0;
            } else if (intent.hasExtra("Order_Query_No")) {
                activity.retryCount = 0;
            } else if (activity.retryCount < 3) {
                //轮询获取最近订单
                activity.taxiService.startOrderWork(activity.orderManager);
                activity.retryCount++;
            }
            //获取当前订单信息
        } else if ("com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_ORDER_CURRENT".equals(action)) {
            if (intent.hasExtra("Order_Query")) {
                Bundle bundle = intent.getBundleExtra("Order_Query");
                ArrayList<OrderInfo> orders = bundle.getParcelableArrayList("Order_Query");
                //订单状态变化时刷新当前订单
                if (orders != null && orders.size() > 0 && (activity.orderManager.getCurrentOrder() == null || orders.get(0).getState() != activity.orderManager.getCurrentOrder().getState())) {
                    // Only element 0 is looked at. It is shown when no current order is stored or
                    // its state differs from the stored one, so polling results with an unchanged
                    // state do not redraw the view.
                    MainActivity.showCurrentOrder(activity, orders.get(0));
                }
            }
            //获取预约订单信息
        } else if ("com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_ORDER_RESERVE".equals(action)) {
            if (intent.hasExtra("Order_Query")) {
                Bundle bundle = intent.getBundleExtra("Order_Query");
                ArrayList<OrderInfo> orders = bundle.getParcelableArrayList("Order_Query");
                //订单状态变化时刷新预约订单
                if (orders != null && orders.size() > 0 && (activity.orderManager.getPendingOrder() == null || orders.get(0).getState() != activity.orderManager.getPendingOrder().getState())) {
                    // Follows the same rule as the current order, but compares against the pending
                    // (reserved) order.
                    MainActivity.showReserveOrder(activity, orders.get(0));
                }
            }
            //订单发送响应
        } else if ("com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_ORDER_SEND".equals(action)) {
            // On success msg holds the new order id. It is used both as the id and as the key for
            // polling.
            String msg;
            int orderType;
            if (intent.hasExtra("SendOrder_Failure")) {
                msg = intent.getStringExtra("SendOrder_Failure");
                // The order state is reset before the null check, so even a failure that is
                // otherwise ignored leaves the activity reset.
                activity.resetOrderState();
                // With no pending order, for example after Cancel, there is nothing to retry.
                if (activity.currentOrder == null) {
                    return;
                }
                //订单发送错误
                if (activity.confirmDialog != null && activity.confirmDialog.isShowing()) {
                    // Any dialog still on screen is closed first, because the confirmDialog
                    // reference is about to be replaced and the old one could no longer be
                    // dismissed through it.
                    activity.confirmDialog.dismiss();
                }
                // Both buttons are bound to this receiver. Confirm resends through onRetry, and
                // cancel drops the order through onCancel.
                activity.confirmDialog = new CustomDialog(activity, 0);
                activity.confirmDialog.setConfirmListener(this::onRetry);
                activity.confirmDialog.setCancelListener(this::onCancel);
                //点ok重试，点取消取消此次请求
                activity.confirmDialog.show();
                activity.confirmDialog
                        .setTitleText(activity.getString(R.string.Prompt))
                        .setMessageText(msg)
                        .setConfirmText("重试")
                        .setCancelText("取消");
                //类型1为预约订单
                if (activity.currentOrder.getOrderType() == 1) {
                    // Clearing the matching slot means the next ACTION_ORDER_RESERVE or
                    // ACTION_ORDER_CURRENT result passes the null test and is shown, whatever its
                    // state.
                    activity.orderManager.setPendingOrder(null);
                } else {
                    activity.orderManager.setCurrentOrder(null);
                }
                // The return keeps the failure from reaching the success handling below.
                return;
            } else if (intent.hasExtra("SendOrder_Success")) {
                msg = intent.getStringExtra("SendOrder_Success");
                // orderType is 0 for a plain success and 1 for the "_Re" success. It is passed
                // only to onOrderSent. The branch below chooses by currentOrder.getOrderType()
                // instead.
                orderType = 0;
            } else if (intent.hasExtra("SendOrder_Success_Re")) {
                msg = intent.getStringExtra("SendOrder_Success_Re");
                orderType = 1;
            } else {
                //得到混乱数据
                return;
            }
            // With no order waiting, for example after the user cancelled, the order list is
            // queried again instead of updating anything.
            if (activity.currentOrder == null) {
                //刷新请求
                activity.taxiService.startOrderWork(activity.orderManager);
            } else {
                //订单发送成功，更新订单信息
                activity.currentOrder.setOrderId(msg);
                // The id is set first because onOrderSent, the pending/current slots and the views
                // below all receive this same object.
                MainActivity.onOrderSent(activity, activity.currentOrder, orderType);
                //设置menu，和订单信息
                if (activity.currentOrder.getOrderType() == 1) {
                    // Order type 1 is a reservation. It is polled by its id and stored as the
                    // pending order. Any other type goes into the current-order slot.
                    activity.taxiService.startReserveOrderPolling(msg);
                    activity.orderManager.setPendingOrder(activity.currentOrder);
                    //设置预约订单界面
                    MainActivity.showReserveOrder(activity, activity.currentOrder);
                } else {
                    activity.taxiService.startCurrentOrderPolling(msg);
                    activity.orderManager.setCurrentOrder(activity.currentOrder);
                    //设置订单进行界面
                    MainActivity.showCurrentOrder(activity, activity.currentOrder);
                }
                // The menu must already hold at least three items. Item 0 is hidden, and items 1
                // and 2 are shown.
                activity.menu.getItem(0).setVisible(false);
                activity.menu.getItem(1).setVisible(true);
                activity.menu.getItem(2).setVisible(true);
                // Clearing currentOrder here stops later send broadcasts from reusing an order
                // that has already been placed.
                activity.retryCount = 0;
                activity.currentOrder = null;
                //刷新
                activity.routePanel.setVisibility(View.GONE);
                activity.distanceText.setText("0");
                activity.priceText.setText("0");
                activity.timeText.setText("现在");
            }
        } else if ("com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_ORDER_UPDATE".equals(action)) {
            //订单更新结果
            activity.hideProgress();
            if (intent.hasExtra("Order_Update_Success")) {
                OrderInfo order = intent.getParcelableExtra("Order_Update_Success");
                // Any state other than 7 or 4 is overwritten with 7 before display. For example,
                // an order arriving with state 2 is shown with state 7.
                if (order.getState() != 7 && order.getState() != 4) {
                    order.setState(7);
                }
                if (order.getOrderType() == 1) {
                    MainActivity.showReserveOrder(activity, order);
                } else {
                    MainActivity.showCurrentOrder(activity, order);
                }
                Toast.makeText(activity.getApplicationContext(), order.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                // The failure branch assumes the failure order extra is present. It reads that
                // order's message.
                final OrderInfo order = intent.getParcelableExtra("Order_Update_Failure");
                Toast.makeText(activity.getApplicationContext(), order.getMessage(), Toast.LENGTH_SHORT).show();
            }
            //乘客未上车
        } else if ("com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_ORDER_NoOnCar".equals(action)) {
            activity.hideProgress();
            if (intent.hasExtra("request_Success")) {
                // On success any open confirm dialog is closed, and menu items 1 and 2 are shown
                // again.
                if (activity.confirmDialog != null && activity.confirmDialog.isShowing()) {
                    activity.confirmDialog.dismiss();
                }
                activity.menu.getItem(1).setVisible(true);
                activity.menu.getItem(2).setVisible(true);
                Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "网络连接失败...", Toast.LENGTH_SHORT).show();
            }
            //评分
        } else if ("com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_ORDER_TAKEASSESS".equals(action)) {
            // An intent without the BaseResult extra is ignored. If the extra is present but not a
            // boolean, it falls back to false and counts as a failure.
            if (intent.hasExtra("BaseResult")) {
                if (intent.getBooleanExtra("BaseResult", false)) {
                    Toast.makeText(activity, "多多评价，有加分哦！", Toast.LENGTH_SHORT).show();
                    // After a successful rating the button is relabelled and disabled, so the same
                    // order cannot be rated again from it.
                    activity.ratingButton.setText("已评价");
                    activity.ratingButton.setEnabled(false);
                } else {
                    Toast.makeText(activity, "订单评价失败，请在历史订单中评价。", Toast.LENGTH_SHORT).show();
                }
            }
            //刷新在线车辆
        } else if ("com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_TAXI_SCOPE".equals(action)) {
            if (intent.hasExtra("Taxi_Scope")) {
                Bundle bundle = intent.getBundleExtra("Taxi_Scope");
                ArrayList<TaxiInfo> taxis = bundle.getParcelableArrayList("Taxi_Scope");
                //刷新车辆位置
                MainActivity.showNearbyTaxis(activity, taxis);
            }
            //获取指定车辆坐标
        } else if ("com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_TAXI_LOCATION".equals(action)) {
            if (intent.hasExtra("Taxi_Location")) {
                TaxiInfo taxi = intent.getParcelableExtra("Taxi_Location");
                // A null taxi is skipped. Otherwise its marker is updated, and a route from its
                // position is requested only when a destination endLatLng is known.
                if (taxi != null) {
                    //刷新指定车辆位置
                    MainActivity.showAssignedTaxi(activity, taxi);
                    if (activity.endLatLng != null) {
                        activity.taxiService.searchDrivingRoute(PlanNode.withLocation(new LatLng(taxi.getLatitude(), taxi.getLongitude())), PlanNode.withLocation(activity.endLatLng));
                    }
                }
            }
            //收藏司机结果
        } else if ("com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_TAXI_COLLECTDRIVER".equals(action)) {
            activity.hideProgress();
            // A failure is signalled by the CollectDriver_F extra. Anything else is treated as
            // success, and the message is read from CollectDriver_S.
            if (intent.hasExtra("CollectDriver_F")) {
                Toast.makeText(activity, intent.getStringExtra("CollectDriver_F"), Toast.LENGTH_SHORT).show();
            } else {
                //收藏成功
                Drawable drDriver = activity.getResources().getDrawable(R.mipmap.icon_collect);
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be
                // set to its minimum size first or the icon would not appear.
                drDriver.setBounds(0, 0, drDriver.getMinimumWidth(), drDriver.getMinimumHeight());
                activity.collectButton.setCompoundDrawables(drDriver, null, null, null);
                // The button is disabled after success so the same driver is not collected twice.
                activity.collectButton.setEnabled(false);
                Toast.makeText(activity, intent.getStringExtra("CollectDriver_S"), Toast.LENGTH_SHORT).show();
            }
            //上传乘客位置回复
        } else if ("com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_PASSENGER_LOCATION".equals(action)) {
            if (intent.hasExtra("Taxi_Location")) {
                Log.i(MainActivity.TAG, "onReceive: 上传乘客位置OK");
                // Records the location the service acknowledged by copying the current
                // passengerLocation reference.
                activity.uploadedPassengerLocation = activity.passengerLocation;
            }
        } else if ("com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_TAXI_NAMEERR".equals(action)) {
            activity.hideProgress();
            Toast.makeText(activity, intent.getStringExtra("NameErr"), Toast.LENGTH_SHORT).show();
        } else if ("com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_MAP_LOCATION".equals(action)) {
            if (intent.hasExtra("Map_Location")) {
                // Any exception from updatePassengerLocation is caught and printed, so a bad
                // location extra does not end onReceive with an error.
                try {
                    //更新定位UI位置
                    MainActivity.updatePassengerLocation(activity, intent.getParcelableExtra("Map_Location"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            //计算行驶预估值
        } else if ("com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_MAP_ROUTE".equals(action)) {
            if (intent.hasExtra("Map_Route")) {
                DrivingRouteLine route = intent.getParcelableExtra("Map_Route");
                // There are two display modes. While the estimate panel is visible, the route
                // fills in distance and price. Otherwise, if the bottom panel is shown, the route
                // is drawn on the map with a time popup.
                if (activity.routePanel.getVisibility() == View.VISIBLE) {
                    activity.routePanel.setVisibility(View.VISIBLE);
                    activity.summaryPanel.setVisibility(View.GONE);
                    activity.detailPanel.setVisibility(View.VISIBLE);
                    // The raw distance and duration go onto the order being built. The display
                    // divides the distance by 1000.0 and shows one decimal, so 12345 shows as
                    // "12.3".
                    if (activity.currentOrder != null) {
                        //行驶距离和时间
                        activity.currentOrder.setRouteDistance(route.getDistance());
                        activity.currentOrder.setRouteDuration(route.getDuration());
                    }
                    //显示当前位置行驶信息
                    activity.distanceText.setText(String.format("%.1f", route.getDistance() / 1000.0));
                    // The fare needs the city name from currentLocation, so the price is left
                    // unchanged when reverse geocoding failed. The duration is integer-divided by
                    // 60, so 754 gives 12.
                    if (activity.currentLocation != null) {
                        activity.priceText.setText(FareCalculator.getInstance().calcFare(activity.currentLocation.getCityName(), route.getDistance(), route.getDuration() / 60)
                                + "");
                    }
                } else if (activity.bottomPanel.getVisibility() != View.GONE) {
                    // The popup view and its text views are inflated once and reused for every
                    // later route.
                    if (activity.popupView == null) {
                        activity.popupView = activity.getLayoutInflater().inflate(R.layout.popup_map, null);
                        activity.popupDistanceText = (TextView) activity.popupView.findViewById(R.id.part_Popup_Text_Distance);
                        activity.popupTimeText = (TextView) activity.popupView.findViewById(R.id.part_Popup_Text_Time);
                    }
                    // A single overlay is kept. For each later route it is removed from the map
                    // before the new route is set, so only one route is ever drawn.
                    if (activity.routeOverlay == null) {
                        activity.routeOverlay = new RouteOverlay(activity.baiduMap);
                    } else {
                        activity.routeOverlay.removeFromMap();
                    }
                    activity.routeOverlay.setRoute(route);
                    activity.routeOverlay.addToMap();
                    // The arithmetic runs before the string join, so a duration of 754 gives
                    // 754/60 = 12, plus 1 = 13, shown as "13".
                    activity.popupTimeText.setText(route.getDuration() / 60 + 1 + "");
                    // The popup is anchored at the destination, so it is shown only when endLatLng
                    // is set.
                    if (activity.endLatLng != null) {
                        activity.infoWindow = new InfoWindow(activity.popupView, activity.endLatLng, 0);
                        activity.baiduMap.showInfoWindow(activity.infoWindow);
                    }
                }
            } else {
                // With no route in the reply, the estimate panel is hidden and a toast appears,
                // but only if the panel was open.
                if (activity.routePanel.getVisibility() == View.VISIBLE) {
                    activity.routePanel.setVisibility(View.GONE);
                    Toast.makeText(activity, "价格预估失败,请检查网络...", Toast.LENGTH_SHORT).show();
                }
            }
            //地址解析结果
        } else if ("com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_MAP_REVERSEGEOCODE".equals(action)) {
            if (intent.hasExtra("Map_ReverseGeoCode")) {
                // The detail address is preferred. Otherwise street + city + district is shown,
                // unless the street is empty or contains "null". For example, an empty detail
                // address with a street of "null路" shows the failure text.
                activity.currentLocation = intent.getParcelableExtra("Map_ReverseGeoCode");
                if (activity.currentLocation.getDetailAddress().isEmpty()) {
                    if (activity.currentLocation.getStreet().isEmpty() || activity.currentLocation.getStreet().contains("null")) {
                        activity.addressText.setText("地址获取失败");
                    } else {
                        activity.addressText.setText(activity.currentLocation.getStreet() + activity.currentLocation.getCity() +
                                activity.currentLocation.getDistrict());
                    }
                } else {
                    activity.addressText.setText(activity.currentLocation.getDetailAddress());
                }
            } else {
                activity.addressText.setText(R.string.Error_GetReverseGeoCode);
                // currentLocation is cleared on failure, so fare estimates that need a city name
                // are skipped until geocoding succeeds again.
                activity.currentLocation = null;
            }
            //用户信息
        } else if ("com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_USER_INFO".equals(action)) {
            if (intent.hasExtra("User")) {
                Log.i(MainActivity.TAG, "onReceive: 获取用户信息");
                //更新返回的新用户信息
                UserInfo user = intent.getParcelableExtra("User");
                // The service's user info replaces the stored one, but the locally held avatar is
                // carried over. This needs the orderManager to already hold user info.
                user.setAvatar(activity.orderManager.getUserInfo().getAvatar());
                activity.orderManager.setUserInfo(user);
                MainActivity.showUserInToolbar(activity, user);
                //保存用户信息
                UserInfoStore.saveUserInfo(activity.orderManager.getUserInfo(), activity);
            }
        } else if ("com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_TIME_SELECT".equals(action)) {
            Log.i(MainActivity.TAG, "onReceive: 时间选择");
            // A missing Time extra shows "现在", the same default the booking panel gets after an
            // order is sent.
            if (intent.hasExtra("Time")) {
                MainActivity.showTime(activity, intent.getStringExtra("Time"));
            } else {
                MainActivity.showTime(activity, "现在");
            }
        }
    }
    //</editor-fold>
}
