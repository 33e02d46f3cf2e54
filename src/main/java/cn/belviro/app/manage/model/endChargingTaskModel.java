/*
 * Ends a charging task through vehicleTaskInterface/endChargingTask as a string POST. The
 * constructor forwards callback, parameter and request code to AbstractStrPostModel, and
 * createResponse returns the parser that fills EndChargingBean from the reply.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.EndChargingBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

/**
 *
 * 结束充电任务
 */

public class endChargingTaskModel extends AbstractStrPostModel{
    public endChargingTaskModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "vehicleTaskInterface/endChargingTask";
    }

    @Override
    public BaseResponse createResponse() {
        return new ResponseParser();
    }

    private class ResponseParser extends BaseResponse {
        @Override
        public Object parserData(String json, Gson gson) {
            // getBean maps the reply JSON onto EndChargingBean with the Gson passed in, and that
            // bean is what callers get back from this call.
            return getBean(json, gson, EndChargingBean.class);
        }
    }

}
