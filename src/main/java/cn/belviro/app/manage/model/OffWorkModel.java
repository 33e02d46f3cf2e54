/*
 * Posts a clock-off request to vehicleUnLockInterface/offdutyClock and parses the reply as a
 * BaseBean. The constructor forwards its arguments to the parent, and createResponse hands over
 * the parser.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.BaseBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

/**
 * 下班打卡
 *
 */

public class OffWorkModel extends AbstractStrPostModel {
    public OffWorkModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "vehicleUnLockInterface/offdutyClock";
    }

    @Override
    public BaseResponse createResponse() {
        return new OffWorkModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // Only a BaseBean is decoded here, while the clock-on model uses OnWorkBean.
            return getBean(data, gson, BaseBean.class);
        }
    }
}
