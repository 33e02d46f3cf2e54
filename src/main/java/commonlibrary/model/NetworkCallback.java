/*
 * RequestManager.send calls onRequest, then createRequest, uses getRequest to pick the request
 * type, and later calls onSuccess or onError.
 */
package commonlibrary.model;

import commonlibrary.request.RequestConfig;
import commonlibrary.volley.RequestManager;

import java.util.Map;

/**
 * @desc: 请求的生命周期回调, 由 RequestManager 调用
 */
public interface NetworkCallback {
    RequestConfig createRequest();

    void onRequest();

    void onSuccess(String response, Map headers, String url, int requestCode);

    void onError(String errorMsg, String url, int requestCode);

    RequestManager.REQUEST getRequest();
}
