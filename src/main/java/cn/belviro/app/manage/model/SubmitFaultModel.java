/*
 * Submits fault details to vehicleUnLockInterface/carBreakdown as a string POST. Callback,
 * parameter and request code pass through to AbstractStrPostModel, and createResponse returns the
 * parser that turns the reply into a BaseBean.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.BaseBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

/**
 * 提交故障信息
 */

public class SubmitFaultModel extends AbstractStrPostModel {
    public SubmitFaultModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "vehicleUnLockInterface/carBreakdown";
    }

    @Override
    public BaseResponse createResponse() {
        return new ResponseParser();
    }

    private class ResponseParser extends BaseResponse {
        @Override
        public Object parserData(String json, Gson gson) {
            // The reply carries nothing beyond what BaseBean holds, which is the same result type
            // as the unlock and quit calls.
            return getBean(json, gson, BaseBean.class);
        }
    }

}
