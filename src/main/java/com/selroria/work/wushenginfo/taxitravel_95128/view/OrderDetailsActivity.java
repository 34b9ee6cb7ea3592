/*
 * Shows the details of one taxi order on screen. onCreate builds the toolbar and retry button,
 * then loadOrder reads the order passed in the intent and starts a QueryOrderTask. The task asks
 * the web service for that order off the main thread and gives the result to showOrderInfo, which
 * fills the table. On failure, the table is swapped for a failure panel, and its retry text runs
 * the same query again.
 */
package com.selroria.work.wushenginfo.taxitravel_95128.view;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.my.www.wbylibrary.CommonUtils.DataConverUtils;
import com.selroria.work.wushenginfo.taxitravel_95128.R;
import com.selroria.work.wushenginfo.taxitravel_95128.entity.OrderInfo;
import com.selroria.work.wushenginfo.taxitravel_95128.fare.CoordinateUtil;
import com.selroria.work.wushenginfo.taxitravel_95128.mApplication;
import com.selroria.work.wushenginfo.taxitravel_95128.request.ResponseParser;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class OrderDetailsActivity extends AppCompatActivity {
    /**
     * Log tag used when the raw service reply is logged in QueryOrderTask.
     */
    private String TAG = "OrderDetailsActivity";

    //顶部跳转动作
    private void initViews() {
        // The toolbar's back icon only closes this screen.
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE); // 改变标题的颜色
        toolbar.setNavigationIcon(R.mipmap.icon_return); //设置返回按钮的图标
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Retry handler on the failure panel; it repeats the query that loadOrder starts.
        View.OnClickListener refreshListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderInfo == null) {
                    Toast.makeText(OrderDetailsActivity.this, "\u8ba2\u5355\u83b7\u53d6\u5931\u8d25...", Toast.LENGTH_LONG).show();
                    finish();
                }
                // Gets the application again if it is not set yet; the query needs it for the user
                // id and the web service.
                if (application == null) {
                    application = (mApplication) getApplication();
                }
                // Shows the table again before the new query; handleResult hides it again if this
                // query also fails.
                findViewById(R.id.OrderDetail_Layout_Fail).setVisibility(View.GONE);
                findViewById(R.id.OrderDetail_Table).setVisibility(View.VISIBLE);
                // A new task is made each time because an AsyncTask instance can be executed only
                // once.
                queryTask = new QueryOrderTask(application);
                // The same nine-value argument row as in loadOrder: the app call-way code, the
                // user id twice, three empty strings, "0", the order id and an empty string.
                queryTask.execute(new String[][]{{CoordinateUtil.AppConfig.CALL_WAY_APP + "", application.getUserInfo().getUserId(), application.getUserInfo().getUserId(), "", "", "", "0", orderInfo.getOrderId(), ""}});
            }
        };
        findViewById(R.id.OrderDetail_Text_Retry).setOnClickListener(refreshListener);
    }

    /**
     * Order passed in by the caller; only its id is used to ask the service for fresh data.
     */
    private OrderInfo orderInfo;
    private mApplication application;
    /**
     * Replaced by a new task on each retry.
     */
    private QueryOrderTask queryTask;

    private void showOrderInfo(OrderInfo info) {
        ((TextView) findViewById(R.id.OrderDetail_Text_Num)).setText(info.getOrderId());
        TextView stateText = ((TextView) findViewById(R.id.OrderDetail_Text_State));
        // Each state code from 0 to 14 has its own fixed label; any other code leaves the label
        // text unchanged.
        switch (info.getState()) {
            case 0:
                stateText.setText("\u5df2\u63d0\u4ea4");
                break;
            case 1:
                stateText.setText("\u53d1\u9001\u4e2d");
                break;
            case 2:
                stateText.setText("\u5df2\u63a5\u5355");
                break;
            case 3:
                stateText.setText("\u53f8\u673a\u9009\u62e9\u5b8c\u6210");
                break;
            case 4:
                stateText.setText("\u4e58\u5ba2\u9009\u62e9\u5b8c\u6210");
                break;
            case 5:
                stateText.setText("\u5ba2\u670d\u624b\u52a8\u5b8c\u6210");
                break;
            case 6:
                stateText.setText("\u53f8\u673a\u53d6\u6d88");
                break;
            case 7:
                stateText.setText("\u4e58\u5ba2\u53d6\u6d88");
                break;
            case 8:
                stateText.setText("\u5ba2\u670d\u624b\u52a8\u53d6\u6d88");
                break;
            case 9:
                stateText.setText("\u8d85\u65f6");
                break;
            case 10:
                stateText.setText("\u5df2\u4e0a\u8f66");
                break;
            case 11:
                stateText.setText("\u5df2\u4e0b\u8f66");
                break;
            case 12:
                stateText.setText("\u7b49\u5f85\u786e\u8ba4");
                break;
            case 13:
                stateText.setText("\u672a\u63a5\u5355");
                break;
            case 14:
                stateText.setText("\u53d1\u9001\u5931\u8d25");
                break;
        }
        // Both app call-way codes show the same app label; any code not listed falls through to
        // the "other" label.
        if (info.getCallWay() == CoordinateUtil.AppConfig.CALL_WAY_PHONE) {
            ((TextView) findViewById(R.id.OrderDetail_Text_OrderWay)).setText(R.string.CALLWAY_PHONE);
        } else if (info.getCallWay() == CoordinateUtil.AppConfig.CALL_WAY_APP) {
            ((TextView) findViewById(R.id.OrderDetail_Text_OrderWay)).setText(R.string.CALLWAY_APP);
        } else if (info.getCallWay() == CoordinateUtil.AppConfig.CALL_WAY_APP_2) {
            ((TextView) findViewById(R.id.OrderDetail_Text_OrderWay)).setText(R.string.CALLWAY_APP);
        } else if (info.getCallWay() == CoordinateUtil.AppConfig.CALL_WAY_WECHAT) {
            ((TextView) findViewById(R.id.OrderDetail_Text_OrderWay)).setText(R.string.CALLWAY_WECHAT);
        } else if (info.getCallWay() == CoordinateUtil.AppConfig.CALL_WAY_TAXI_STAND) {
            ((TextView) findViewById(R.id.OrderDetail_Text_OrderWay)).setText(R.string.CALLWAY_TAXISTAND);
        } else {
            ((TextView) findViewById(R.id.OrderDetail_Text_OrderWay)).setText(R.string.CALLWAY_OTHER);
        }
        // Types 0, 2 and 3 hide the reservation-time row. Type 1 keeps it, but it is still hidden
        // below if the appointment time is empty. An unknown type leaves the call-type text
        // unchanged.
        if (info.getOrderType() == 0) {
            findViewById(R.id.OrderDetail_Row_ReserveTime).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.OrderDetail_Text_CallType)).setText(R.string.CALLTYPE_NOW);
        } else if (2 == info.getOrderType()) {
            findViewById(R.id.OrderDetail_Row_ReserveTime).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.OrderDetail_Text_CallType)).setText(R.string.CALLTYPE_DISPATCH);
        } else if (1 == info.getOrderType()) {
            ((TextView) findViewById(R.id.OrderDetail_Text_CallType)).setText(R.string.CALLTYPE_RESERVE);
        } else if (3 == info.getOrderType()) {
            findViewById(R.id.OrderDetail_Row_ReserveTime).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.OrderDetail_Text_CallType)).setText(R.string.CALLTYPE_VOILE);
        }
        // Each time field is stored as "yyMMddHHmmss" and is reformatted for display. An empty
        // field hides its row. One try block wraps all five fields, so a ParseException in one
        // field skips every field after it.
        try {
            if (info.getCreateTime().isEmpty())
                findViewById(R.id.OrderDetail_Row_CreateTime).setVisibility(View.GONE);
            else
                ((TextView) findViewById(R.id.OrderDetail_Text_CreateTime)).setText(DataConverUtils.DateToString(
                        DataConverUtils.StringToDate(info.getCreateTime(), "yyMMddHHmmss"), "yy\u5e74MM\u6708dd\u65e5 HH\u65f6mm\u5206"));
            // This check runs after the order-type check, so it can also hide the row for a
            // reservation order.
            if (info.getAppointmentTime().isEmpty())
                findViewById(R.id.OrderDetail_Row_ReserveTime).setVisibility(View.GONE);
            else
                ((TextView) findViewById(R.id.OrderDetail_Text_ReserveTime)).setText(DataConverUtils.DateToString(
                        DataConverUtils.StringToDate(info.getAppointmentTime(), "yyMMddHHmmss"), "yy\u5e74MM\u6708dd\u65e5 HH\u65f6mm\u5206"));

            if (info.getStartTime().isEmpty())
                findViewById(R.id.OrderDetail_Row_RideTime).setVisibility(View.GONE);
            else
                ((TextView) findViewById(R.id.OrderDetail_Text_RideTime)).setText(DataConverUtils.DateToString(
                        DataConverUtils.StringToDate(info.getStartTime(), "yyMMddHHmmss"), "yy\u5e74MM\u6708dd\u65e5 HH\u65f6mm\u5206"));
            if (info.getDropoffTime().isEmpty()) {
                findViewById(R.id.OrderDetail_Row_OffCarTime).setVisibility(View.GONE);
            } else
                ((TextView) findViewById(R.id.OrderDetail_Text_OffCarTime)).setText(DataConverUtils.DateToString(
                        DataConverUtils.StringToDate(info.getDropoffTime(), "yyMMddHHmmss"), "yy\u5e74MM\u6708dd\u65e5 HH\u65f6mm\u5206"));
            if (info.getEndTime().isEmpty())
                findViewById(R.id.OrderDetail_Row_EndTime).setVisibility(View.GONE);
            else
                ((TextView) findViewById(R.id.OrderDetail_Text_EndTime)).setText(DataConverUtils.DateToString(
                        DataConverUtils.StringToDate(info.getEndTime(), "yyMMddHHmmss"), "yy\u5e74MM\u6708dd\u65e5 HH\u65f6mm\u5206"));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Car and driver details are filled only for states 2 to 12. The car number is cut to its
        // last three characters behind "****", so "AB12345" shows "****345". A number of one to
        // three characters shows as empty.
        if (info.getState() > 1 && info.getState() < 13) {
            ((TextView) findViewById(R.id.OrderDetail_Text_RideTaxi)).setText(info.getCarNo().isEmpty() ? "" :
                    (info.getCarNo().length() > 3 ? "****" + info.getCarNo().substring(info.getCarNo().length() - 3) : ""));
            ((TextView) findViewById(R.id.OrderDetail_Text_DriverName)).setText(info.getDriverName());
        }
        ((TextView) findViewById(R.id.OrderDetail_Text_DriverPhone)).setText(info.getDriverPhone().length() == 11 ?
                info.getDriverPhone().substring(0, 3) + "****" + info.getDriverPhone().substring(7) : info.getDriverPhone());

        // Only the text before the first ";" is shown, so "A;B" shows "A". A value with no ";" is
        // shown whole.
        TextView startAddress = ((TextView) findViewById(R.id.OrderDetail_Text_StartAddress));
        startAddress.setText(info.getStartAddress().contains(";") ? info.getStartAddress().split(";")[0] : info.getStartAddress());
        // When the text wraps, the view's height is multiplied by its line count.
        if (startAddress.getLineCount() > 1)
            startAddress.setHeight(startAddress.getHeight() * startAddress.getLineCount());
        TextView endAddress = ((TextView) findViewById(R.id.OrderDetail_Text_EndAddress));
        endAddress.setText(info.getEndAddress().contains(";") ? info.getEndAddress().split(";")[0] : info.getEndAddress());
        if (endAddress.getLineCount() > 1)
            endAddress.setHeight(endAddress.getHeight() * endAddress.getLineCount());
    }

    /**
     * Must run after setContentView and initViews, because the task's result handler looks up
     * views in this layout.
     */
    private void loadOrder() {
        application = (mApplication) getApplication();
        // The caller must put the order in the intent as a Parcelable under the key "OrderInfo".
        orderInfo = getIntent().getParcelableExtra("OrderInfo");
        // A missing order or an empty order id closes the screen with a toast. The return stops a
        // query from being started for it.
        if (orderInfo == null || orderInfo.getOrderId().isEmpty()) {
            Toast.makeText(this, "\u8ba2\u5355\u83b7\u53d6\u5931\u8d25...", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        queryTask = new QueryOrderTask(application);
        queryTask.execute(new String[][]{{CoordinateUtil.AppConfig.CALL_WAY_APP + "", application.getUserInfo().getUserId(), application.getUserInfo().getUserId(), "", "", "", "0", orderInfo.getOrderId(), ""}});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews and loadOrder, since both look up views by id.
        setContentView(R.layout.activity_orderdetails);
        initViews();
        loadOrder();
    }

    //查询订单
    class QueryOrderTask extends AsyncTask<String[], Void, List<OrderInfo>> {
        /**
         * Holds the application so the background call can reach the web service and string
         * resources.
         */
        private mApplication application;

        public QueryOrderTask(mApplication application) {
            this.application = application;
        }

        /**
         * Runs on the background thread. It calls the service method whose name is kept in
         * resources, passing only the first argument row, and parses the reply into a list of
         * orders.
         */
        protected List<OrderInfo> query(String[]... strings) {
            try {
                String ret = application.getWebService().getString(application.getResources().getString(R.string.SERVICE_METHOD_SELECTORDER), strings[0]);
                Log.i(TAG, "QueryOrder :" + ret);
                // The parsed result is cast to ArrayList, so the parser must return that type for
                // this response.
                return (ArrayList<OrderInfo>) ResponseParser.parseResponse(ret);
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread through onPostExecute, so it can change views directly. A
         * non-null result shows only its first order.
         */
        protected void handleResult(List<OrderInfo> orderInfos) {
            super.onPostExecute(orderInfos);
            // A null result swaps the table for the failure panel, whose retry text starts a new
            // query.
            if (orderInfos == null) {
                findViewById(R.id.OrderDetail_Layout_Fail).setVisibility(View.VISIBLE);
                findViewById(R.id.OrderDetail_Table).setVisibility(View.GONE);
            } else {
                showOrderInfo(orderInfos.get(0));
            }
        }

        @Override
        protected List<OrderInfo> doInBackground(String[]... params) {
            return query(params);
        }

        @Override
        protected void onPostExecute(List<OrderInfo> orderInfos) {
            handleResult(orderInfos);
        }
    }
}
