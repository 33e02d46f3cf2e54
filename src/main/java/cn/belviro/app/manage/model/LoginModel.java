/*
 * Posts to carManager/login and converts the reply into a LoginedBean. The parent gets the
 * callback, parameter and request code as passed in, and createResponse provides the parser.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.LoginedBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

public class LoginModel extends AbstractStrPostModel {
    public LoginModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "carManager/login";
    }

    @Override
    public BaseResponse createResponse() {
        return new LoginModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // getBean fills a LoginedBean from the returned data.
            return getBean(data, gson, LoginedBean.class);
        }
    }
}
