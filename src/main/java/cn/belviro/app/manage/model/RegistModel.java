package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.RegistBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;

/**
 *
 * 注册
 */

public class RegistModel extends AbstractStrPostModel{

    @Override
    public String getUrl() {
        return "customer/doDitchRegister";
    }

    @Override
    public BaseResponse createResponse() {
        return new ResponseParser();
    }

    /**
     * Protected with null callback, param and zero code, so it is only built by subclasses or
     * same-package code, and nobody is told of the reply unless a subclass supplies it.
     */
    protected RegistModel() {
        super(null, null, 0);
    }

    /**
     * Reply is mapped to RegistBean.
     */
    private class ResponseParser extends BaseResponse {
        @Override
        public Object parserData(String json, Gson gson) {
            return getBean(json, gson, RegistBean.class);
        }
    }

}
