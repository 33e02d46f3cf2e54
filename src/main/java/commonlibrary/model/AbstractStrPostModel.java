/*
 * Abstract BaseModel whose resolveMethod returns 1 whatever it is given and whose getRequest picks
 * RequestManager's STRING type.
 */
package commonlibrary.model;

import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestManager;

/**
 * @desc: 基本post请求的Model
 */

public abstract class AbstractStrPostModel extends BaseModel {

    public AbstractStrPostModel(ResponseCallback callback, Object param, int requestCode) {
        super(callback, param, requestCode);
    }

    /**
     * The argument is ignored, so changing requestMethod in a subclass has no effect here.
     */
    @Override
    public int resolveMethod(int requestMethod) {
        return 1;
    }

    @Override
    public RequestManager.REQUEST getRequest() {
        return RequestManager.REQUEST.STRING;
    }
}
