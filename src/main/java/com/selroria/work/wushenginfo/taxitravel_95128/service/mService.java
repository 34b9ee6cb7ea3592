/*
 * Runs Baidu location, reverse geocoding and driving-route searches, and sends order, user and
 * driver requests to a shared scheduled thread pool. Each result reaches the app as a broadcast
 * that only this package receives. onBind creates the pool, so any request method except
 * loadDriverImage needs a bound service. initLocationAndSearch creates geoCoder and routeSearch,
 * so it must run before reverseGeocode or searchDrivingRoute. Three futures hold the
 * current-order, reserve-order and taxi-location pollers, so each is scheduled once and can be
 * cancelled. onUnbind calls releaseResources, which cancels the pollers, shuts the pool and tears
 * down the map objects.
 */
package com.selroria.work.wushenginfo.taxitravel_95128.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.selroria.work.wushenginfo.taxitravel_95128.R;
import com.selroria.work.wushenginfo.taxitravel_95128.common.config.AppConfig;
import com.selroria.work.wushenginfo.taxitravel_95128.request.LocationUploadTask;
import com.selroria.work.wushenginfo.taxitravel_95128.request.QueryOrderTask;
import com.selroria.work.wushenginfo.taxitravel_95128.request.QueryUserTask;
import com.selroria.work.wushenginfo.taxitravel_95128.request.ResponseParser;
import com.selroria.work.wushenginfo.taxitravel_95128.request.ScopeCarTask;
import com.selroria.work.wushenginfo.taxitravel_95128.request.SubmitOrderTask;
import com.selroria.work.wushenginfo.taxitravel_95128.request.TakeAssessTask;
import com.selroria.work.wushenginfo.taxitravel_95128.request.UpdateOrderTask;
import com.selroria.work.wushenginfo.taxitravel_95128.entity.LocationInfo;
import com.selroria.work.wushenginfo.taxitravel_95128.entity.OrderInfo;
import com.selroria.work.wushenginfo.taxitravel_95128.entity.PriceInfo;
import com.selroria.work.wushenginfo.taxitravel_95128.mApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 定位、地图查询与订单请求服务
 */
public class mService extends Service implements OnGetGeoCoderResultListener, OnGetRoutePlanResultListener {

    /* 本地广播 action */
    public final static String ACTION_MAP_LOCATION = "com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_MAP_LOCATION"; // 用户定位
    /**
     * On success it carries a LocationInfo under "Map_ReverseGeoCode"; on failure it is sent with
     * no extra.
     */
    public final static String ACTION_MAP_REVERSEGEOCODE = "com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_MAP_REVERSEGEOCODE"; // 用户反地址解析
    /**
     * On success it carries the first DrivingRouteLine under "Map_Route"; on failure it is sent
     * with no extra, so receivers test for that extra.
     */
    public final static String ACTION_MAP_ROUTE = "com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_MAP_ROUTE"; // 用户线路规划

    /**
     * startOrderWork hands this action to QueryOrderTask as the action to broadcast under.
     */
    public final static String ACTION_ORDER_WORK = "com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_ORDER_WORK";                // 订单信息
    /**
     * The current-order poller hands this action to QueryOrderTask.
     */
    public final static String ACTION_ORDER_CURRENT = "com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_ORDER_CURRENT";            // 即时订单信息
    /**
     * The reserve-order poller uses the same parameter layout as the current-order poller and
     * differs from it only in this action.
     */
    public final static String ACTION_ORDER_RESERVE = "com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_ORDER_RESERVE";            // 预约订单信息
    /**
     * The extra is "SendOrder_Failure" with an error text or "SendOrder_Success_Re" with the
     * server's text.
     */
    public final static String ACTION_ORDER_SEND = "com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_ORDER_SEND";                      // 重新发单结果
    /**
     * The extra is "request_Failure" or "request_Success", each holding a message string.
     */
    public final static String ACTION_ORDER_NoOnCar = "com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_ORDER_NoOnCar";              // 乘客没有上车，扣款
    /**
     * uploadPassengerLocation hands this action to LocationUploadTask.
     */
    public final static String ACTION_PASSENGER_LOCATION = "com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_PASSENGER_LOCATION";                // 乘客位置上传
    /**
     * The repeating taxi-location task hands this action to LocationUploadTask.
     */
    public final static String ACTION_TAXI_LOCATION = "com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_TAXI_LOCATION";                  // 司机位置更新
    /**
     * The extra is "CollectDriver_F" on failure or "CollectDriver_S" on success, both holding a
     * message string.
     */
    public final static String ACTION_TAXI_COLLECTDRIVER = "com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_TAXI_COLLECTDRIVER";                  // 司机收藏
    /**
     * Every outcome uses the single key "NameErr", so only the message text tells success from
     * failure.
     */
    public final static String ACTION_TAXI_NAMEERR = "com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_TAXI_NAMEERR";                  // 车牌号有误

