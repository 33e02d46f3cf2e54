/*
 * Keeps the running Application in a static field in onCreate, copies debugEnabled into
 * VolleyLog.DEBUG and initialises RequestManager with this context.
 */
package commonlibrary.application;

import android.app.Application;

import commonlibrary.volley.RequestManager;
import commonlibrary.volley.VolleyLog;

public class BaseApplication extends Application {

    private static BaseApplication instance;


    public static boolean debugEnabled = true; // true 调试   false 发布
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        VolleyLog.DEBUG=debugEnabled;
        RequestManager.getInstance().init(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static BaseApplication getInstance() {
        return instance;
    }
}
