/*
 * Sends a post to vehicleTaskInterface/lockDoor and decodes the reply as a BaseBean. The
 * constructor forwards the callback, parameter and request code, and createResponse returns a new
 * parser for the returned data.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.BaseBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

public class LockDoorModel extends AbstractStrPostModel {
    public LockDoorModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "vehicleTaskInterface/lockDoor";
    }

    @Override
    public BaseResponse createResponse() {
        return new LockDoorModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // BaseBean is the target type given to getBean.
            return getBean(data, gson, BaseBean.class);
        }
    }
}
