package commonlibrary.model;

import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestManager;

/**
 * @desc: 基本post请求的Model
 */

public abstract class AbstractUpLoaderPostModel extends BaseModel {

    public AbstractUpLoaderPostModel(ResponseCallback callback, Object param, int timeout) {
        super(callback, param, timeout);
    }

    @Override
    public int resolveMethod(int requestMethod) {
        return 1;
    }

    @Override
    public RequestManager.REQUEST getRequest() {
        return RequestManager.REQUEST.UPLOADER;
    }
}
