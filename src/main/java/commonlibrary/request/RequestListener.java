/*
 * Error callback with the same arguments as NetworkCallback.onError.
 */
package commonlibrary.request;

/**
 * @desc: 请求失败的监听
 */
public interface RequestListener {
    void onError(String errorMsg, String url, int requestCode);
}
