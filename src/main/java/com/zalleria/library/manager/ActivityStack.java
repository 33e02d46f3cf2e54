/*
 * Keeps open activities in one static list shared across the process. Adding an activity already
 * in the list does nothing, and getActivities returns the live list, so callers that change it
 * change the stack.
 */
package com.zalleria.library.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的页面列表, AppManager 由此关闭全部页面
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();
    private static final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static List<Activity> getActivities() {
        return activities;
    }
}
