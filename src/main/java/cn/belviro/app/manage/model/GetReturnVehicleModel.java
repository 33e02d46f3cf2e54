/*
 * Posts a return-vehicle request to vehicleUnLockInterface/returnVehicle. Its parser skips bean
 * mapping and passes the reply data through as a plain string, so callers get the raw text rather
 * than a bean.
 */
package cn.belviro.app.manage.model;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

/**
 * 还车申请
 *
 */

public class GetReturnVehicleModel extends AbstractStrPostModel {
    public GetReturnVehicleModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "vehicleUnLockInterface/returnVehicle";
    }

    @Override
    public BaseResponse createResponse() {
        return new GetReturnVehicleModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // Returns the data string unchanged instead of calling getBean.
            return data;
        }
    }
}
