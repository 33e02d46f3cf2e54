/*
 * Defines one string POST call on AbstractStrPostModel. The constructor passes the callback,
 * parameter and request code to the base unchanged, getUrl gives the relative path
 * vehicleTaskInterface/giveUpTask, and createResponse supplies the parser for the reply.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.BaseBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

/**
 * 退出任务的model
 */

public class QuitModel extends AbstractStrPostModel {
    public QuitModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "vehicleTaskInterface/giveUpTask";
    }

    @Override
    public BaseResponse createResponse() {
        return new ResponseParser();
    }

    private class ResponseParser extends BaseResponse {
        @Override
        public Object parserData(String json, Gson gson) {
            // Only the generic BaseBean is filled from the reply, so callers get its fields and
            // nothing specific to the task.
            return getBean(json, gson, BaseBean.class);
        }

    }

}
