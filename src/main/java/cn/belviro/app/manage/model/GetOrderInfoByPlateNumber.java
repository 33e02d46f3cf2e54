/*
 * Posts to order/getOrderInfoByPlateNumber and decodes the reply into an OrderInfoBean. Unlike its
 * neighbours the class name has no Model suffix, but it is built the same way: the constructor
 * forwards its arguments to the parent and createResponse supplies the parser.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.OrderInfoBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

public class GetOrderInfoByPlateNumber extends AbstractStrPostModel {
    public GetOrderInfoByPlateNumber(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "order/getOrderInfoByPlateNumber";
    }

    @Override
    public BaseResponse createResponse() {
        return new GetOrderInfoByPlateNumber.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // OrderInfoBean.class is the target type.
            return getBean(data, gson, OrderInfoBean.class);
        }
    }
}
