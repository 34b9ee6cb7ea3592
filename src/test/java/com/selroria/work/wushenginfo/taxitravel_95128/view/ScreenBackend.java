package com.selroria.work.wushenginfo.taxitravel_95128.view;

import android.app.Activity;
import android.content.Context;
import android.os.*;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.*;

import com.my.www.wbylibrary.WebServiceUtils.WebService_Soap;
import com.selroria.work.wushenginfo.taxitravel_95128.*;
import com.selroria.work.wushenginfo.taxitravel_95128.entity.UserInfo;
import com.selroria.work.wushenginfo.taxitravel_95128.request.UserInfoStore;

import org.junit.rules.ExternalResource;
import org.robolectric.*;

import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** The backend stand-in for one test, set-up through its SOAP operations, and list gestures. */
public class ScreenBackend extends ExternalResource {
    private final String[] taxis;
    public BackendServer server;

    /** Taxi lines given here replace the server's taxi file. */
    public ScreenBackend(String... taxis) {
        this.taxis = taxis;
    }

    @Override
    protected void before() throws Throwable {
        server = taxis.length == 0 ? new BackendServer(8095) : new BackendServer(8095, Files.write(Files.createTempFile("taxis", ".txt"), Arrays.asList(taxis)));
        server.start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    String soap(String method, String... params) {
        Context app = RuntimeEnvironment.getApplication();
        try {
            return new WebService_Soap(app.getString(R.string.SERVICE_NS), app.getString(R.string.SERVICE_URL)).getString(method, params);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers the phone (captcha, then confirm) and stores it as the app's user. */
    public void user(String phone) {
        soap("sendCaptcha", phone);
        soap("experimentalApp", phone, server.verifyCode(phone), "device", "");
        storeUser(phone);
    }

    /** Stores the phone as the app's user, as a registration does. */
    static void storeUser(String phone) {
        UserInfo user = new UserInfo();
        user.setUserName(phone);
        UserInfoStore.saveUserInfo(user, RuntimeEnvironment.getApplication());
    }

    /** A user with count orders, the last one driven to done (state 4). */
    void userWithOrders(String phone, int count) {
        user(phone);
        for (int i = 1; i <= count; i++)
            soap("submitOrder2", "", "", phone, "", "0", "1", "", "bd09ll", "人民路" + i + "号;郑州市", "113.6372", "34.7566",
                    "二七广场;郑州市", "113.6650", "34.7540", "", phone, "1", "1", "3000", "600");
        if (count > 0) {
            server.moveOrder(null, 2, null);
            server.moveOrder(null, 4, null);
        }
    }

    /** Starts a list screen and waits for its first page. */
    static <T extends Activity> T open(Class<T> screen, int refresh) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        SwipeRefreshLayout layout = activity.findViewById(refresh);
        Await.until("the first page", () -> !layout.isRefreshing());
        return activity;
    }

    /** Swipes to the list's end (the scroll stops there) and waits for the row count. */
    static void scrollToEnd(RecyclerView list, int rows) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        Await.until(rows + " rows", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.getAdapter().getItemCount() == rows && list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
        });
    }

    /** A row's view, brought into sight without a scroll gesture (that could load a page). */
    static TextView cell(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        Await.until("row " + position, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String foot(RecyclerView list) {
        return cell(list, list.getAdapter().getItemCount() - 1, R.id.Item_Foot_Text).getText().toString();
    }
}
