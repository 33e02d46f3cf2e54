/*
 * Posts to customer/isIdentityApproveByMobile and maps the reply onto a UserBean. The parent gets
 * the callback, parameter and request code as passed in. The BeanParser from createResponse turns
 * the returned data into the bean.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.UserBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

public class CompleteInfoModel extends AbstractStrPostModel {
    public CompleteInfoModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "customer/isIdentityApproveByMobile";
    }

    @Override
    public BaseResponse createResponse() {
        return new CompleteInfoModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // UserBean rather than BaseBean is the target here, so the reply is read into the user
            // bean's fields.
            return getBean(data, gson, UserBean.class);
        }
    }
}
