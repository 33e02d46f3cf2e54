/*
 * Posts to vehicleTask/saveTask4App and decodes the reply into a ControlBean. The constructor
 * forwards its arguments unchanged, and createResponse returns a fresh parser for the returned
 * data.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.ControlBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

public class PushTaskModel extends AbstractStrPostModel {
    public PushTaskModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "vehicleTask/saveTask4App";
    }

    @Override
    public BaseResponse createResponse() {
        return new PushTaskModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // ControlBean is also the target of ControlModel, which posts to
            // vehicleTask/mobileSaveTask.
            return getBean(data, gson, ControlBean.class);
        }
    }
}
