/*
 * Finishes every tracked activity and can then end the process.
 */
package com.zalleria.library.util;

import android.app.Activity;
import android.content.Context;

import com.zalleria.library.manager.ActivityStack;

import java.util.ArrayList;

/**
 * 关闭全部页面并退出应用
 */
public class AppManager {
    private static final AppManager instance = new AppManager();

    public static AppManager getInstance() {
        return instance;
    }

    public void finishAllActivities() {
        // Loops over a copy so that changes to the stack during the finish calls can't break the
        // iteration.
        for (Activity activity : new ArrayList<>(ActivityStack.getActivities())) {
            activity.finish();
        }
        ActivityStack.getActivities().clear();
    }

    public void exitApp(Context context) {
        finishAllActivities();
        // Kills the current process right after finish has been requested on each activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
