/*
 * Key-value form parameters for one request, plus an optional activity reference.
 */
package commonlibrary.volley;

import android.app.Activity;

import java.util.concurrent.ConcurrentHashMap;

/**
 * @desc: 表单请求参数, 设置了 netActivity 时请求期间显示加载框
 */
public class RequestMap {
    private final ConcurrentHashMap<String, String> urlParams = new ConcurrentHashMap<>();
    private Activity netActivity;

    public void put(String key, String value) {
        // Null values become empty strings because ConcurrentHashMap rejects nulls; a null key
        // still throws.
        urlParams.put(key, value == null ? "" : value);
    }

    public void setShowNetDialog(Activity activity) {
        netActivity = activity;
    }

    public Activity getNetActivity() {
        return netActivity;
    }

    /**
     * Returns the live map that FormRequest hands to Volley.
     */
    public ConcurrentHashMap<String, String> getUrlParams() {
        return urlParams;
    }
}
