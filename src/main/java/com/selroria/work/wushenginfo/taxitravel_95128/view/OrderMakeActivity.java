/*
 * Lets a passenger build a taxi order by picking a time, a start address and an end address, then
 * shows an estimated distance and fare before the order is confirmed. onCreate binds the views and
 * calls init, which reads a starting location from the launching intent and prepares the OrderInfo
 * and the route search. Address picks return through onActivityResult, and once both ends are
 * known a driving search runs whose listener fills in the estimate. Time picks arrive as a
 * broadcast, which is registered only between onResume and onPause. submitOrder checks the
 * addresses and city, completes orderInfo and returns it to the caller as the activity result
 * before finishing.
 */
package com.selroria.work.wushenginfo.taxitravel_95128.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.my.www.wbylibrary.CommonUtils.DataConverUtils;
import com.my.www.wbylibrary.CommonUtils.SystemDataTimeUtils;
import com.selroria.work.wushenginfo.taxitravel_95128.R;
import com.selroria.work.wushenginfo.taxitravel_95128.entity.LocationInfo;
import com.selroria.work.wushenginfo.taxitravel_95128.entity.OrderInfo;
import com.selroria.work.wushenginfo.taxitravel_95128.fare.FareCalculator;
import com.selroria.work.wushenginfo.taxitravel_95128.mApplication;

import java.util.Calendar;

