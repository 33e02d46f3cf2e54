package cn.belviro.app.manage;

import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.zalleria.library.ApiUrls;

import cn.belviro.app.manage.bean.LoginedBean;
import cn.belviro.app.manage.model.LoginModel;
import cn.belviro.app.manage.util.DialogHelper;
import commonlibrary.event.EventBus;
import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestManager;
import commonlibrary.volley.RequestMap;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import fleet.FleetServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the backend stand-in, started on a free loopback port and set as the
 * app's base URL the way SetUrlActivity sets a host.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected FleetServer server;

    @Before
    public void startServer() throws Exception {
        // Statics outlive each test's Application: start logged out, with no screen listening, no control popup,
        // clicks let through, and the photo folder root of this test's external storage.
        UserCache.clear();
        UserCache.lastLocation = null;
        ((List<?>) ReflectionHelpers.getField(EventBus.getDefault(), "subscribers")).clear();
        DialogHelper.popupWindow = null;
        // ButterKnife turns this static flag off after a click and back on from a posted task. A
        // test that ended before that task ran would make the next test's first click do nothing.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = FleetServer.start();
        // Set only after start(), because the port is known only once the server runs.
        ApiUrls.BASE_URL = server.url();
    }

    @After
    public void stopServer() {
        // Stopped after every test, so the next test's server gets its own port.
        server.stop();
    }

    /**
     * Logs in with the app's own login request and keeps the user in UserCache, as LoginActivity does.
     */
    public static void logIn(String name, String password) throws Exception {
        RequestMap map = new RequestMap();
        map.put("password", password);
        map.put("username", name);
        // A one-slot array, so the anonymous callback can hand the reply out.
        final LoginedBean[] reply = new LoginedBean[1];
        new LoginModel(new ResponseCallback() {
            @Override
            public void onResult(Object data, int requestCode) {
                reply[0] = (LoginedBean) data;
            }
        }, map, 0);
        // The reply is handled on the main looper, which waitUntil idles. If login gets no reply,
        // this fails after 10 s instead of hanging.
        waitUntil(() -> reply[0] != null);
        UserCache.saveUser(reply[0].getData());
    }

    /**
     * Whether every request the app sent has had its reply handled.
     */
    public static boolean repliesHandled() {
        Object queue = ReflectionHelpers.getField(RequestManager.getInstance(), "queue");
        // Volley keeps a request in this set until it finishes. This also holds when nothing was
        // ever sent.
        return ((java.util.Set<?>) ReflectionHelpers.getField(queue, "mCurrentRequests")).isEmpty();
    }

    /**
     * Clicks the view and idles the main looper, where ButterKnife lets the next click through.
     */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper, where the replies are handled, until the condition holds (at most 10 s).
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The condition is checked before the deadline, so a condition that comes true on the last
        // pass still passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Gives the server threads time to answer before the next idle.
            Thread.sleep(10);
        }
    }
}
