/*
 * Posts to fault/faultItemList_m and converts the reply into a FaultTypeBean. The constructor
 * forwards callback, parameter and request code, and the parser from createResponse carries out
 * the conversion.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.FaultTypeBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

public class FaultTypeModel extends AbstractStrPostModel {
    public FaultTypeModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "fault/faultItemList_m";
    }

    @Override
    public BaseResponse createResponse() {
        return new FaultTypeModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // getBean receives the data string, the Gson instance and FaultTypeBean.class.
            return getBean(data, gson, FaultTypeBean.class);
        }
    }
}
