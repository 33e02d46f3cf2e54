/*
 * Posts to carManager/carManagerWorkingAndBranch and decodes the reply into an
 * AddressAndManagerBean. The callback, parameter object and request code are forwarded to the
 * parent constructor. createResponse supplies the parser that builds the bean from the returned
 * data.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.AddressAndManagerBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

public class GetAddressAndManagerModel extends AbstractStrPostModel {
    public GetAddressAndManagerModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "carManager/carManagerWorkingAndBranch";
    }

    @Override
    public BaseResponse createResponse() {
        return new GetAddressAndManagerModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // AddressAndManagerBean.class is the type getBean fills from the data string.
            return getBean(data, gson, AddressAndManagerBean.class);
        }
    }
}
