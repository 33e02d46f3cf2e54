/*
 * Searches for parking lots at carRental/findParksByLnglat4ReturnCar as a string POST. Callback,
 * parameter and request code pass to AbstractStrPostModel as given, and the inner parser turns the
 * reply into a FindParkBean.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.FindParkBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

/**
 *
 * 查询停车场
 */

public class findParksModel extends AbstractStrPostModel{
    public findParksModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "carRental/findParksByLnglat4ReturnCar";
    }

    @Override
    public BaseResponse createResponse() {
        return new ResponseParser();
    }

    private class ResponseParser extends BaseResponse {
        @Override
        public Object parserData(String json, Gson gson) {
            // The reply is mapped only onto FindParkBean, so a change to the reply layout must be
            // matched in that bean.
            return getBean(json, gson, FindParkBean.class);
        }
    }

}
