/*
 * Posts a Bluetooth vehicle log as a string request. Callback, parameter and request code go to
 * AbstractStrPostModel as given, getUrl names vehicleTaskInterface/saveBluetoothVehicleLog, and
 * createResponse hands back the reply parser.
 */
package cn.belviro.app.manage.model;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

/**
 * 蓝牙日志
 */

public class SaveBluetoothLogModel extends AbstractStrPostModel {
    public SaveBluetoothLogModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "vehicleTaskInterface/saveBluetoothVehicleLog";
    }

    @Override
    public BaseResponse createResponse() {
        return new ResponseParser();
    }

    private class ResponseParser extends BaseResponse {
        @Override
        public Object parserData(String json, Gson gson) {
            // The reply text is returned as it came, not mapped to a bean, and the Gson argument
            // is unused, so callers receive a String.
            return json;
        }
    }

}
