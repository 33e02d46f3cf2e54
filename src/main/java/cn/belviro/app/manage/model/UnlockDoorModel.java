/*
 * Posts an unlock request to vehicleTaskInterface/unlock. The constructor passes its three
 * arguments straight to AbstractStrPostModel, getUrl names the path, and createResponse returns
 * the parser that reads the reply into a BaseBean.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.BaseBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

/**
 * 开车门
 */

public class UnlockDoorModel extends AbstractStrPostModel {
    public UnlockDoorModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "vehicleTaskInterface/unlock";
    }

    @Override
    public BaseResponse createResponse() {
        return new ResponseParser();
    }

    private class ResponseParser extends BaseResponse {
        @Override
        public Object parserData(String json, Gson gson) {
            // Only the generic BaseBean fields are read from the reply, with the Gson instance
            // handed to parserData.
            return getBean(json, gson, BaseBean.class);
        }
    }

}
