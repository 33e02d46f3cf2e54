/*
 * Sends a string POST to operation/remotSeeekCar. The constructor forwards the callback, parameter
 * and request code to AbstractStrPostModel, and createResponse supplies a parser that reads the
 * reply as a plain BaseBean.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.BaseBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

/**
 * 远程寻车
 */

public class SeekCarModel extends AbstractStrPostModel {
    public SeekCarModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "operation/remotSeeekCar";
    }

    @Override
    public BaseResponse createResponse() {
        return new ResponseParser();
    }

    private class ResponseParser extends BaseResponse {
        @Override
        public Object parserData(String json, Gson gson) {
            // No car data is parsed here; only the fields of the shared BaseBean are filled from
            // the reply.
            return getBean(json, gson, BaseBean.class);
        }
    }

}
