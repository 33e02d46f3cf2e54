/*
 * Holds process-wide state for the app. onCreate stores the instance, then sets up the user cache
 * and the crash handler. Static fields carry the located position and city, the door-control
 * channel and the pending door operation, and prepare() resets the channel to network mode and the
 * operation to none.
 */
package cn.belviro.app.manage;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;

import commonlibrary.application.BaseApplication;

public class MyApplication extends BaseApplication {

    private static MyApplication instance;
    /**
     * 当前定位的位置和城市
     */
    public static LatLng currentLatLng;
    public static String currentCity;
    /**
     * "1" 走蓝牙开关门, "0" 走网络
     */
    public static String bluetoothMode = "0";
    /**
     * 车门操作: 2 开锁, 3 锁门
     */
    public static int operationType;

    @Override
    public void onCreate() {
        super.onCreate();
        // From here on getInstance and getContext return this object; before onCreate runs, both
        // return null.
        instance = this;
        UserCache.init(this);
        CrashHandler.getInstance().setup(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * 蓝牙操作开始前复位操作状态
     */
    public static void prepare() {
        bluetoothMode = "0";
        operationType = 0;
    }
}
