/*
 * Status bar helpers that act only on API levels supporting them: colour from Lollipop on, dark
 * icons from M on. getStatusBarMode returns the mode value that setStatusBarLightMode expects, so
 * callers pass its result through to turn light mode on.
 */
package cn.belviro.app.manage.util;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * 状态栏颜色和浅色模式
 */
public class StatusBarUtils {

    /**
     * 0 不支持浅色状态栏, 3 Android M 及以上
     */
    public static int getStatusBarMode(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 3 : 0;
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    public static void setStatusBarLightMode(Activity activity, int mode) {
        if (mode == 3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // ORs the flag in, so system UI flags already set are kept.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
