/*
 * Installs a process-wide handler for uncaught exceptions that writes the crash to logcat and to a
 * file log, then finishes all activities and kills the process. setup must be called with a
 * context before any crash can be handled this way.
 */
package cn.belviro.app.manage;

import android.content.Context;
import android.util.Log;

import com.zalleria.library.util.AppManager;
import com.zalleria.library.util.FileLogger;
import com.zalleria.library.util.LogUtil;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private static CrashHandler instance = new CrashHandler();

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void setup(Context ctx) {
        context = ctx;
        // Read before the swap so the previously installed handler is kept.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            if (!handleException(ex) && defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);// 交给默认处理器处理
            } else {
                // Activities are finished before the process is killed; an exception thrown during
                // this shutdown is caught below and only printed.
                AppManager.getInstance().finishAllActivities();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);// 退出程序
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes a crash header and the full stack trace to logcat and to the file log; a null
     * throwable skips the logging. Returns true in both cases.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return true;
        }
        LogUtil.print("以下异常信息导致程序崩溃:\n");
        Log.w(LogUtil.TAG, ex);
        FileLogger.write("以下异常信息导致程序崩溃:\n");
        FileLogger.write(Log.getStackTraceString(ex));
        return true;
    }
}
