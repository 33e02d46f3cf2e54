/*
 * Posts a password-change request to carManager/changePassword and parses the answer as a
 * BaseBean. Callback, parameter and request code go straight to the parent constructor, and
 * createResponse gives a fresh BeanParser for the returned data.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.BaseBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

public class ChangePwdModel extends AbstractStrPostModel {
    public ChangePwdModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "carManager/changePassword";
    }

    @Override
    public BaseResponse createResponse() {
        return new ChangePwdModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // Decodes into BaseBean, as the accept-task, before-unlock, lock-door and clock-off
            // models also do.
            return getBean(data, gson, BaseBean.class);
        }
    }
}