public class OrderMakeActivity extends AppCompatActivity {
    private String logTag = "OrderMake";
    /**
     * Created in init and then filled by the time receiver, the route listener and submitOrder.
     * The receiver and the listener recreate it if it is still null.
     */
    private OrderInfo orderInfo;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.OrderMake_Text_Time)
    TextView text_Time;
    @BindView(R.id.OrderMake_Image_Time)
    ImageView image_Time;
    @BindView(R.id.OrderMake_Layout_Time)
    CardView layout_Time;
    @BindView(R.id.OrderMake_Text_StartAddress)
    TextView text_StAddress;
    @BindView(R.id.OrderMake_Layout_StartAddress)
    LinearLayout layout_StAddress;
    @BindView(R.id.OrderMake_Text_EndAddress)
    TextView text_EndAddress;
    @BindView(R.id.OrderMake_Layout_EndAddress)
    LinearLayout layout_EndAddress;
    @BindView(R.id.OrderMake_Text_Distance)
    TextView OrderMakeTextDistance;
    @BindView(R.id.OrderMake_Text_Money)
    TextView OrderMakeTextMoney;
    @BindView(R.id.OrderMake_Layout_About)
    RelativeLayout OrderMakeLayoutAbout;
    @BindView(R.id.Ordermake_Progress)
    ProgressBar OrdermakeProgress;
    @BindView(R.id.OrderMake_Layout_Estimate)
    LinearLayout OrderMakeLayoutEstimate;

    @BindView(R.id.OrderMake_Button_Confirm)
    //确认下单按钮
            Button button_Confirm;

    /**
     * The chosen start and end. submitOrder rejects the order when either one is null or has
     * neither address text.
     */
    private LocationInfo startLocation;
    private LocationInfo endLocation;

    /**
     * Route search endpoints, set together with the locations. A driving search starts only when
     * both are non-null.
     */
    private PlanNode startNode;
    private PlanNode endNode;

    private mApplication app;

    /**
     * Must run after ButterKnife.bind, because it writes to text_StAddress. It must also run
     * before any address result arrives, because onActivityResult uses routeSearch.
     */
    private void init() {
        app = (mApplication) getApplication();
        startLocation = getIntent().getParcelableExtra("StLocation");
        if (startLocation != null) {
            // When the detail address is empty, street, city and district are joined with no
            // separators instead.
            text_StAddress.setText(startLocation.getDetailAddress().isEmpty() ?
                    startLocation.getStreet() + startLocation.getCity() + startLocation.getDistrict() :
                    startLocation.getDetailAddress()
            );
            startNode = PlanNode.withLocation(new LatLng(startLocation.getLatitude(), startLocation.getLongitude()));
        }
        orderInfo = new OrderInfo();
        // The creation time uses TIME_FORMAT_DEFAULT, the same format setOrderTime uses for the
        // booking time.
        orderInfo.setCreateTime(SystemDataTimeUtils.getDateTime(getResources().getString(R.string.TIME_FORMAT_DEFAULT)));
        routeSearch = RoutePlanSearch.newInstance();
        // The listener is attached before any search can start, so every driving result reaches
        // onGetDrivingRouteResult.
        routeSearch.setOnGetRoutePlanResultListener(routeListener);
    }

    /**
     * Acts only on the time-select action. A broadcast without a "Time" extra is treated as an
     * immediate order.
     */
    private BroadcastReceiver timeSelectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_TIME_SELECT".equals(intent.getAction())) {
                if (intent.hasExtra("Time")) {
                    setOrderTime(intent.getStringExtra("Time"));
                } else {
                    setOrderTime("现在");
                }
            }
        }
    };

    /**
     * "现在" marks an immediate order with type 0. Any other string is read as a two-character day
     * label followed by an hour and minute marked with 点 and 分. A null, malformed or out-of-range
     * value returns early and leaves both the text and the order unchanged.
     */
    private void setOrderTime(String time) {
        Log.i(logTag, "onReceive: 时间选择——" + time);
        if (time == null) return;
        if (orderInfo == null) orderInfo = new OrderInfo();
        if ("现在".equals(time)) {
            text_Time.setText(time);
            orderInfo.setOrderType(0);
        } else {
            // For "明天08点30分", mStr becomes "明天08:30:", substring(2) gives "08:30:", and split
            // yields ["08", "30"] because Java drops the trailing empty piece.
            String mStr = time.replace("点", ":").replace("分", ":");
            if (mStr.length() < 2) return;
            String[] s = mStr.substring(2, mStr.length()).split(":");
            if (s.length < 2) return;
            int hour;
            int minute;
            try {
                hour = Integer.parseInt(s[0]);
                minute = Integer.parseInt(s[1]);
            } catch (NumberFormatException e) {
                Log.w(logTag, "onReceive: 时间格式错误——" + time);
                return;
            }
            // The range is checked here because Calendar would otherwise roll an overlarge hour or
            // minute into another day.
            if (hour < 0 || hour > 23 || minute < 0 || minute > 59) return;

            text_Time.setText(time);
            orderInfo.setOrderType(1);
            Calendar calendar = Calendar.getInstance();
            // 明天 adds one day and 后天 adds two, so the example above books 08:30 tomorrow. A label
            // other than 今天, 明天 or 后天 keeps today's date.
            if (!time.contains("今天")) {
                if (time.contains("明天")) {
                    calendar.add(Calendar.DATE, 1);
                } else if (time.contains("后天")) {
                    calendar.add(Calendar.DATE, 2);
                }
            }

            // Only the hour and minute are replaced; seconds and milliseconds keep their current
            // values.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);

            orderInfo.setBookTime(DataConverUtils.DateToString(calendar.getTime(), getResources().getString(R.string.TIME_FORMAT_DEFAULT)));
        }
    }


    /**
     * Runs only from the confirm button. It returns with a toast at the first failing check;
     * otherwise it fills orderInfo and ends the activity with result code 1.
     */
    private void submitOrder() {
        // && binds tighter than ||. A location is rejected when it is null, or when both its
        // address and its detail address are empty.
        if (startLocation == null || TextUtils.isEmpty(startLocation.getAddress()) &&
                TextUtils.isEmpty(startLocation.getDetailAddress())) {
            Toast.makeText(this, R.string.Error_NoStAddress, Toast.LENGTH_LONG).show();
            return;
        }
        if (endLocation == null || TextUtils.isEmpty(endLocation.getAddress()) &&
                TextUtils.isEmpty(endLocation.getDetailAddress())) {
            Toast.makeText(this, R.string.Error_NoEndAddress,
                    Toast.LENGTH_LONG).show();
            return;
        }
        // A city with no area code comes back as the string "null", which leads to the not-open
        // prompt. The same lookup is repeated below to store the code on the order.
        if(new FareCalculator().getAreaCodeForCity(startLocation.getCityName()).equals("null")){
            Toast.makeText(this, R.string.Promt_NoOpenHere,
                    Toast.LENGTH_LONG).show();
            return;
        }

        orderInfo.setState(0);
        // Stored as "detail;address", with an empty address when it is null. When the address
        // contains "省", only the text between the first and second "省" is kept. For example,
        // "河南省郑州市" yields "郑州市".
        orderInfo.setStartAddress(startLocation.getDetailAddress() + ";" + (startLocation.getAddress() == null ? "" :
                startLocation.getAddress().contains("省") ?
                        startLocation.getAddress().split("省")[1] : startLocation.getAddress()));
        orderInfo.setStartLatitude(startLocation.getLatitude());
        orderInfo.setStartLongitude(startLocation.getLongitude());
        orderInfo.setEndAddress(endLocation.getDetailAddress() + ";" + (endLocation.getAddress() == null ? "" :
                        endLocation.getAddress().contains("省") ?
                        endLocation.getAddress().split("省")[1] : endLocation.getAddress()));
        orderInfo.setEndLatitude(endLocation.getLatitude());
        orderInfo.setEndLongitude(endLocation.getLongitude());
        // An order type still at -1 becomes 0, the same value an immediate "现在" pick sets.
        if (orderInfo.getOrderType() == -1) orderInfo.setOrderType(0);
        orderInfo.setCoordType("bd09ll");
        //设置坐标类型
        orderInfo.setStartAreaCode(new FareCalculator().getAreaCodeForCity(startLocation.getCityName()));
        orderInfo.setUserId(app.getUserInfo().getUserId());
        // The name falls back from the real name to the nickname, and then to the fixed label "乘客"
        // when each is empty. getRealName and getNickName must not return null here.
        orderInfo.setPassengerName(
                app.getUserInfo().getRealName().isEmpty() ?
                        (app.getUserInfo().getNickName().isEmpty() ? "乘客" : app.getUserInfo().getNickName()) :
                        app.getUserInfo().getRealName());
        orderInfo.setPayType(1);
        // Result code 1 matches the success code this screen checks for address picks, and the
        // order travels in the "OrderInfo" extra.
        setResult(1,
                new Intent().putExtra("OrderInfo", orderInfo));
        finish();
    }

    /**
     * Holds the single action that timeSelectReceiver checks for, so only time picks are delivered
     * to it.
     */
    private static IntentFilter createTimeSelectFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.selroria.work.wushenginfo.taxitravel_95128.service.ACTION_TIME_SELECT");
        return intentFilter;
    }

    /**
     * These codes tell onActivityResult which address pick has returned.
     */
    private static final int REQUEST_START_LOCATION = 106;
    private static final int REQUEST_END_LOCATION = 107;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_START_LOCATION://选定了 起点 地址
                // Only result code 1 counts as a pick; any other code leaves the current address
                // and route unchanged.
                if (1 == resultCode) {
                    startLocation = data.getParcelableExtra("LocationInfo");
                    if (startLocation != null) {
                        text_StAddress.setText(startLocation.getDetailAddress());
                        startNode = PlanNode.withLocation(new LatLng(startLocation.getLatitude(), startLocation.getLongitude()));
                    }
                    // The search runs after either pick once both nodes exist, so picking the
                    // start again re-estimates the route. The panel shows the progress bar and
                    // hides the old estimate until the listener fills in a new one.
                    if (endNode != null && startNode != null) {
                        routeSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).to(endNode));
                        OrderMakeLayoutAbout.setVisibility(View.VISIBLE);
                        OrdermakeProgress.setVisibility(View.VISIBLE);
                        OrderMakeLayoutEstimate.setVisibility(View.GONE);
                    }
                }
                break;

            case REQUEST_END_LOCATION://选定了 终点 地址
                if (1 == resultCode) {
                    endLocation = data.getParcelableExtra("LocationInfo");
                    if (endLocation != null) {
                        text_EndAddress.setText(endLocation.getDetailAddress());
                        endNode = PlanNode.withLocation(new LatLng(endLocation.getLatitude(), endLocation.getLongitude()));
                    }
                    if (endNode != null && startNode != null) {
                        routeSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).to(endNode));
                        OrderMakeLayoutAbout.setVisibility(View.VISIBLE);
                        OrdermakeProgress.setVisibility(View.VISIBLE);
                        OrderMakeLayoutEstimate.setVisibility(View.GONE);
                    }
                }
                break;

            default:
                break;
        }
    }

    @OnClick({R.id.OrderMake_Layout_Time, R.id.OrderMake_Layout_StartAddress, R.id.OrderMake_Layout_EndAddress,
            R.id.OrderMake_Button_Confirm, R.id.fab_AgedCall})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.OrderMake_Layout_Time: {//用车时间, the pick comes back through timeSelectReceiver
                TimeSelectDialog.show(this);
            }
            break;
            case R.id.OrderMake_Layout_StartAddress: {//起始地址
                // The current start location is passed as the "LocationInfo" extra, and the reply
                // comes back through onActivityResult under REQUEST_START_LOCATION.
                startActivityForResult(new Intent(this, AddressActivity.class).putExtra("LocationInfo", startLocation), REQUEST_START_LOCATION);
            }
            break;
            case R.id.OrderMake_Layout_EndAddress: {//终点
                startActivityForResult(new Intent(this, AddressActivity.class).putExtra("LocationInfo", startLocation), REQUEST_END_LOCATION);
            }
            break;
            case R.id.OrderMake_Button_Confirm: {
                submitOrder();
            }
            break;
            case R.id.fab_AgedCall://呼叫客服
            {
                new AlertDialog.Builder(this).setTitle(R.string.Prompt)
                        .setMessage(R.string.Promt_CallCenter)
                        .setPositiveButton(R.string.Button_Confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The start location's name decides which of the two numbers is
                                // dialed. The literal string "null" is treated the same as having
                                // no name.
                                if (startLocation != null && !startLocation.getName().equals("null")) {
                                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:95128"))
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                } else {
                                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0371-95128"))
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.Button_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
            break;
            default:
                break;
        }
    }

    private RoutePlanSearch routeSearch;
    /**
     * Only driving results are used; the walking and biking callbacks are empty.
     */
    OnGetRoutePlanResultListener routeListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override//路线查询结果
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
            if (transitRouteResult != null && transitRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {

            }

            if (transitRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {

            } else if (transitRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                transitRouteResult.getTaxiInfo();
            }
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            // A null result or any error returns without changing the panel, so it stays as
            // onActivityResult left it, with the progress bar showing.
            if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR
                    || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR)
                return;
            // Only the first route line is used for the estimate.
            DrivingRouteLine drivingRouteLine = drivingRouteResult.getRouteLines().get(0);
            if (drivingRouteLine == null) return;
            // A route under 200 only shows a toast, so no distance, duration or fare is stored on
            // the order.
            if (drivingRouteLine.getDistance() < 200) {
                Toast.makeText(OrderMakeActivity.this, "目的地过近,可步行前往。", Toast.LENGTH_SHORT).show();
                return;
            }
            OrderMakeLayoutAbout.setVisibility(View.VISIBLE);
            OrdermakeProgress.setVisibility(View.GONE);
            OrderMakeLayoutEstimate.setVisibility(View.VISIBLE);
            if (orderInfo == null) orderInfo = new OrderInfo();
            orderInfo.setRouteDistance(drivingRouteLine.getDistance());
            orderInfo.setRouteDuration(drivingRouteLine.getDuration());
            Toast.makeText(OrderMakeActivity.this, "距离：" + drivingRouteLine.getDistance()
                            + " 时间：" + drivingRouteLine.getDuration(),
                    Toast.LENGTH_SHORT).show();

            // The distance is divided by 1000 and shown to one decimal, so 12345 appears as
            // "12.3". The duration is divided by 60 with integer division before the fare call, so
            // 599 becomes 9.
            OrderMakeTextDistance.setText(String.format("%.1f", drivingRouteLine.getDistance() / 1000.0));
            OrderMakeTextMoney.setText("" + FareCalculator.getInstance().calcFare(startLocation.getCityName(),
                    drivingRouteLine.getDistance(), drivingRouteLine.getDuration() / 60));
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordermake);
        // bind must run before setSupportActionBar and init, because both use bound fields.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.mipmap.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        init();
    }

    @BindView(R.id.fab_AgedCall)
    FloatingActionButton fab_AgedCall;

    @Override
    protected void onDestroy() {
        // routeSearch is created by init during onCreate, so it is set by the time the activity is
        // destroyed.
        routeSearch.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Unregistering here is paired with registering in onResume, so time picks are received
        // only while this screen is in the foreground. Unregistering a receiver that is not
        // registered would throw, and this pairing prevents that.
        unregisterReceiver(timeSelectReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        registerReceiver(timeSelectReceiver, createTimeSelectFilter());
        super.onResume();
    }
}
