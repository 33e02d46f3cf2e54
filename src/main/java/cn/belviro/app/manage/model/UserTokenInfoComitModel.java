/*
 * Submits identity authentication to customer/mobileIdentityAuthentication as a string POST. The
 * three constructor arguments go unchanged to AbstractStrPostModel, and the reply parser maps the
 * answer onto StatusBean rather than the generic BaseBean.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

/**
 *
 * 实名验证
 */

public class UserTokenInfoComitModel extends AbstractStrPostModel{

    public UserTokenInfoComitModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "customer/mobileIdentityAuthentication";
    }

    @Override
    public BaseResponse createResponse() {
        return new ResponseParser();
    }

    private class ResponseParser extends BaseResponse {
        @Override
        public Object parserData(String json, Gson gson) {
            // StatusBean is the target type here, so callers must read this result as a StatusBean
            // and not as the UserInfoTokenBean of the identity query.
            return getBean(json, gson, StatusBean.class);
        }
    }

}
