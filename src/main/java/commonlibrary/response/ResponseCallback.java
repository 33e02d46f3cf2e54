package commonlibrary.response;

/**
 * @desc: 请求结果回调, requestCode 为调用方创建 Model 时传入的请求码
 */
public interface ResponseCallback {
    /**
     * requestCode tells apart replies to different calls that share one callback.
     */
    void onResult(Object data, int requestCode);
}
