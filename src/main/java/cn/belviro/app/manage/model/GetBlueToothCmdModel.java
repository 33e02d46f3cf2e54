/*
 * Posts to vehicleTaskInterface/getBlueToothCmd and decodes the reply into a BlueToothCmdBean. The
 * constructor forwards its three arguments to the parent. createResponse returns a fresh parser
 * that turns the returned data string into the bean through getBean.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.BlueToothCmdBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

public class GetBlueToothCmdModel extends AbstractStrPostModel {
    public GetBlueToothCmdModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "vehicleTaskInterface/getBlueToothCmd";
    }

    @Override
    public BaseResponse createResponse() {
        return new GetBlueToothCmdModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // The target type is BlueToothCmdBean.
            return getBean(data, gson, BlueToothCmdBean.class);
        }
    }
}