    private static String TAG = "Taxi95128 Service";
    /**
     * This is the core thread count of the scheduled pool built in onBind; the three pollers and
     * all one-shot requests share these threads.
     */
    private static int POOL_SIZE = 8;  //线程池线程数量
    /**
     * The field is static, so it is shared across instances and overwritten on each onBind. Until
     * onBind runs it is null, and the request methods would throw NullPointerException.
     */
    static ScheduledExecutorService executor; //本地定时任务服务队列
    private LocationClient locationClient = null;           // 百度定位服务
    /**
     * It is created with the service but only registered, and so only receives fixes, once
     * initLocationAndSearch runs.
     */
    private BDLocationListener locationListener = new LocationReceiver();  //百度定位服务通知
    private GeoCoder geoCoder;                // 地址解析查询
    private RoutePlanSearch routeSearch;      // 路径查询

    /**
     * A non-null value means that poller is scheduled. The start methods check for null to avoid a
     * second schedule, and the stop methods reset the field to null.
     */
    private ScheduledFuture currentOrderFuture;  // 即时订单轮询
    private ScheduledFuture reserveOrderFuture;  // 预约订单轮询
    private ScheduledFuture taxiLocationFuture;  // 查询司机位置
    /**
     * One binder instance is returned for every bind, so all clients reach the same service
     * object.
     */
    private LocalBinder binder = new LocalBinder();

    public mService() {
    }

    /**
     * 创建只投递给本应用的广播 Intent
     */
    private Intent localIntent(String action) {
        // setPackage limits delivery to receivers in this app. Every broadcast in the service is
        // built through this helper.
        return new Intent(action).setPackage(getPackageName());
    }

    /**
     * Class used for the client Binder.
     */
    public class LocalBinder extends Binder {
        /**
         * Clients in the same process call the service's public methods directly through this
         * reference.
         */
        public mService getService() {
            // Return this instance of mService so clients can call public methods
            return mService.this;
        }
    }

