/*
 * Requests identity details from customer/identityMessage as a string POST. The constructor
 * forwards callback, parameter and request code to AbstractStrPostModel, and createResponse
 * supplies a parser that maps the reply onto UserInfoTokenBean.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.UserInfoTokenBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

/**
 *
 * 身份验证
 */

public class UserInfoTokenModel extends AbstractStrPostModel{
    public UserInfoTokenModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "customer/identityMessage";
    }

    @Override
    public BaseResponse createResponse() {
        return new ResponseParser();
    }

    private class ResponseParser extends BaseResponse {
        @Override
        public Object parserData(String json, Gson gson) {
            // getBean is given the reply text, the Gson instance and UserInfoTokenBean, and its
            // result becomes the object this call returns.
            return getBean(json, gson, UserInfoTokenBean.class);
        }
    }

}
