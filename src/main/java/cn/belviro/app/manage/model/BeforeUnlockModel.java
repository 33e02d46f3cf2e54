/*
 * Posts to vehicleTaskInterface/beforeUnlock and decodes the reply as a BaseBean. The parent
 * receives the callback, parameter object and request code unchanged. createResponse supplies the
 * parser that turns the returned data into that bean.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.BaseBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

public class BeforeUnlockModel extends AbstractStrPostModel {
    public BeforeUnlockModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "vehicleTaskInterface/beforeUnlock";
    }

    @Override
    public BaseResponse createResponse() {
        // A new parser is built on each call, and as a non-static inner class it keeps a reference
        // to this model.
        return new BeforeUnlockModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            return getBean(data, gson, BaseBean.class);
        }
    }
}