    /**
     * 百度定位结果监听
     */
    private class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //如果bdLocation为空或不包含数据，则定位失败
            if (location != null) {
                // A non-positive latitude or longitude drops the fix, so only points with both
                // values above zero are broadcast. Double.MIN_VALUE is the smallest positive
                // double, not a negative one, so the <= 0 test misses it and it needs its own
                // check.
                if (location.getLatitude() <= 0 || location.getLongitude() <= 0 || location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE)
                    return;
                // Only fixes that pass the filter above are broadcast, each as the whole
                // BDLocation under "Map_Location".
                sendBroadcast(localIntent(ACTION_MAP_LOCATION).putExtra("Map_Location", location));
            }
        }
    }

    /**
     * 百度定位服务
     */
    public void initLocationAndSearch() {
        locationClient = new LocationClient(this.getApplicationContext());
        // The listener is registered before start(), so the first fix already has a receiver.
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认国测局经纬度坐标系，gcj02，bd09ll
        // With 5000 ms, fixes keep coming about every five seconds until releaseResources calls
        // locationClient.stop().
        option.setScanSpan(5000);//可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里获得
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认杀死
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        // All options are applied here, before start(), so the first request already uses them.
        locationClient.setLocOption(option);
        locationClient.start();

        // 地址查询
        // 创建地址解析器实例
        geoCoder = GeoCoder.newInstance();
        // 设置地址解析Listener
        geoCoder.setOnGetGeoCodeResultListener(this);
        // 规划路线监听
        routeSearch = RoutePlanSearch.newInstance();
        // Both searches are asynchronous and report back through this service's onGet... callbacks
        // below.
        routeSearch.setOnGetRoutePlanResultListener(this);
    }


    /**
     * 百度反向地址查询
     */
    public void reverseGeocode(LatLng location) {
        // The call returns at once; the answer arrives in onGetReverseGeoCodeResult. geoCoder is
        // null until initLocationAndSearch runs.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(location));
    }

    /**
     * 百度地图线路规划
     */
    public void searchDrivingRoute(PlanNode startNode, PlanNode endNode) {
        // The answer arrives in onGetDrivingRouteResult, which broadcasts only the first route
        // line.
        routeSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(startNode)
                .to(endNode));
    }

    /**
     * 更新订单状态
     */
    public void completeOrder(OrderInfo order) {
        // UpdateOrderTask reads these values by position: unique id, book time, order id, flag,
        // reason. cancelOrder uses the same layout, and the reason slot is empty here.
        String[] aParametersValues = new String[]{
                AppConfig.uniqueId + "",
                order.getBookTime(),
                order.getOrderId(),
                "0",
                ""
        };
        // completeOrder and cancelOrder both use UpdateOrderTask. They differ only in the fourth
        // parameter ("0" or "1") and the int argument (4 or 7).
        executor.execute(new UpdateOrderTask((mApplication) getApplication(), aParametersValues, 4, order));
    }

    /**
     * 提交订单评价
     */
    public void takeAssess(OrderInfo order, int score, String content) {
        // The values are positional; the int score is turned into text, so a score of 5 is sent as
        // "5".
        String[] aParametersValues = new String[]{
                AppConfig.uniqueId + "",
                order.getOrderId(),
                score + "",
                content
        };
        executor.execute(new TakeAssessTask((mApplication) getApplication(), aParametersValues));
    }

    /**
     * 修改订单(预约或即时)
     */
    public void modifyOrder(OrderInfo order, String terminal) {
        // SubmitOrderTask reads the 20 values by position. Book time fills both slot two and slot
        // four. The taxi type is element 0 of R.array.TaxiType. "bd09ll" matches the coordinate
        // type set on the location client.
        String[] aParametersValues = new String[]{
                AppConfig.uniqueId + "",
                order.getBookTime(),               // 预约时间
                order.getUserId(),
                order.getBookTime(),
                order.getOrderType() + "",
                getResources().getIntArray(R.array.TaxiType)[0] + "",
                order.getCreateTime(),
                "bd09ll",
                order.getStartAddress(),
                order.getStartLongitude() + "",
                order.getStartLatitude() + "",
                order.getEndAddress(),
                order.getEndLongitude() + "",
                order.getEndLatitude() + "",
                order.getPassengerName(),                // 下车联系人
                order.getAppointmentTime(),
                order.getPayType() + "",
                terminal,
                order.getRouteDistance() + "",
                order.getRouteDuration() + ""
        };
        // A modification is sent as a full order submission, not as a field update.
        executor.execute(new SubmitOrderTask((mApplication) getApplication(), aParametersValues));
    }

    /**
     * 查询状态为5的订单
     */
    public void startOrderWork(mApplication context) {
        // Only the user id and the last slot "5" are set; the six empty strings leave the other
        // query filters blank.
        String[] aParametersValues = new String[]{
                AppConfig.uniqueId + "",
                context.getUserInfo().getUserId(),
                "",
                "",
                "",
                "",
                "",
                "",
                "5"
        };
        // QueryOrderTask broadcasts the result under ACTION_ORDER_WORK.
        executor.execute(new QueryOrderTask(context, aParametersValues, ACTION_ORDER_WORK));
    }

    /**
     * 上传用户地址到服务器
     */
    public void uploadPassengerLocation(mApplication context, LocationInfo locationInfo) {
        // With no user info nothing is uploaded and no broadcast is sent.
        if (context.getUserInfo() != null) {
            // The second slot is left empty, and the longitude comes before the latitude.
            String[] aParametersValues = new String[]{
                    context.getUserInfo().getUserId(),
                    "",
                    "bd09ll",
                    locationInfo.getLongitude() + "",
                    locationInfo.getLatitude() + ""
            };
            executor.execute(new LocationUploadTask(context, aParametersValues, ACTION_PASSENGER_LOCATION));
        }
    }

    /**
     * 开始位置的间隔任务
     */
    public void startTaxiLocationUpdates(mApplication context, LocationInfo locationInfo, OrderInfo orderInfo) {
        // While updates are running, a second call does nothing, including with its new location
        // or order.
        if (taxiLocationFuture == null) {
            String[] aParametersValues = null;
            if (locationInfo != null) {
                aParametersValues = new String[]{
                        context.getUserInfo().getUserId(),       // 用户ID
                        orderInfo.getOrderId(),          // 订单ID
                        "bd09ll",                  // 坐标类型，百度地图
                        locationInfo.getAddress(),
                        locationInfo.getLongitude() + "",        // 经度
                        locationInfo.getLatitude() + ""         // 纬度
                };
            } else {
                // With no location, the task still runs. It sends an empty address and "0" for both
                // coordinates.
                aParametersValues = new String[]{
                        context.getUserInfo().getUserId(),       // 用户ID
                        orderInfo.getOrderId(),          // 订单ID
                        "bd09ll",                  // 坐标类型，百度地图
                        "",
                        "0",        // 经度
                        "0"         // 纬度
                };
            }
            // The parameter array is built once, before scheduling, so every run uploads the same
            // coordinates and address. To send a new position, call stopTaxiLocationUpdates and then
            // start again. The first run is after 1 s, and each later run starts 5 s after the
            // previous one finishes, so a slow request stretches the period.
            taxiLocationFuture = executor.scheduleWithFixedDelay(new LocationUploadTask(context,
                    aParametersValues, ACTION_TAXI_LOCATION), 1, 5, TimeUnit.SECONDS);
        }
    }

    /**
     * 按电话号码查询用户
     */
    public void queryUser(mApplication context, String phoneNumber) {
        // The second slot is the fixed selector string, and the third is the phone number being
        // searched.
        String paramValues[] = new String[]{
                AppConfig.uniqueId + "",
                "SELECT_TYPE_PHONE",
                phoneNumber
        };
        executor.execute(new QueryUserTask(context, paramValues));
    }

    /**
     * 重新发送订单
     */
    public void resendOrder(final mApplication context, String orderId, final int status) {
        // The status int is sent as text, so status 3 becomes "3".
        final String[] aParametersValues = new String[]{
                orderId,
                status + ""
        };
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The raw reply is parsed and cast to String[]; the first element is the
                    // result flag and the second, when present, is a message.
                    String[] responseResult = (String[]) ResponseParser.parseResponse(context.getWebService().getString(
                            getString(R.string.SERVICE_METHOD_RESENDORDER),
                            aParametersValues));
                    // A null parse result gets the generic failure string from resources.
                    if (responseResult == null) {
                        context.sendBroadcast(localIntent(ACTION_ORDER_SEND).putExtra("SendOrder_Failure",
                                context.getResources().getString(R.string.Error_SendFailure)));

                    } else if ("0".equals(responseResult[0]) && responseResult.length > 1) {
                        //  订单重发失败
                        Log.i(TAG, "submit Order failure");
                        context.sendBroadcast(localIntent(ACTION_ORDER_SEND).putExtra("SendOrder_Failure", responseResult[1]));

                    } else {
                        //  订单重发成功
                        Log.i(TAG, "submit Order success");

                        // Any reply that is not null and not the "0"-with-message failure counts
                        // as success, for example {"1", "text"}.
                        context.sendBroadcast(localIntent(ACTION_ORDER_SEND).putExtra("SendOrder_Success_Re", responseResult[1]));
                    }
                    // Returning here skips the fallback broadcast below, which runs only after a
                    // caught exception.
                    return;
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // After any of the three caught exceptions the client still gets a failure
                // broadcast, so each call ends in one ACTION_ORDER_SEND.
                context.sendBroadcast(localIntent(ACTION_ORDER_SEND).putExtra("SendOrder_Failure",
                        context.getResources().getString(R.string.Error_SendFailure)));

            }
        });
    }

    /**
     * 查询附近车辆
     */
    public void queryNearbyTaxis(mApplication context, String userPhone, LatLng latLng, int sendRanking) {
        // The user id falls back to "0" when there is no user or the id is empty. The type and
        // status filters are elements 0 and 1 of their resource arrays.
        String[] aParametersValues = new String[]{
                AppConfig.uniqueId + "",
                (context.getUserInfo() != null && !context.getUserInfo().getUserId().isEmpty()) ?
                        context.getUserInfo().getUserId() + "" : "0",
                userPhone,
                latLng.longitude + "",
                latLng.latitude + "",
                sendRanking + "",
                context.getResources().getIntArray(R.array.TaxiType)[0] + "",
                context.getResources().getIntArray(R.array.TaxiStatus)[1] + ""
        };
        // ScopeCarTask also gets the LatLng object itself along with the string values.
        executor.execute(new ScopeCarTask(context, aParametersValues, latLng));
    }

    /**
     * 收藏司机
     */
    public void collectDriver(final mApplication context, final String phoneNumber, final String carNumber, final int collectDriver) {
        final String[] aParametersValues = new String[]{
                phoneNumber,
                carNumber,
                collectDriver + ""
        };
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The raw reply is logged before parsing, so it shows up even when parsing
                    // fails.
                    String rtn = context.getWebService().getString(getString(R.string.SERVICE_METHOD_COLLECTDRIVER), aParametersValues);
                    Log.i(TAG, "收藏司机: " + rtn);
                    // Here the parsed reply is cast to PriceInfo, whose result code and data text
                    // decide the broadcast.
                    PriceInfo res = (PriceInfo) ResponseParser.parseResponse(rtn);

                    // A zero result counts as a failure. The data field carries the server's
                    // message text in both the failure and success broadcasts.
                    if (res == null || res.getResult() == 0) {
                        context.sendBroadcast(localIntent(ACTION_TAXI_COLLECTDRIVER).putExtra("CollectDriver_F",
                                res != null ? res.getData() : "网络异常！"));
                    } else {
                        context.sendBroadcast(localIntent(ACTION_TAXI_COLLECTDRIVER).putExtra("CollectDriver_S", res.getData()));
                    }
                    return;
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This is reached only after a caught exception; it sends the same fixed
                // network-error text as the null-reply case.
                context.sendBroadcast(localIntent(ACTION_TAXI_COLLECTDRIVER).putExtra("CollectDriver_F", "网络异常！"));
            }
        });
    }

    /**
     * 开始即时订单轮询工作
     */
    public void startCurrentOrderPolling(String orderId) {
        //  即时从订单
        //  查询用户电话为MemberPhone的所有状态为Status的订单
        mApplication context = (mApplication) getApplication();
        // This is the same null guard as the other pollers: a second call with a different orderId
        // is ignored until stopCurrentOrderPolling runs.
        if (currentOrderFuture == null) {
            // The user id fills both the current-user and ordering-user slots, order type is "0",
            // and only the order number narrows the query.
            String paramValues[] = new String[]{
                    AppConfig.uniqueId + "",       //唯一标识
                    context.getUserInfo().getUserId() + "",//当前用户
                    context.getUserInfo().getUserId() + "", //下单用户
                    "", //开始时间
                    "", //结束时间
                    "", //当前页码
                    0 + "",      //订单类型
                    "",//定单状态
                    orderId        //订单号
            };
            // The first query runs after 1 s, and each later one 5 s after the previous finishes,
            // until the future is cancelled.
            currentOrderFuture = executor.scheduleWithFixedDelay(new QueryOrderTask(context,
                    paramValues, ACTION_ORDER_CURRENT), 1, 5, TimeUnit.SECONDS);
        }
    }

    /**
     * 加载司机图片
     */
    public void loadDriverImage(String url, BitmapCallback callback) {
        // This request runs on OkHttpUtils' own threads, not on executor, so it works even before
        // onBind. The callback receives the Bitmap.
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(callback);
    }

    /**
     * 结束即时轮询工作
     */
    public void stopCurrentOrderPolling() {
        // cancel(true) also interrupts a query that is already running. Clearing the field lets
        // startCurrentOrderPolling schedule again.
        if (currentOrderFuture != null) {
            currentOrderFuture.cancel(true);
        }
        currentOrderFuture = null;
    }

    /**
     * 取消订单
     */
    public void cancelOrder(OrderInfo orderInfo, String content) {
        // Flag "1" and a reason in the last slot mark this as a cancellation; with completeOrder's
        // layout, "0" and an empty reason are used.
        String[] aParametersValues = new String[]{
                AppConfig.uniqueId + "",
                orderInfo.getBookTime(),
                orderInfo.getOrderId(),      // 订单号
                "1",
                content    // 取消理由
        };

        executor.execute(new UpdateOrderTask((mApplication) getApplication(),
                aParametersValues, 7, orderInfo));

        // The task runs on the pool, so this log runs right after it is queued, not after the
        // server replies.
        Log.i(TAG, "cancelOrder: 订单状态" + orderInfo.getState());
    }

    /**
     * 乘客没有上车，扣款
     */
    public void reportNoOnCar(final mApplication context, String orderId, final int orderState) {
        String[] aParametersValues = new String[]{
                AppConfig.uniqueId + "",
                orderId,
                orderState + ""
        };
        // The lambda moves the network call onto a pool thread; the caller returns at once.
        executor.execute(() -> sendNoOnCar(context, aParametersValues));
    }

    /**
     * 提交乘客未上车请求，并广播结果
     */
    private void sendNoOnCar(mApplication context, String[] aParametersValues) {
        try {
            // The reply is parsed into a String[] whose first element is the result flag.
            String[] responseResult = (String[]) ResponseParser.parseResponse(context.getWebService().getString(
                    getString(R.string.SERVICE_METHOD_NOONCAR), aParametersValues));
            if (responseResult == null) {
                context.sendBroadcast(localIntent(ACTION_ORDER_NoOnCar).putExtra("request_Failure",
                        context.getResources().getString(R.string.Error_SendFailure)));
                return;
            }
            // A "0" flag with a message is a failure and forwards the server's text.
            if ("0".equals(responseResult[0]) && responseResult.length > 1) {
                context.sendBroadcast(localIntent(ACTION_ORDER_NoOnCar).putExtra("request_Failure", responseResult[1]));
                return;
            }
            // Any other non-null reply is broadcast as success with its second element.
            context.sendBroadcast(localIntent(ACTION_ORDER_NoOnCar).putExtra("request_Success", responseResult[1]));
            return;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is reached only after a caught exception and sends a fixed connection-failure
        // message.
        context.sendBroadcast(localIntent(ACTION_ORDER_NoOnCar).putExtra("request_Failure", "链接服务器失败！"));
    }

    /**
     * 更正车牌号
     */
    public void correctPlateNumber(final mApplication context, final String username, final String number, final int type) {
        // type is sent as text; the values are positional.
        final String[] aParametersValues = new String[]{
                AppConfig.uniqueId + "",
                username,
                number,
                type + ""
        };
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String rtn = context.getWebService().getString(getString(R.string.SERVICE_METHOD_NAMEERR), aParametersValues);
                    Log.i(TAG, "车牌有误：" + rtn);
                    String[] responseResult = (String[]) ResponseParser.parseResponse(rtn);

                    // A null parse result is reported with the same network-failure text as an
                    // exception.
                    if (responseResult == null) {
                        context.sendBroadcast(localIntent(ACTION_TAXI_NAMEERR).putExtra("NameErr", "提交失败,请检查网络连接..."));
                    } else if ("0".equals(responseResult[0]) && responseResult.length > 1) {
                        // On a "0" flag with a message, the server's text replaces the standard
                        // message.
                        context.sendBroadcast(localIntent(ACTION_TAXI_NAMEERR).putExtra("NameErr", responseResult[1]));
                    } else {
                        // Any other reply gets the fixed "submitted" text, not the server's text.
                        context.sendBroadcast(localIntent(ACTION_TAXI_NAMEERR).putExtra("NameErr", "提交成功,我们会尽快核实..."));
                    }
                    return;
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                context.sendBroadcast(localIntent(ACTION_TAXI_NAMEERR).putExtra("NameErr", "提交失败,请检查网络连接..."));
            }
        });
    }

    /**
     * 开始预约订单轮询工作
     */
    public void startReserveOrderPolling(String orderId) {
        //  预约从订单
        //  查询用户电话为MemberPhone的所有状态为Status的订单
        mApplication context = (mApplication) getApplication();

        // The null guard works like startCurrentOrderPolling: repeated calls are ignored while
        // this poller is active.
        if (reserveOrderFuture == null) {
            String paramValues[] = new String[]{
                    AppConfig.uniqueId + "",              //唯一标识
                    context.getUserInfo().getUserId() + "",
                    context.getUserInfo().getUserId() + "",
                    "",//开始时间
                    "",//结束时间
                    "", //页码
                    0 + "",//订单类型
                    "",//定单状态
                    orderId//订单号
            };
            // The 1 s initial delay and 5 s fixed delay match the other two pollers.
            reserveOrderFuture = executor.scheduleWithFixedDelay(new QueryOrderTask(context,
                    paramValues, ACTION_ORDER_RESERVE), 1, 5, TimeUnit.SECONDS);
        }
    }

    /**
     * 结束预约轮询工作
     */
    public void stopReserveOrderPolling() {
        // cancel(true) interrupts a running query; clearing the field lets
        // startReserveOrderPolling schedule again.
        if (reserveOrderFuture != null) {
            reserveOrderFuture.cancel(true);
        }
        reserveOrderFuture = null;
    }

    /**
     * 结束司机位置更新
     */
    public void stopTaxiLocationUpdates() {
        // Clearing the field is what allows startTaxiLocationUpdates to schedule again with fresh
        // coordinates.
        if (taxiLocationFuture != null) {
            taxiLocationFuture.cancel(true);
        }
        taxiLocationFuture = null;
    }

    /**
     * 取消轮询任务，关闭线程池，释放地址解析资源，停止定位和路线查询
     */
    public void releaseResources() {
        // The futures are cancelled with interruption before the pool is shut down.
        if (currentOrderFuture != null) {
            currentOrderFuture.cancel(true);
        }
        if (reserveOrderFuture != null) {
            reserveOrderFuture.cancel(true);
        }
        if (taxiLocationFuture != null) {
            taxiLocationFuture.cancel(true);
        }

        if (executor != null) {
            // shutdownNow drops queued one-shot requests and interrupts running ones; the pool
            // takes no more work until onBind creates a new one.
            executor.shutdownNow();
        }

        if (geoCoder != null) {
            // After destroy, reverseGeocode and searchDrivingRoute need initLocationAndSearch to
            // create new search instances.
            geoCoder.destroy();
        }
        // The client's next bind starts both again through initLocationAndSearch.
        if (locationClient != null) {
            locationClient.stop();
        }
        if (routeSearch != null) {
            routeSearch.destroy();
        }
    }

    /**
     * 解绑时释放资源
     */
    @Override
    public boolean onUnbind(Intent intent) {
        //  释放资源
        releaseResources();
        // The release happens on every unbind, before the superclass result is returned.
        return super.onUnbind(intent);
    }

    /**
     * 系统回调 onBind()，创建线程池并返回Binder
     */
    @Override
    public IBinder onBind(Intent intent) {
        //本地线程队列
        executor = Executors.newScheduledThreadPool(POOL_SIZE);
        // Each bind makes a new pool and overwrites the static field, while every client gets the
        // same binder.
        return binder;
    }

    /**
     * The biking, geocode, transit and walking callbacks are empty; the interfaces require them,
     * and the service only issues driving and reverse-geocode searches.
     */
    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // A null result or any error code sends the action with no extra.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            // 提示：路线规划信息
            sendBroadcast(localIntent(ACTION_MAP_ROUTE));
        } else {
            // Only the first of the returned route lines is used.
            DrivingRouteLine drivingRouteLine = result.getRouteLines().get(0);
            sendBroadcast(localIntent(ACTION_MAP_ROUTE).putExtra("Map_Route", drivingRouteLine));
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        Log.i(TAG, "onGetReverseGeoCodeResult: 地址查询");
        // On failure the action is sent with no extra, matching the route failure case.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Log.i(TAG, "onGetReverseGeoCodeResult: 地址查询Error");
            sendBroadcast(localIntent(ACTION_MAP_REVERSEGEOCODE));

        } else {
            // The Baidu result's fields are copied into the app's own LocationInfo before
            // broadcasting.
            LocationInfo location = new LocationInfo();
            location.setAddress(result.getAddress());
            // The city name is stored twice, through setCityName and again through setCity.
            location.setCityName(result.getAddressDetail().city);
            location.setPoiList(result.getPoiList());
            location.setLatitude(result.getLocation().latitude);
            location.setLongitude(result.getLocation().longitude);
            location.setProvince(result.getAddressDetail().province);
            location.setCity(result.getAddressDetail().city);
            location.setStreetNumber(result.getAddressDetail().streetNumber);
            location.setStreet(result.getAddressDetail().street);
            location.setDistrict(result.getAddressDetail().district);
            // The detail address is the first POI's name, or an empty string when the POI list is
            // null or empty.
            location.setDetailAddress((result.getPoiList()!=null&&result.getPoiList().size()!=0) ? result.getPoiList().get(0).name : "");
            Log.i(TAG, "onGetReverseGeoCodeResult: 地址查询"+result.getAddress());
            sendBroadcast(localIntent(ACTION_MAP_REVERSEGEOCODE).putExtra("Map_ReverseGeoCode", location));
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {

    }
}
