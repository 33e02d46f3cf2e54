/*
 * Posts a clock-on request to vehicleUnLockInterface/goWorkClock and parses the reply into an
 * OnWorkBean. The callback, parameter and request code are forwarded to the parent, and
 * createResponse returns the parser.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.OnWorkBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

/**
 * 上班打卡
 *
 */

public class OnWorkModel extends AbstractStrPostModel {
    public OnWorkModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "vehicleUnLockInterface/goWorkClock";
    }

    @Override
    public BaseResponse createResponse() {
        return new OnWorkModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // OnWorkBean is the target here, unlike the clock-off model, which reads only a
            // BaseBean.
            return getBean(data, gson, OnWorkBean.class);
        }
    }
}
