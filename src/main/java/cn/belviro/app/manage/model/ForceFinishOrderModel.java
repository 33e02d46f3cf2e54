/*
 * Force-finishes an order through a post to operation/forceFinishOrder and reads the reply into a
 * ControlBean. The constructor passes its arguments up unchanged, and createResponse provides the
 * parser for the returned data.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.ControlBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

public class ForceFinishOrderModel extends AbstractStrPostModel {
    public ForceFinishOrderModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "operation/forceFinishOrder";
    }

    @Override
    public BaseResponse createResponse() {
        return new BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // The reply is read as a ControlBean, the same type used for the other operation/
            // path, lockAndPowerFailure.
            return getBean(data, gson, ControlBean.class);
        }
    }
}
