/*
 * Shows the stored user's past orders as a paged list, with pull-to-refresh, loading more on
 * scroll, and rating from a row. initData requests page 1 through HistoryOrderTask, which calls
 * the web service off the main thread and passes the parsed HistoryOrderInfo to handleResult. The
 * first page becomes lastOrderInfo, and each later page adds its page size to that object's loaded
 * count and moves its current page forward. When the last row comes to rest on screen, the scroll
 * listener asks for the next page. The loading flag, set there and cleared in handleResult, stops
 * scrolling from starting another load meanwhile.
 */
package com.selroria.work.wushenginfo.taxitravel_95128.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selroria.work.wushenginfo.taxitravel_95128.R;
import com.selroria.work.wushenginfo.taxitravel_95128.common.config.AppConfig;
import com.selroria.work.wushenginfo.taxitravel_95128.entity.HistoryOrderInfo;
import com.selroria.work.wushenginfo.taxitravel_95128.entity.OrderInfo;
import com.selroria.work.wushenginfo.taxitravel_95128.mApplication;
import com.selroria.work.wushenginfo.taxitravel_95128.request.ResponseParser;
import com.selroria.work.wushenginfo.taxitravel_95128.tool.adapter.HistoryListAdapter;

import java.io.IOException;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class HistoryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private String logTag = "HistoryActivity";

    /**
     * Set when scrolling starts a page load and cleared at the end of handleResult on every
     * outcome, so scrolling starts no new load until the current one has finished.
     */
    private boolean loading = false;
    private Toolbar toolbar;
    private LinearLayout failLayout;
    private RecyclerView historyList;
    private SwipeRefreshLayout refreshLayout;
    private TextView retryText;
    private HistoryListAdapter adapter;
    /**
     * Refreshed on every scroll event and compared with the adapter's item count to tell whether
     * the last row is visible.
     */
    private int lastVisiblePosition;

    private mApplication appInstance;
    private HistoryOrderTask loadTask;
    /**
     * Summary kept from page 1, whose loaded count and current page are advanced by later pages.
     * It is null before the first success and after a refresh, and handleResult reads null as
     * "nothing shown yet".
     */
    private HistoryOrderInfo lastOrderInfo;

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.icon_return);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        toolbar.setTitleTextColor(Color.WHITE);

        failLayout = (LinearLayout) findViewById(R.id.History_Layout_Fail);
        historyList = (RecyclerView) findViewById(R.id.History_List_Order);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.History_layout_Refresh);
        retryText = (TextView) findViewById(R.id.History_Text_Fail_Retry);

        // Final so the anonymous scroll listener below can read the last visible position from it.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        historyList.setLayoutManager(layoutManager);
        // The adapter starts with no orders; rows arrive later through setOrders or addOrders in
        // handleResult.
        historyList.setAdapter((adapter = new HistoryListAdapter(this, null)));
        refreshLayout.setColorSchemeResources(R.color.colorPrimaryLight);
        refreshLayout.setOnRefreshListener(this);

        //列表滑动监听
        historyList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling stops with the last row in view: with 10 items, a last
                // visible position of 9 gives 9 + 1 == 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    Log.d("test", "loading executed");
                    //判断是都需要加载
                    if (lastOrderInfo == null || lastOrderInfo.getLoadedCount() != lastOrderInfo.getTotalCount()) {
                        //刷新过程中点击底部不刷新
                        if (refreshLayout.isRefreshing()) {
                            adapter.notifyItemRemoved(adapter.getItemCount());
                        }
                        //加载过程中不再加载
                        else if (!loading) {
                            loading = true;
                            // The next page is the stored current page plus one, so after page 2
                            // this requests page 3; with no summary it requests page 1.
                            loadOrders(lastOrderInfo != null ? lastOrderInfo.getCurrentPage() + 1 : 1);
                            adapter.showLoading();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        retryText.setOnClickListener(this);
    }

    //加载指定页的历史订单
    private void loadOrders(int pageIndex) {
        // A load needs the application, its user info and a non-empty user name; otherwise the
        // failure layout replaces the list until retry is tapped.
        if (appInstance != null && appInstance.getUserInfo() != null && !appInstance.getUserInfo().getUserName().isEmpty()) {
            loadTask = new HistoryOrderTask(appInstance);
            // The task reads only the first row, which becomes the service parameters: an empty
            // first value, the page index as text, then the user name.
            loadTask.execute(new String[][]{{"", pageIndex + "", appInstance.getUserInfo().getUserName()}});
        } else {
            failLayout.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.GONE);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * A score of 0 shows a toast and keeps the dialog open. Any other score is sent on a new
     * thread, and the dialog closes at once, without waiting for the server.
     */
    private void showScoreDialog(final OrderInfo order, final View view, final int position) {
        CustomDialog dialog = new CustomDialog(this, 2);
        dialog.setConfirmListener(new CustomDialog.ButtonListener() {
            @Override
            public void onConfirmClick(CustomDialog dialog) {
                String text = dialog.getEvaluateText();
                // The cast drops any fractional part, and a result of 0 is refused below.
                final int score = (int) dialog.getRating();
                if (score == 0) {
                    Toast.makeText(HistoryActivity.this, "请为司机打分!", Toast.LENGTH_SHORT).show();
                } else {
                    // Service parameters in order: app id, order id, score as text, and the
                    // comment text.
                    final String[] params = new String[]{AppConfig.appId + "", order.getOrderId(), score + "", text};
                    //调用webservice服务提交评分
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                appInstance.getWebService().getString(appInstance.getResources().getString(R.string.SERVICE_METHOD_TAKEASSESS), params);
                                // The row shows the rating only once the server has taken it.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.setClickable(false);
                                        view.setVisibility(View.GONE);
                                        //更新当前界面
                                        adapter.updateEvaluate(position, score);
                                    }
                                });
                            } catch (XmlPullParserException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancelListener(new CustomDialog.ButtonAction() {
            @Override
            public void onCancelClick(CustomDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Must run after initViews, because it attaches listeners to the adapter created there; it
     * ends by requesting page 1.
     */
    private void initData() {
        appInstance = (mApplication) getApplication();
        adapter.setItemClickListener(new HistoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, OrderInfo order) {
                startActivityForResult(new Intent(HistoryActivity.this, OrderDetailsActivity.class)
                        .putExtra("OrderInfo", order), 103);
            }
        });
        //设置评分监听
        adapter.setEvaluateListener(new HistoryListAdapter.OnEvaluateListener() {
            @Override
            public void onEvaluate(View view, OrderInfo order, int position) {
                showScoreDialog(order, view, position);
            }
        });
        loadOrders(1);
    }

    @Override
    public void onClick(View view) {
        // Only the retry text is handled; clicks on any other view do nothing.
        switch (view.getId()) {
            case R.id.History_Text_Fail_Retry:
                // The list is shown again before reloading, and a new failure on page 1 brings the
                // failure layout back.
                failLayout.setVisibility(View.GONE);
                historyList.setVisibility(View.VISIBLE);
                loadOrders(1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the content view must exist before initViews looks up views, and
        // initViews creates the adapter that initData uses.
        setContentView(R.layout.activity_history);
        initViews();
        initData();
    }

    @Override
    public void onRefresh() {
        if (adapter != null) {
            // Clearing lastOrderInfo makes handleResult treat the coming page 1 as a fresh start,
            // and show the full-screen failure if that load fails.
            adapter.clearOrders();
            adapter.showLoading();
        }
        lastOrderInfo = null;
        loadOrders(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (appInstance == null) {
            appInstance = (mApplication) getApplication();
        }
    }

    /**
     * Raw AsyncTask: doInBackground casts its parameters to String[][] for fetchHistory, and
     * onPostExecute casts the result back to HistoryOrderInfo.
     */
    class HistoryOrderTask extends AsyncTask{

        private mApplication app;

        public HistoryOrderTask(mApplication application) {
            app = application;
        }

        /**
         * Sends the first parameter row to the history service method and parses the XML reply. It
         * returns null after an XML, IO or JSON error, and handleResult treats that null as a
         * failure.
         */
        protected HistoryOrderInfo fetchHistory(String[] ...params) {
            try {
                String xmlResponse = app.getWebService().getString(getResources().getString(R.string.SERVICE_METHOD_SELECTHISTORYORDER), params[0]);
                Log.i(logTag, "doInBackground: history" + xmlResponse);
                return (HistoryOrderInfo) ResponseParser.parseResponse(xmlResponse);
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void handleResult(HistoryOrderInfo historyOrderInfo) {
            super.onPostExecute(historyOrderInfo);
            // Failure is a null result or a result code of 0. With nothing shown yet, the whole
            // list is replaced by the failure layout; otherwise the existing rows stay and the
            // adapter shows its load-failure state.
            if (historyOrderInfo == null || historyOrderInfo.getResult() == 0) {
                if (lastOrderInfo == null) {
                    failLayout.setVisibility(View.VISIBLE);
                    historyList.setVisibility(View.GONE);
                }
                else {
                    //更新loadingView为重试加载状态
                    adapter.showLoadFail();
                }
            } else {
                // 判断可否继续加载,不可以则去除loadingView
                if (historyOrderInfo.getCurrentPage() == 0) {
                    adapter.showLoadComplete();
                } else {
                    if (historyOrderInfo.getCurrentPage() == 1) {
                        // Page 1 replaces the summary, and its loaded count starts at that page's
                        // page size.
                        lastOrderInfo = historyOrderInfo;
                        lastOrderInfo.setLoadedCount(historyOrderInfo.getPageSize());
                        //设置数据集
                        adapter.setOrders(historyOrderInfo.getOrders());
                    } else {
                        //更新加载结束条目
                        lastOrderInfo.setLoadedCount(lastOrderInfo.getLoadedCount() + historyOrderInfo.getPageSize());
                        //更新最大加载页数
                        lastOrderInfo.setCurrentPage(historyOrderInfo.getCurrentPage());
                        //添加数据集
                        adapter.addOrders(historyOrderInfo.getOrders());
                    }
                    //判断是否全部加载结束!
                    if (lastOrderInfo.getLoadedCount() == lastOrderInfo.getTotalCount()) {
                        adapter.showLoadComplete();
                    }
                }
            }
            // Cleared on every outcome, so the next scroll can load again.
            loading = false;
            refreshLayout.setRefreshing(false);  //隐藏刷新进度条
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchHistory((String[][]) params);
        }

        @Override
        protected void onPreExecute() {
            // Shown before every load, scroll-driven ones included, so while a page load runs the
            // scroll listener takes its isRefreshing branch.
            refreshLayout.setRefreshing(true);      //显示刷新进度条
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((HistoryOrderInfo) result);
        }
    }
}
