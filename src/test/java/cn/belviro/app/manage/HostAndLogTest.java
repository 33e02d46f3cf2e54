/*
 * Four screen-level tests run against the app and the HTTP server that AppTest exposes as server.
 * They cover choosing a host on the URL screen, showing, uploading and clearing the local log, the
 * crash handler with the activity registry, and the wake-locked background worker. Each test
 * drives real activities or the service through Robolectric. It then asserts on toasts, started
 * intents, the static fields ApiUrls.BASE_URL and ServerConfig.logUploadUrl, and UserCache.
 * Replies arrive asynchronously, so those steps are awaited with waitUntil rather than asserted at
 * once.
 */
package cn.belviro.app.manage;

import android.app.Application;
import android.content.Intent;
import android.os.PowerManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.belviro.app.manage.activity.LogActivity;
import cn.belviro.app.manage.activity.LoginActivity;
import cn.belviro.app.manage.activity.SetUrlActivity;
import cn.belviro.app.manage.services.WService;

import com.baojiacg.bjfs.R;
import com.zalleria.library.ApiUrls;
import com.zalleria.library.ServerConfig;
import com.zalleria.library.util.AppManager;
import com.zalleria.library.util.FileLogger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HostAndLogTest extends AppTest {

    @Test
    public void typedHostIsWhereRequestsGo() throws Exception {
        // A host that is not the test server, so the login below can only succeed if the typed
        // host replaces it.
        ApiUrls.BASE_URL = "http://127.0.0.1:9/";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping the logo is what opens the host screen.
        click(login.findViewById(R.id.iv_logo));
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(SetUrlActivity.class.getName(), opened.getComponent().getClassName());
        SetUrlActivity screen = Robolectric.buildActivity(SetUrlActivity.class, opened).setup().get();
        EditText host = (EditText) screen.findViewById(R.id.edt_url_test_other);
        Button set = (Button) screen.findViewById(R.id.btn_url_set_other);
        // Saving while the field is empty must leave BASE_URL as it was.
        set.performClick();
        assertEquals("http://127.0.0.1:9/", ApiUrls.BASE_URL);

        // Drops the last character of server.url(). Spaces are then added around it, so the screen
        // must trim them, because the current-host label shows the value without them.
        String typed = server.url().substring(0, server.url().length() - 1);
        host.setText(" " + typed + " ");
        set.performClick();
        assertEquals("设置成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("当前环境:" + typed, ((TextView) screen.findViewById(R.id.txt_current_host)).getText().toString());
        // User id 1 comes back only if the login request reached the test server at the saved
        // host.
        logIn("manager", "123456");
        assertEquals("1", UserCache.getUserId());
    }

    @Test
    public void localLogIsShownSentAndCleared() throws Exception {
        // With no log file present, the screen reports it by toast.
        Robolectric.buildActivity(LogActivity.class).setup();
        assertEquals("日志文件没有发现", ShadowToast.getTextOfLatestToast());

        FileLogger.write("以下异常信息导致程序崩溃:");
        LogActivity screen = Robolectric.buildActivity(LogActivity.class).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.logtext)).getText().toString().contains("程序崩溃"));
        // Uploads go to the ErrorReport.ashx path of the test server.
        ServerConfig.logUploadUrl = server.url() + "ErrorReport.ashx";
        screen.findViewById(R.id.log_send).performClick();
        waitUntil(() -> "日志上传成功".equals(ShadowToast.getTextOfLatestToast()));

        // Once the server is stopped, the same button must report failure instead.
        server.stop();
        screen.findViewById(R.id.log_send).performClick();
        waitUntil(() -> "日志上传失败".equals(ShadowToast.getTextOfLatestToast()));

        // Clearing shows a toast, closes the screen and leaves readLogFile returning null.
        screen.findViewById(R.id.log_clear).performClick();
        assertEquals("清空", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertFalse(LogActivity.readLogFile() != null);
    }

    @Test
    public void crashHandlerIsInstalledAndOpenScreensClose() {
        // The application has already set CrashHandler's single instance as the default
        // uncaught-exception handler.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // A log line lets LogActivity open normally; finishAllActivities must then finish it
        // through AppManager.
        FileLogger.write("x");
        LogActivity screen = Robolectric.buildActivity(LogActivity.class).setup().get();
        AppManager.getInstance().finishAllActivities();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void workerHandlesMessageAndLetsWakeLockGo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Two starts with the same action. The first newData begins with x, which is not a number;
        // the second begins with 102. Each goes through startWakeService, which leaves the latest
        // wake lock held.
        WService.startWakeService(app, new Intent("com.wiselink.action.requeat.other.type").putExtra("newData", "x|y|z"));
        WService.startWakeService(app, new Intent("com.wiselink.action.requeat.other.type").putExtra("newData", "102|x|a,b"));
        final PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // Started services come back in the order they were started.
        Intent notANumber = shadowOf(app).getNextStartedService();
        Intent started = shadowOf(app).getNextStartedService();
        WService service = Robolectric.buildService(WService.class, notANumber).create().get();
        // onStart is called directly with start ids 1 and 2. The lock must be let go once both are
        // handled, including the one whose first field is not numeric.
        service.onStart(notANumber, 1);
        service.onStart(started, 2);
        waitUntil(() -> !lock.isHeld());
    }
}
